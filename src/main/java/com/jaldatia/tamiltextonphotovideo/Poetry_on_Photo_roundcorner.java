/*
 * ImageView that draws its content with rounded corners. The content is first drawn into an
 * offscreen ARGB bitmap, then the corners are erased with a cached alpha mask drawn in CLEAR mode,
 * and the result is copied to the real canvas. All three constructors go through init.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class Poetry_on_Photo_roundcorner extends AppCompatImageView {
    /**
     * In dp; init converts it to pixels, so the visible radius is the same on any screen density.
     */
    private static final float CORNER_RADIUS = 40.0f;

    private Paint paint;
    private Paint maskPaint;
    private float cornerRadius;
    private Bitmap maskBitmap;

    public Poetry_on_Photo_roundcorner(final Context context) {
        super(context);

        init(context, null, 0);
    }

    public Poetry_on_Photo_roundcorner(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    public Poetry_on_Photo_roundcorner(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyle) {
        // The 40 dp radius is converted to pixels, the radius createMask draws with.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS, context.getResources().getDisplayMetrics());

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // In CLEAR mode, every destination pixel under an opaque part of the mask becomes fully
        // transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Make sure draw() runs so the mask gets applied
        setWillNotDraw(false);
    }

    @Override
    public void draw(final Canvas canvas) {
        // A new offscreen bitmap the size of the canvas is allocated on every draw.
        final Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        // The view draws into the offscreen canvas, so the corners can be cleared before anything
        // reaches the screen.
        super.draw(offscreenCanvas);

        // The mask is built for the canvas size and rebuilt when the view is resized.
        if (maskBitmap==null || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }
        // Only the mask's opaque corner regions clear pixels, so the inside of the rounded
        // rectangle is kept.
        offscreenCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.drawBitmap(offscreenBitmap, 0, 0, paint);
    }

    /**
     * ALPHA_8 stores alpha only. The method fills the whole area opaque, then clears a rounded
     * rectangle, leaving only the four corners opaque.
     */
    private Bitmap createMask(final int width, final int height) {
        final Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        final Canvas maskCanvas = new Canvas(maskBitmap);
        final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        maskPaint.setColor(Color.WHITE);
        maskCanvas.drawRect(0, 0, width, height, maskPaint);

        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The radius is in pixels; for example, 40 dp at density 2.0 gives 80 px.
        maskCanvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, maskPaint);

        return maskBitmap;
    }
}
