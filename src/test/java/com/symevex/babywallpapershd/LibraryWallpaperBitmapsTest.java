/*
 * Checks each LibraryWallpaperBitmaps method under Robolectric with native graphics, so pixels are
 * really drawn. Pictures are built as bands of solid colour, and sizes are given relative to the
 * screen, which is the target here.
 */
package com.symevex.babywallpapershd;

import static org.junit.Assert.assertEquals;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryWallpaperBitmapsTest {

    private final LibraryWallpaperBitmaps wallBits = new LibraryWallpaperBitmaps();
    private final WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
    // the manager doesn't know its size here, so the target is the screen
    private final int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    private final int height = Resources.getSystem().getDisplayMetrics().heightPixels;

    private Bitmap picture(int w, int h, int... colors) {
        // Stretching a one-row strip without filtering gives each colour an equal vertical band,
        // left to right; the copy makes the bitmap mutable.
        Bitmap strip = Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(strip, w, h, false).copy(Bitmap.Config.ARGB_8888, true);
    }

    private void assertColor(int expected, int actual) {
        // A tolerance of one per channel absorbs rounding in the colour filters.
        assertEquals(Color.alpha(expected), Color.alpha(actual), 1);
        assertEquals(Color.red(expected), Color.red(actual), 1);
        assertEquals(Color.green(expected), Color.green(actual), 1);
        assertEquals(Color.blue(expected), Color.blue(actual), 1);
    }

    private void assertSize(int w, int h, Bitmap bmp) {
        // Comparing WxH strings shows both sides in a failure message.
        assertEquals(w + "x" + h, bmp.getWidth() + "x" + bmp.getHeight());
    }

    @Test
    public void convertsToGrayscaleAndSepia() {
        // The expected values trace through the filters: sepia red is 0.393*200 + 0.769*100 +
        // 0.189*50, about 165.
        assertColor(Color.rgb(118, 118, 118), wallBits.ConvertToGrayscale(picture(2, 2, Color.rgb(200, 100, 50))).getPixel(1, 1));
        assertColor(Color.rgb(165, 147, 114), wallBits.ConvertToSepia(picture(2, 2, Color.rgb(200, 100, 50))).getPixel(1, 1));
    }

    @Test
    public void scalesToEachFitKeepingProportions() {
        // A W/2 x H picture gets a factor of 2 for width and 1 for height, so width and autofill
        // double it, while height and autofit keep its size.
        assertSize(width, 2 * height, wallBits.scaleBitmap(picture(width / 2, height, Color.RED), "width", manager));
        assertSize(width / 2, height, wallBits.scaleBitmap(picture(width / 2, height, Color.RED), "height", manager));
        assertSize(width / 2, height, wallBits.scaleBitmap(picture(width / 2, height, Color.RED), "autofit", manager));
        assertSize(width, 2 * height, wallBits.scaleBitmap(picture(width / 2, height, Color.RED), "autofill", manager));
    }

    @Test
    public void cropsAndPadsEvenlyToTheTarget() {
        Bitmap cropped = wallBits.prepareBitmap(picture(2 * width, height, Color.RED, Color.BLUE), manager);
        assertSize(width, height, cropped);
        // The 2W-wide red-blue picture is drawn from -W/2, so the target shows its middle half:
        // red at the left edge, blue at the right.
        assertColor(Color.RED, cropped.getPixel(0, 0));
        assertColor(Color.BLUE, cropped.getPixel(width - 1, 0));

        Bitmap padded = wallBits.prepareBitmap(picture(width / 2, height / 2, Color.RED), manager);
        assertSize(width, height, padded);
        // The half-size picture sits at (W/4, H/4), so the column just left of it is transparent
        // and its top-left pixel is red.
        assertColor(Color.TRANSPARENT, padded.getPixel(width / 4 - 1, height / 2));
        assertColor(Color.RED, padded.getPixel(width / 4, height / 4));
    }

    @Test
    public void samplesByTheLargestPowerOfTwoThatKeepsTheTarget() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.outWidth = 4 * width;
        bounds.outHeight = 4 * height;
        assertEquals(4, wallBits.calculateInSampleSize(bounds, manager));
        // (4H-1)/4 is H-1, under the target, so the second doubling fails and the size stays 2; at
        // width W even the first doubling fails.
        bounds.outHeight = 4 * height - 1;
        assertEquals(2, wallBits.calculateInSampleSize(bounds, manager));
        bounds.outWidth = width;
        assertEquals(1, wallBits.calculateInSampleSize(bounds, manager));
    }
}
