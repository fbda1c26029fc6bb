package com.quabelio.christmasphotoeditor;

import com.google.android.gms.ads.AdListener;

/**
 * The third interstitial: once it closes, the editor goes on with onThirdInterstitialDone.
 */
class ThirdInterstitialListener extends AdListener
{

    private final Edit_Frame_Activity activity;

    ThirdInterstitialListener(Edit_Frame_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        activity.onThirdInterstitialDone();
    }
}
