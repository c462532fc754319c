/*
 * Stand-in for the device's media store (a host part): a ContentProvider for the authority
 * "media" that indexes the video files on external storage in SQLite at each query and answers
 * the collection URI (selection, arguments and sort order) and one item's URI with real SQL.
 * Durations and frame sizes come from the machine's ffprobe.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, _size INTEGER, duration INTEGER, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Rescans storage on every query, where the real store is filled by the media scanner.
        index();
        // content://media/external/video/media/<id> names one item
        if (uri.getPathSegments().size() > 3) {
            // Any URI with more than three segments is read here as one video item.
            selection = "_id = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private void index() {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), found);
        found.sort(Comparator.comparingLong(File::lastModified));
        for (File file : found) {
            String path = file.getAbsolutePath();
            if (DatabaseUtils.longForQuery(db, "SELECT count(*) FROM video WHERE _data = ?", new String[]{path}) > 0) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("_data", path);
            values.put("_display_name", file.getName());
            values.put("_size", file.length());
            values.put("duration", probe(path)[2]);
            values.put("date_added", file.lastModified() / 1000);
            db.insert("video", null, values);
        }
    }

    private static void collect(File dir, List<File> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, found);
            } else if (file.getName().matches("(?i).*\\.(mp4|3gp|mkv|webm|mov|avi)")) {
                found.add(file);
            }
        }
    }

    /**
     * Returns width, height and duration in milliseconds of a video file, as ffprobe reads them.
     */
    public static int[] probe(String path) {
        int[] size = new int[3];
        try {
            Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:format=duration", "-of", "default=nw=1", path).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(ffprobe.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                String value = line.substring(line.indexOf('=') + 1);
                if (line.startsWith("width=")) size[0] = Integer.parseInt(value);
                if (line.startsWith("height=")) size[1] = Integer.parseInt(value);
                if (line.startsWith("duration=")) size[2] = (int) (Double.parseDouble(value) * 1000);
            }
            ffprobe.waitFor();
        } catch (IOException | InterruptedException | NumberFormatException e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public String getType(Uri uri) {
        return "video/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert, delete and update do nothing here, unlike the real media store, which changes
        // its rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
