/*
 * Spinner adapter over a list of CitiesModel that treats the first entry as a prompt that cannot
 * be selected. Position 0 is disabled and drawn gray, and every other city is drawn black. Both
 * the closed spinner view and the dropdown rows are plain TextViews showing the city name.
 */
package com.lanbevex.alzakah.alzakah.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbevex.alzakah.alzakah.models.CitiesModel;

import java.util.ArrayList;

public class SpinnerCitiesAdapter extends ArrayAdapter<CitiesModel> {
    private Context context;
    private ArrayList<CitiesModel> allCitiesArrayList;

    public SpinnerCitiesAdapter(Context ctx, int txtViewResourceId, ArrayList<CitiesModel> objects) {
        super(ctx, txtViewResourceId, objects);
        context = ctx;
        allCitiesArrayList = objects;
    }

    @Override
    public int getCount(){
        // Count and items come from the list passed in, which is also handed to the superclass.
        return allCitiesArrayList.size();
    }

    @Override
    public CitiesModel getItem(int position){
        return allCitiesArrayList.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 cannot be picked from the dropdown, so the list must hold the prompt entry
        // first.
        if (position == 0) {
            return false;
            // Disable first item
        } else {
            return true;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // A new TextView is built on every call and convertView is ignored, so no recycled state
        // carries over.
        TextView label=new TextView(context);
        if (position == 0) {
            label.setTextColor(Color.GRAY);
            // Gray out first item
        } else {
            label.setTextColor(Color.BLACK);
        }

        label.setText(allCitiesArrayList.get(position).getCityName());
        // setTextSize with one argument uses scaled pixels, so 20 follows the user's font scale.
        label.setTextSize(20);

        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        TextView label=new TextView(context);
        if (position == 0) {
            label.setTextColor(Color.GRAY);
            // Gray out first item
        } else {
            label.setTextColor(Color.BLACK);
        }
        label.setText(allCitiesArrayList.get(position).getCityName());
        label.setTextSize(20);
        return label;
    }

}
