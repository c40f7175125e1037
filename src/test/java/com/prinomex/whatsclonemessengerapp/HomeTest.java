/*
 * Robolectric tests of the home screen: its tiles, the scan section and its notification, the
 * native ad container, the rate dialog on back, the double back press to leave once rated, and the
 * update dialog's browser fallback. The messenger counts as installed only after installMessenger
 * registers its package with the shadow package manager. Rating state lives in the RatePref shared
 * preferences, and tearDown deletes that file and resets the review flag so one test's state
 * doesn't carry into the next.
 */
package com.prinomex.whatsclonemessengerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.prinomex.whatsclonemessengerapp.asciiFaces.AsciiFacesMainActivity;
import com.prinomex.whatsclonemessengerapp.category.MainActivity;
import com.prinomex.whatsclonemessengerapp.emojiText.Texttoemoji;
import com.prinomex.whatsclonemessengerapp.fackChat.MainFackChat;
import com.prinomex.whatsclonemessengerapp.textRepeater.MainTextRepeater;
import com.prinomex.whatsclonemessengerapp.whats_cleaner.CleanerActivity;
import com.prinomex.whatsclonemessengerapp.whats_clon.ClonActivity;
import com.prinomex.whatsclonemessengerapp.whats_direct.DirectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The file behind RatePref; deleting it after each test keeps a stored rated flag from
     * changing back-press behaviour in later tests.
     */
    private final File ratePref = new File(app.getApplicationInfo().dataDir, "shared_prefs/RatePref.xml");

    @After
    public void tearDown() {
        // The review flag is static state shared by all tests, so it is reset after each one.
        ReviewManagerFactory.setReviewOffered(false);
        ratePref.delete();
    }

    private static void installMessenger() {
        PackageInfo messenger = new PackageInfo();
        // A package with only this name set is what the scan tests treat as the installed
        // messenger.
        messenger.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(messenger);
    }

    private static String marketUri(BeforeMain home) {
        // The store listing URI that the rate paths are expected to open for this app's own
        // package.
        return "market://details?id=" + home.getPackageName();
    }

    @Test
    public void eachTileOpensItsScreen() {
        installMessenger();
        BeforeMain home = Robolectric.setupActivity(BeforeMain.class);
        // Each tile starts ContinueActivity first and its screen second; the message tile and the
        // scan banner both lead to the web-client screen.
        Object[][] tiles = {
                {R.id.img_message, ClonActivity.class}, {R.id.cv_scann_banner, ClonActivity.class},
                {R.id.img_status, MainActivity.class}, {R.id.img_cleaner, CleanerActivity.class},
                {R.id.img_direct, DirectActivity.class}, {R.id.img_fake_chat, MainFackChat.class},
                {R.id.img_text_to_emoji, Texttoemoji.class}, {R.id.img_meme_face, AsciiFacesMainActivity.class},
                {R.id.img_text_repeat, MainTextRepeater.class}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            // startedAll collects the home activity's and the application's starts and empties
            // both queues, so each pass of the loop sees only its own tile's two intents.
            List<Intent> started = Screens.startedAll(home);
            assertEquals(ContinueActivity.class.getName(), started.get(0).getComponent().getClassName());
            assertEquals(((Class<?>) tile[1]).getName(), started.get(1).getComponent().getClassName());
        }
        home.findViewById(R.id.img_settings).performClick();
        // Settings and rate are read straight from the activity's queue: settings opens directly
        // and rate opens the store URI, with no ContinueActivity first.
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.img_rate).performClick();
        assertEquals(marketUri(home), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void scanSectionShowsAndNotifiesWhenTheMessengerIsInstalled() {
        installMessenger();
        BeforeMain home = Robolectric.setupActivity(BeforeMain.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ln_scann).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_scann_banner).getVisibility());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted while the messenger is installed and the settings are
        // at their defaults.
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void scanSectionHidesWithoutATargetAppOrNotifiesNotWhenTurnedOff() {
        BeforeMain home = Robolectric.setupActivity(BeforeMain.class);
        assertEquals(View.GONE, home.findViewById(R.id.ln_scann).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cv_scann_banner).getVisibility());

        installMessenger();
        // A value of "0" for auto_notification_status in AppSettings turns the notification off;
        // commit writes it before the next activity reads it.
        app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("auto_notification_status", "0").commit();
        Robolectric.setupActivity(BeforeMain.class);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void nativeBannerGetsNoFillAndLeavesItsContainerEmpty() {
        BeforeMain home = Robolectric.setupActivity(BeforeMain.class);
        // Lets the ad request's callbacks run; with no fill, nothing is added to the container.
        Screens.idle(0);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_banner_ad_container)).getChildCount());
    }

    @Test
    public void backBeforeRatingShowsTheRateDialog() {
        BeforeMain home = Robolectric.setupActivity(BeforeMain.class);
        // With no rated flag stored, back opens the rate dialog instead of leaving.
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String title = ((TextView) dialog.findViewById(R.id.txt_title_rate)).getText().toString();
        // The title is one of three strings, so the test accepts any of them.
        assertTrue(Arrays.asList(app.getString(R.string.rate_dialog_title1), app.getString(R.string.rate_dialog_title2),
                app.getString(R.string.rate_dialog_title3)).contains(title));

        // Closing the rate dialog doesn't leave: a second, new dialog shows and the activity stays
        // open until that dialog's exit button finishes it.
        dialog.findViewById(R.id.close_rate_rate).performClick();
        assertFalse(dialog.isShowing());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertFalse(home.isFinishing());

        again.findViewById(R.id.btn_exit_rate).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateWithoutAReviewToOfferOpensTheStoreListing() {
        BeforeMain home = Robolectric.setupActivity(BeforeMain.class);
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no review offered, rate closes the dialog and opens the store listing.
        dialog.findViewById(R.id.btn_rate_rate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(marketUri(home), shadowOf(home).getNextStartedActivity().getDataString());

        // ReviewFailureListener falls back to the same store URI when the review flow fails.
        new ReviewFailureListener(home).onFailure(new IllegalStateException());
        assertEquals(marketUri(home), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void offeredReviewFinishesTheLeaveAndStoresRated() {
        // Set before the activity starts, so a review is on offer when rate is tapped.
        ReviewManagerFactory.setReviewOffered(true);
        BeforeMain home = Robolectric.setupActivity(BeforeMain.class);
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_rate_rate).performClick();
        assertTrue(home.isFinishing());
        // A finished review stores rated=1, which later switches back to the double-press exit.
        assertEquals(1, app.getSharedPreferences("RatePref", Context.MODE_PRIVATE).getInt("rated", 0));
    }

    @Test
    public void backAfterRatingNeedsTwoPressesWithinTwoSeconds() throws Exception {
        // The rated flag is stored before the activity starts, so back goes straight to the toast
        // instead of the dialog.
        assertTrue(app.getSharedPreferences("RatePref", Context.MODE_PRIVATE).edit().putInt("rated", 1).commit());
        BeforeMain home = Robolectric.setupActivity(BeforeMain.class);
        home.onBackPressed();
        assertEquals(app.getString(R.string.exit_dialog), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 2001 ms is just past the two-second window, so the next press counts as a first press
        // again and only shows the toast; the press right after it falls inside the window and
        // finishes.
        Screens.idle(2001);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateWithoutAStoreAppOpensTheListingInTheBrowser() {
        BeforeMain home = Robolectric.setupActivity(BeforeMain.class);
        // The http listing URL that the update falls back to when no store app handles market
        // links.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + home.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities(true) makes a start with no matching activity fail as it would on a
        // device, so only the browser registered for the http intent can be opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // VersionCheckTask is an inner class, so it is created through the home instance; calling
        // showUpdateDialog directly skips the network version check.
        home.new VersionCheckTask("1.0", home).showUpdateDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedVersionCheckShowsNoDialog() {
        BeforeMain home = Robolectric.setupActivity(BeforeMain.class);
        // Lets the background version check finish; here it fails, and a failure must show no
        // dialog and leave the screen open.
        Screens.awaitTasks();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(home.isFinishing());
    }
}
