/*
 * Checks the status saver. Its two tabs list the image and video files found in a statuses folder
 * on external storage. Each row saves, shares or sends a file to the messenger, or opens it for
 * viewing. Before each test the folder gets two images, one video with a registered thumbnail
 * frame and a text file that must be ignored. The tests then open the saver and find each tab's
 * fragment. To reach rows and refreshes they lay out the list or call the refresh listener.
 */
package com.prinomex.whatsclonemessengerapp.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.Screens;
import com.prinomex.whatsclonemessengerapp.category.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The folder the app scans. Files placed here are the only statuses the tabs can find.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    /**
     * The frame returned for the video. Its 8-pixel width identifies it when the thumbnail is
     * checked.
     */
    private final Bitmap videoFrame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    @Before
    public void placeStatuses() throws IOException {
        // Storage must report itself as mounted, or the tabs show the storage error instead of
        // listing files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        statuses.mkdirs();
        // Both a.jpg and b.png hold PNG data. The names only decide which tab lists them and in
        // what order.
        for (String name : new String[]{"a.jpg", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(statuses, name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        File video = new File(statuses, "c.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        Files.write(new File(statuses, "notes.txt").toPath(), new byte[]{1});
        // Registers videoFrame for the video's absolute path at time 0, which is where its
        // thumbnail comes from.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, videoFrame);
    }

    private static MainActivity openStatusSaver() {
        MainActivity saver = Screens.fromTile(R.id.img_status, MainActivity.class);
        // Idling for 0 ms runs the tasks already queued on the main looper, so the tabs have
        // loaded before the test inspects them.
        Screens.idle(0);
        return saver;
    }

    /**
     * Finds the first attached fragment of the given type. If the saver never added that tab, an
     * AssertionError is thrown.
     */
    private static <T extends Fragment> T tab(MainActivity saver, Class<T> type) {
        for (Fragment fragment : saver.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's first row, laid out as the screen shows it. */
    private static View firstRow(RecyclerView list) {
        // Exact 480 by 2000 specs let the RecyclerView bind rows. getChildAt(0) is null when the
        // list is empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(0);
    }

    /** A pull on the refresh layout calls its listener. */
    private static void pull(SwipeRefreshLayout refresh) {
        // Reads the library's private mListener field and calls it, which is the same as a
        // finished pull gesture. It depends on that field name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }

    @Test
    public void tabsListTheStatusImagesAndVideosWithThumbnails() {
        MainActivity saver = openStatusSaver();
        ViewPager pager = saver.findViewById(R.id.view_pager);
        assertTrue(pager.getAdapter() instanceof TabPagerAdapter);
        assertEquals(2, pager.getAdapter().getCount());

        // Both tabs use VideoAdapter, and the test reads its items list directly. Images come in
        // name order, a.jpg then b.png, and notes.txt is left out.
        VideoAdapter images = (VideoAdapter) tab(saver, TabImages.class).mTImageRvImagesList.getAdapter();
        assertEquals(2, images.getItemCount());
        assertEquals("a.jpg", images.items.get(0).getName());
        assertEquals("b.png", images.items.get(1).getName());
        assertNotNull(images.items.get(0).getThumbnail());
        VideoAdapter videos = (VideoAdapter) tab(saver, TabVideos.class).mTVideoRvVideosList.getAdapter();
        assertEquals(1, videos.getItemCount());
        // The video's thumbnail has the registered frame's width of 8, so it came from the frame
        // at time 0.
        assertEquals(videoFrame.getWidth(), videos.items.get(0).getThumbnail().getWidth());
        View row = firstRow(tab(saver, TabImages.class).mTImageRvImagesList);
        assertNotNull(((ImageView) row.findViewById(R.id.iStatus_ivLogo)).getDrawable());
    }

    @Test
    public void refreshReloadsAndAnEmptyOrUnusableStorageShowsTheErrorView() {
        MainActivity saver = openStatusSaver();
        TabImages images = tab(saver, TabImages.class);
        // With both images deleted, a refresh empties the list and shows the error view with the
        // no_status_images text.
        new File(statuses, "a.jpg").delete();
        new File(statuses, "b.png").delete();
        pull(images.mTImageSrlImageView);
        assertEquals(0, images.mTImageRvImagesList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, images.mErrorView.getVisibility());
        assertTrue(Screens.texts(images.mErrorView).contains(app.getString(R.string.no_status_images)));

        // Once storage reports MEDIA_REMOVED, a refresh of the videos tab shows storage_not_usable
        // instead of listing files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        TabVideos videos = tab(saver, TabVideos.class);
        pull(videos.mTVideoSrlVideoView);
        assertEquals(View.VISIBLE, videos.mErrorView.getVisibility());
        assertTrue(Screens.texts(videos.mErrorView).contains(app.getString(R.string.storage_not_usable)));
    }

    @Test
    public void rowSavesSharesAndSendsToTheMessenger() {
        MainActivity saver = openStatusSaver();
        View row = firstRow(tab(saver, TabImages.class).mTImageRvImagesList);
        // Save copies the first row's file, a.jpg, into the app's external files folder and names
        // the full path in the toast.
        row.findViewById(R.id.iStatus_ivSave).performClick();
        File saved = new File(saver.getExternalFilesDir(null), "a.jpg");
        assertTrue(saved.exists());
        assertEquals(app.getString(R.string.file_saved, saved.getAbsolutePath()), ShadowToast.getTextOfLatestToast());

        // Share starts a chooser wrapping an ACTION_SEND intent that carries the file as
        // EXTRA_STREAM.
        row.findViewById(R.id.iStatus_ivShare).performClick();
        Intent chooser = shadowOf(saver).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Without the messenger package installed, the send button only shows install_app_first.
        // After the package is installed, it sends ACTION_SEND aimed at that package.
        row.findViewById(R.id.iStatus_ivWhatsapp).performClick();
        assertEquals(app.getString(R.string.install_app_first), ShadowToast.getTextOfLatestToast());
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(messenger);
        row.findViewById(R.id.iStatus_ivWhatsapp).performClick();
        Intent toMessenger = shadowOf(saver).getNextStartedActivity();
        assertEquals("com.whatsapp", toMessenger.getPackage());
        assertEquals(Intent.ACTION_SEND, toMessenger.getAction());
    }

    @Test
    public void tappingAPictureOpensItWhenOnline() {
        // Offline, tapping a thumbnail only shows no_internet_connection and starts nothing.
        Screens.setOnline(false);
        MainActivity saver = openStatusSaver();
        firstRow(tab(saver, TabImages.class).mTImageRvImagesList).findViewById(R.id.iStatus_ivLogo).performClick();
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(saver).getNextStartedActivity());

        Screens.setOnline(true);
        // The row is laid out again before each tap. An image opens DisplayActivity with the image
        // view visible and the video view hidden.
        firstRow(tab(saver, TabImages.class).mTImageRvImagesList).findViewById(R.id.iStatus_ivLogo).performClick();
        DisplayActivity image = (DisplayActivity) Screens.open(shadowOf(saver).getNextStartedActivity());
        assertEquals(View.VISIBLE, image.findViewById(R.id.display_image).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.display_video).getVisibility());

        // A video opens the same DisplayActivity with its VideoView visible, set to the c.mp4 path
        // and already playing.
        firstRow(tab(saver, TabVideos.class).mTVideoRvVideosList).findViewById(R.id.iStatus_ivLogo).performClick();
        DisplayActivity video = (DisplayActivity) Screens.open(shadowOf(saver).getNextStartedActivity());
        VideoView player = video.findViewById(R.id.display_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(shadowOf(player).getVideoPath().endsWith("c.mp4"));
        assertTrue(player.isPlaying());
    }
}
