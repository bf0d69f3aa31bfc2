/*
 * Lists sticker images in an AdapterView, where each element of the Integer list is itself the
 * drawable resource id to show, loaded by Glide into R.layout.sticker_layout cells.
 */
package com.bramerel.krishnaphotosuit.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bramerel.krishnaphotosuit.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    Context context;
    ArrayList<Integer> sticker1;


    public StickerAdapter(Context context, ArrayList<Integer> sF) {
        this.context = context;
        this.sticker1 = sF;
    }

    @Override
    public int getCount() {
        return sticker1.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New cells are inflated against the parent without attaching to it; recycled cells
            // keep their view and only get a new image below.
            convertView = LayoutInflater.from(context).inflate(R.layout.sticker_layout, parent, false);
        }
        ImageView Sticker_img = convertView.findViewById(R.id.stckid);

        // Glide's Integer overload takes the list element directly and treats it as a resource id.
        Glide.with(context).load(sticker1.get(position)).into(Sticker_img);

        return convertView;
    }
}
