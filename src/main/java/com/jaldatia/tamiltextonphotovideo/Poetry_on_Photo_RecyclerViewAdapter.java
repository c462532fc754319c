/*
 * Adapter that shows each string of sayariList as a row. A tap stores the chosen string in the
 * static Poetry_on_Photo_Util.sayari, sets RESULT_OK on the hosting Activity and finishes it. The
 * caller reads the text from that field when the result arrives, because no data Intent is sent
 * back.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the texts of one category; a tap hands the text back through Poetry_on_Photo_Util.sayari
 * and closes the picker with RESULT_OK.
 */
public class Poetry_on_Photo_RecyclerViewAdapter extends RecyclerView.Adapter<Poetry_on_Photo_RecyclerViewAdapter.MyViewHolder> {
    Context context;
    ArrayList<String> sayariList;

    public Poetry_on_Photo_RecyclerViewAdapter(Context context, ArrayList<String> sayariList) {
        this.context = context;
        this.sayariList = sayariList;
    }

    @Override
    public int getItemCount() {
        return sayariList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.poetry_on_photo_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Binds by position into the live list, so the list must not shrink while rows are shown.
        holder.txtitem.setText(sayariList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before finish so that the value is already in place when the caller's
                // onActivityResult runs.
                Poetry_on_Photo_Util.sayari = sayariList.get(position);
                ((Activity) context).setResult(Activity.RESULT_OK);
                ((Activity) context).finish();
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
