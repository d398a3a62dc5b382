/*
 * Shows the bank accounts table in its own activity. onCreate sets up a toolbar with a custom
 * title and a back button. It then always requests the accounts from BankAccountsViewModel, with
 * this activity as the Updatable. When the fetch finishes, update(BankAccounts) builds the list
 * adapter from whatever the view model holds.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.adapters.ListViewTableAccountsAdapter;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.viewmodel.BankAccountsViewModel;

public class OurBankAccountsActivityViewController extends AppCompatActivity implements Updatable {

    private static final String TAG = OurBankAccountsActivityViewController.class.getSimpleName();
    ListViewTableAccountsAdapter adapter;
    Button back_our_accounts_view;
    ListView list_table;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_bank_accounts);
        initUI();
        fillData();
    }

    private void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(getResources().getString(R.string.btn_our_pank_accounts));

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Hides the action bar's own title, so the custom toolbar_title TextView is the only
            // title shown.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        back_our_accounts_view = findViewById(R.id.back_our_accounts_view);
        list_table = findViewById(R.id.list_table);

        back_our_accounts_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The back button behaves like the system Back key and closes this activity.
                onBackPressed();
            }
        });
    }

    private void fillData() {
        // Fetches on every creation, unlike OurBankAccountsFragment, which reuses a list it
        // already holds.
        BankAccountsViewModel.getInstance().getAllBankAccounts(this, this);
    }

    private void updateBanksAccountsTable() {
        // When the view model holds no accounts object, the adapter gets a null list instead of
        // getLstBankAccounts being called on null.
        adapter = new ListViewTableAccountsAdapter(this, BankAccountsViewModel.getInstance().getBankAccounts() != null ? BankAccountsViewModel.getInstance().getBankAccounts().getLstBankAccounts() : null);
        list_table.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(WebServices services) {
        switch (services) {
            case BankAccounts:
                // Only the BankAccounts service refreshes the table. Other services are ignored.
                updateBanksAccountsTable();
                break;
        }
    }
}
