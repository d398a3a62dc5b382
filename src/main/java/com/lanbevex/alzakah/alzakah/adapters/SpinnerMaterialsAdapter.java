/*
 * Spinner adapter that shows only one kind of material from the list it is given. The constructor
 * keeps entries whose name equals one fixed Arabic name when isGold is true, and another when it
 * is false. Each row, closed or dropped down, is a black TextView reading the name, a dash and the
 * caliber.
 */
package com.lanbevex.alzakah.alzakah.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbevex.alzakah.alzakah.models.MaterialsModel;

import java.util.ArrayList;

public class SpinnerMaterialsAdapter extends ArrayAdapter<MaterialsModel> {
    private Context context;
    /**
     * Holds the filtered subset; getCount, getItem and both view methods index into it, not into
     * the full list passed to the superclass.
     */
    private ArrayList<MaterialsModel> goldMaterialsArrayList = new ArrayList<>();

    public SpinnerMaterialsAdapter(Context ctx, int txtViewResourceId, ArrayList<MaterialsModel> objects, boolean isGold) {
        super(ctx, txtViewResourceId, objects);
        this.context = ctx;
        for (MaterialsModel materialsModel : objects) {

            // The match is exact and case-sensitive, and entries of any other material are
            // dropped, so the spinner can end up empty.
            if (isGold) {
                if (materialsModel.getMaterialName().equals("ذهب")) {
                    goldMaterialsArrayList.add(materialsModel);
                }
            } else {
                if (materialsModel.getMaterialName().equals("فضة")) {
                    goldMaterialsArrayList.add(materialsModel);
                }
            }
        }
    }

    @Override
    public int getCount(){
        return goldMaterialsArrayList.size();
    }

    @Override
    public MaterialsModel getItem(int position){
        return goldMaterialsArrayList.get(position);
    }

    @Override
    public long getItemId(int position){
        // The position in the filtered list doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // A new TextView is built on each call; convertView is not reused.
        TextView label=new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setText(goldMaterialsArrayList.get(position).getMaterialName() + " - " + goldMaterialsArrayList.get(position).getCaliber());
        label.setTextSize(20);
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        TextView label=new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setText(goldMaterialsArrayList.get(position).getMaterialName() + " - " + goldMaterialsArrayList.get(position).getCaliber());
        label.setTextSize(20);
        return label;
    }

}
