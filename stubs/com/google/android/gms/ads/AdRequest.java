/*
 * Stand-in for the ads SDK's AdRequest: ads are not rebuilt here. It carries nothing and is only
 * handed to loadAd.
 */
package com.google.android.gms.ads;

public class AdRequest
{

    private AdRequest()
    {
    }

    public static class Builder
    {

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
