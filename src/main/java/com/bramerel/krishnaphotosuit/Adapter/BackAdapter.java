/*
 * Feeds an AdapterView one cell per Frame_Modual in the given list, each cell inflated from
 * R.layout.back and showing that item's thumbnail loaded by Glide.
 */
package com.bramerel.krishnaphotosuit.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bramerel.krishnaphotosuit.Frame_Modual;
import com.bramerel.krishnaphotosuit.R;

import java.util.ArrayList;

public class BackAdapter extends BaseAdapter {
    Context context;

    ArrayList<Frame_Modual> back1;

    public BackAdapter(Context context, ArrayList<Frame_Modual> bF) {
        this.context = context;
        this.back1 = bF;
    }

    @Override
    public int getCount() {
        return back1.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is reused as is, so inflation happens only for new cells, and
            // the image is rebound below in both cases.
            convertView = LayoutInflater.from(context).inflate(R.layout.back, parent, false);
        }

        ImageView back_img = convertView.findViewById(R.id.back_img);
        // Glide treats the int thumbnail id as a drawable resource id and replaces whatever image
        // a recycled cell showed before.
        Glide.with(context).load(back1.get(position).getFrame_thumb_Id()).into(back_img);

        return convertView;
    }
}
