package com.jaldatia.tamiltextonphotovideo;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

import host.MediaStoreProvider;

/**
 * The device parts that Robolectric, the host here, lacks: the media store (stubs/host), the
 * video decoder's metadata and the player's preparation, all read from real files with ffprobe.
 */
final class Host {

    static void register() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Makes a solid blue video with ffmpeg under external storage and lets the decoder read it. */
    static File video(String folder, String size, int seconds) throws Exception {
        // The nanoTime suffix gives each call its own file, so two videos made in one test never
        // share a path in the store's UNIQUE _data column.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/clip" + System.nanoTime() + ".mp4");
        // ffmpeg does not create missing folders, so the parent must exist first.
        file.getParentFile().mkdirs();
        // waitFor lets the file be complete before ffprobe reads it below.
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=" + size + ":d=" + seconds,
                "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start().waitFor();
        // The shadow retriever only knows metadata added for this exact path string, so lookups
        // must use the same path.
        decode(file.getPath());
        return file;
    }

    /**
     * The probe gives width, height and duration in milliseconds. Each is 0 when ffprobe fails.
     */
    static void decode(String path) {
        int[] probe = MediaStoreProvider.probe(path);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + probe[0]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + probe[1]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + probe[2]);
    }

    /** The player has read the view's video: it reports the length and calls onPrepared. */
    static void prepare(VideoView view) {
        ShadowVideoView shadow = shadowOf(view);
        // The duration is in milliseconds, as the app's seek bar reads it.
        shadow.setDuration(MediaStoreProvider.probe(shadow.getVideoPath())[2]);
        // The MediaPlayer argument is null, so the app's onPrepared must not use it.
        shadow.getOnPreparedListener().onPrepared(null);
    }

    /** Lets the main thread run what is due within the next ms milliseconds, layout included. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The view a RecyclerView shows for one position, span columns to a row. */
    static View item(RecyclerView list, int position, int span) {
        // Relies on the RecyclerView stub's layout: child 0 is the scroller, its child 0 the item
        // column, and with span > 1 each row is its own LinearLayout. For example, position 21
        // with span 2 is row 10, column 1.
        ViewGroup items = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        return span == 1 ? items.getChildAt(position) : ((ViewGroup) items.getChildAt(position / span)).getChildAt(position % span);
    }

    /** A touch gesture's event at x, y of the view; returns whether the view took it. */
    static boolean touch(View view, int action, float x, float y) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** The media store's URI for a file, as a picker hands it back. */
    static Uri uri(File file) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + " = ?", new String[]{file.getPath()}, null)) {
            // A file that is not a video under external storage has no row, so getString fails on
            // the empty cursor.
            c.moveToFirst();
            // The id becomes the last path segment, which the provider's single-item branch reads.
            return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, c.getString(0));
        }
    }

    /** A picked video's URI from a gallery whose rows name the video but hold no file path column. */
    static Uri withoutPath() {
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        return Uri.parse("content://gallery/clip.mp4");
    }

    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The only column is DISPLAY_NAME and there is no _data. Every query gets this one
            // row, whatever the projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
