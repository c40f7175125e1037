/*
 * Drives the settings screen the way a user would, starting from its home tile, and checks four
 * things: its three rows, the two-step passcode change, the privacy policy page both online and
 * offline, and the switch for the automatic notification. Each test opens the screen with
 * openSettings and follows any screen it starts through the Screens helpers. The passcode test
 * writes to the MY_PREFS preferences and then reads them back. The notification test writes to and
 * reads the AppSettings preferences.
 */
package com.prinomex.whatsclonemessengerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.prinomex.whatsclonemessengerapp.config.NotificationConfig;
import com.prinomex.whatsclonemessengerapp.whats_clon.ClonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application context resolves the expected string resources and opens the same shared
     * preferences the app writes to.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Every test enters settings through the settings tile id, and the result must be a
     * SettingActivity.
     */
    private static SettingActivity openSettings() {
        return Screens.fromTile(R.id.img_settings, SettingActivity.class);
    }

    @Test
    public void settingsShowThreeRowsUnderItsTitle() {
        SettingActivity settings = openSettings();
        // The action bar title must be the settings string resource, not a literal, so a
        // translated build still passes.
        assertEquals(app.getString(R.string.settings), settings.getSupportActionBar().getTitle());
        assertTrue(Screens.texts(settings.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                app.getString(R.string.change_passcode), app.getString(R.string.privacy_policy),
                app.getString(R.string.auto_notification))));
    }

    @Test
    public void changePasscodeStoresTwoMatchingEntriesAndTheNextStartAsksForIt() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.txt_change_passcode).performClick();
        // Tapping the change-passcode row must start a PasscodeActivity; the cast fails the test
        // if any other screen is started.
        PasscodeActivity change = (PasscodeActivity) Screens.open(Screens.started(settings));
        View done = change.findViewById(R.id.btn_calc_done);
        // After three digits the done button stays disabled, and the fourth digit enables it, so
        // an entry is exactly four digits long.
        for (int digit : new int[]{R.id.btn_calc_1, R.id.btn_calc_2, R.id.btn_calc_3}) {
            change.findViewById(digit).performClick();
        }
        assertFalse(done.isEnabled());
        change.findViewById(R.id.btn_calc_4).performClick();
        assertTrue(done.isEnabled());
        // This first tap of done accepts 1234 as the new code, and the screen then waits for the
        // same code a second time.
        done.performClick();
        // The confirmation 4321 differs from 1234, so the screen shows the mismatch toast and
        // stays open rather than finishing.
        for (int digit : new int[]{R.id.btn_calc_4, R.id.btn_calc_3, R.id.btn_calc_2, R.id.btn_calc_1, R.id.btn_calc_done}) {
            change.findViewById(digit).performClick();
        }
        assertEquals(app.getString(R.string.password_does_not_match), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        // A matching second entry of 1234 closes the screen. The code is stored as the string
        // "1234" under the key Passcode.
        for (int digit : new int[]{R.id.btn_calc_1, R.id.btn_calc_2, R.id.btn_calc_3, R.id.btn_calc_4, R.id.btn_calc_done}) {
            change.findViewById(digit).performClick();
        }
        assertTrue(change.isFinishing());
        assertEquals("1234", app.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("Passcode", null));

        // A fresh gate now finds a stored passcode, so it starts nothing until the right digits
        // and done are pressed.
        PasscodeActivity gate = org.robolectric.Robolectric.setupActivity(PasscodeActivity.class);
        assertEquals(null, Screens.started(gate));
        for (int digit : new int[]{R.id.btn_calc_1, R.id.btn_calc_2, R.id.btn_calc_3, R.id.btn_calc_4, R.id.btn_calc_done}) {
            gate.findViewById(digit).performClick();
        }
        assertNotNull(Screens.follow(gate, BeforeMain.class));
    }

    @Test
    public void backClosesTheChangeScreen() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.txt_change_passcode).performClick();
        PasscodeActivity change = (PasscodeActivity) Screens.open(Screens.started(settings));
        // Pressing back on the change screen finishes it without storing anything.
        change.onBackPressed();
        assertTrue(change.isFinishing());
    }

    @Test
    public void privacyPolicyOfflineShowsTheErrorViewAndRetryKeepsIt() {
        // The device is set offline before the page opens, so the policy screen shows its error
        // view instead of the page.
        Screens.setOnline(false);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.txt_privacy_policy).performClick();
        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) Screens.open(Screens.started(settings));
        View errorView = policy.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertTrue(Screens.texts(errorView).contains(app.getString(R.string.no_internet_connection)));
        // The retry label is taken as the error view's fourth child (index 3), so changing the
        // order of that layout breaks this line.
        TextView retry = (TextView) ((android.view.ViewGroup) errorView).getChildAt(3);
        assertEquals(app.getString(R.string.error_view_retry), retry.getText().toString());
        // Retry is tapped while still offline, so the error view stays visible and the loader
        // stays hidden.
        retry.performClick();
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.GONE, policy.findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void privacyPolicyOnlineLoadsThePageAndBackWalksItsHistory() {
        Screens.setOnline(true);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.txt_privacy_policy).performClick();
        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) Screens.open(Screens.started(settings));
        WebView web = policy.findViewById(R.id.aPrivacy_wvPrivacy);
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, policy.findViewById(R.id.error_view).getVisibility());
        // The test calls the page client's callbacks directly with an arbitrary URL. The loader
        // shows between onPageStarted and onPageFinished.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://example.org/a", null);
        assertEquals(View.VISIBLE, policy.findViewById(R.id.loader).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.org/a");
        assertEquals(View.GONE, policy.findViewById(R.id.loader).getVisibility());

        // Once the page reports history, the back key calls goBack exactly once and the screen
        // does not finish.
        shadowOf(web).setCanGoBack(true);
        policy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(policy.isFinishing());
    }

    @Test
    public void autoNotificationSwitchStoresTheSettingAndRemovesTheNotification() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Enabling twice still leaves one notification, so a repeated call replaces the posted
        // notification rather than adding a second one.
        NotificationConfig.enableAutoNotification(app);
        NotificationConfig.enableAutoNotification(app);
        assertEquals(1, shadowOf(notifications).size());
        Notification scan = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's tap intent must open ClonActivity.
        Intent tap = shadowOf(scan.contentIntent).getSavedIntent();
        assertEquals(ClonActivity.class.getName(), tap.getComponent().getClassName());

        SettingActivity settings = openSettings();
        SwitchCompat autoNotification = settings.findViewById(R.id.switch_auto_notification);
        // The switch starts checked because the setting was enabled above.
        assertTrue(autoNotification.isChecked());
        // Turning the switch off stores the string "0" and removes the notification. Turning it on
        // again stores "1", again as a string rather than a boolean.
        autoNotification.performClick();
        assertEquals("0", app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("auto_notification_status", null));
        assertEquals(0, shadowOf(notifications).size());
        autoNotification.performClick();
        assertEquals("1", app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("auto_notification_status", null));
    }
}
