/*
 * Starts the whole app under Robolectric with native graphics and the stub server rule, and waits
 * until the home list has rows from the server. It then draws the window's decor view into an ARGB
 * bitmap and writes that bitmap out as a PNG. The test passes once the list fills and the file is
 * non-empty; the picture is not compared with anything.
 */
package com.telnenia.xningmedia;

import static com.telnenia.xningmedia.Ui.waitFor;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): the stub server, then MyApplication and MainActivity, the first replies, and a picture
 * of the window in target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void startsOnTheHomeTabFilledFromTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ListView news = main.findViewById(R.id.listView);
        // Replies arrive off the main thread, so the adapter can be null at first; waitFor runs
        // the looper until the list has at least one row, or fails after 10 s.
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() > 0);
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size as laid out once visible() has attached the
        // window.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screenshots/main.png");
        // FileOutputStream cannot create missing folders, so target/screenshots is made first;
        // mkdirs just returns false when the folder is already there.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
