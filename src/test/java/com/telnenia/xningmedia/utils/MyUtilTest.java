/*
 * Checks that MyUtil.getFile throws IOException instead of returning a file when external storage
 * is not mounted.
 */
package com.telnenia.xningmedia.utils;

import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyUtilTest {
    @Test
    public void noPictureFileWithoutExternalStorage() {
        // Through this shadow, Environment.getExternalStorageState reports unmounted for this
        // test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertThrows(IOException.class, () -> MyUtil.getFile(bitmap, "a.jpg"));
    }
}
