/*
 * Fills both status tabs. show checks storage, calls load, and then switches between the list and
 * the error view. load lists the status folder, keeps files by extension, and gives each one a
 * thumbnail. A video gets its first frame from videoFrame and an image is decoded; either falls
 * back to the launcher icon when that fails.
 */
package com.prinomex.whatsclonemessengerapp.status;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.utils.StorageUtils;
import com.prinomex.whatsclonemessengerapp.widget.ErrorView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Reads the messenger's status files from its statuses folder on external storage.
 */
final class StatusFiles {
    /**
     * Relative to the external storage root, which load prepends.
     */
    static final String STATUS_FOLDER = "WhatsApp/Media/.Statuses";

    private StatusFiles() {
    }

    /**
     * Fills a tab's list with the status files of the given extensions, or shows its error view
     * when there are none or external storage can't be used.
     */
    static void show(Fragment tab, RecyclerView list, SwipeRefreshLayout refresh, ErrorView errorView,
                     int emptyTitle, boolean videos, String... extensions) {
        // Stops the pull-to-refresh spinner first, so it ends whatever the outcome.
        refresh.setRefreshing(false);
        boolean usable = StorageUtils.isExternalStorageUsable();
        // When storage cannot be used, the folder is not read and the list counts as empty.
        ArrayList<StatusItem> items = usable ? load(tab.getResources(), videos, extensions) : new ArrayList<>();
        if (items.isEmpty()) {
            // An empty folder shows the tab's own title; unusable storage shows the storage
            // message instead.
            errorView.setTitle(usable ? emptyTitle : R.string.storage_not_usable);
            errorView.setSubtitle(tab.getString(R.string.status_hint));
        }
        errorView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        list.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // An adapter is set even for an empty list, so a refresh replaces the old rows.
        list.setAdapter(new VideoAdapter(tab.getActivity(), items));
    }

    /** The status files with one of the given extensions, each with its thumbnail, by name. */
    private static ArrayList<StatusItem> load(Resources resources, boolean videos, String... extensions) {
        ArrayList<StatusItem> items = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), STATUS_FOLDER).listFiles();
        // listFiles returns null when the folder is missing or cannot be read, which gives an
        // empty list.
        if (files == null) {
            return items;
        }
        // Sorted by path; all files share one folder, so this orders them by name,
        // case-sensitively.
        Arrays.sort(files);
        for (File file : files) {
            // Names are lower-cased for matching, so extensions must be passed in lower case;
            // "A.JPG" then matches ".jpg".
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String extension : extensions) {
                // isFile skips folders whose names happen to end in an extension.
                if (file.isFile() && name.endsWith(extension)) {
                    StatusItem item = new StatusItem();
                    item.setName(file.getName());
                    item.setPath(file.getAbsolutePath());
                    Bitmap thumbnail = videos ? videoFrame(file) : BitmapFactory.decodeFile(file.getAbsolutePath());
                    // A null thumbnail, from an unreadable or undecodable file, is replaced by the
                    // launcher icon.
                    item.setThumbnail(thumbnail != null ? thumbnail
                            : BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round));
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static Bitmap videoFrame(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            // The frame at time 0, the start of the video; null when no frame can be had.
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // Runs on every path; release declares IOException on newer Android versions, so
                // both kinds are caught.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // Nothing was held.
            }
        }
    }
}
