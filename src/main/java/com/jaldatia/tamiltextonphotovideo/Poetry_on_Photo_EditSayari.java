/*
 * An Android screen that plays a chosen video under a frame where the user places image stickers
 * and text bitmaps. It then flattens that frame into a PNG overlay and passes it, with the video,
 * to an ffmpeg call. onCreate takes the starting video path from the intent and fills a horizontal
 * strip from the "Sticker" assets. setSticker, given an index into that list, adds a sticker view,
 * and text returned by another activity through onActivityResult adds a text view; each sets an
 * editor flag. The done listener snapshots the frame into a bitmap sized from the video's
 * metadata, and store() writes it and sets imgpath. WatermarkTask then runs make() off the UI
 * thread and opens the result screen. The fields path, selectedImage, imgpath, imgX, imgY and the
 * two editor flags carry state between these steps.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.common.videomakingmultifile.videomakingcallingclass;
import com.poetry_on_photo.sticker1.TextStickerView;
import com.poetry_on_photo.sticker1.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class Poetry_on_Photo_EditSayari extends Activity {
    ImageButton btnback,btndone,btnsticker,btnbackground,btnaddtext,btnsayari;
    private TextStickerView mCurrentTextView;
    VideoView videoView;
    InputStream stickerStream;
    FrameLayout framelayout,framelayoutupper;
    RecyclerView recyclersticker;
    RecyclerView.LayoutManager mLayoutManager1;
    Poetry_on_Photo_StickerAdapter adapter2;
    /**
     * Every sticker and text view added to the frame, kept in the order that onTop changes. It is
     * static, so it is shared by all instances of this activity, and onCreate replaces it with an
     * empty list.
     */
    private static ArrayList<View> mViews;
    private StickerView mCurrentView;
    Bitmap stickerBitmap;
    MediaController mediaController;
    /**
     * stickersShown is 1 while the sticker strip is visible and 0 while it is hidden; the sticker
     * button flips it.
     */
    int btn1 = 0,btn2 = 0,stickersShown = 0;
    String[] stickerList = null;
    ArrayList<String> sticker;
    ImageButton play;
    int height,width;
    int index = 0;
    /**
     * Playback offset in milliseconds where the play button resumes. It is restored from the saved
     * state key "position" and updated on each pause.
     */
    private int position = 0;
    int videoWidth,videoHeight;
    /**
     * Index 0 holds the width and index 1 the height, read from the same metadata keys as
     * videoWidth and videoHeight.
     */
    int[] videoSize = new int[2];
    String path = "";
    /**
     * Set to true when a text or sticker view is added. The done button refuses to render unless
     * at least one of them is true.
     */
    Boolean editor_text = false,editor_Sticker = false;
    RelativeLayout layout;
    private Notification myNotification;
    private NotificationManager notificationManager;
    /**
     * imgpath is the overlay PNG written by store(). imgX and imgY are the overlay offsets passed
     * to the ffmpeg filter; the done listener sets both to "0".
     */
    String imgpath = null,imgX=null,imgY=null;
    Bitmap selectedImage = null;
    public static File file;
    WatermarkTask task;
    /**
     * Its start is set to 0 in onCreate. WatermarkTask divides it by 1000 to get the seconds value
     * for ffmpeg's -ss.
     */
    private Poetry_on_Photo_markVideoPlayerState videoPlayerState = new Poetry_on_Photo_markVideoPlayerState();
    ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poetry_on_photo_activity_esitsayari);

        // On recreation, the playback offset saved under "position" is restored so the play button
        // resumes from there.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        }

        btnback = findViewById(R.id.btnback1);
        btndone = findViewById(R.id.btndone);
        btnbackground = findViewById(R.id.btnbackground);
        btnsticker = findViewById(R.id.btnsticker);
        btnaddtext = findViewById(R.id.btnaddtext);
        btnsayari = findViewById(R.id.btnsayari);
        videoView =  findViewById(R.id.videoView4);
        framelayout =  findViewById(R.id.framelayout);
        recyclersticker =  findViewById(R.id.recyclersticker);
        framelayoutupper =  findViewById(R.id.framelayoutupper);
        play =  findViewById(R.id.play);
        mViews = new ArrayList<>();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        // The launching intent is expected to carry the video file path under the key "path".
        Bundle extras1 = getIntent().getExtras();
        path = extras1.getString("path");
        videoPlayerState.setStart(0);
        mediaController = new MediaController(Poetry_on_Photo_EditSayari.this);

        // Returns to the main screen and closes every activity in this task's affinity, dropping
        // any overlays.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Poetry_on_Photo_EditSayari.this, Poetry_on_Photo_MainActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        });

        // A tap on the frame itself, outside any sticker, takes the current sticker and text view
        // out of edit mode.
        framelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView!=null){
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentTextView!=null){
                    mCurrentTextView.setInEdit(false);
                }
            }
        });


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                videoView.pause();
                videoView.seekTo(0);
            }
        });

        videoView.setVideoPath(path);
        // The metadata values are strings, and Integer.valueOf throws NumberFormatException if a
        // value is missing or not numeric.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        videoSize[0] = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        videoSize[1] = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

        videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        release(retriever);

        // Size the overlay frame to the video view once it has been laid out
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The video view's width and height are 0 until layout finishes, so the 500 ms
                // delay lets layout run first; the frame then matches the view's on-screen size.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(videoView.getWidth(),videoView.getHeight());
                params.gravity = Gravity.CENTER;
                framelayout.setLayoutParams(params);
            }
        }, 500);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset is saved on pause and sought on resume, so playback continues where
                // it stopped. For example, a pause at 4200 ms stores 4200, and the next press
                // seeks there.
                if (videoView.isPlaying()){
                    videoView.pause();
                    position = videoView.getCurrentPosition();
                    play.setBackgroundResource(R.drawable.play);
                }else {
                    videoView.seekTo(position);
                    videoView.start();
                    play.setBackgroundResource(R.drawable.pause);
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.pause();
                videoView.setVisibility(View.VISIBLE);
                play.setBackgroundResource(R.drawable.play);
            }
        });

        btnbackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView!=null){
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentTextView!=null){
                    mCurrentTextView.setInEdit(false);
                }
                recyclersticker.setVisibility(View.GONE);
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                startActivityForResult(Intent.createChooser(intent, "Select Video"), 101);
            }
        });

        btnsticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stickersShown makes the sticker button a toggle for the sticker strip. The other
                // flags are reset when the strip opens.
                if (stickersShown == 0) {
                    recyclersticker.setVisibility(View.VISIBLE);
                    btn1 = 0;btn2 = 0;stickersShown = 1;
                }else {
                    recyclersticker.setVisibility(View.GONE);
                    stickersShown = 0;
                }

            }
        });

        btnsayari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView!=null){
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentTextView!=null){
                    mCurrentTextView.setInEdit(false);
                }
                recyclersticker.setVisibility(View.GONE);
                Poetry_on_Photo_Util.check = true;
                Intent intent = new Intent(Poetry_on_Photo_EditSayari.this, Poetry_on_Photo_AddText.class);
                startActivityForResult(intent,222);
            }
        });

        btnaddtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView!=null){
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentTextView!=null){
                    mCurrentTextView.setInEdit(false);
                }
                recyclersticker.setVisibility(View.GONE);
                Poetry_on_Photo_Util.check = false;
                Intent intent = new Intent(Poetry_on_Photo_EditSayari.this, Poetry_on_Photo_AddText.class);
                startActivityForResult(intent,111);
            }
        });

        btndone.setOnClickListener(doneClickListener());
        
        // Sticker file names are read from the assets folder "Sticker", and setSticker indexes
        // this same array.
        try {
            stickerList = getAssets().list("Sticker");
        } catch (IOException e) {
            e.printStackTrace();
        }
        sticker = new ArrayList<>(Arrays.asList(stickerList));

        recyclersticker.setHasFixedSize(true);
        mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclersticker.setLayoutManager(mLayoutManager1);
        // The adapter is given the raw asset names, and setSticker later opens "Sticker/" followed
        // by the name at an index.
        adapter2 = new Poetry_on_Photo_StickerAdapter(Poetry_on_Photo_EditSayari.this,stickerList);
        recyclersticker.setAdapter(adapter2);
    }

    /**
     * Builds the done listener. It pauses playback and deselects the overlays, snapshots the frame
     * at video resolution into selectedImage, writes it, and starts the ffmpeg task.
     */
    private View.OnClickListener doneClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.pause();
                if (mCurrentView!=null){
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentTextView!=null){
                    mCurrentTextView.setInEdit(false);
                }

                // With no text and no sticker added, there is nothing to burn in, so only a toast
                // is shown.
                if (!editor_text && !editor_Sticker){
                    Toast.makeText(Poetry_on_Photo_EditSayari.this, "Please Add Watermark!", Toast.LENGTH_LONG).show();
                }else {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(path);

                            // Scaling works from the stored frame size of the video. scw and sch
                            // below are its on-screen size, used to map frame pixels to video
                            // pixels.
                            float metaWidth = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            float metaHeight = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            release(retriever);

                            float scw = videoView.getWidth();
                            float sch = videoView.getHeight();

                            // Portrait view: render with swapped dimensions, then rotate back
                            if (sch > scw){
                                // Example: metadata 1920x1080 shown in a portrait view gives a
                                // 1080x1920 canvas. After the 270 degree rotation, the output is
                                // 1920x1080 again.
                                int width = (int)(metaHeight);
                                int height = (int)(metaWidth);

                                Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas c = new Canvas(b);

                                if (editor_text){

                                    // The snapshot is scaled by the ratio of frame size to view
                                    // size. With ww equal to scw = 1080, hh equal to sch = 1600
                                    // and metadata 1920x1080, it becomes 1080 x (1920 + 2) = 1922
                                    // pixels.
                                    float ww = framelayout.getWidth();
                                    float hh = framelayout.getHeight();

                                    // Turning the cache off discards any earlier snapshot, so
                                    // buildDrawingCache captures the frame's current views.
                                    framelayout.setDrawingCacheEnabled(false); // clear drawing cache
                                    selectedImage = null;
                                    framelayout.buildDrawingCache();
                                    selectedImage = framelayout.getDrawingCache();
                                    selectedImage = Bitmap.createScaledBitmap(selectedImage, (int)(metaHeight*ww/scw) , (int)(metaWidth*hh/sch) + 2, true);
                                    imgX = "0";
                                    imgY = "0";
                                }
                                // If both flags are set, this block runs second and replaces the
                                // text snapshot with one scaled exactly to the canvas size.
                                if (editor_Sticker){

                                    framelayout.setDrawingCacheEnabled(false); // clear drawing cache
                                    selectedImage = null;
                                    framelayout.buildDrawingCache();
                                    selectedImage = framelayout.getDrawingCache();
                                    selectedImage = Bitmap.createScaledBitmap(selectedImage, width , height, true);
                                    imgX = "0";
                                    imgY = "0";
                                }
                                // The snapshot is drawn at the canvas origin. Any part larger than
                                // the canvas, such as the two extra rows, is clipped.
                                c.drawBitmap(selectedImage, 0, 0, null);
                                Matrix matrix = new Matrix();
                                // A filtered 270 degree rotation of the whole canvas turns the
                                // portrait-sized snapshot back into the video's stored
                                // orientation.
                                matrix.postRotate(270);
                                selectedImage = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);

                            }else {
                                // Landscape or square view: the canvas matches the metadata size
                                // directly, and no rotation follows.
                                int width = (int)(metaWidth);
                                int height = (int)(metaHeight);

                                Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas c = new Canvas(b);

                                if (editor_text){

                                    float ww = framelayout.getWidth();
                                    float hh = framelayout.getHeight();

                                    framelayout.setDrawingCacheEnabled(false); // clear drawing cache
                                    selectedImage = null;
                                    framelayout.buildDrawingCache();
                                    selectedImage = framelayout.getDrawingCache();
                                    selectedImage = Bitmap.createScaledBitmap(selectedImage, (int)(metaWidth*ww/scw) , (int)(metaHeight*hh/sch) + 2, true);
                                    imgX = "0";
                                    imgY = "0";
                                }
                                if (editor_Sticker){

                                    framelayout.setDrawingCacheEnabled(false); // clear drawing cache
                                    selectedImage = null;
                                    framelayout.buildDrawingCache();
                                    selectedImage = framelayout.getDrawingCache();
                                    selectedImage = Bitmap.createScaledBitmap(selectedImage, width , height, true);
                                    imgX = "0";
                                    imgY = "0";
                                }
                                c.drawBitmap(selectedImage, 0, 0, null);
                                // The canvas bitmap itself becomes the overlay, keeping
                                // transparent pixels wherever the snapshot did not reach.
                                selectedImage = b;
                            }
                        // store() must run before the task starts, because the task reads imgpath,
                        // which store() sets. Without a written overlay ffmpeg is not started.
                        if (store()) {
                            task = new WatermarkTask();
                            task.execute();
                        } else {
                            Toast.makeText(Poetry_on_Photo_EditSayari.this, "Could not save the watermark!", Toast.LENGTH_LONG).show();
                        }
                }
            }
        };
    }

    /**
     * Writes selectedImage to one fixed file, tmp.png under Sticker/TMPIMG in external storage.
     * Each call replaces the previous overlay and returns true only when the write completes.
     */
    private boolean store() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Sticker/TMPIMG/";

        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, "tmp" + ".png");
        // The old overlay is removed first, so a call that returns false leaves no earlier overlay
        // at this path.
        if (file.exists())
            file.delete();
        try {
            if (selectedImage != null) {
                // PNG is lossless, so the quality value 90 is ignored. Transparency is kept, so
                // only the overlay pixels cover the video. The stream is closed on every path.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    selectedImage.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                }
                // imgpath is set only after a successful write. If the bitmap is null or the write
                // throws, it keeps its previous value and false is returned.
                imgpath = path+"tmp.png";
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Resolves a content Uri to a file path by reading the DATA column of the first row, and
     * returns null when the query gives no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if(cursor!=null)
        {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String result = cursor.getString(column_index);
            cursor.close();
            return result;
        }
        else return null;
    }

    /** Frees a metadata retriever's native resources once its values have been read. */
    private void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ffmpeg arguments work as follows. -y overwrites the output, and -ss before -i starts
     * reading the input at AudioStart seconds. The movie filter loads the PNG and overlays it at
     * X:Y. Audio is copied, video is encoded at 2500k, and -t caps the output at VideoEnd seconds.
     */
    void make(String videoPath, String outpath, String watermarkImgPath,String AudioStart,String VideoEnd,String X,String Y) {
        videomakingcallingclass.videomakingfunc("ffmpeg", "-y", "-ss", AudioStart,"-i", videoPath, "-vf", "movie="+watermarkImgPath+" [watermark]; [in][watermark] overlay="+X+":"+Y+" [out]","-c:a","copy","-ab","128k", "-b:v", "2500k", "-strict","experimental","-t", VideoEnd, outpath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current video and overlays stay as they
        // are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    Uri uri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                    // The first row of the picked video's record supplies its file path. This path
                    // replaces the one the screen was opened with; a record without a file path
                    // column leaves the current video in place.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    if (columnIndex < 0) {
                        cursor.close();
                        break;
                    }
                    path = cursor.getString(columnIndex);
                    cursor.close();
                    videoView.setVideoPath(path);
                    // The new video's dimensions are re-read, so size fields match the replacement
                    // video.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(path);
                    videoSize[0] = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    videoSize[1] = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

                    videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    release(retriever);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This re-sizes the frame like onCreate does, but with vertical
                            // centering only.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(videoView.getWidth(), videoView.getHeight());
                            params.gravity = Gravity.CENTER_VERTICAL;
                            framelayout.setLayoutParams(params);
                        }
                    }, 500);
                    break;
                case 111:
                    // A text bitmap left in Poetry_on_Photo_Util.bmptext becomes a new text view.
                    // If there is none, the activity relaunches itself with the same intent and no
                    // animation, and onCreate rebuilds the screen with an empty view list.
                    if (Poetry_on_Photo_Util.bmptext != null){
                        addTextStickerView();
                    }else {
                        Intent intent = getIntent();
                        overridePendingTransition(0, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                    break;
                case 222:
                    if (Poetry_on_Photo_Util.bmptext != null){
                        addTextStickerView();
                    }else {
                        Intent intent = getIntent();
                        overridePendingTransition(0, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Wraps Poetry_on_Photo_Util.bmpsticker in a sticker view the size of the video view, adds it
     * to the frame and to mViews, and makes it the sticker being edited.
     */
    private void addStickerView() {
        final StickerView stickerView = new StickerView(this);
        stickerView.setStickerBitmap(Poetry_on_Photo_Util.bmpsticker);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting removes the view from both the ordering list and the frame, so the two
                // stay in step.
                mViews.remove(stickerView);
                framelayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView is never null here, since setCurrentEdit assigned it when this view
                // was added.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the view to the end of mViews. For example, [A, B, C] with A on top
                // becomes [B, C, A], and C, already last, returns early. Only the list order
                // changes, not the frame's child order.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTextView = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTextView);
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(videoView.getWidth(), videoView.getHeight());
        lp.gravity = Gravity.CENTER_VERTICAL;
        framelayout.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
        // Marks that the done button has a sticker to render.
        editor_Sticker = true;
    }

    private void addTextStickerView() {
        // Same steps as addStickerView, using Poetry_on_Photo_Util.bmptext and the text-view
        // selection.
        final TextStickerView textStickerView = new TextStickerView(this);
        textStickerView.setStickerBitmap(Poetry_on_Photo_Util.bmptext);
        textStickerView.setOperationListener(new TextStickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(textStickerView);
                framelayout.removeView(textStickerView);
            }

            @Override
            public void onEdit(TextStickerView stickerView) {
                mCurrentTextView.setInEdit(false);
                mCurrentTextView = textStickerView;
                mCurrentTextView.setInEdit(true);
            }

            @Override
            public void onTop(TextStickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                TextStickerView stickerTextView = (TextStickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTextView);
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(videoView.getWidth(), videoView.getHeight());
        lp.gravity = Gravity.CENTER_VERTICAL;
        framelayout.addView(textStickerView, lp);

        mViews.add(textStickerView);
        setCurrentTextEdit(textStickerView);
        editor_text = true;
    }

    /**
     * Keeps at most one sticker view in edit mode. Text views are tracked separately, so one
     * sticker and one text view can both be in edit mode at once.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    private void setCurrentTextEdit(TextStickerView textStickerView) {
        if (mCurrentTextView != null) {
            mCurrentTextView.setInEdit(false);
        }
        mCurrentTextView = textStickerView;
        textStickerView.setInEdit(true);
    }

    /**
     * The bitmap must be stored in Poetry_on_Photo_Util.bmpsticker before addStickerView runs,
     * because that method reads it from there. The index must fall within stickerList.
     */
    public void setSticker(int index) {
        try {
            stickerStream = getAssets().open("Sticker/" + stickerList[index]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerBitmap = BitmapFactory.decodeStream(stickerStream);
        try {
            stickerStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Poetry_on_Photo_Util.bmpsticker = stickerBitmap;
        addStickerView();
    }

    /**
     * Runs make() in the background and then hands the output file to the result screen.
     */
    public class WatermarkTask extends AsyncTask<Void, Void, Void> {
        private String outputformat;
        String inputFileName;
        String OutPath;
        public WatermarkTask() {

            // The constructor runs on the calling thread, so the non-cancelable dialog appears
            // before execute() and blocks input until onPostExecute.
            pd = new ProgressDialog(Poetry_on_Photo_EditSayari.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Integer division truncates to whole seconds; for example, a duration of 12345 ms
            // gives End "12", so up to the last 999 ms are cut.
            String Start = String.valueOf(videoPlayerState.getStart()/1000);
            String End = String.valueOf(videoView.getDuration()/1000);

            // A millisecond timestamp makes each output name distinct, and the parent folder,
            // named by the app_name string, is created if missing.
            OutPath = Environment.getExternalStorageDirectory()+"/"+ getResources().getString(R.string.app_name) +"/video" + System.currentTimeMillis() + ".mp4";
            new File(OutPath).getParentFile().mkdirs();
            make(path, OutPath,imgpath,Start,End,imgX,imgY);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // On the UI thread, the dialog closes and the new file is passed to the media scanner
            // both directly and by broadcast, so galleries can list it.
            pd.dismiss();

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            myNotification = new Notification(R.drawable.ic_launcher, "Notification!", System.currentTimeMillis());

            File outputFile = new File(OutPath);
            MediaScannerConnection.scanFile(Poetry_on_Photo_EditSayari.this, new String[] {outputFile.getAbsolutePath() }, new String[]{ outputformat }, null);
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(OutPath));
            scanIntent.setData(uri);
            sendBroadcast(scanIntent);

            Intent intent = new Intent(getApplicationContext(), Poetry_on_Photo_CreateVideo.class);
            intent.putExtra("videourl", OutPath);
            intent.putExtra("isfrommain", true);
            // The result screen gets the output path under "videourl", then this activity finishes
            // and the process exits.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the main screen opens with the task cleared, and
        // finishAffinity closes any activities that remain.
        super.onBackPressed();
        Intent intent = new Intent(this, Poetry_on_Photo_MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }
}
