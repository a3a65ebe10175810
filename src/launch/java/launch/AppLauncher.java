/*
 * Launches one activity of the app against the stub server and reports where it ends up. The
 * server starts before the activity, which sends its requests from onCreate. The intent is the
 * launcher's, or an explicit one built from -Dactivity and -Dextras; AppDriver starts it and runs
 * the looper and clock for -Dmillis. The screen then on top is described by its class, the visible
 * texts of its window and of any dialog still showing, and a PNG of its decor view.
 */
package launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Starts the app as a phone would, with the stub server: the launcher activity, or the one named
 * by -Dactivity (string extras by -Dextras=key=value,key=value, as am start -e would give them).
 * Runs through the splash, prints the visible texts of the screen reached and writes its
 * screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start();
        AppDriver driver = new AppDriver();
        String name = System.getProperty("activity");
        // An empty -Dactivity counts as absent; otherwise the name becomes the component's class
        // name, so it must be fully qualified, as AppDriver.start loads it with Class.forName.
        Intent intent = name == null || name.isEmpty()
                ? driver.launcherIntent()
                : new Intent().setClassName("to8to.feng_shui.ctivity", name);
        String extras = System.getProperty("extras", "");
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                // The key ends at the first '=', so b=x=y gives key b and value x=y; the default
                // empty string splits to one empty pair, which has no '=' and is skipped.
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        driver.start(intent);
        // Without -Dmillis this runs 8000 ms, which AppDriver covers in 160 steps of 50 ms.
        Activity top = driver.run(Long.getLong("millis", 8000));
        System.out.println("Screen reached: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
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
