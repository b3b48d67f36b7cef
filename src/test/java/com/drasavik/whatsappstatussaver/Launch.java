/*
 * Runs the app once under Robolectric from the command line. The data, url and navigate system
 * properties become the launch intent. It then prints the page the browser was asked to load and
 * which tagged panels are present, and saves a PNG of the whole window.
 */
package com.drasavik.whatsappstatussaver;

import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (README): MainActivity with the input of -Durl, -Dnavigate and -Ddata. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        String data = System.getProperty("data");
        // With no data property the intent carries no URI, as in a plain start; a missing url or
        // navigate property puts a null extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, data == null ? null : Uri.parse(data))
                .putExtra("url", System.getProperty("url"))
                .putExtra("navigate", System.getProperty("navigate"));
        MainActivity activity = MainActivityTest.start(intent);
        System.out.println("Browser asked to load: " + MainActivityTest.loaded(activity));
        for (String panel : new String[]{"History", "Downloads", "Whatsapp", "Settings"}) {
            // A panel counts as shown when the fragment manager finds a fragment under its tag.
            if (activity.fragmentManager.a(panel) != null) {
                System.out.println("Panel shown: " + panel);
            }
        }
        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes drawing produce real pixels; the bitmap takes the decor
        // view's size, and the file path is relative to the working directory.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
