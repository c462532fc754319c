/*
 * Adapter in which each entry of stickerList is a file name under the Sticker asset folder. Every
 * bind opens that asset and decodes it into the row's ImageView. A tap calls setSticker with the
 * row index on the hosting Context, which must be a Poetry_on_Photo_EditSayari.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows each image of the asset folder Sticker; a tap adds that sticker on the edit screen.
 */
public class Poetry_on_Photo_StickerAdapter extends RecyclerView.Adapter<Poetry_on_Photo_StickerAdapter.MyViewHolder> {
    Context context;
    String[] stickerList;

    public Poetry_on_Photo_StickerAdapter(Context context, String[] stickerList) {
        this.context = context;
        this.stickerList = stickerList;
    }

    @Override
    public int getItemCount() {
        return stickerList.length;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.poetry_on_photo_item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // try-with-resources closes the asset stream whether decoding succeeds or throws.
        try (InputStream is = context.getAssets().open("Sticker/" + stickerList[position])) {
            holder.imgsticker.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, and the row stays clickable.
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Poetry_on_Photo_EditSayari) context).setSticker(position);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgsticker;

        public MyViewHolder(View view) {
            super(view);
            // The inflated item layout's root must itself be an ImageView for this cast to work.
            imgsticker = (ImageView) view;
        }
    }
}
