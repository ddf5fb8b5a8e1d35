/*
 * Launches one screen of the app, named by the screen system property relative to the app package
 * and given string extras from the extras property. It then waits three seconds of wall time for
 * asynchronous answers, prints the visible texts of the window, of each showing dialog and the
 * latest toast, and draws the window with its dialogs into a PNG. Native graphics mode is what
 * lets draw() put real pixels into the bitmap.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): starts the stand-in server, launches a screen of the app (HomeActivity
 * unless -Dscreen names another, with -Dextras=key=value,...), prints the texts it shows and
 * writes target/screen.png, with the dialogs showing over it. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        TestServer.start();
        // The name is relative to the app package, so the default gives the class
        // activity.HomeActivity under it.
        String screen = System.getProperty("screen", "activity.HomeActivity");
        Intent intent = new Intent().setClassName("org.sytavik.wbpalmstar.widgetone.uex11419309",
                "org.sytavik.wbpalmstar.widgetone.uex11419309." + screen);
        // Pairs are split on commas and each at its first '=', so k=a=b gives key k and value a=b;
        // pieces without '=', including the empty default, are skipped.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // The class is loaded by name and must be an Activity, or asSubclass throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // waitFor is used only as a three-second pause so loads started at launch can finish
        // before anything is printed.
        long end = System.currentTimeMillis() + 3000;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + screen + " shows:");
        print(root);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== a dialog over it shows:");
                print(dialog.getWindow().getDecorView());
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The bitmap takes the window's laid-out size, so a window with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {   // dimmed behind, centred as on a device
                View window = dialog.getWindow().getDecorView();
                // Each showing dialog first dims everything drawn so far with a semi-transparent
                // black.
                canvas.drawColor(0x99000000);
                canvas.save();
                // The offset centres the dialog: a 1080-wide window and an 800-wide dialog give a
                // shift of 140.
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /**
     * Walks the view tree depth first, skipping whole subtrees that are not visible, and prints
     * the non-empty text of each TextView, including subclasses such as buttons and edit fields,
     * all at the same indent.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
