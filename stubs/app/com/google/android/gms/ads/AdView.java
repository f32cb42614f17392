// Stand-in for Google Mobile Ads' banner (play-services-ads is not served here):
// a blank view that keeps its listener and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads nothing and calls no listener, whereas the library fetches a banner and reports it.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
