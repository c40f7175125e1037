/*
 * Reads the text and emoji fields, renders them through convert with R.array.emoji_letters into
 * the output field, and runs copy, share and clear on that output. Copy and share refuse while the
 * output is empty. After a clear, or after a text with no supported characters, both stay blocked
 * until a new conversion.
 */
package com.prinomex.whatsclonemessengerapp.emojiText;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.prinomex.whatsclonemessengerapp.BaseActivity;
import com.prinomex.whatsclonemessengerapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Text to emoji: draws a text in big letters made of an emoji. Each letter A-Z and digit 0-9 is a
 * 5-row pattern of R.array.emoji_letters ('#' a filled cell, '-' a gap); letters stand one under
 * another with a blank line between, a space gives a blank line, other characters are left out.
 */
public class Texttoemoji extends BaseActivity {
    /**
     * The input text, the emoji to draw with, and the rendered output that copy, share and clear
     * act on.
     */
    private EditText inputText, emojiText, convertedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_emoji);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.text_to_emoji));
        inputText = findViewById(R.id.inputText);
        emojiText = findViewById(R.id.emojeeTxt);
        convertedText = findViewById(R.id.convertedEmojeeTxt);

        findViewById(R.id.convertEmojeeBtn).setOnClickListener(view -> {
            String text = inputText.getText().toString();
            String emoji = emojiText.getText().toString();
            if (text.isEmpty()) {
                showMessage(getString(R.string.enter_text));
            } else if (emoji.isEmpty()) {
                showMessage(getString(R.string.enter_emoji));
            } else {
                convertedText.setText(convert(text, emoji, getResources().getStringArray(R.array.emoji_letters)));
            }
        });
        findViewById(R.id.copyTxtBtn).setOnClickListener(view -> {
            if (convertedText.getText().toString().isEmpty()) {
                showMessage(getString(R.string.convert_before_copy));
            } else {
                // The typed text serves as the clipboard label.
                copyText(inputText.getText().toString(), convertedText.getText().toString());
            }
        });
        findViewById(R.id.shareTxtBtn).setOnClickListener(view -> {
            if (convertedText.getText().toString().isEmpty()) {
                showMessage(getString(R.string.convert_to_share));
            } else {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, convertedText.getText().toString());
                startActivity(Intent.createChooser(share, getString(R.string.share_with)));
            }
        });
        // Clears only the output; the inputs stay for the next conversion.
        findViewById(R.id.clearTxtBtn).setOnClickListener(view -> convertedText.setText(""));
    }

    /** patterns holds A-Z then 0-9, each five space-separated rows of '#' and '-'. */
    static String convert(String text, String emoji, String[] patterns) {
        List<String> lines = new ArrayList<>();
        // Upper-casing lets lowercase letters use the same patterns, e.g. "a" draws as "A".
        for (char c : text.toUpperCase(Locale.ROOT).toCharArray()) {
            // Maps 'A'..'Z' to 0..25 and '0'..'9' to 26..35, so patterns needs at least 36
            // entries; anything else gets -1 and is dropped, e.g. "!".
            int index = c >= 'A' && c <= 'Z' ? c - 'A' : c >= '0' && c <= '9' ? 26 + c - '0' : -1;
            // Space is tested first, since its index is -1; it adds one empty line.
            if (c == ' ') {
                lines.add("");
            } else if (index >= 0) {
                // A blank line goes before every glyph but the first, so "A B" gives A's rows, the
                // space's blank line, another blank line, then B's rows.
                if (!lines.isEmpty()) {
                    lines.add("");
                }
                for (String row : patterns[index].split(" ")) {
                    // Each '-' becomes a space and each '#' the emoji, e.g. row "#-#" with emoji X
                    // gives "X X".
                    lines.add(row.replace("-", " ").replace("#", emoji));
                }
            }
        }
        // No trailing newline; a text with no supported characters gives an empty string.
        return String.join("\n", lines);
    }
}
