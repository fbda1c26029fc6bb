package com.quabelio.christmasphotoeditor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * The interstitial built by loadInterstitialAd: once it closes, the next one is loaded into
 * interstitialAd.
 */
class InterstitialReloadListener extends AdListener
{

    private final Edit_Frame_Activity activity;

    InterstitialReloadListener(Edit_Frame_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
