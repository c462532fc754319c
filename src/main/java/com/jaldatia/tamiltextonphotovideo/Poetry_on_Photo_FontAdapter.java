/*
 * Adapter that gives each entry of liststyle a row, the entry being a font file name under the
 * asset folder font/hindi. Every row shows the same Tamil and Latin sample text set in that font.
 * A tap calls setFont with the row index on the hosting Context, which must be a
 * Poetry_on_Photo_AddText for the cast to succeed.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a sample of each font in the asset folder font/hindi; a tap applies that font on the text
 * screen.
 */
public class Poetry_on_Photo_FontAdapter extends RecyclerView.Adapter<Poetry_on_Photo_FontAdapter.MyViewHolder> {
    Context context;
    String[] liststyle;

    public Poetry_on_Photo_FontAdapter(Context context, String[] liststyle) {
        this.context = context;
        this.liststyle = liststyle;
    }

    @Override
    public int getItemCount() {
        // One row per file name, so an empty array shows an empty list.
        return liststyle.length;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.poetry_on_photo_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtitem.setText("தமிழ் Aa");
        // The typeface is loaded from assets again on every bind, including when a recycled row is
        // rebound.
        holder.txtitem.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/hindi/" + liststyle[position]));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Poetry_on_Photo_AddText) context).setFont(position);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtitem;

        public MyViewHolder(View view) {
            super(view);
            txtitem = view.findViewById(R.id.txtitem);
        }
    }
}
