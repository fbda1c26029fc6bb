/*
 * Stand-in for the ads SDK's banner view: ads are not rebuilt here. It takes its place in the
 * layout and stays empty; no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{

    public AdView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public void loadAd(AdRequest adRequest)
    {
    }
}
