/*
 * Robolectric tests that drive the text-repeater screen only through its views. Each test opens
 * the screen from its home tile, fills the text and count fields, clicks convert, waits for queued
 * tasks and then reads the result view. The tests pin the joining rule: a tab by default, and a
 * newline once the toggle is on, along with the toggle's label and icon. They check the toast
 * shown for empty text, an empty count or too many repeats. They also check that copy fills the
 * clipboard, whether by button or by tapping the result, that share starts a chooser wrapping a
 * plain-text send intent, that clear empties the result, and that the Up item finishes the screen.
 */
package com.prinomex.whatsclonemessengerapp.textRepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextRepeaterTest {
    /**
     * Application context, used to resolve the expected strings from the same resources the screen
     * uses and to reach the clipboard service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static MainTextRepeater open() {
        return Screens.fromTile(R.id.img_text_repeat, MainTextRepeater.class);
    }

    /**
     * The count is passed as text, so an empty string exercises the missing-count path; the wait
     * comes before the read so that work queued by the click has finished.
     */
    private static String convert(MainTextRepeater repeater, String text, String count) {
        ((TextView) repeater.findViewById(R.id.inputText)).setText(text);
        ((TextView) repeater.findViewById(R.id.emojeeTxt)).setText(count);
        repeater.findViewById(R.id.convertEmojeeBtn).performClick();
        Screens.awaitTasks();
        return result(repeater);
    }

    private static String result(MainTextRepeater repeater) {
        return ((TextView) repeater.findViewById(R.id.convertedEmojeeTxt)).getText().toString();
    }

    @Test
    public void repeatsWithTabsOrNewLinesAndTheToggleSwitchesLabelAndIcon() {
        MainTextRepeater repeater = open();
        // With the toggle off, three repeats of "hi" are joined by tabs, giving hi, tab, hi, tab,
        // hi, with no trailing separator.
        assertEquals("hi\thi\thi", convert(repeater, "hi", "3"));
        TextView label = repeater.findViewById(R.id.txtNewLine);
        ImageView toggle = repeater.findViewById(R.id.btnNewLine);
        // Before any click the label reads new_line_off and the icon comes from drawable offs; a
        // single click flips both together.
        assertEquals(app.getString(R.string.new_line_off), label.getText().toString());
        assertEquals(R.drawable.offs, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(app.getString(R.string.new_line_on), label.getText().toString());
        assertEquals(R.drawable.ons, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // The toggle state carries into the next convert, so the same input is now joined with
        // newlines.
        assertEquals("hi\nhi\nhi", convert(repeater, "hi", "3"));
    }

    @Test
    public void missingTextCountOrTooManyRepeatsConvertsNothing() {
        MainTextRepeater repeater = open();
        // Each invalid case leaves the result empty and shows its own toast, checked in turn for
        // missing text, missing count and over-limit count.
        assertEquals("", convert(repeater, "", "3"));
        assertEquals(app.getString(R.string.enter_repeat_text), ShadowToast.getTextOfLatestToast());
        assertEquals("", convert(repeater, "hi", ""));
        assertEquals(app.getString(R.string.amount_to_repeat), ShadowToast.getTextOfLatestToast());
        // A count of 10001 is rejected as too many repeats.
        assertEquals("", convert(repeater, "hi", "10001"));
        assertEquals(app.getString(R.string.repeated_limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPutsTheResultOnTheClipboard() {
        MainTextRepeater repeater = open();
        // Copying before any convert only shows the convert_before_copy toast.
        repeater.findViewById(R.id.copyTxtBtn).performClick();
        assertEquals(app.getString(R.string.convert_before_copy), ShadowToast.getTextOfLatestToast());
        convert(repeater, "hi", "2");
        repeater.findViewById(R.id.copyTxtBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Two repeats of "hi" give "hi", tab, "hi", which must be exactly the first item of the
        // primary clip.
        assertEquals("hi\thi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copied_text), ShadowToast.getTextOfLatestToast());

        convert(repeater, "yo", "2");
        // Tapping the result view also copies, replacing the earlier clip with "yo", tab, "yo".
        repeater.findViewById(R.id.convertedEmojeeTxt).performClick();
        assertEquals("yo\tyo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsTheResultToTheMessenger() {
        MainTextRepeater repeater = open();
        repeater.findViewById(R.id.shareTxtBtn).performClick();
        assertEquals(app.getString(R.string.convert_to_share), ShadowToast.getTextOfLatestToast());
        convert(repeater, "hi", "2");
        repeater.findViewById(R.id.shareTxtBtn).performClick();
        // Share starts a chooser, and the real send intent sits in its EXTRA_INTENT, so it is
        // unwrapped before its action, type, package and text are checked.
        Intent chooser = shadowOf(repeater).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("hi\thi", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clearEmptiesTheResultAndUpClosesTheScreenWithTheBannerEmpty() {
        MainTextRepeater repeater = open();
        convert(repeater, "hi", "2");
        repeater.findViewById(R.id.clearTxtBtn).performClick();
        assertEquals("", result(repeater));
        // After clear, the native banner container must hold no child views.
        assertEquals(0, ((ViewGroup) repeater.findViewById(R.id.native_banner_ad_container)).getChildCount());
        // The home menu item stands for the action bar Up arrow, and handling it must finish the
        // activity.
        shadowOf(repeater).clickMenuItem(android.R.id.home);
        assertTrue(repeater.isFinishing());
    }
}
