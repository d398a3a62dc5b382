/*
 * Shows the bank accounts table as a fragment. onCreateView finds the back button and the list.
 * fillData then either fetches through BankAccountsViewModel, with this fragment as the Updatable,
 * or fills the table from data already held. update(BankAccounts) fills the table once a fetch
 * ends.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.adapters.ListViewTableAccountsAdapter;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.viewmodel.BankAccountsViewModel;

public class OurBankAccountsFragment extends Fragment implements Updatable {

    public static final String TAG = OurBankAccountsFragment.class.getSimpleName();
    Button back_our_accounts_view;
    ListView list_table;
    ListViewTableAccountsAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_our_bank_accounts, container, false);
        initUI(rootView);
        fillData();
        return rootView;
    }

    private void initUI(View rootView) {

        back_our_accounts_view = rootView.findViewById(R.id.back_our_accounts_view);
        list_table = rootView.findViewById(R.id.list_table);

        back_our_accounts_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
    }
    /**
     * Fetches when no accounts list is held. Otherwise the table is filled at once, with no network
     * call.
     */
    private void fillData(){
        if(BankAccountsViewModel.getInstance().getBankAccounts() == null || BankAccountsViewModel.getInstance().getBankAccounts().getLstBankAccounts() == null)
            BankAccountsViewModel.getInstance().getAllBankAccounts(this.getActivity(), this);
        else
            updateBanksAccountsTable();
    }


    private void updateBanksAccountsTable(){
        // The host activity is the adapter's context. A null accounts object gives a null list
        // instead of a call on null.
        adapter = new ListViewTableAccountsAdapter(this.getActivity(), BankAccountsViewModel.getInstance().getBankAccounts() != null ? BankAccountsViewModel.getInstance().getBankAccounts().getLstBankAccounts() : null);
        list_table.setAdapter(adapter);
        // The adapter is new on every call, so the table always shows the view model's current
        // list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(WebServices services) {
        // Only the BankAccounts service refreshes the table. Other services are ignored.
        switch (services) {
            case BankAccounts:
                updateBanksAccountsTable();
                break;
        }
    }
}
