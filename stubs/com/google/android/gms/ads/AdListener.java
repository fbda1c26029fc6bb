/*
 * Stand-in for the ads SDK's AdListener: ads are not rebuilt here. Since no ad ever loads, the
 * stand-in never calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{

    /**
     * Called when a shown ad is closed.
     */
    public void onAdClosed()
    {
    }
}
