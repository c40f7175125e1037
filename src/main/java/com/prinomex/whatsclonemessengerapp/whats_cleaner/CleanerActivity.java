/*
 * Lists every folder directly under MEDIA_FOLDER on external storage, sorted, with a count of the
 * files beneath it, and on a confirmed tap empties that folder's tree. onCreate builds the
 * adapter, whose getView calls countFiles again each time a row is bound, so the figures follow
 * the disk as it is when drawn. The dialog's Yes button calls deleteFiles and then
 * notifyDataSetChanged, which rebinds the rows and so recounts them. When storage is unusable or
 * the folder can't be listed, only the empty text shows and no adapter is set.
 */
package com.prinomex.whatsclonemessengerapp.whats_cleaner;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinomex.whatsclonemessengerapp.BaseActivity;
import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The media cleaner: one row per folder of the messenger's media folder, with its file count and
 * size; tapping a row and confirming deletes that folder's files and keeps the folder.
 */
public class CleanerActivity extends BaseActivity {
    /**
     * Relative to the external storage root; the cleaner tests build the same path by hand, so a
     * change here needs them changed too.
     */
    static final String MEDIA_FOLDER = "WhatsApp/Media";

    /**
     * Set only when folders were found; the click listener and confirmClean read it, and neither
     * can run in the empty case because the list is hidden and gets no listener.
     */
    private ArrayAdapter<File> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaner);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.cleaner));
        ListView list = findViewById(R.id.lv_cleaner);
        TextView empty = findViewById(R.id.txt_cleaner_empty);

        // listFiles gives null when the folder is missing or can't be read, and the filter keeps
        // only subfolders, so loose files get no row; an existing folder with no subfolders gives
        // an empty array, not null, and shows an empty list.
        File[] folders = StorageUtils.isExternalStorageUsable()
                ? new File(Environment.getExternalStorageDirectory(), MEDIA_FOLDER).listFiles(File::isDirectory)
                : null;
        if (folders == null) {
            list.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        // File ordering compares path names, so rows come out alphabetically, e.g. Images before
        // Voice.
        Arrays.sort(folders);
        // The array is copied into an ArrayList so the adapter holds a resizable list rather than
        // the fixed-size view that Arrays.asList returns.
        adapter = new ArrayAdapter<File>(this, R.layout.item_cleaner, R.id.txt_cleaner_name, new ArrayList<>(Arrays.asList(folders))) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses item_cleaner and writes the File's toString,
                // its full path, into txt_cleaner_name; the next line replaces that with the bare
                // name.
                View row = super.getView(position, convertView, parent);
                File folder = getItem(position);
                ((TextView) row.findViewById(R.id.txt_cleaner_name)).setText(folder.getName());
                // Walks the whole subtree on every bind; index 0 is the file count and index 1 the
                // byte total, e.g. two 1000-byte files give {2, 2000}, shown as "2 files, 2.00
                // kB".
                long[] countAndSize = countFiles(folder);
                ((TextView) row.findViewById(R.id.txt_cleaner_info)).setText(getString(R.string.cleaner_info,
                        countAndSize[0], Formatter.formatFileSize(CleanerActivity.this, countAndSize[1])));
                return row;
            }
        };
        list.setAdapter(adapter);
        // Reads the File from the adapter at click time, so the dialog always names the tapped
        // row.
        list.setOnItemClickListener((parent, view, position, id) -> confirmClean(adapter.getItem(position)));
    }

    private void confirmClean(File folder) {
        new AlertDialog.Builder(this)
                .setTitle(folder.getName())
                .setMessage(R.string.cleaner_confirm)
                .setPositiveButton(R.string.exit_yes, (dialog, which) -> {
                    deleteFiles(folder);
                    // The row list itself doesn't change because folders stay; redrawing makes
                    // getView recount, so after a full clean the row reads 0 files, 0 B.
                    adapter.notifyDataSetChanged();
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /** The number of files under the folder, and their total size in bytes. */
    static long[] countFiles(File folder) {
        // Recursive: each subfolder's pair is added into this one, so a file at any depth counts
        // once toward the top folder. A folder whose listing gives null counts as empty, {0, 0}.
        long[] countAndSize = new long[2];
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    long[] inner = countFiles(child);
                    countAndSize[0] += inner[0];
                    countAndSize[1] += inner[1];
                } else {
                    countAndSize[0]++;
                    countAndSize[1] += child.length();
                }
            }
        }
        return countAndSize;
    }

    /** Deletes every file under the folder; the folders themselves stay. */
    static void deleteFiles(File folder) {
        // Depth-first: files in subfolders are deleted too, but no folder at any level is removed,
        // which the cleaner test checks for Images/Sent. A null listing leaves the folder
        // untouched.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteFiles(child);
                } else {
                    child.delete();
                }
            }
        }
    }
}
