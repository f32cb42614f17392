// Stand-in for Google Mobile Ads' interstitial (play-services-ads is not served here):
// loadAd loads at once with no network, and show() uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        // This loads at once without a listener call, whereas the library loads over the network.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // Displays nothing, whereas the library shows a full-screen ad.
        loaded = false;
    }
}
