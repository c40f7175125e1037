/*
 * Tests the cleaner as a user reaches it, through the home screen's cleaner tile via
 * Screens.fromTile, with real files written under Robolectric's external storage. Each test builds
 * its media tree before opening the screen, because the activity lists folders only once, in
 * onCreate. Rows are read by binding them through the adapter, which also runs the file count.
 */
package com.prinomex.whatsclonemessengerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinomex.whatsclonemessengerapp.whats_cleaner.CleanerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CleanerTest {

    @Before
    public void mountStorage() {
        // The cleaner checks that storage is usable before listing, so each test starts with
        // storage mounted; the last test unmounts it itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static File media(String folder) {
        // mkdirs also creates the media folder above and any nested level, such as Images/Sent.
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + folder);
        dir.mkdirs();
        return dir;
    }

    private static void place(File dir, String name, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Writes size zero bytes, so the file's length is exactly size.
            out.write(new byte[size]);
        }
    }

    private static String info(ListView list, int position) {
        // Binds a fresh row with no recycled view and joins the name and info texts with a space,
        // e.g. "Voice 0 files, 0 B".
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.txt_cleaner_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.txt_cleaner_info)).getText();
    }

    @Test
    public void listsEachMediaFolderWithItsFileCountAndSize() throws IOException {
        File images = media("Images");
        place(images, "a.jpg", 1000);
        // A file in a subfolder counts toward its top folder, so Images shows 2 files and 2000
        // bytes, formatted as 2.00 kB, while Sent gets no row of its own.
        place(media("Images/Sent"), "b.jpg", 1000);
        // An empty folder still gets a row, sorted after Images.
        media("Voice");
        CleanerActivity cleaner = Screens.fromTile(R.id.img_cleaner, CleanerActivity.class);
        ListView list = cleaner.findViewById(R.id.lv_cleaner);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Images 2 files, 2.00 kB", info(list, 0));
        assertEquals("Voice 0 files, 0 B", info(list, 1));
    }

    @Test
    public void confirmedCleanDeletesTheFilesAndKeepsTheFolders() throws IOException {
        File images = media("Images");
        place(images, "a.jpg", 10);
        place(media("Images/Sent"), "b.jpg", 10);
        CleanerActivity cleaner = Screens.fromTile(R.id.img_cleaner, CleanerActivity.class);
        ListView list = cleaner.findViewById(R.id.lv_cleaner);

        shadowOf(list).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping No leaves the file in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(0);
        assertTrue(new File(images, "a.jpg").exists());

        shadowOf(list).performItemClick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        // Both files are gone, including the one in the subfolder, but Sent stays as an empty
        // directory; binding the row again recounts it to zero.
        assertEquals(0, images.listFiles(File::isFile).length);
        assertTrue(new File(images, "Sent").isDirectory());
        assertEquals(0, new File(images, "Sent").listFiles().length);
        assertEquals("Images 0 files, 0 B", info(list, 0));
    }

    @Test
    public void missingMediaFolderOrUnusableStorageIsSaid() {
        // Nothing was created under storage in this test, so the media folder is missing and its
        // listing gives null.
        CleanerActivity noFolder = Screens.fromTile(R.id.img_cleaner, CleanerActivity.class);
        assertEquals(View.VISIBLE, noFolder.findViewById(R.id.txt_cleaner_empty).getVisibility());
        assertEquals(View.GONE, noFolder.findViewById(R.id.lv_cleaner).getVisibility());

        media("Images");
        // The folder now exists, but removed storage makes the cleaner skip the listing
        // altogether.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        CleanerActivity removed = Screens.fromTile(R.id.img_cleaner, CleanerActivity.class);
        assertEquals(View.VISIBLE, removed.findViewById(R.id.txt_cleaner_empty).getVisibility());
    }
}
