/*
 * A single test that renders the main screen once the bank accounts have loaded and reports its
 * visible texts. Extending StandInServerTest gives it the server, the wait for the start's data
 * and the clearing of statics.
 */
package com.lanbevex.alzakah.alzakah;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbevex.alzakah.alzakah.viewcontrollers.home.MainActivityViewController;
import com.lanbevex.alzakah.alzakah.viewmodel.BankAccountsViewModel;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command (not part of the test run): starts the stand-in backend, lets
 * Robolectric create AlZakahAppController and launches MainActivityViewController, then writes the
 * screen to target/main-screen.png and prints the texts on it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StandInServerTest {

    @Test
    public void start() throws Exception {
        MainActivityViewController main = start(MainActivityViewController.class);
        // Idles the looper until the bank accounts list is set, so their answer has reached the
        // screen before it is drawn.
        await("the bank accounts", () -> BankAccountsViewModel.getInstance().getBankAccounts().getLstBankAccounts() != null);
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; under the NATIVE graphics mode, draw()
        // paints real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create folders.
        try (OutputStream png = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Main screen (" + screen.getWidth() + "x" + screen.getHeight() + ") written to target/main-screen.png; its texts:");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // A view that is not shown, or has no visible area on screen, is skipped along with all
        // its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Buttons extend TextView, so their labels print too, while empty texts are left out;
        // children are visited in order, depth first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
