/*
 * Lists the app's saved videos by querying MediaStore for videos whose file path contains the app
 * name, newest _ID first. It keeps only rows whose file still exists and shows them in a ListView
 * through Poetry_on_Photo_MyCreationGridAdapter. The results live in the static mItems, which each
 * onCreate replaces before the scan runs. deleteVideo removes an entry only after its file is
 * deleted, and callIntent opens a video in Poetry_on_Photo_CreateVideo. The on-screen back button
 * and system back both return to Poetry_on_Photo_MainActivity.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Poetry_on_Photo_VideoList extends Activity {

    ListView list;
    Cursor ecursor;
    Poetry_on_Photo_MyCreationGridAdapter adapter;
    /**
     * Static and replaced by a fresh list in every onCreate, so it holds only the latest scan; the
     * adapter is given this same list.
     */
    public static List<Poetry_on_Photo_CreatedGridviewItem> mItems;
    ImageButton btnback;

    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poetry_on_photo_activity_ringtonelist);

        mItems = new ArrayList<Poetry_on_Photo_CreatedGridviewItem>();

        list = findViewById(R.id.list);
        btnback = findViewById(R.id.btnbackpress);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Poetry_on_Photo_VideoList.this,
                        Poetry_on_Photo_MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        // The loader is configured before Display_Grid creates the adapter that lists the items.
        initImageLoader();
        Display_Grid();
    }

    private void initImageLoader() {

        // Default options for the list: memory and disk caching, RGB_565 at 2 bytes per pixel
        // instead of 4 for ARGB_8888, and a 400 ms fade-in.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(
                        new FadeInBitmapDisplayer(400)).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions).build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }

    public void Display_Grid() {

        Poetry_on_Photo_CreatedGridviewItem item;

        // With % on both sides, the LIKE pattern matches a DATA path that contains the app name
        // anywhere in it.
        String[] selectionArgs = new String[]{"%"
                + getResources().getString(R.string.app_name) + "%"};
        final String[] columns = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED};
        // managedQuery ties the cursor's lifetime to this activity; rows come newest first because
        // _ID is sorted descending.
        ecursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, MediaStore.Video.Media.DATA + " like ? ",
                selectionArgs, MediaStore.Video.Media._ID + " DESC");
        ecursor.moveToFirst();

        // moveToFirst is false on an empty result, so the loop is skipped and the adapter is still
        // set with an empty list.
        if (ecursor.moveToFirst()) {
            do {
                // Builds the row's content URI from its _ID; for example, id 42 gives the external
                // video URI with "/42" appended.
                Uri contentUri = Uri.withAppendedPath(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, getIdString(ecursor));
                int nameColumnIndex = ecursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                String name = ecursor.getString(nameColumnIndex);
                // Each row needs a second query to resolve its file path, and rows whose files no
                // longer exist are left out.
                File f = new File(getRealPathFromURI(getApplicationContext(),
                        contentUri));
                if (f.exists()) {
                    item = new Poetry_on_Photo_CreatedGridviewItem(name,
                            contentUri.toString(), getRealPathFromURI(
                            getApplicationContext(), contentUri));
                    mItems.add(item);
                }

            } while (ecursor.moveToNext());
        }

        adapter = new Poetry_on_Photo_MyCreationGridAdapter(Poetry_on_Photo_VideoList.this,
                mItems);

        list.setAdapter(adapter);

    }

    private String getIdString(Cursor c) {
        // Appending "" turns the long id into the string that withAppendedPath needs.
        return c.getLong(c
                .getColumnIndexOrThrow(MediaStore.Video.Media._ID)) + "";
    }

    /**
     * Queries the URI for its DATA column and returns the first row's value; the finally block
     * closes the cursor even when a call above throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null,
                    null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The entry is removed from the adapter only when the file existed and delete() returned true;
     * otherwise the list is left as it is. The position must match the adapter's index.
     */
    public void deleteVideo(String path, int position) {
        File file = new File(path);
        if (file.exists()) {
            if (file.delete()) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Starts Poetry_on_Photo_CreateVideo with the path and fromactivity "other"; the pos extra
     * carries the literal string "pos", not the position.
     */
    public void callIntent(String path, int position) {
        Intent intent = new Intent(this, Poetry_on_Photo_CreateVideo.class);
        intent.putExtra("videourl", path);
        intent.putExtra("fromactivity", "other");
        intent.putExtra("pos", "pos");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(Poetry_on_Photo_VideoList.this,
                Poetry_on_Photo_MainActivity.class);
        // Unlike the on-screen back button, system back adds the clear-top and clear-task flags
        // before starting the main activity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();

    }
}
