/*
 * Drives the Show activity under Robolectric from an intent naming a picture, and checks its
 * preview, spinners, banners, wallpaper setting, interstitial timing and menu. The start helper
 * runs the activity through setup, so each test sees it created and resumed.
 */
package com.symevex.babywallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    private ActivityController<Show> start(String imageName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show.class);
        intent.putExtra("image_name", imageName);
        return Robolectric.buildActivity(Show.class, intent).setup();
    }

    @Test
    public void opensThePictureWithItsChoicesAndBanners() {
        Show show = start("m3").get();

        ImageView preview = (ImageView) show.findViewById(R.id.imageView24);
        // The preview is the picture's t drawable, so image name m3 shows m3t.
        assertEquals(R.drawable.m3t, shadowOf(preview.getDrawable()).getCreatedFromResId());
        Spinner colors = (Spinner) show.findViewById(R.id.spinner);
        assertEquals(3, colors.getCount());
        assertEquals("Sepia", colors.getItemAtPosition(2).toString());
        Spinner modes = (Spinner) show.findViewById(R.id.spinner2);
        assertEquals(4, modes.getCount());
        assertEquals("Height", modes.getItemAtPosition(3).toString());
        assertNotNull(((AdView) show.findViewById(R.id.adView)).getAdListener());
        assertEquals(show.getString(R.string.mopubad2), ((MoPubView) show.findViewById(R.id.adview)).getAdUnitId());
    }

    @Test
    public void setsTheChosenPictureAsWallpaper() {
        Show show = start("m5").get();
        ((Spinner) show.findViewById(R.id.spinner)).setSelection(2);
        ((Spinner) show.findViewById(R.id.spinner2)).setSelection(3);

        show.findViewById(R.id.imageView25).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(show)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Whatever the colour and fit, the set wallpaper must come out at screen size.
        assertEquals(Resources.getSystem().getDisplayMetrics().widthPixels, wallpaper.getWidth());
        assertEquals(Resources.getSystem().getDisplayMetrics().heightPixels, wallpaper.getHeight());
        assertEquals("wallpaper have been set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsAnInterstitialAtMostEveryThirtySeconds() {
        ActivityController<Show> controller = start("m1");
        MyApplication application = (MyApplication) controller.get().getApplication();
        // idleFor moves the paused main looper's clock forward and runs the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, application.getAdsCount());

        controller.pause().resume();
        // The resume one second in adds no ad by the 30-second mark, while the resume at 30
        // seconds raises the count within a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(2, application.getAdsCount());

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, application.getAdsCount());
    }

    @Test
    public void handlesTheSettingsItem() {
        Show show = start("m1").get();
        // A popup menu supplies an empty Menu to inflate into; clickMenuItem returning true means
        // the activity handled the item.
        Menu menu = new PopupMenu(show, null).getMenu();
        assertTrue(show.onCreateOptionsMenu(menu));
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
        assertTrue(shadowOf(show).clickMenuItem(R.id.action_settings));
    }
}
