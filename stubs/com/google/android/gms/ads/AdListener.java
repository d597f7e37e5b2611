package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: hears what happens to an ad. Every event does nothing unless
 * overridden.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
