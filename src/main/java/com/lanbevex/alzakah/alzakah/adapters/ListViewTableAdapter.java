/*
 * ListView adapter that shows ElectronicPay entries as table rows with zakah type, period in
 * years, amount and zakah amount. It recycles rows the same way as the accounts table: it inflates
 * a new row and looks up its four TextViews once, then only rebinds the text.
 */
package com.lanbevex.alzakah.alzakah.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.models.ElectronicPay;

import java.util.ArrayList;

public class ListViewTableAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ElectronicPay> mDataSource;

    public ListViewTableAdapter(Context context, ArrayList<ElectronicPay> items) {
        mContext = context;
        // The list is kept by reference, so changes the caller makes to it appear after
        // notifyDataSetChanged.
        mDataSource = items;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes straight from the list given to the constructor.
        return mDataSource.size();
    }

    @Override
    public ElectronicPay getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        ElectronicPay currItem = getItem(position);

        ViewHolder holder = null;
        // New rows are inflated without attaching to parent, because the ListView attaches them;
        // recycled rows get their holder back from the tag.
        if (rowView == null) {
            holder = new ViewHolder();

            rowView = mInflater.inflate(R.layout.table_list_item,
                    parent, false);
            holder.table_zakah_type = rowView.findViewById(R.id.table_zakah_type);
            holder.table_zakah_period_year = rowView.findViewById(R.id.table_zakah_period_year);
            holder.table_amount = rowView.findViewById(R.id.table_amount);
            holder.table_zakah_amount = rowView.findViewById(R.id.table_zakah_amount);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Every field is rebound here, including on recycled rows, so no text from a previous item
        // is left behind.
        holder.table_zakah_type.setText(currItem.getTypeOfZaka());
        holder.table_zakah_period_year.setText(currItem.getPeriodNoOfYear());
        holder.table_amount.setText(currItem.getAmount());
        holder.table_zakah_amount.setText(currItem.getTotalAmountofZakah());

        return rowView;
    }

    private static class ViewHolder {
        private TextView table_zakah_type, table_zakah_period_year, table_amount, table_zakah_amount;
    }
}
