/*
 * Stand-in for the ads SDK, an ad service that is not rebuilt here: the listener of an ad that
 * never loads, so never closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
