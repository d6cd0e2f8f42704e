/*
 * Stand-in for the ads library's AdView (no registry serves it): a plain view that can be
 * inflated from a layout. It shows its layout's background and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
