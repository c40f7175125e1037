/*
 * Sets up the settings screen's click handlers and binds the notification switch to the
 * AppSettings preferences, writing the choice back on each toggle.
 */
package com.prinomex.whatsclonemessengerapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import com.prinomex.whatsclonemessengerapp.config.NotificationConfig;

/**
 * Settings: change the passcode, read the privacy policy, and turn the scan notification on or
 * off ("auto_notification_status" in AppSettings, "1" or "0").
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.settings));

        findViewById(R.id.txt_change_passcode).setOnClickListener(view -> {
            Intent intent = new Intent(this, PasscodeActivity.class);
            intent.putExtra("ChangePasscode", true);
            startActivity(intent);
        });
        findViewById(R.id.txt_privacy_policy).setOnClickListener(view ->
                startActivity(new Intent(this, PrivacyPolicyActivity.class)));

        SharedPreferences pre = getSharedPreferences("AppSettings", MODE_PRIVATE);
        SwitchCompat autoNotification = findViewById(R.id.switch_auto_notification);
        // A missing key counts as "1", so the switch starts on until the user turns it off.
        autoNotification.setChecked(pre.getString("auto_notification_status", "1").equals("1"));
        autoNotification.setOnCheckedChangeListener((button, checked) -> {
            // apply writes to disk in the background, but readers of AppSettings see the new value
            // at once.
            pre.edit().putString("auto_notification_status", checked ? "1" : "0").apply();
            // Switching off also cancels the scan notification now showing; switching on only
            // stores "1".
            if (!checked) {
                NotificationConfig.disableAutoNotification(this);
            }
        });
    }
}
