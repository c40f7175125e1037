/*
 * Gates the way to BeforeMain behind a four-digit passcode stored in the "MY_PREFS" preferences.
 * onCreate reads the stored passcode and the SetPasscode flag; when neither is present and the
 * screen was not opened with the ChangePasscode extra, it forwards at once. Otherwise it works in
 * one of two modes, chosen by whether savedPasscode is null: creation, where Done takes a first
 * entry and then a matching confirmation before saving, or verification, where Done compares the
 * entry with the stored value. The keypad appends digits to answerText, and each move on to
 * BeforeMain goes through an interstitial when adNetwork is "facebook", else starts it directly.
 */
package com.prinomex.whatsclonemessengerapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;
import com.prinomex.whatsclonemessengerapp.utils.ActivityLauncher;
import com.prinomex.whatsclonemessengerapp.utils.InterstitialAdHelper;

public class PasscodeActivity extends AppCompatActivity {
    /**
     * Null selects creation mode in the TextWatcher and the Done handler; a non-null value is the
     * passcode each verification entry is compared with. onCreate overwrites it with the stored
     * value and then with null in change mode.
     */
    String savedPasscode = "";
    /**
     * Holds the first entry while a new passcode is being created; null means Done is still
     * waiting for that first entry, and once set it stays for every confirmation attempt.
     */
    String firstEntry = null;
    TextView passcodeText, answerText;
    /**
     * Both the most digits a key press may add and the exact length creation mode needs before
     * Done is enabled.
     */
    Integer passcodeLength = 4;
    /**
     * changePasscode comes from the ChangePasscode intent extra and passcodeSet from the stored
     * SetPasscode flag; both are read once in onCreate.
     */
    boolean changePasscode = false, passcodeSet = false;
    AlertDialog.Builder dialogBuilder;

    LinearLayout calcButton0, calcButton1, calcButton2, calcButton3, calcButton4, calcButton5
            , calcButton6, calcButton7, calcButton8, calcButton9, calcButtonClear, calcButtonDone;

    private void initViews() {
        answerText = findViewById(R.id.txt_answer);
        passcodeText = findViewById(R.id.txt_passcode_text);
        calcButton1 = findViewById(R.id.btn_calc_1);
        calcButton2 = findViewById(R.id.btn_calc_2);
        calcButton3 = findViewById(R.id.btn_calc_3);
        calcButton4 = findViewById(R.id.btn_calc_4);
        calcButton5 = findViewById(R.id.btn_calc_5);
        calcButton6 = findViewById(R.id.btn_calc_6);
        calcButton7 = findViewById(R.id.btn_calc_7);
        calcButton8 = findViewById(R.id.btn_calc_8);
        calcButton9 = findViewById(R.id.btn_calc_9);
        calcButton0 = findViewById(R.id.btn_calc_0);
        calcButtonDone = findViewById(R.id.btn_calc_done);
        calcButtonClear = findViewById(R.id.btn_calc_clear);
    }

    @Override
    public void onBackPressed() {
        // Outside change mode, Back opens the home screen instead of closing this activity, so it
        // cannot be dismissed to reveal what lies behind it; in change mode Back returns to the
        // caller as usual.
        if (!changePasscode) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getColor(int) on a Context needs API 23, which is why the colour is set only on M
            // and newer, inside the Lollipop check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(getColor(R.color.colorPrimaryDark));
            }
        }

        setContentView(R.layout.activity_passcode);

        initViews();

        // A missing extra leaves changePasscode false, which is the same as passing false.
        if (getIntent().hasExtra("ChangePasscode")) {
            changePasscode = getIntent().getBooleanExtra("ChangePasscode", false);
        }

        CountryCodePicker ccp = findViewById(R.id.ccp_passcode);
        SharedPreferences initPrefs = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);

        SharedPreferences prefs = getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        // Defaults to null when no passcode was ever saved; that null is what puts the screen into
        // creation mode below.
        savedPasscode = prefs.getString("Passcode", null);
        passcodeSet = prefs.getBoolean("SetPasscode", false);

        // No passcode configured yet: continue to the main screen right away
        if (!passcodeSet) {
            // Only when nothing is stored and the screen was not opened for a change. finish()
            // does not end onCreate, so it returns before the view setup below.
            if (!changePasscode) {
                if (savedPasscode == null) {
                    if (ActivityLauncher.adNetwork.equals("facebook") && !ActivityLauncher.adNetwork.equals("none")) {
                        InterstitialAdHelper fbFullscreenAdHelper = new InterstitialAdHelper(PasscodeActivity.this);
                        fbFullscreenAdHelper.showAdThenStart(PasscodeActivity.this, BeforeMain.class, true);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), BeforeMain.class);
                        startActivity(intent);

                        finish();
                    }
                    return;
                }
            }
        }

        // Creation mode when no passcode is stored: show the create prompt and the instruction
        // dialog. In change mode with an existing passcode this block is skipped, so the dialog is
        // not shown there.
        if (savedPasscode == null) {
            passcodeText.setVisibility(View.VISIBLE);
            passcodeText.setText(getString(R.string.create_password_text));

            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(getString(R.string.instruction_title));
            dialogBuilder.setMessage(getString(R.string.instruction_description));
            dialogBuilder.setCancelable(true);
            dialogBuilder.setPositiveButton(getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            })
                    .show();
        }

        // Change mode always creates a new passcode: clearing savedPasscode sends the TextWatcher
        // and Done into the creation branches even though a passcode is stored.
        if (changePasscode) {
            savedPasscode = null;
            passcodeText.setVisibility(View.VISIBLE);
            passcodeText.setText(getString(R.string.create_password_text));
        }

        answerText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only in creation mode does Done depend on length: it is enabled at exactly four
                // digits and disabled otherwise. Clearing the field after the first entry fires
                // this too, so Done stays off until the confirmation also has four digits. In
                // verification the watcher leaves Done untouched.
                if (savedPasscode == null) {
                    if (s.length() == passcodeLength)
                        calcButtonDone.setEnabled(true);
                    else
                        calcButtonDone.setEnabled(false);
                }
            }
        });

        // Each digit key appends its digit only while fewer than four are entered; with "1234"
        // shown, a further press is ignored.
        calcButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = answerText.getText().toString();
                if (current.length() < passcodeLength) {
                    answerText.setText(current + "1");
                }
            }
        });

        calcButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = answerText.getText().toString();
                if (current.length() < passcodeLength) {
                    answerText.setText(current + "2");
                }
            }
        });

        calcButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = answerText.getText().toString();
                if (current.length() < passcodeLength) {
                    answerText.setText(current + "3");
                }
            }
        });

        calcButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = answerText.getText().toString();
                if (current.length() < passcodeLength) {
                    answerText.setText(current + "4");
                }
            }
        });

        calcButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = answerText.getText().toString();
                if (current.length() < passcodeLength) {
                    answerText.setText(current + "5");
                }
            }
        });

        calcButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = answerText.getText().toString();
                if (current.length() < passcodeLength) {
                    answerText.setText(current + "6");
                }
            }
        });

        calcButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = answerText.getText().toString();
                if (current.length() < passcodeLength) {
                    answerText.setText(current + "7");
                }
            }
        });

        calcButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = answerText.getText().toString();
                if (current.length() < passcodeLength) {
                    answerText.setText(current + "8");
                }
            }
        });

        calcButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = answerText.getText().toString();
                if (current.length() < passcodeLength) {
                    answerText.setText(current + "9");
                }
            }
        });

        calcButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = answerText.getText().toString();
                // Zero also refuses to follow a lone zero: "0" stays "0" on a second press, while
                // "10" becomes "100".
                if (current.length() < passcodeLength && !current.equalsIgnoreCase("0")) {
                    answerText.setText(current + "0");
                }
            }
        });

        calcButtonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = answerText.getText().toString();
                if (savedPasscode == null) {
                    // Creating a passcode: first entry, then confirmation
                    if (firstEntry == null) {
                        // First pass in creation mode: remember the entry, switch the prompt to
                        // the confirmation text and clear the field for the second entry.
                        firstEntry = current;
                        passcodeText.setText(getString(R.string.confirm_password));
                        answerText.setText("");
                    } else {
                        // A confirmation must match the first entry. On mismatch firstEntry is
                        // kept, so only the confirmation is asked again: first "1234", confirm
                        // "1243" shows the toast, and the next confirmation is again compared with
                        // "1234".
                        if (firstEntry.equalsIgnoreCase(current)) {
                            SharedPreferences prefs = getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();

                            // Both branches save the same two values; in change mode the activity
                            // then just finishes, returning to the screen that opened it instead
                            // of starting BeforeMain.
                            if (changePasscode) {
                                editor.putString("Passcode", firstEntry);
                                editor.putBoolean("SetPasscode", true);
                                editor.apply();
                            } else {
                                editor.putString("Passcode", firstEntry);
                                editor.putBoolean("SetPasscode", true);
                                editor.apply();

                                if (ActivityLauncher.adNetwork.equals("facebook") && !ActivityLauncher.adNetwork.equals("none")) {
                                    InterstitialAdHelper fbFullscreenAdHelper = new InterstitialAdHelper(PasscodeActivity.this);
                                    fbFullscreenAdHelper.showAdThenStart(PasscodeActivity.this, BeforeMain.class, true);
                                    // Returns before finish(): on the ad path the helper finishes
                                    // this activity once the ad is dismissed or fails.
                                    return;
                                }
                                // Without the ad the activity starts BeforeMain itself and falls
                                // through to finish() below.
                                Intent intent = new Intent(getApplicationContext(), BeforeMain.class);
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.password_does_not_match), Toast.LENGTH_SHORT).show();
                            answerText.setText("");
                        }
                    }
                } else {
                    // Verification ignores Done on an empty field, so no toast is shown for it.
                    if (current.equalsIgnoreCase("")) {
                        return;
                    }
                    // A match moves on to BeforeMain, through the interstitial when adNetwork is
                    // "facebook"; that path returns early because the helper finishes this
                    // activity.
                    if (current.equalsIgnoreCase(savedPasscode)) {
                        if (ActivityLauncher.adNetwork.equals("facebook") && !ActivityLauncher.adNetwork.equals("none")) {
                            InterstitialAdHelper fbFullscreenAdHelper = new InterstitialAdHelper(PasscodeActivity.this);
                            fbFullscreenAdHelper.showAdThenStart(PasscodeActivity.this, BeforeMain.class, true);
                            return;
                        }
                        Intent intent = new Intent(getApplicationContext(), BeforeMain.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // A wrong entry clears the field so the next attempt starts from no
                        // digits.
                        answerText.setText("");
                        Toast.makeText(getApplicationContext(), getString(R.string.right_password), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        calcButtonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear empties the whole entry; in creation mode the watcher then disables Done.
                answerText.setText("");
            }
        });
    }
}
