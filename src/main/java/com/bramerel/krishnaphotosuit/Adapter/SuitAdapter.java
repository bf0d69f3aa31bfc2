/*
 * Fills an AdapterView with one R.layout.suit cell per Frame_Modual, each showing that item's
 * thumbnail id loaded by Glide; it works like BackAdapter but with its own layout and view id.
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

public class SuitAdapter extends BaseAdapter {
    Context context;
    ArrayList<Frame_Modual> suit1;

    public SuitAdapter(Context context, ArrayList<Frame_Modual> sF) {
        super();
        this.context = context;
        this.suit1 = sF;
    }

    @Override
    public int getCount() {
        return suit1.size();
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
            // Only a null convertView triggers inflation, and reused views fall through to have
            // their image replaced.
            convertView = LayoutInflater.from(context).inflate(R.layout.suit, parent, false);
        }
        ImageView suit_img = convertView.findViewById(R.id.suit_img);
        // Only frame_thumb_Id is read, and the item's full image id is left for other code.
        Glide.with(context).load(suit1.get(position).getFrame_thumb_Id()).into(suit_img);
        return convertView;
    }
}
