/*
 * Repeats a typed text a chosen number of times and lets the user copy or share the result.
 * onCreate wires the views and listeners. The convert listener copies the text and count into
 * fields, validates them and starts RepeatTask. RepeatTask builds repeatedText in the background
 * and then writes it into the output box. The new-line toggle flips a flag that RepeatTask reads
 * to choose the separator, and copy, share and clear act only on the output box, so they see
 * whatever the last completed run produced.
 */
package com.prinomex.whatsclonemessengerapp.textRepeater;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeAdLayout;
import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.utils.ActivityLauncher;
import com.prinomex.whatsclonemessengerapp.utils.NativeBannerAdHelper;

public class MainTextRepeater extends AppCompatActivity {

    /**
     * These fields are shared between the convert listener and RepeatTask. sourceText and
     * repeatCountText are read from the inputs on the UI thread before the task starts.
     * repeatedText is filled in the background and read back in onPostExecute, because
     * doInBackground returns null.
     */
    String repeatedText, sourceText, repeatCountText;
    /**
     * Parsed from repeatCountText; values above 10000 never reach RepeatTask.
     */
    int repeatCount;
    EditText inputEditText, amountInput, convertedText;
    ImageView newLineButton;
    Button copyButton, shareButton, clearButton, convertButton;
    ProgressDialog progressDialog;
    TextView newLineLabel;

    /**
     * Picks the separator in RepeatTask: true joins copies with a line break, false with a tab.
     */
    boolean newLineEnabled = false;

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_repeater);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.text_repeater));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the previous line, which is what makes
        // the up arrow appear.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // One dialog is reused for every run: RepeatTask shows it in onPreExecute and dismisses it
        // in onPostExecute.
        progressDialog = new ProgressDialog(this);

        newLineLabel = findViewById(R.id.txtNewLine);
        newLineButton = findViewById(R.id.btnNewLine);
        // newLineEnabled is still false here, so this sets the off label and icon; the branch ties
        // the first display to the flag's initial value.
        if (newLineEnabled) {
            newLineLabel.setText(getString(R.string.new_line_on));
            newLineButton.setImageResource(R.drawable.ons);
        } else {
            newLineLabel.setText(getString(R.string.new_line_off));
            newLineButton.setImageResource(R.drawable.offs);
        }
        newLineButton.setOnClickListener(new NewLineToggleListener());

        inputEditText = findViewById(R.id.inputText);
        amountInput = findViewById(R.id.emojeeTxt);
        convertedText = findViewById(R.id.convertedEmojeeTxt);
        convertButton = findViewById(R.id.convertEmojeeBtn);
        copyButton = findViewById(R.id.copyTxtBtn);
        shareButton = findViewById(R.id.shareTxtBtn);
        clearButton = findViewById(R.id.clearTxtBtn);

        convertButton.setOnClickListener(new ConvertClickListener());
        clearButton.setOnClickListener(new ClearClickListener());
        convertedText.setOnClickListener(new CopyConvertedListener());
        copyButton.setOnClickListener(new CopyClickListener());
        shareButton.setOnClickListener(new ShareClickListener());

        // The native banner is requested only when ActivityLauncher.adNetwork is "facebook"; for
        // any other value the ad container is left as laid out.
        if (ActivityLauncher.adNetwork.equals("facebook") && !ActivityLauncher.adNetwork.equals("none")) {
            NativeAdLayout adContainer = findViewById(R.id.native_banner_ad_container);
            NativeBannerAdHelper.loadBannerAd(this, adContainer);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, is treated as back; returning true
        // marks the selection as handled.
        onBackPressed();

        return true;
    }

    private class NewLineToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Flips the flag and updates the label and icon together so they match it; the change
            // affects the next conversion, not text already in the output box.
            if (newLineEnabled) {
                newLineEnabled = false;
                newLineLabel.setText(getString(R.string.new_line_off));
                newLineButton.setImageResource(R.drawable.offs);
            } else {
                newLineEnabled = true;
                newLineLabel.setText(getString(R.string.new_line_on));
                newLineButton.setImageResource(R.drawable.ons);
            }
        }
    }

    private class ConvertClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clears the old output first, so a rejected input leaves the box empty instead of
            // showing a result for earlier input.
            convertedText.setText("");

            sourceText = inputEditText.getText().toString();
            repeatCountText = amountInput.getText().toString();

            try {
                repeatCount = Integer.parseInt(repeatCountText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Only digits can be typed: the count is empty, checked below, or past the int
                // range and so past the limit.
                repeatCount = Integer.MAX_VALUE;
            }

            // Checks run in this order, so the first failing one picks the message. With text "hi"
            // and an empty count, parsing has already set repeatCount to Integer.MAX_VALUE, but
            // the empty-count message is shown before the limit check is reached.
            if (inputEditText.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.enter_repeat_text), Toast.LENGTH_SHORT).show();
            } else if (amountInput.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.amount_to_repeat), Toast.LENGTH_SHORT).show();
            } else if (repeatCount > 10000) {
                Toast.makeText(getApplicationContext(), getString(R.string.repeated_limit), Toast.LENGTH_SHORT).show();
            } else {
                // A new task is made per click, since an AsyncTask instance can be executed only
                // once.
                new RepeatTask().execute();
            }
        }
    }

    private class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            convertedText.setText("");
        }
    }

    /**
     * Tapping the output box copies it only when it has text; unlike the copy button, an empty box
     * gives no message.
     */
    private class CopyConvertedListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            if (!convertedText.getText().toString().isEmpty()) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is the source text and its content is the repeated text.
                ClipData clip = ClipData.newPlainText(inputEditText.getText().toString(), convertedText.getText().toString());
                cm.setPrimaryClip(clip);

                Toast.makeText(getApplicationContext(), getString(R.string.copied_text), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class CopyClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            if (convertedText.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.convert_before_copy), Toast.LENGTH_SHORT).show();

            } else {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(inputEditText.getText().toString(), convertedText.getText().toString());
                cm.setPrimaryClip(clip);

                Toast.makeText(getApplicationContext(), getString(R.string.copied_text), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (convertedText.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.convert_to_share), Toast.LENGTH_LONG).show();

            } else {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // setPackage limits the send intent to the com.whatsapp package, so the chooser
                // offers only that app's share targets.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, convertedText.getText().toString());
                shareIntent.setType("text/plain");

                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)));
            }
        }
    }

    private class RepeatTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            // A count below one repeats nothing, so no earlier result is left to show.
            repeatedText = "";

            // Example: sourceText "hi" with repeatCount 3 gives "hi\nhi\nhi" here and "hi\thi\thi"
            // in the tab branch. The first copy is assigned on its own, so no separator leads the
            // text.
            if (newLineEnabled) {
                for (int i = 1; i <= repeatCount; i++) {
                    if (i == 1) {
                        repeatedText = sourceText;
                    } else {
                        repeatedText += "\n" + sourceText;
                    }
                }
            } else {
                for (int i = 1; i <= repeatCount; i++) {
                    if (i == 1) {
                        repeatedText = sourceText;
                    } else {
                        repeatedText += "\t" + sourceText;
                    }
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Dismisses the dialog shown in onPreExecute, then writes the text that was built into
            // repeatedText, since result is always null.
            progressDialog.dismiss();
            convertedText.setText(repeatedText);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot dismiss it before onPostExecute runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
