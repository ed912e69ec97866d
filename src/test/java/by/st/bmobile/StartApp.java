package by.st.bmobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import by.st.bmobile.activities.EnterBankActivity;
import standin.bank.BankServer;

/**
 * Starts the app as Android would (not one of the tests: run it with the README's start command).
 * It does only the host's part: with the stand-in bank server running, it creates the manifest's
 * application and its launcher, EnterBankActivity, lets the main looper run until the screen
 * settles, then writes what shows to app/target/start/: a screenshot (enter-bank.png) and the view
 * tree (enter-bank.txt).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        BankServer.start();
        try {
            Activity activity = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
            for (int i = 0; i < 40; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            File out = new File("target/start");
            out.mkdirs();
            View root = activity.getWindow().getDecorView();
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            try (FileOutputStream png = new FileOutputStream(new File(out, "enter-bank.png"))) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            try (PrintWriter tree = new PrintWriter(new File(out, "enter-bank.txt"), "UTF-8")) {
                write(tree, root, "");
            }
        } finally {
            BankServer.stop();
        }
    }

    private static void write(PrintWriter tree, View view, String indent) throws IOException {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        tree.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text
                + " [" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                write(tree, ((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
