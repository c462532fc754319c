/*
 * Builds a styled text image for the photo editor. The text comes from a poem picked on
 * Poetry_on_Photo_SayariList (request 222) or typed on Poetry_on_Photo_Text (request 555), and
 * both hand it back through static fields of Poetry_on_Photo_Util. Font choices are the files
 * under the asset folder font/hindi, the size comes from a seek bar and the color from
 * Poetry_on_Photo_AmbilWarnaDialog. Done draws the TextView into a bitmap, stores it in
 * Poetry_on_Photo_Util.bmptext and finishes with RESULT_OK, so the caller must read that static
 * field after this result.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class Poetry_on_Photo_AddText extends Activity {

    ImageButton btnstyle, btntext, btnsize, btnsayari, btntxtcolor, btnback, btndone;
    LinearLayout lin1, lin2;
    String[] liststyle = null;
    /**
     * Toggle flags for the two option panels: sizeShown tracks lin2, styleShown tracks lin1;
     * opening one clears the other's flag.
     */
    int sizeShown = 0, styleShown = 0;
    TextView txtsayari;
    /**
     * Running text size in sp. Seek bar moves change it by their difference from saveProgress
     * instead of setting it outright.
     */
    int textSize = 1;
    /**
     * Last progress value seen by the seek listener, used as the base for the next size delta.
     */
    int saveProgress;
    InputStream is;
    SeekBar seek;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    Poetry_on_Photo_FontAdapter adapter;
    ArrayList<String> font_style;


    /**
     * Color passed into the picker dialog and updated when the user confirms a color.
     */
    private int currentColor;
    private LinearLayout colorLayout;
    boolean text = true;
    /**
     * Created along with the activity on the main thread, so its posted callbacks run on the UI
     * thread and can touch txtsayari.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poetry_on_photo_activity_addtext);

        btntxtcolor = findViewById(R.id.btntxtcolor);
        btnstyle = findViewById(R.id.btnstyle);
        btntext = findViewById(R.id.btntext);
        btnsize = findViewById(R.id.btnsize);
        btnsayari = findViewById(R.id.btnsayari);
        btndone = findViewById(R.id.btndone1);
        btnback = findViewById(R.id.btnback);
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        txtsayari = findViewById(R.id.txtsayari);
        recyclerView = findViewById(R.id.recyclerstyle);
        seek = findViewById(R.id.seek);

        // When the shared check flag is set, the poem list opens right away and the polling loop
        // starts mirroring its selection into the text view.
        if (Poetry_on_Photo_Util.check == true) {
            Intent ia = new Intent(Poetry_on_Photo_AddText.this, Poetry_on_Photo_SayariList.class);
            startActivityForResult(ia, 222);
            copySayariWhilePicking();
        }

        // A horizontal scale of 1 leaves glyphs unstretched.
        txtsayari.setTextScaleX(textSize);
        try {
            // Each asset file name becomes one font choice, and setFont(i) indexes into this same
            // array, so adapter positions must line up with it.
            liststyle = getAssets().list("font/hindi");
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        font_style = new ArrayList<String>(Arrays.asList(liststyle));
        recyclerView.setHasFixedSize(true);

        // Font samples are laid out three per row.
        mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new Poetry_on_Photo_FontAdapter(this, liststyle);
        recyclerView.setAdapter(adapter);

        btnsayari.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ia = new Intent(Poetry_on_Photo_AddText.this, Poetry_on_Photo_SayariList.class);
                startActivityForResult(ia, 222);
                copySayariWhilePicking();

            }
        });

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent returnIntent = new Intent();
                // RESULT_FIRST_USER lies outside RESULT_OK, so onActivityResult in the caller can
                // tell a back press from a finished text.
                setResult(RESULT_FIRST_USER, returnIntent);
                finish();
            }
        });

        btntext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ia = new Intent(Poetry_on_Photo_AddText.this, Poetry_on_Photo_Text.class);
                startActivityForResult(ia, 555);
            }
        });

        btntxtcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);

                // The picker always opens on the Brown resource color, not on the last color
                // chosen.
                currentColor = ContextCompat.getColor(Poetry_on_Photo_AddText.this, R.color.Brown);

                // true lets the dialog offer an alpha (transparency) control as well as hue.
                openDialog(true);
            }
        });

        btnsize.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each button toggles its own panel, and opening one panel hides the other so only
                // one shows at a time.
                if (sizeShown == 0) {
                    lin2.setVisibility(View.VISIBLE);
                    lin1.setVisibility(View.GONE);
                    sizeShown = 1;
                    styleShown = 0;
                } else {
                    lin2.setVisibility(View.GONE);
                    sizeShown = 0;
                }
            }
        });

        btnstyle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (styleShown == 0) {
                    lin1.setVisibility(View.VISIBLE);
                    lin2.setVisibility(View.GONE);
                    sizeShown = 0;
                    styleShown = 1;
                } else {
                    lin1.setVisibility(View.GONE);
                    styleShown = 0;
                }
            }
        });

        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is rendered at its current on-screen size. For example, a 600x200 view
                // gives a 600x200 ARGB_8888 bitmap of 480,000 bytes.
                int viewHeight = txtsayari.getHeight();
                int viewWidth = txtsayari.getWidth();
                // Clearing the background before drawing leaves only the glyphs opaque, so the
                // image can sit over a photo.
                txtsayari.setBackgroundColor(Color.TRANSPARENT);
                Bitmap bmb = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bmb);
                // Re-laying the view at the origin makes it draw from the bitmap's top-left corner
                // rather than its on-screen offset.
                txtsayari.layout(0, 0, viewWidth, viewHeight);
                txtsayari.draw(c);
                Poetry_on_Photo_Util.bmptext = bmb;

                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last progress value, kept so the release handler can enforce a minimum.
            int pro;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress below 30 is raised to 30 when the thumb is released. setProgress fires
                // onProgressChanged again, which applies the +difference to textSize.
                if (pro < 30) {
                    pro = 30;
                    seek.setProgress(pro);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                pro = progress;
                // Starting from textSize 1 and saveProgress 0, moving to 40 gives 41, and moving
                // back to 30 gives 31, so the size stays progress + 1.
                textSize = textSize + (progress - saveProgress);
                saveProgress = progress;

                txtsayari.setTextSize(textSize);
            }
        });
    }

    /**
     * Confirming a color applies it to the text and remembers it. Cancelling only shows a toast
     * and leaves the color unchanged.
     */
    private void openDialog(boolean supportsAlpha) {
        Poetry_on_Photo_AmbilWarnaDialog dialog = new Poetry_on_Photo_AmbilWarnaDialog(this, currentColor, supportsAlpha, new Poetry_on_Photo_AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(Poetry_on_Photo_AmbilWarnaDialog dialog) {
                Toast.makeText(Poetry_on_Photo_AddText.this, "Action canceled!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOk(Poetry_on_Photo_AmbilWarnaDialog dialog, int color) {
                currentColor = color;
                txtsayari.setTextColor(color);
            }

        });

        dialog.show();
    }

    /**
     * Loads the typeface from the asset path font/hindi/<name>, so i must be a valid index into
     * liststyle.
     */
    public void setFont(int i) {
        AssetManager am = this.getAssets();
        final Typeface typeface = Typeface.createFromAsset(am,
                String.format("font/hindi/%s", liststyle[i]));
        txtsayari.setTypeface(typeface);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result stops the 100 ms polling loop first, so the loop never overwrites the text
        // set below.
        handler.removeCallbacksAndMessages(null);
        // Any result other than RESULT_OK from either picker closes this screen as well.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 222) {
                if (Poetry_on_Photo_Util.sayari != null) {
                    txtsayari.setText(Poetry_on_Photo_Util.sayari);
                } else {
                    // When the picker returns OK without a value, this activity restarts itself
                    // with its own intent, and transitions are suppressed on both sides of finish.
                    // The new onCreate reopens the poem list if the check flag is still set.
                    Intent k = getIntent();
                    overridePendingTransition(0, 0);
                    k.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(k);
                }
            } else if (requestCode == 555) {
                if (Poetry_on_Photo_Util.name != null) {
                    txtsayari.setText(Poetry_on_Photo_Util.name);
                } else {
                    Intent k = getIntent();
                    overridePendingTransition(0, 0);
                    k.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(k);
                }
            }
        } else {
            finish();
        }

    }

    // Keeps copying the selected sayari into the text view every 100 ms while the poem picker is
    // open; a new call replaces the running loop, and onActivityResult stops it.
    void copySayariWhilePicking() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                txtsayari.setText(Poetry_on_Photo_Util.sayari);
                copySayariWhilePicking();
            }
        }, 100);
    }
}
