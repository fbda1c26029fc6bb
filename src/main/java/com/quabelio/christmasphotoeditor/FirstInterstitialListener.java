package com.quabelio.christmasphotoeditor;

import com.google.android.gms.ads.AdListener;

/**
 * The interstitial shown before the save screen: once it closes, the save screen opens.
 */
class FirstInterstitialListener extends AdListener
{

    private final Edit_Frame_Activity activity;

    FirstInterstitialListener(Edit_Frame_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        activity.openSaveScreen();
    }
}
