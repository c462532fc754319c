package com.poetry_on_photo.sticker1;

import android.content.Context;

/**
 * Overlay view for a text sticker, drawn from the text screen's bitmap; it reports delete, edit
 * and bring-to-top to its listener.
 */
public class BERHNDTPS_TextStickerView extends BaseStickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BERHNDTPS_TextStickerView stickerView);

        void onTop(BERHNDTPS_TextStickerView stickerView);
    }

    private OperationListener operationListener;

    public BERHNDTPS_TextStickerView(Context context) {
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
