/*
 * Shows one wallpaper chosen by the image name in the launching intent, lets the user pick a
 * colour filter and an aspect mode from two spinners, and sets the result as the device wallpaper
 * when a second image is tapped. onCreate loads the layout, two banner ads and the spinners, and
 * maps the name to a thumbnail. The click handler maps the same name to the full image, decodes it
 * through loadBitmap, and passes it through LibraryWallpaperBitmaps for filter, scaling and
 * cropping. Each onResume loads a fresh interstitial and polls for up to 30 seconds to show it,
 * gating repeats through adsvar and lastad and counting shows in the MyApplication counter.
 */
package com.symevex.babywallpapershd;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.mopub.mobileads.MoPubView;

import java.io.IOException;

public class Show extends ActionBarActivity {

    Bundle extras;
    String imgname;
    ImageView mainWall;
    public int adsCount;
    private MoPubView moPubView;
    /**
     * Uptime in milliseconds (SystemClock.uptimeMillis) when an interstitial was last shown;
     * starts at 0.
     */
    long lastad;
    long appuntil;
    CountDownTimer timer1;
    CountDownTimer timer2;
    CountDownTimer ads;
    CountDownTimer adbuddizvar;
    InterstitialAd mInterstitialAd;
    /**
     * Set in onCreate, which runs before onResume, so the timer can reach MyApplication through
     * it.
     */
    Activity thisact;
    /**
     * 1 while the polling timer may show an interstitial, 0 once one has been shown; onResume sets
     * it back to 1 after 30 seconds.
     */
    public int adsvar = 1;
    public int adsclose = 0;
    Context act = this;

    int done;

    /**
     * Builds a default request and starts an asynchronous load; the result is only observed later,
     * when the timer polls isLoaded.
     */
    private void requestNewInterstitial() {
    AdRequest adRequest = new AdRequest.Builder().build();
    mInterstitialAd.loadAd(adRequest);
}


    /**
     * Remainder forced into 0..y-1 for positive y: Java's % keeps the sign of x, so mod(-3, 5)
     * gets -3 and adds 5 to return 2.
     */
    private int mod(int x, int y)
    {
        int result = x % y;
        return result < 0? result + y : result;
    }


    public void onResume(){
        super.onResume();

        // Re-enables showing only when more than 30 000 ms have passed since the last
        // interstitial. For example, resuming 10 s after one was shown leaves adsvar at 0, so no
        // ad is shown this time.
        if(SystemClock.uptimeMillis() - lastad > 30000){
            adsvar = 1;
        }

        // Start loading the interstitial ad now
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.show_unit_int));
        requestNewInterstitial();

    // Show the interstitial once it has loaded, checking every second for 30 seconds
    timer1 = new CountDownTimer(30000, 1000) {
        int num=1;

        public void onTick(long millisUntilFinished) {
            num++;
            if(adsvar == 1) {
                // The count lives in MyApplication so it outlasts this activity; it is read on
                // every enabled tick but written back only after a show.
                adsCount = ((MyApplication) thisact
                        .getApplication())
                        .getAdsCount();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // Clearing adsvar stops later ticks, and any resume within 30 s, from showing
                    // another interstitial.
                    adsvar = 0;
                    adsCount = adsCount + 1;
                    ((MyApplication) thisact
                            .getApplication())
                            .setAdsCount(adsCount);
                    lastad = SystemClock.uptimeMillis();
                    // Cancelling from inside onTick ends the polling once the ad is up.
                    timer1.cancel();
                }
            }
        }

        public void onFinish() {

        }
    }.start();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admobappid));

        // Load the adView to display the banner.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // This banner loads on its own, independent of the interstitial timer.
        mAdView.loadAd(adRequest);

        thisact = this;

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }
        });


        // A second banner served through MoPub, with its unit id from string resources, loaded
        // separately from the AdMob banner.
        moPubView = (MoPubView) findViewById(R.id.adview);
        moPubView.setAdUnitId(getString(R.string.mopubad2));
        moPubView.loadAd();

        // Application of the Array to the Spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.colors_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner s = (Spinner) findViewById(R.id.spinner);
        // Options come from array resources; the click handler later matches the selected labels
        // as plain text.
        s.setAdapter(adapter);

        // Application of the Array to the Spinner
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.modes_array, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner s2 = (Spinner) findViewById(R.id.spinner2);
        s2.setAdapter(adapter2);

        // get the selected image name from the intent extras
        extras = getIntent().getExtras();
        // The launching intent must carry an image_name extra, because imgname is dereferenced
        // immediately below.
        imgname = extras.getString("image_name");

        mainWall = (ImageView) findViewById(R.id.imageView24);

        // Names m1 to m22 select the thumbnail drawable with a t suffix; any other name leaves the
        // ImageView with whatever the layout gave it.
        if(imgname.equals("m1")) {
            mainWall.setImageResource(R.drawable.m1t);
        }else if(imgname.equals("m2")){
            mainWall.setImageResource(R.drawable.m2t);
        }else if(imgname.equals("m3")){
            mainWall.setImageResource(R.drawable.m3t);
        }else if(imgname.equals("m4")){
            mainWall.setImageResource(R.drawable.m4t);
        }else if(imgname.equals("m5")){
            mainWall.setImageResource(R.drawable.m5t);
        }else if(imgname.equals("m6")){
            mainWall.setImageResource(R.drawable.m6t);
        }else if(imgname.equals("m7")){
            mainWall.setImageResource(R.drawable.m7t);
        }else if(imgname.equals("m8")){
            mainWall.setImageResource(R.drawable.m8t);
        }else if(imgname.equals("m9")){
            mainWall.setImageResource(R.drawable.m9t);
        }else if(imgname.equals("m10")){
            mainWall.setImageResource(R.drawable.m10t);
        }else if(imgname.equals("m11")){
            mainWall.setImageResource(R.drawable.m11t);
        }else if(imgname.equals("m12")){
            mainWall.setImageResource(R.drawable.m12t);
        }else if(imgname.equals("m13")){
            mainWall.setImageResource(R.drawable.m13t);
        }else if(imgname.equals("m14")){
            mainWall.setImageResource(R.drawable.m14t);
        }else if(imgname.equals("m15")){
            mainWall.setImageResource(R.drawable.m15t);
        }else if(imgname.equals("m16")){
            mainWall.setImageResource(R.drawable.m16t);
        }else if(imgname.equals("m17")){
            mainWall.setImageResource(R.drawable.m17t);
        }else if(imgname.equals("m18")){
            mainWall.setImageResource(R.drawable.m18t);
        }else if(imgname.equals("m19")){
            mainWall.setImageResource(R.drawable.m19t);
        }else if(imgname.equals("m20")){
            mainWall.setImageResource(R.drawable.m20t);
        }else if(imgname.equals("m21")){
            mainWall.setImageResource(R.drawable.m21t);
        }else if(imgname.equals("m22")){
            mainWall.setImageResource(R.drawable.m22t);
        }

        ImageView wall = (ImageView) findViewById(R.id.imageView25);

        // Tapping this image runs the whole decode, filter, scale, crop and set sequence on the UI
        // thread.
        wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passed on to loadBitmap and to each LibraryWallpaperBitmaps step, and finally
                // used to set the wallpaper.
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                //for Wallpaper related
                LibraryWallpaperBitmaps wallBits = new LibraryWallpaperBitmaps();
                Bitmap bMap;

                // Stays 0 when imgname matches none of m1 to m22.
                int marker = 0;

                // Uses the same names as the thumbnail chain in onCreate, here mapping to the
                // full-size drawable without the t suffix; both chains must be kept in step when
                // images are added.
                if (imgname.equals("m1")) {
                    marker = R.drawable.m1;
                } else if (imgname.equals("m2")) {
                    marker = R.drawable.m2;
                } else if (imgname.equals("m3")) {
                    marker = R.drawable.m3;
                } else if (imgname.equals("m4")) {
                    marker = R.drawable.m4;
                } else if (imgname.equals("m5")) {
                    marker = R.drawable.m5;
                } else if (imgname.equals("m6")) {
                    marker = R.drawable.m6;
                } else if (imgname.equals("m7")) {
                    marker = R.drawable.m7;
                } else if (imgname.equals("m8")) {
                    marker = R.drawable.m8;
                } else if (imgname.equals("m9")) {
                    marker = R.drawable.m9;
                } else if (imgname.equals("m10")) {
                    marker = R.drawable.m10;
                } else if (imgname.equals("m11")) {
                    marker = R.drawable.m11;
                } else if (imgname.equals("m12")) {
                    marker = R.drawable.m12;
                } else if (imgname.equals("m13")) {
                    marker = R.drawable.m13;
                } else if (imgname.equals("m14")) {
                    marker = R.drawable.m14;
                } else if (imgname.equals("m15")) {
                    marker = R.drawable.m15;
                } else if (imgname.equals("m16")) {
                    marker = R.drawable.m16;
                } else if (imgname.equals("m17")) {
                    marker = R.drawable.m17;
                } else if (imgname.equals("m18")) {
                    marker = R.drawable.m18;
                } else if (imgname.equals("m19")) {
                    marker = R.drawable.m19;
                } else if (imgname.equals("m20")) {
                    marker = R.drawable.m20;
                } else if (imgname.equals("m21")) {
                    marker = R.drawable.m21;
                } else if (imgname.equals("m22")) {
                    marker = R.drawable.m22;
                }


                Spinner s = (Spinner) findViewById(R.id.spinner);

                // Labels are matched exactly against these English strings; any other label falls
                // back to original, so a renamed entry in colors_array loses its filter.
                String color_sel =  s.getSelectedItem().toString();
                String color_value;

                if(color_sel.equals("Original")){
                    color_value = "original";
                }else if(color_sel.equals("Grayscale")){
                    color_value = "grayscale";
                }else if(color_sel.equals("Sepia")){
                    color_value = "sepia";
                }else{
                    color_value = "original";
                }

                Spinner s2 = (Spinner) findViewById(R.id.spinner2);

                String aspect_sel =  s2.getSelectedItem().toString();
                String aspect_value;

                // Same exact-label matching for modes_array; unmatched labels fall back to
                // autofit.
                if(aspect_sel.equals("Auto fit")){
                    aspect_value = "autofit";
                }else if(aspect_sel.equals("Auto fill")){
                    aspect_value = "autofill";
                }else if(aspect_sel.equals("Width")){
                    aspect_value = "width";
                }else if(aspect_sel.equals("Height")){
                    aspect_value = "height";
                }else{
                    aspect_value = "autofit";
                }

                //load resource into bitmap
                bMap = loadBitmap(marker,wallpaperManager);
                // Filter, scale and crop run only on a live bitmap; each step's result replaces
                // bMap, so the check is repeated before setBitmap.
                if ((bMap != null) && ( ! bMap.isRecycled())) {
                    if (color_value.equals("grayscale")) {
                        bMap = wallBits.ConvertToGrayscale(bMap);
                    }
                    if (color_value.equals("sepia")) {
                        bMap = wallBits.ConvertToSepia(bMap);
                    }
                    // Order matters: colour conversion first, then scaling by aspect_value, then
                    // prepareBitmap on the scaled result.
                    bMap = wallBits.scaleBitmap(bMap,aspect_value,wallpaperManager); //scale it
                    bMap = wallBits.prepareBitmap(bMap,wallpaperManager); //crop it
                    if ((bMap != null) && ( ! bMap.isRecycled())) {
                        try {
                            // The toast appears only when setBitmap returns without an
                            // IOException; a failure is just printed.
                            wallpaperManager.setBitmap(bMap);
                            Toast.makeText(getApplicationContext(), "wallpaper have been set", Toast.LENGTH_LONG).show();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.i("LibWallBitLog", "Bitmap Example: Wallpaper changed to  with aspect " + aspect_value);
                    } else {
                        Log.e("LibWallBitLog", "Bitmap Example: Error setting recycled paddedWallpaper");
                    }
                } else if (bMap==null) {
                    Log.e("LibWallBitLog", "Bitmap Example: Error setting wallpaper (bMap): ");
                } else if (bMap.isRecycled()) {
                    Log.e("LibWallBitLog", "Bitmap Example: Error setting recycled bMap");
                }

                //*** Recycle bitmaps
                if ((bMap != null) && ( ! bMap.isRecycled())) {
                    bMap.recycle();
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Two-pass decode: the first decodeResource call only fills the image's outWidth and
     * outHeight, and the sample size chosen from them and the wallpaper manager is then applied to
     * the real decode. An inSampleSize of 4, for instance, decodes a 4000x3000 image as 1000x750,
     * 16 times fewer pixels.
     */
    public Bitmap loadBitmap(int resId, WallpaperManager wallpaperManager) {
        LibraryWallpaperBitmaps wallBits2 = new LibraryWallpaperBitmaps();
        // read only the bounds first to pick a sample size
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // In this mode decodeResource allocates no pixels and returns null; only the size fields
        // are filled.
        bounds.inJustDecodeBounds = true;
        Context context = getApplicationContext();
        BitmapFactory.decodeResource(context.getResources(), resId, bounds);
        bounds.inSampleSize = wallBits2.calculateInSampleSize(bounds, wallpaperManager);
        bounds.inPreferQualityOverSpeed = true;
        // Must be reset, or the second call would also return null with no pixels.
        bounds.inJustDecodeBounds = false;
        // Requests a mutable bitmap so later steps can change its pixels in place.
        bounds.inMutable = true;
        return BitmapFactory.decodeResource(context.getResources(), resId, bounds);
    }

}
