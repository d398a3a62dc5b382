/*
 * Base class for the Robolectric tests. It starts one StandInServer per JVM and points the app at
 * it, holds each test until the app's start has filled the shared view models, and afterwards
 * nulls those view models' statics. The static helpers drive the main looper by hand: click and
 * nextStartedActivity idle it so posted work runs, and await keeps idling until a condition holds.
 * Subclasses chain them: start an activity, find a fragment's view with page, click, then read the
 * next started intent.
 */
package com.lanbevex.alzakah.alzakah;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanbevex.alzakah.alzakah.helpers.Utils;
import com.lanbevex.alzakah.standin.StandInServer;
import com.lanbevex.alzakah.alzakah.viewmodel.BankAccountsViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.CitiesViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.GetCurrencyViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.GetIPAddressViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.GetZakatAlFeterViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.MaterialsViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.PostZakahPaymentViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.StsPaymentGetUrl;
import com.lanbevex.alzakah.alzakah.viewmodel.StsSuccessProccessViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.ZakahOutletsViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in backend (stubs/server), started once and
 * set through the system properties that RetrofitClient reads before the Application is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInServerTest {
    /**
     * Static and never stopped, so every test class in one JVM shares a single server and port,
     * and the system properties are set only once.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // The data path is relative to the working directory, so tests must run from the
            // project root.
            server = new StandInServer(Paths.get("stubs/server/stand-in-data.json"));
            System.setProperty("alzakah.baseUrl", server.baseUrl());
            System.setProperty("alzakah.ipUrl", server.ipUrl());
        }
    }

    /**
     * Screens are opened once the app's start has fetched the shared data, as a person would: the
     * start's answers replace the view models' lists whenever they arrive.
     */
    @Before
    public void awaitTheStartsData() {
        // Polls through await for up to ten seconds. The cities, materials, outlets and currencies
        // must be non-empty; the bank accounts list need only be non-null.
        await("the shared data of the app's start", () -> CitiesViewModel.getInstance().getCitiesArray() != null
                && !CitiesViewModel.getInstance().getCitiesArray().isEmpty()
                && MaterialsViewModel.getInstance().getMaterialsArray() != null
                && !MaterialsViewModel.getInstance().getMaterialsArray().isEmpty()
                && ZakahOutletsViewModel.getInstance().getZakahOutletsArray() != null
                && !ZakahOutletsViewModel.getInstance().getZakahOutletsArray().isEmpty()
                && BankAccountsViewModel.getInstance().getBankAccounts().getLstBankAccounts() != null
                && !GetCurrencyViewModel.getInstance().getCurrenciesArray().isEmpty());
    }

    /** The view models keep what they fetched in statics; each test starts the app afresh. */
    @After
    public void clearSharedState() throws IllegalAccessException {
        // Failures set with failWith last only for the test that set them.
        server.clearFailures();
        for (Class<?> type : new Class<?>[]{MaterialsViewModel.class, CitiesViewModel.class, ZakahOutletsViewModel.class,
                BankAccountsViewModel.class, GetCurrencyViewModel.class, GetZakatAlFeterViewModel.class,
                GetIPAddressViewModel.class, PostZakahPaymentViewModel.class, StsPaymentGetUrl.class,
                StsSuccessProccessViewModel.class, Utils.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Static final fields are skipped because reflection cannot set them. Every other
                // static goes back to null, so nothing fetched in one test is seen by the next.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    protected static void await(String what, BooleanSupplier condition) {
        // Ten seconds per wait, measured from the call.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs the callbacks already posted to the main looper, where the server's
            // answers are delivered, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline is, so one that holds at the last poll
            // still passes.
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                // The pause lets the HTTP threads make progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes an AssertionError, so the test fails instead of looping
                // on.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the last progress dialog shown has closed. */
    protected static void awaitProgressClosed() {
        // Needs a dialog to have been shown in this test, so that getLatestDialog has one to give.
        await("the progress to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // An explicit intent naming the activity class, with no extras.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static Intent nextStartedActivity() {
        // Idling first runs any startActivity posted by the last action. The intent returned is
        // removed from the queue, and null means none was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void click(View view) {
        // performClick runs the listener at once; the idle afterwards runs whatever it posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the pager page that shows the given fragment class. */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Only the activity's own fragments are searched, not child fragments, and the first
        // instance of the class wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
