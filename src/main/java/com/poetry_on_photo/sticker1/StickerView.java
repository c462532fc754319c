package com.poetry_on_photo.sticker1;

import android.content.Context;

/**
 * Overlay view for an image sticker; it reports delete, edit and bring-to-top to its listener.
 */
public class StickerView extends BaseStickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    void onDelete() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    @Override
    void onSelect() {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }
}
