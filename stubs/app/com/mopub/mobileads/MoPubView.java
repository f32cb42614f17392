// Stand-in for MoPub's banner (mopub-sdk is not served here): a blank view that keeps its ad unit and loads no ad.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {

    private String adUnitId;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Requests nothing, whereas MoPub fetches a banner for the ad unit.
     */
    public void loadAd() {
    }
}
