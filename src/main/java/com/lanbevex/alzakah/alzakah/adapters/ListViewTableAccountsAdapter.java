/*
 * ListView adapter that renders bank accounts as table rows, one row per LstBankAccount showing
 * bank name, account name and account number. Each row is inflated once and its three TextViews
 * are cached in a ViewHolder stored as the view tag. Recycled rows therefore only have their text
 * reset.
 */
package com.lanbevex.alzakah.alzakah.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.models.LstBankAccount;

import java.util.ArrayList;

public class ListViewTableAccountsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<LstBankAccount> mDataSource;

    public ListViewTableAccountsAdapter(Context context, ArrayList<LstBankAccount> items) {
        mContext = context;
        mDataSource = items;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        return mDataSource != null ? mDataSource.size() : 0;
    }

    @Override
    public LstBankAccount getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        LstBankAccount currItem = getItem(position);

        ViewHolder holder = null;
        // A null rowView means no recycled row is available; otherwise the holder saved in its tag
        // is reused, which avoids repeated findViewById calls.
        if (rowView == null) {
            holder = new ViewHolder();

            // attachToRoot is false because the ListView adds the row itself.
            rowView = mInflater.inflate(R.layout.table_list_item_accounts,
                    parent, false);
            holder.table_our_bank_name = rowView.findViewById(R.id.table_our_bank_name);
            holder.table_our_bank_account = rowView.findViewById(R.id.table_our_bank_account);
            holder.table_our_bank_number = rowView.findViewById(R.id.table_our_bank_number);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        holder.table_our_bank_name.setText(currItem.getBankName());
        holder.table_our_bank_account.setText(currItem.getAccountName());
        holder.table_our_bank_number.setText(currItem.getAccountNo());

        return rowView;
    }

    private static class ViewHolder {
        private TextView table_our_bank_name, table_our_bank_account, table_our_bank_number;
    }
}
