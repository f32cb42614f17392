/*
 * Holds two process-wide integer counters, both starting at 1, on the Application object; Show
 * reads and writes adsCount to count interstitials shown.
 */
package com.symevex.babywallpapershd;

import android.app.Application;

public class MyApplication extends Application {

    private int adsCount = 1;
    private int someVariable2 = 1;

    public int getAdsCount()
    {
        return adsCount;
    }

    public void setAdsCount(int adsCount)
    {
        this.adsCount = adsCount;
    }

    public int getSomeVariable2()
    {
        return someVariable2;
    }

    public void setSomeVariable2(int someVariable)
    {
        this.someVariable2 = someVariable;
    }
}
