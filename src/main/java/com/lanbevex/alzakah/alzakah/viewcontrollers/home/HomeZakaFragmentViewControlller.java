/*
 * Shows the home grid of zakah categories and opens the matching screen on a tap. onCreateView
 * rebuilds an eleven-item list each time, binds it to a three-column GridView through
 * CustomGridViewAdapter and handles clicks by each item's id, not its position. Five ids open an
 * activity through moveTo, with a shared-element transition on the tapped tile's text. Every other
 * id shows an under-construction toast.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.models.Item;
import com.lanbevex.alzakah.alzakah.viewcontrollers.gold_category.GoldZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.MoneyZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.sadakat_category.SadakatActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.silver_category.SilverZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.zakahat_elfetr.FetrZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.views.CustomGridViewAdapter;

import java.util.ArrayList;

public class HomeZakaFragmentViewControlller extends Fragment {


    private static final String TAG = HomeZakaFragmentViewControlller.class.getSimpleName();
    GridView gridView;
    /**
     * Static, so every instance shares one list. Each onCreateView replaces it with a fresh list,
     * and the click listener reads whichever list is current.
     */
    private static ArrayList<Item> gridArrayLst;
    CustomGridViewAdapter customGridAdapter;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must remain.
     */
    public HomeZakaFragmentViewControlller() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home_zaka_fragment_view_controlller, container, false);
        gridView = rootView.findViewById(R.id.gridView);

        // Initialized
        gridArrayLst = new ArrayList<Item>();
        // The first argument is the id the click switch matches, so changing an id here also means
        // changing its case below.
        gridArrayLst.add(new Item(1, R.drawable.ic_icons_money, getResources().getString(R.string.ic_icons_money_zakah)));
        gridArrayLst.add(new Item(2, R.drawable.ic_icons_gold, getResources().getString(R.string.ic_icons_gold_zakah)));
        gridArrayLst.add(new Item(3, R.drawable.ic_icons_silver, getResources().getString(R.string.ic_icons_silver_zakah)));
        gridArrayLst.add(new Item(4, R.drawable.ic_icons_feter, getResources().getString(R.string.ic_icons_feter_zakah)));
        gridArrayLst.add(new Item(5, R.drawable.ic_icons_companies, getResources().getString(R.string.ic_icons_companies_zakah)));
        gridArrayLst.add(new Item(6, R.drawable.ic_icons_crop, getResources().getString(R.string.ic_icons_crop_zakah)));
        gridArrayLst.add(new Item(7, R.drawable.ic_icons_house, getResources().getString(R.string.ic_icons_house_zakah)));
        gridArrayLst.add(new Item(8, R.drawable.ic_icons_chart, getResources().getString(R.string.ic_icons_chart_zakah)));
        gridArrayLst.add(new Item(9, R.drawable.ic_icons_sheep, getResources().getString(R.string.ic_icons_sheep_zakah)));
        gridArrayLst.add(new Item(10, R.drawable.ic_icons_iron, getResources().getString(R.string.ic_icons_iron_zakah)));
        gridArrayLst.add(new Item(11, R.drawable.ic_icon_sadakat, getResources().getString(R.string.ic_icons_sadakat)));

        // Three columns lay the eleven items out in four rows, with two items in the last row.
        gridView.setNumColumns(3);
        customGridAdapter = new CustomGridViewAdapter(getActivity(), R.layout.row_gridview, gridArrayLst);
        gridView.setAdapter(customGridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The tapped tile's TextView becomes the shared element that moveTo animates into
                // the next screen.
                TextView text = view.findViewById(R.id.item_text);
                Item itemSelected = gridArrayLst.get(position);
                // Matching on id keeps tiles and screens paired even if the items are reordered.
                // For example, the fifth tile has id 5, which has no case, so it falls to the
                // toast.
                switch (itemSelected.getId()) {
                    case 1:
                        // Handled when click view Money Zakah Activity
                        moveTo(MoneyZakahActivityViewController.class, text);
                        break;
                    case 2:
                        // Handled when click view Gold Zakah Activity
                        moveTo(GoldZakahActivityViewController.class, text);
                        break;
                    case 3:
                        // Handled when click view SilverZakahActivityViewController Activity
                        moveTo(SilverZakahActivityViewController.class, text);
                        break;
                    case 4:
                        // Handled when click view EleftrFitrZakah Activity
                        moveTo(FetrZakahActivityViewController.class, text);
                        break;
                    case 11:
                        // Handled when click view Sadakat Activity
                        moveTo(SadakatActivityViewController.class, text);
                        break;
                    default:
                        Toast.makeText(getActivity(), getResources().getString(R.string.toast_under_constrator), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        return rootView;
    }

    private void moveTo(Class<?> name, TextView text) {
        Intent intent = new Intent(getActivity(), name);

// The transition name "header_title" has to be the same in both TextView`s.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), text, "header_title");

// Check the API version. You can`t start new Activity with animation before 16.
// Simply start new Activity without animation in other case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startActivity(intent, optionsCompat.toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * Starts the given activity with no transition animation or shared element.
     */
    private void moveTo(Class<?> name) {
        Intent intent = new Intent(getActivity(), name);
        startActivity(intent);
    }
}
