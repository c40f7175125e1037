/*
 * Base activity that the app's screens extend for shared helpers. Callers pass setupToolbar a
 * toolbar from the layout they have already set. saveFile copies bytes into app storage and
 * reports the result as a toast. shareFile and shareOnWhatsapp both build their send intent in
 * sendIntent, which exposes the file through a FileProvider content URI with read access granted.
 */
package com.prinomex.whatsclonemessengerapp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shared by the app's screens: the toolbar, messages to the user, copying text, and saving or
 * sending a file.
 */
public class BaseActivity extends AppCompatActivity {

    /** Makes the toolbar the action bar, titled, with an up arrow that goes back. */
    public void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before; swapping the two would return null.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Puts the text on the clipboard under the label and tells the user. */
    public void copyText(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        showMessage(getString(R.string.copied_text));
    }

    /** Copies the file into the app's own folder on external storage and says where. */
    public void saveFile(String path) {
        File source = new File(path);
        // Keeps the source file's name, so saving a file with the same name again overwrites the
        // earlier copy.
        File target = new File(getExternalFilesDir(null), source.getName());
        // Both streams close on every path; a missing or unreadable source throws
        // FileNotFoundException, an IOException, and ends in the not-saved message.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file; writing only the bytes read keeps stale buffer data
            // out of the last chunk, e.g. a 10,000-byte file is read as 8192 then 1808.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            showMessage(getString(R.string.file_saved, target.getAbsolutePath()));
        } catch (IOException e) {
            showMessage(getString(R.string.file_not_saved));
        }
    }

    public void shareFile(File file) {
        startActivity(Intent.createChooser(sendIntent(file), getString(R.string.share_with)));
    }

    public void shareOnWhatsapp(String path) {
        Intent intent = sendIntent(new File(path));
        // Setting the package sends straight to that app, with no chooser.
        intent.setPackage("com.whatsapp");
        startActivity(intent);
    }

    private Intent sendIntent(File file) {
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for this app whose paths cover the file.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(file.getName().endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without a storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
