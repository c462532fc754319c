/*
 * Builds an AlertDialog whose view is a vertical layout with a colour preview strip above one
 * 0–255 SeekBar per colour channel. Every bar's listener rewrites its own 8-bit field of the
 * shared selectedColor and repaints the preview, so all the bars edit one int in place. OK passes
 * the current selectedColor to the listener's onOk. The Cancel button and cancelling the dialog
 * itself both call onCancel. The dialog is fully built in the constructor and appears only when
 * show is called.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker dialog: one slider per channel (alpha too when asked) over a preview of the
 * colour. OK hands the colour to the listener, Cancel tells it so.
 */
public class Poetry_on_Photo_AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(Poetry_on_Photo_AmbilWarnaDialog dialog);

        void onOk(Poetry_on_Photo_AmbilWarnaDialog dialog, int color);
    }

    final AlertDialog dialog;
    final View preview;
    /**
     * The ARGB colour the sliders edit in place; OK reads it at click time.
     */
    int selectedColor;

    public Poetry_on_Photo_AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
        // Without alpha support, OR-ing with Color.BLACK forces the alpha byte to 0xFF, e.g.
        // 0x008B4513 becomes 0xFF8B4513; no alpha slider is made, so it stays opaque.
        selectedColor = supportsAlpha ? color : color | Color.BLACK;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        preview.setBackgroundColor(selectedColor);
        // The preview height of 120 is in raw pixels, not dp, so it looks shorter on dense
        // screens.
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        // Channel shifts in the ARGB int: alpha 24, red 16, green 8, blue 0.
        for (int shift = supportsAlpha ? 24 : 16; shift >= 0; shift -= 8) {
            // A per-iteration copy of shift for the anonymous listener, which can only capture an
            // effectively final local.
            final int channel = shift;
            SeekBar seek = new SeekBar(context);
            seek.setMax(255);
            // The slider starts at the channel's current byte, e.g. shift 16 on 0xFF8B4513 gives
            // 0x8B = 139.
            seek.setProgress((selectedColor >>> channel) & 0xff);
            seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Masks out this channel's byte and ORs in the new value; progress is capped
                    // at 255 by setMax, so it never spills into the next channel. Red to 255 on
                    // 0xFF8B4513 gives 0xFFFF4513.
                    selectedColor = (selectedColor & ~(0xff << channel)) | (progress << channel);
                    preview.setBackgroundColor(selectedColor);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(seek);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOk(Poetry_on_Photo_AmbilWarnaDialog.this, selectedColor);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(Poetry_on_Photo_AmbilWarnaDialog.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        // Covers dismissal without a button, such as Back, so the listener hears
                        // of a cancel on that path too.
                        listener.onCancel(Poetry_on_Photo_AmbilWarnaDialog.this);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
