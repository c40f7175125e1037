/*
 * Opens each home-screen tool through its tile and checks its visible behaviour. The tools are the
 * web client screen, the direct chat link, the fake chat, the text-to-emoji drawer and the ASCII
 * face list. The helpers set and read text views by id and read the first clipboard item. Toasts,
 * started intents and the clipboard are the outputs the tests check.
 */
package com.prinomex.whatsclonemessengerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinomex.whatsclonemessengerapp.asciiFaces.AsciiFacesMainActivity;
import com.prinomex.whatsclonemessengerapp.emojiText.Texttoemoji;
import com.prinomex.whatsclonemessengerapp.fackChat.MainFackChat;
import com.prinomex.whatsclonemessengerapp.whats_clon.ClonActivity;
import com.prinomex.whatsclonemessengerapp.whats_direct.DirectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Sets the text directly rather than through key events. Text watchers still fire, and the
     * fake chat title depends on that.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text of the first item of the primary clip, so a copy must have happened before
     * this is called.
     */
    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void scanScreenOpensTheWebClientAsADesktopBrowserOrShowsRetryOffline() {
        Screens.setOnline(true);
        ClonActivity scan = Screens.fromTile(R.id.img_message, ClonActivity.class);
        WebView web = scan.findViewById(R.id.clon_webview);
        // The scan screen loads the messenger's web client with JavaScript and DOM storage on. Its
        // user agent contains "Windows NT", so the page serves the desktop version.
        assertEquals("https://web.whatsapp.com", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertTrue(web.getSettings().getUserAgentString().contains("Windows NT"));

        // A second instance opened while offline shows the error view with a retry label instead
        // of the page.
        Screens.setOnline(false);
        ClonActivity offline = Screens.fromTile(R.id.img_message, ClonActivity.class);
        View errorView = offline.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertTrue(Screens.texts(errorView).contains(app.getString(R.string.error_view_retry)));
    }

    @Test
    public void directChatOpensTheSendLinkOrAsksForANumber() {
        DirectActivity direct = Screens.fromTile(R.id.img_direct, DirectActivity.class);
        // Sending with no number shows the enter_number toast and starts nothing.
        direct.findViewById(R.id.btn_direct_send).performClick();
        assertEquals(app.getString(R.string.enter_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(direct).getNextStartedActivity());

        // Worked example: number 9876543210 becomes phone=919876543210 with 91 put in front. The
        // message "hi there & bye" is form-encoded into hi+there+%26+bye.
        type(direct, R.id.edt_direct_number, "9876543210");
        type(direct, R.id.edt_direct_message, "hi there & bye");
        direct.findViewById(R.id.btn_direct_send).performClick();
        Intent view = shadowOf(direct).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=919876543210&text=hi+there+%26+bye", view.getDataString());
    }

    @Test
    public void fakeChatAddsSentAndReceivedMessagesAndTitleFollowsTheName() {
        MainFackChat chat = Screens.fromTile(R.id.img_fake_chat, MainFackChat.class);
        // The contact name field drives the action bar title as the user types.
        type(chat, R.id.edt_contact_name, "Alice");
        assertEquals("Alice", chat.getSupportActionBar().getTitle());

        // Sending with an empty message field adds no row.
        chat.findViewById(R.id.btn_send).performClick();
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        assertEquals(0, list.getAdapter().getItemCount());

        type(chat, R.id.edt_message, "Hello");
        chat.findViewById(R.id.btn_send).performClick();
        // A sent message clears the input field. The received message is then taken from whatever
        // text the field holds when receive is tapped.
        assertEquals("", text(chat, R.id.edt_message));
        type(chat, R.id.edt_message, "Hi!");
        chat.findViewById(R.id.btn_receive).performClick();
        // The list has to be measured and laid out before the RecyclerView creates child rows to
        // inspect.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        LinearLayout sent = (LinearLayout) list.getChildAt(0);
        LinearLayout received = (LinearLayout) list.getChildAt(1);
        assertEquals("Hello", ((TextView) sent.findViewById(R.id.txt_chat_message)).getText().toString());
        // Gravity is masked, so other bits such as vertical gravity do not matter: sent rows lean
        // to the end and received rows to the start.
        assertEquals(Gravity.END, sent.getGravity() & Gravity.END);
        assertEquals("Hi!", ((TextView) received.findViewById(R.id.txt_chat_message)).getText().toString());
        assertEquals(Gravity.START, received.getGravity() & Gravity.START);
        // A received row shows a non-empty time stamp.
        assertTrue(((TextView) received.findViewById(R.id.txt_chat_time)).getText().length() > 0);
    }

    @Test
    public void textToEmojiDrawsLettersOfTheEmoji() {
        Texttoemoji emoji = Screens.fromTile(R.id.img_text_to_emoji, Texttoemoji.class);
        type(emoji, R.id.inputText, "hi 1!");
        type(emoji, R.id.emojeeTxt, "*");
        emoji.findViewById(R.id.convertEmojeeBtn).performClick();
        // The expected text draws each character as five rows of the emoji, with a blank line
        // between characters. The space adds one more blank line, and "!" adds nothing. In "hi
        // 1!", both letters come out in capital shapes.
        assertEquals("*   *\n*   *\n*****\n*   *\n*   *\n\n*****\n  *  \n  *  \n  *  \n*****\n\n\n  *  \n **  \n  *  \n  *  \n *** ",
                text(emoji, R.id.convertedEmojeeTxt));
    }

    @Test
    public void textToEmojiAsksForTextAndEmojiAndCopiesSharesAndClears() {
        Texttoemoji emoji = Screens.fromTile(R.id.img_text_to_emoji, Texttoemoji.class);
        type(emoji, R.id.emojeeTxt, "*");
        // The checks come in order: the input text first (enter_text), then the emoji
        // (enter_emoji). Copy and share refuse with their own toasts until a conversion exists.
        emoji.findViewById(R.id.convertEmojeeBtn).performClick();
        assertEquals(app.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
        type(emoji, R.id.inputText, "a");
        type(emoji, R.id.emojeeTxt, "");
        emoji.findViewById(R.id.convertEmojeeBtn).performClick();
        assertEquals(app.getString(R.string.enter_emoji), ShadowToast.getTextOfLatestToast());
        emoji.findViewById(R.id.copyTxtBtn).performClick();
        assertEquals(app.getString(R.string.convert_before_copy), ShadowToast.getTextOfLatestToast());
        emoji.findViewById(R.id.shareTxtBtn).performClick();
        assertEquals(app.getString(R.string.convert_to_share), ShadowToast.getTextOfLatestToast());

        type(emoji, R.id.emojeeTxt, "#");
        emoji.findViewById(R.id.convertEmojeeBtn).performClick();
        String drawn = text(emoji, R.id.convertedEmojeeTxt);
        // After a real conversion with "#", copy puts exactly the drawn text on the clipboard.
        emoji.findViewById(R.id.copyTxtBtn).performClick();
        assertEquals(drawn, clipboard());
        emoji.findViewById(R.id.shareTxtBtn).performClick();
        // Share starts a chooser, and the send intent inside it carries the drawn text as
        // text/plain.
        Intent send = shadowOf(emoji).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(drawn, send.getStringExtra(Intent.EXTRA_TEXT));
        emoji.findViewById(R.id.clearTxtBtn).performClick();
        assertEquals("", text(emoji, R.id.convertedEmojeeTxt));
    }

    @Test
    public void asciiFaceTapCopiesIt() {
        AsciiFacesMainActivity faces = Screens.fromTile(R.id.img_meme_face, AsciiFacesMainActivity.class);
        ListView list = faces.findViewById(R.id.lv_ascii_faces);
        String[] all = app.getResources().getStringArray(R.array.ascii_faces);
        // The list shows every entry of the ascii_faces array, no more and no fewer.
        assertEquals(all.length, list.getAdapter().getCount());
        // Tapping row 1 copies that exact face and shows the copied_text toast.
        shadowOf(list).performItemClick(1);
        assertEquals(all[1], clipboard());
        assertEquals(app.getString(R.string.copied_text), ShadowToast.getTextOfLatestToast());
    }
}
