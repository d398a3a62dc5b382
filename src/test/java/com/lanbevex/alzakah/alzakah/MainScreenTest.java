/*
 * Checks the main screen as the app's launcher opens it: the home grid and tabs, the data fetched
 * once at app start and the bank-accounts tab. It also checks what each grid cell opens and how
 * the screen reacts to losing and regaining connectivity. Activities come from the start helper of
 * StandInServerTest, and started intents are read one at a time with nextStartedActivity. Static
 * view-model fields are overwritten by reflection to recreate states that the app start would
 * otherwise hide.
 */
package com.lanbevex.alzakah.alzakah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lanbevex.alzakah.alzakah.models.BankAccounts;
import com.lanbevex.alzakah.alzakah.models.Item;
import com.lanbevex.alzakah.alzakah.viewcontrollers.gold_category.GoldZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.home.MainActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.home.OurBankAccountsFragment;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.MoneyZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.sadakat_category.SadakatActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.silver_category.SilverZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.zakahat_elfetr.FetrZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewmodel.BankAccountsViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.CitiesViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.GetCurrencyViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.MaterialsViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.ZakahOutletsViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class MainScreenTest extends StandInServerTest {

    /**
     * Resolves the launcher intent through the package manager and starts whichever class it
     * names, so the test follows the manifest; asSubclass throws ClassCastException if that class
     * is not a MainActivityViewController.
     */
    private MainActivityViewController launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends MainActivityViewController> type = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(MainActivityViewController.class);
        return start(type, launcher);
    }

    @Test
    public void appStartsFromItsLauncherOnTheHomeGrid() throws Exception {
        // The manifest's application class must be AlZakahAppController, whose getInstance the
        // payment tests rely on.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AlZakahAppController);
        MainActivityViewController main = launch();

        GridView grid = main.findViewById(R.id.gridView);
        // The grid has eleven cells: the first is money zakah and the last, at index 10, is the
        // sadakat.
        assertEquals(11, grid.getAdapter().getCount());
        assertEquals(main.getString(R.string.ic_icons_money_zakah), ((Item) grid.getAdapter().getItem(0)).getTitle());
        assertEquals(main.getString(R.string.ic_icons_sadakat), ((Item) grid.getAdapter().getItem(10)).getTitle());
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The bar has four tabs, with about us at index 3.
        assertEquals(4, tabs.getTabCount());
        assertEquals(main.getString(R.string.tab_about_us), tabs.getTabAt(3).getText().toString());
    }

    @Test
    public void appStartFetchesTheSharedData() {
        // awaited by awaitTheStartsData before each test
        assertEquals(6, MaterialsViewModel.getInstance().getMaterialsArray().size());
        // The counts match the data the server gives: 6 materials, 3 cities, 4 outlets, 2 bank
        // accounts and a fawateercom cost of 0.35, plus the expected name for the first currency.
        assertEquals(3, CitiesViewModel.getInstance().getCitiesArray().size());
        assertEquals(4, ZakahOutletsViewModel.getInstance().getZakahOutletsArray().size());
        assertEquals(2, BankAccountsViewModel.getInstance().getBankAccounts().getLstBankAccounts().size());
        assertEquals(0.35, BankAccountsViewModel.getInstance().getBankAccounts().getFawateercomCost(), 1e-9);
        assertEquals("الدينار الأردني", GetCurrencyViewModel.getInstance().getCurrenciesArray().get(0).getCurrencyName());
    }

    @Test
    public void bankAccountsTabListsTheServersAccountsWhenLaunchedBeforeTheStartsAnswers() throws Exception {
        // The start's silent fetch holds an empty BankAccounts until its answer comes, and for good
        // when it fails; the main screen is launched in that state.
        Field held = BankAccountsViewModel.class.getDeclaredField("bankAccounts");
        held.setAccessible(true);
        // Reflection replaces the static BankAccounts with an empty one before launch, so the tab
        // cannot show accounts held from the app start and must obtain them itself.
        held.set(null, new BankAccounts());
        MainActivityViewController main = launch();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        ListView table = page(main, OurBankAccountsFragment.class).findViewById(R.id.list_table);
        // The tab's list must reach two rows; the number in row 1 shows that it holds the server's
        // second account.
        await("the accounts", () -> table.getAdapter() != null && table.getAdapter().getCount() == 2);
        TextView number = table.getAdapter().getView(1, null, table).findViewById(R.id.table_our_bank_number);
        assertEquals("3300-5512-09", number.getText().toString());
    }

    @Test
    public void homeGridOpensTheFiveWorkingCategoriesAndToastsTheRest() throws Exception {
        MainActivityViewController main = launch();
        GridView grid = main.findViewById(R.id.gridView);
        // Positions 0 to 3 map in order onto these screens, position 10 opens the sadakat screen,
        // and positions 4 to 9 only toast.
        Class<?>[] screens = {MoneyZakahActivityViewController.class, GoldZakahActivityViewController.class,
                SilverZakahActivityViewController.class, FetrZakahActivityViewController.class};
        for (int position = 0; position < 11; position++) {
            // performItemClick, given the cell view rebuilt from the adapter, delivers the click
            // to the grid's item listener with equal position and id.
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
            // Each click's intent is read right after the click, so a null means that cell started
            // nothing.
            Intent started = nextStartedActivity();
            if (position < 4 || position == 10) {
                Class<?> expected = position < 4 ? screens[position] : SadakatActivityViewController.class;
                assertEquals(expected.getName(), started.getComponent().getClassName());
            } else {
                assertNull(started);
                assertEquals(main.getString(R.string.toast_under_constrator), ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void connectivityLostIsToldAndConnectivityBackFetchesWhatIsMissing() throws Exception {
        MainActivityViewController main = launch();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected NetworkInfo is kept so it can be restored after going offline.
        android.net.NetworkInfo connected = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The change is announced with the connectivity broadcast, which the main screen must be
        // listening for in order to show the offline toast.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("the offline message", () -> main.getString(R.string.error_network_connection).equals(ShadowToast.getTextOfLatestToast()));

        Field materials = MaterialsViewModel.class.getDeclaredField("materialsArrayList");
        materials.setAccessible(true);
        // Materials are dropped by reflection while offline, so regaining the network must fetch
        // them again for the count to reach 6.
        materials.set(null, null);
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("the materials fetched again", () -> MaterialsViewModel.getInstance().getMaterialsArray() != null
                && MaterialsViewModel.getInstance().getMaterialsArray().size() == 6);
    }
}
