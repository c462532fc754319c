/*
 * BaseAdapter over a list of Poetry_on_Photo_CreatedGridviewItem, with one row per item showing
 * its video_name. A row tap calls callIntent and the delete control calls deleteVideo on the
 * hosting Context, cast to Poetry_on_Photo_VideoList. Each call passes the item's
 * video_original_path and its row position. The list is held by reference, so remove also changes
 * the caller's list.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per made video with its name; a tap plays it and the delete control removes it, both
 * through the Poetry_on_Photo_VideoList screen.
 */
public class Poetry_on_Photo_MyCreationGridAdapter extends BaseAdapter {
    Context context;
    List<Poetry_on_Photo_CreatedGridviewItem> items;

    public Poetry_on_Photo_MyCreationGridAdapter(Context context, List<Poetry_on_Photo_CreatedGridviewItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after a removal each later row's id drops by one.
        return position;
    }

    public void remove(int position) {
        // Only changes the list; nothing in this method redraws the rows.
        items.remove(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.poetry_on_photo_item_video, parent, false);
        }
        final Poetry_on_Photo_CreatedGridviewItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txtname)).setText(item.video_name);
        // Listeners are set on every bind so that a recycled row acts on its current item, not on
        // the one it last showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Poetry_on_Photo_VideoList) context).callIntent(item.video_original_path, position);
            }
        });
        convertView.findViewById(R.id.btndelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Poetry_on_Photo_VideoList) context).deleteVideo(item.video_original_path, position);
            }
        });
        return convertView;
    }
}
