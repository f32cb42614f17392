/*
 * Prepares bitmaps for use as wallpaper: it picks a power-of-two decode sample size, tints with a
 * colour matrix, scales by a fit rule and centres the result on a canvas of the target size. Every
 * size comes from the wallpaper manager's desired minimum, or from the screen's where that is zero
 * or less. Each transforming method recycles the bitmap it is given and returns a new one, so a
 * caller must switch to the returned bitmap and never touch the old one.
 */
package com.symevex.babywallpapershd;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class LibraryWallpaperBitmaps {

    // the size the wallpaper manager wants, or the screen's where it doesn't know
    private int targetWidth(WallpaperManager wallpaperManager) {
        int width = wallpaperManager.getDesiredMinimumWidth();
        return width > 0 ? width : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int targetHeight(WallpaperManager wallpaperManager) {
        int height = wallpaperManager.getDesiredMinimumHeight();
        return height > 0 ? height : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Doubles the sample size while one more halving of the source bounds would still meet both
     * target sides, so the decoded bitmap stays at least the target size. For a W x H target, a 4W
     * x 4H source passes at 2 and at 4 but not at 8, giving 4; at 4W x (4H-1), (4H-1)/4 is H-1, so
     * it stops at 2.
     */
    public int calculateInSampleSize(BitmapFactory.Options bounds, WallpaperManager wallpaperManager) {
        int width = targetWidth(wallpaperManager);
        int height = targetHeight(wallpaperManager);
        int inSampleSize = 1;
        while (bounds.outWidth / (inSampleSize * 2) >= width
                && bounds.outHeight / (inSampleSize * 2) >= height) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public Bitmap ConvertToGrayscale(Bitmap bmp) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return applyColorMatrix(bmp, matrix);
    }

    public Bitmap ConvertToSepia(Bitmap bmp) {
        // Each row weights red, green and blue into one output channel, and alpha passes through:
        // rgb(200, 100, 50) gives about (165, 147, 114).
        return applyColorMatrix(bmp, new ColorMatrix(new float[] {
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0 }));
    }

    private Bitmap applyColorMatrix(Bitmap bmp, ColorMatrix matrix) {
        // The copy is always ARGB_8888, whatever the source's config.
        Bitmap result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bmp, 0, 0, paint);
        bmp.recycle();
        return result;
    }

    // aspect: "width", "height", "autofit" (all of it shows) or "autofill" (it covers the screen)
    public Bitmap scaleBitmap(Bitmap bmp, String aspect, WallpaperManager wallpaperManager) {
        float scaleWidth = (float) targetWidth(wallpaperManager) / bmp.getWidth();
        float scaleHeight = (float) targetHeight(wallpaperManager) / bmp.getHeight();
        float scale;
        if (aspect.equals("width")) {
            scale = scaleWidth;
        } else if (aspect.equals("height")) {
            scale = scaleHeight;
        } else if (aspect.equals("autofill")) {
            scale = Math.max(scaleWidth, scaleHeight);
        } else {
            // Any other value, including autofit, takes the smaller factor, and a null aspect
            // throws at the first equals.
            scale = Math.min(scaleWidth, scaleHeight);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * scale),
                Math.round(bmp.getHeight() * scale), true);
        // When the size is unchanged the library can hand back the same object, and recycling it
        // would leave the caller a dead bitmap.
        if (scaled != bmp) {
            bmp.recycle();
        }
        return scaled;
    }

    // centres the picture on a bitmap of the target size: what overflows is cropped, what falls short is padded
    public Bitmap prepareBitmap(Bitmap bmp, WallpaperManager wallpaperManager) {
        int width = targetWidth(wallpaperManager);
        int height = targetHeight(wallpaperManager);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Offsets are negative for a larger picture, cropping equally from both sides, and
        // positive for a smaller one, leaving transparent margins; a 2W-wide picture starts at
        // -W/2.
        new Canvas(result).drawBitmap(bmp, (width - bmp.getWidth()) / 2, (height - bmp.getHeight()) / 2, null);
        bmp.recycle();
        return result;
    }
}
