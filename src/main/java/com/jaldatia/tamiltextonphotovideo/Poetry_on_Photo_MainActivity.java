/*
 * Launcher screen with two buttons. One opens a system chooser to pick a video from the media
 * store under request code 101. The other opens Poetry_on_Photo_VideoList. When a pick returns OK,
 * onActivityResult queries the returned content URI for its DATA column and starts
 * Poetry_on_Photo_EditSayari with that file path in the "path" extra.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

/**
 * Launcher screen: picks a video to edit, or opens the list of videos made.
 */
public class Poetry_on_Photo_MainActivity extends Activity {
    Button btnvideo, btnmyvideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poetry_on_photo_activity_main);

        btnvideo = findViewById(R.id.btnvideo);
        btnmyvideo = findViewById(R.id.btnmyvideo);

        btnvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                // Request code 101 must match the check in onActivityResult, or the pick result is
                // ignored.
                startActivityForResult(Intent.createChooser(intent, "Select Video"), 101);
            }
        });

        btnmyvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Poetry_on_Photo_MainActivity.this, Poetry_on_Photo_VideoList.class));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through with nothing started.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // MediaStore's DATA column holds the file system path, which the edit screen receives
            // instead of the content URI.
            String[] projection = {MediaStore.Video.Media.DATA};
            Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
            // Only the first row is read; a URI names one record.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            // A record without a file path column opens nothing.
            if (columnIndex >= 0) {
                Intent intent = new Intent(this, Poetry_on_Photo_EditSayari.class);
                intent.putExtra("path", cursor.getString(columnIndex));
                startActivity(intent);
            }
            // Closed whether or not a path was found.
            cursor.close();
        }
    }
}
