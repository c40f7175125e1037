/*
 * Tests the path from launch to the home screen. The splash screen asks for permissions and after
 * a two-second wait hands off to the passcode gate. The gate either goes straight on, when no
 * passcode is stored, or checks a four-digit entry against the stored code. The helpers store a
 * passcode, press keypad buttons in order and read the entry display. The tests drive the gate
 * through these helpers.
 */
package com.prinomex.whatsclonemessengerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Resolves a string resource, so toasts are compared with the text the app actually shows.
     */
    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /**
     * Writes both the code and the SetPasscode flag, and the gate treats a passcode as set only
     * when both are present. commit() writes synchronously, so the values are stored before the
     * activity is created.
     */
    private static void storePasscode(String passcode) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit()
                .putString("Passcode", passcode).putBoolean("SetPasscode", true).commit();
    }

    /**
     * Presses the buttons strictly in the order given; each press is a click on the view with that
     * id.
     */
    private static void press(Activity gate, int... buttons) {
        for (int button : buttons) {
            gate.findViewById(button).performClick();
        }
    }

    /**
     * Reads the digits currently shown on the gate's entry display.
     */
    private static String answer(Activity gate) {
        return ((TextView) gate.findViewById(R.id.txt_answer)).getText().toString();
    }

    @Test
    public void grantedSplashOpensTheGateAfterTwoSeconds() {
        // With only CAMERA granted, the splash screen still issues a permission request, so all
        // three permissions are needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertNotNull(shadowOf(Robolectric.setupActivity(SplashActivity.class)).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Nothing is started at 1900 ms, and 100 ms later the gate has started: the hand-off waits
        // exactly 2000 ms.
        Screens.idle(1900);
        assertNull(Screens.started(splash));
        Screens.idle(100);
        assertEquals(PasscodeActivity.class.getName(), Screens.started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedSplashAsksAgainThenGrantOpensTheGateAtOnce() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        // When the storage permission reports that a rationale should be shown, a denial counts as
        // retryable.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Screens.answerPermissions(splash, false);
        assertEquals(text(R.string.enable_permission), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started(splash));
        // Because the denial was retryable, the splash screen made a new request, a different
        // object from the first one.
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());

        // Granting on the second request starts the gate at once, without the two-second wait.
        Screens.answerPermissions(splash, true);
        assertEquals(PasscodeActivity.class.getName(), Screens.started(splash).getComponent().getClassName());
    }

    @Test
    public void storageDeniedForGoodStopsAskingAndStaysOnTheSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        Screens.answerPermissions(splash, false);
        // The rationale flag is left at its default of false here, so a denial is final. The
        // splash screen does not ask again and only shows the toast.
        assertSame(request, shadowOf(splash).getLastRequestedPermission());
        assertEquals(text(R.string.enable_permission), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started(splash));
    }

    @Test
    public void withoutPasscodeTheGateGoesOnThroughTheInterstitial() {
        // No passcode is stored, so the gate starts ContinueActivity and then BeforeMain, in that
        // order, and finishes itself.
        PasscodeActivity gate = Robolectric.setupActivity(PasscodeActivity.class);
        List<Intent> started = Screens.startedAll(gate);
        assertEquals(2, started.size());
        assertEquals(ContinueActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(BeforeMain.class.getName(), started.get(1).getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void rightPasscodeOpensTheHomeScreen() {
        storePasscode("1234");
        PasscodeActivity gate = Robolectric.setupActivity(PasscodeActivity.class);
        assertNull(Screens.started(gate));
        press(gate, R.id.btn_calc_1, R.id.btn_calc_2, R.id.btn_calc_3, R.id.btn_calc_4, R.id.btn_calc_done);
        assertNotNull(Screens.follow(gate, BeforeMain.class));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void wrongOrEmptyPasscodeKeepsTheGateShut() {
        storePasscode("1234");
        PasscodeActivity gate = Robolectric.setupActivity(PasscodeActivity.class);
        // Pressing done on an empty entry does nothing at all, not even a toast.
        press(gate, R.id.btn_calc_done);
        assertNull(ShadowToast.getLatestToast());
        // The wrong code 43 clears the display and shows the right_password string as a toast. The
        // gate stays open.
        press(gate, R.id.btn_calc_4, R.id.btn_calc_3, R.id.btn_calc_done);
        assertEquals("", answer(gate));
        assertEquals(text(R.string.right_password), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started(gate));
        assertFalse(gate.isFinishing());
    }

    @Test
    public void digitsStopAtFourAndZeroCannotDouble() {
        storePasscode("1234");
        PasscodeActivity gate = Robolectric.setupActivity(PasscodeActivity.class);
        // A second 0 on a display that holds only "0" is ignored, so the display reads "0" rather
        // than "00".
        press(gate, R.id.btn_calc_0, R.id.btn_calc_0);
        assertEquals("0", answer(gate));
        // Input stops at four digits: after "0", the presses 1, 0, 9 give "0109" and the 8 is
        // dropped. Clear then empties the display.
        press(gate, R.id.btn_calc_1, R.id.btn_calc_0, R.id.btn_calc_9, R.id.btn_calc_8);
        assertEquals("0109", answer(gate));
        press(gate, R.id.btn_calc_clear);
        assertEquals("", answer(gate));
    }
}
