package com.quabelio.christmasphotoeditor;

import com.google.android.gms.ads.AdListener;

/**
 * The second interstitial: once it closes, the editor goes on with onSecondInterstitialDone.
 */
class SecondInterstitialListener extends AdListener
{

    private final Edit_Frame_Activity activity;

    SecondInterstitialListener(Edit_Frame_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        activity.onSecondInterstitialDone();
    }
}
