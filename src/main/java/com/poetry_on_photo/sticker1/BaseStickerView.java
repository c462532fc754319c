/*
 * View that draws one bitmap into the RectF bounds. The bounds start at the bitmap's size at the
 * origin, are centred once on the view's first size change and are then moved by drags. A DOWN on
 * the delete corner while in edit mode reports onDeleteClick. A DOWN inside bounds starts a drag
 * and reports onEdit, then onTop. MOVE shifts bounds by the finger's delta, and any other action
 * ends the drag. A DOWN outside returns false, so stacked views below can take the gesture.
 */
package com.poetry_on_photo.sticker1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one bitmap that can be dragged inside the view. A touch on the bitmap selects it; in edit
 * mode a frame and a delete corner are drawn, and a touch on that corner deletes the sticker.
 * Touches elsewhere are left to the views below. V is the sticker's own class, which its listener
 * is told of.
 */
public abstract class BaseStickerView<V extends BaseStickerView<V>> extends View {

    /**
     * V is the concrete sticker class, so onEdit and onTop hand listeners the subclass type
     * without a cast.
     */
    public interface Listener<V> {
        void onDeleteClick();

        void onEdit(V stickerView);

        void onTop(V stickerView);
    }

    private Listener<V> operationListener;
    private Bitmap bitmap;
    private final RectF bounds = new RectF();
    private final Paint framePaint = new Paint();
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the side of the delete square, in pixels.
     */
    private final float corner;
    /**
     * placed records whether bounds have been centred for the current bitmap; setStickerBitmap
     * clears it.
     */
    private boolean inEdit, dragging, placed;
    /**
     * The previous touch point, used to turn each MOVE into a delta.
     */
    private float lastX, lastY;

    BaseStickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // 12 dp in pixels, e.g. density 2.0 gives 24 px and a 48 px delete square.
        corner = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    public void setOperationListener(Listener<V> operationListener) {
        this.operationListener = operationListener;
    }

    public void setStickerBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The bitmap is drawn at its own pixel size; bounds are never scaled.
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Cleared so that the next onSizeChanged centres the new bitmap.
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * A square of side 2*corner centred on the top-left of bounds, half of it outside the bitmap.
     * It follows drags because it is rebuilt from bounds on each call.
     */
    private RectF deleteCorner() {
        return new RectF(bounds.left - corner, bounds.top - corner, bounds.left + corner, bounds.top + corner);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new sticker starts in the middle of the view
        if (!placed && bitmap != null) {
            // For example, a 240 px wide view and a 100 px wide bitmap give left = (240 - 100) / 2
            // = 70.
            bounds.offsetTo((w - bounds.width()) / 2, (h - bounds.height()) / 2);
            placed = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // A null source rectangle draws the whole bitmap scaled to bounds, which keep the bitmap's
        // size.
        canvas.drawBitmap(bitmap, null, bounds, null);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            canvas.drawOval(deleteCorner(), deletePaint);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Checked before the bounds test, so the part of the corner outside the bitmap
                // still deletes, but only in edit mode.
                if (inEdit && deleteCorner().contains(x, y)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                // Returning false for a DOWN means this view gets no more events from that
                // gesture, and the parent offers it to the next view.
                if (bitmap == null || !bounds.contains(x, y)) {
                    return false;
                }
                dragging = true;
                lastX = x;
                lastY = y;
                if (operationListener != null) {
                    // The unchecked cast holds because each subclass passes itself as V, e.g.
                    // StickerView extends BaseStickerView<StickerView>.
                    operationListener.onEdit((V) this);
                    operationListener.onTop((V) this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves by the change since the last event, e.g. from (50,50) to (110,110)
                    // shifts bounds 60 right and 60 down.
                    bounds.offset(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return dragging;
            default:
                // UP, CANCEL and every other action end any drag and are reported as handled.
                dragging = false;
                return true;
        }
    }
}
