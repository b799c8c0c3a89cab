// Stand-in for Google Mobile Ads' InterstitialAd (not served by any registry here):
// there is no ad server here, so no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		// Always false here; real ads report true once loaded.
		return false;
	}

	public void show() {
	}
}
