/*
 * Builds a send link from the picked country code, the typed number and an optional message, and
 * hands it to the system as a VIEW intent, which opens whichever app or browser handles the link.
 * An empty number shows a message and starts nothing.
 */
package com.prinomex.whatsclonemessengerapp.whats_direct;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.prinomex.whatsclonemessengerapp.BaseActivity;
import com.prinomex.whatsclonemessengerapp.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Opens a chat with a number that isn't in the contacts, through the messenger's send link.
 */
public class DirectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.direct_chat));
        CountryCodePicker countryCode = findViewById(R.id.ccp_direct);
        EditText number = findViewById(R.id.edt_direct_number);
        EditText message = findViewById(R.id.edt_direct_message);

        findViewById(R.id.btn_direct_send).setOnClickListener(view -> {
            // Trimmed so a number of only spaces counts as empty; inner spaces or a leading plus
            // are passed on as typed.
            String phone = number.getText().toString().trim();
            if (phone.isEmpty()) {
                showMessage(getString(R.string.enter_number));
                return;
            }
            try {
                // The country code is put in front with no separator, e.g. code 44 and number 7700
                // give phone=447700; the message is form-encoded, so spaces become + and an empty
                // message gives an empty text parameter.
                String url = "https://api.whatsapp.com/send?phone=" + countryCode.getSelectedCountryCode() + phone
                        + "&text=" + URLEncoder.encode(message.getText().toString(), "UTF-8");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch isn't reached in
                // practice.
                throw new IllegalStateException(e);
            }
        });
    }
}
