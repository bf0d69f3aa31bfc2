/*
 * Supplies an AdapterView with one image cell per overlayModel, inflating R.layout.over and
 * loading each item's thum value through Glide.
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
import com.bramerel.krishnaphotosuit.overlayModel;

import java.util.ArrayList;

public class Overadapter extends BaseAdapter {
    Context context;
    ArrayList<overlayModel> over1;

    public Overadapter(Context context, ArrayList<overlayModel> oF) {
        this.context = context;
        this.over1 = oF;
    }

    private int defaultSize = 4;

    @Override
    public int getCount() {
        return over1.size();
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
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflated with no parent, so layout_ attributes on the root of R.layout.over are not
            // applied; a recycled convertView skips this step and is only rebound.
            convertView = vi.inflate(R.layout.over, null);
        }
        ImageView overImg = convertView.findViewById(R.id.over_img);
        // Glide reads the int from getThum as a drawable resource id; only the thumbnail is
        // loaded, and the item's frame value is not used here.
        Glide.with(context).load(over1.get(position).getThum()).into(overImg);
        return convertView;
    }
}
