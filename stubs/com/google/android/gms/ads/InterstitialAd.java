/*
 * Stand-in for the ads SDK's full-screen ad: ads are not rebuilt here. A load request is
 * accepted and fails at once, so the ad is never loaded and never shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdListener(AdListener adListener)
    {
    }

    public void loadAd(AdRequest adRequest)
    {
    }

    public boolean isLoaded()
    {
        return false;
    }

    public boolean isLoading()
    {
        return false;
    }

    /**
     * Shows the ad if it is loaded, which never happens here.
     */
    public void show()
    {
    }
}
