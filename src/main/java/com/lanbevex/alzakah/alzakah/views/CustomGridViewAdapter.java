/*
 * Fills a grid from a list of Item objects, inflating the layout given to the constructor for each
 * cell or reusing a recycled one.
 */
package com.lanbevex.alzakah.alzakah.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.models.Item;

import java.util.ArrayList;

/**
 * One grid cell per Item: its drawable above its title.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {
    /**
     * This layout must contain an ImageView item_image and a TextView item_text, which getView
     * looks up in every cell.
     */
    private final int layoutResourceId;

    public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> items) {
        super(context, layoutResourceId, items);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled cell keeps its old content, so its image and text are replaced below each
        // time.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        Item item = getItem(position);
        ((ImageView) row.findViewById(R.id.item_image)).setImageResource(item.getDrawableImageResources());
        ((TextView) row.findViewById(R.id.item_text)).setText(item.getTitle());
        return row;
    }
}
