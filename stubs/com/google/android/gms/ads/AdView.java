/*
 * Stand-in for the ads SDK, an ad service that is not rebuilt here: a view that inflates from XML
 * and never loads an ad, so it draws nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
