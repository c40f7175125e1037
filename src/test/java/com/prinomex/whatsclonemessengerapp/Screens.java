/*
 * Drives the app across screens in Robolectric tests. A tap queues start intents on the activity's
 * or the application's shadow; the start helpers empty those queues in order and build each named
 * activity through its full lifecycle, and fromTile chains this from the home screen to a target
 * class. Other helpers move the main looper or background tasks forward, answer permission
 * requests, switch connectivity and gather shown texts. The intent queues are shared shadow state,
 * so intents read by one helper are gone for the next.
 */
package com.prinomex.whatsclonemessengerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: follows the app from screen to screen as Android would, by starting each activity
 * that the current one (or the application) asked for.
 */
public final class Screens {
    private Screens() {
    }

    /** Lets the given time pass on the main looper. */
    public static void idle(long millis) {
        // Runs due main-looper tasks and moves its clock forward by millis, so posts delayed
        // within that time run; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the AsyncTasks started so far have run, then delivers their results. */
    public static void awaitTasks() {
        // SERIAL_EXECUTOR runs one task at a time in submission order, so this countdown runs only
        // after every task queued before it has finished.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            // Gives up after 60 seconds instead of hanging the test run.
            if (!done.await(60, TimeUnit.SECONDS)) {
                throw new IllegalStateException("background tasks still running");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // AsyncTask results reach onPostExecute through the main thread, so the looper is idled to
        // deliver them.
        idle(0);
    }

    /**
     * The intents for the app's own screens that the activity, or the application on its behalf,
     * started, oldest first; other started intents are dropped.
     */
    public static List<Intent> startedAll(Activity from) {
        // Runs pending main-thread work first, so starts posted by clicks or callbacks are already
        // queued.
        idle(0);
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity hands back and removes the newest start first, so inserting each
        // at index 0 rebuilds oldest-first order; starts A then B come back as B, A and end up [A,
        // B].
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            intents.add(0, intent);
        }
        // The application's starts are also inserted at the front, so they end up ahead of the
        // activity's starts: [P1, P2, A1, A2].
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intents.add(0, intent);
        }
        // Intents with no component, such as implicit view intents for links, are dropped, leaving
        // only starts that name a class.
        intents.removeIf(intent -> intent.getComponent() == null);
        return intents;
    }

    /** The intent started last; null if none. */
    public static Intent started(Activity from) {
        List<Intent> intents = startedAll(from);
        // The last entry is the activity's newest start when it has any, otherwise the
        // application's newest.
        return intents.isEmpty() ? null : intents.get(intents.size() - 1);
    }

    /** Starts the activity that an intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The named class must be an Activity; an unknown class becomes an
            // IllegalStateException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and visible, so starts made in
            // onCreate are queued and views can be clicked.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows starts from the activity until one of the given class opens; null if none does. */
    public static <T extends Activity> T follow(Activity from, Class<T> target) {
        Activity current = from;
        // At most five hops, e.g. home to ContinueActivity to the target; a chain that stops
        // starting, or is longer than five, returns null.
        for (int step = 0; step < 5; step++) {
            Intent next = started(current);
            if (next == null) {
                return null;
            }
            current = open(next);
            if (target.isInstance(current)) {
                return target.cast(current);
            }
        }
        return null;
    }

    /**
     * Answers the activity's last permission request as the user would, as Android delivers it:
     * the request ends, granted permissions are granted, then onRequestPermissionsResult runs.
     */
    public static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array holds zeros, and 0 is PERMISSION_GRANTED, so the allow case needs no
        // fill.
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Clears the activity's pending-request flag, set by name through reflection, as the
        // platform does when a request ends, so the activity can make another request.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Connects the device to a network, or takes it off. */
    public static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo means online; null active network info means offline.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Opens the home screen, taps one of its tiles and follows the app to the screen it opens. */
    public static <T extends Activity> T fromTile(int tileId, Class<T> target) {
        BeforeMain home = Robolectric.setupActivity(BeforeMain.class);
        home.findViewById(tileId).performClick();
        return follow(home, target);
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A text view counts only when it and all its ancestors are visible and its text isn't
        // empty; children are walked depth-first, so the order follows the view tree.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
