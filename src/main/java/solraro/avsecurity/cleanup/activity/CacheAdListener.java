/*
 * Forwards the ad listener's c() callback to the cache activity's requestInterstitial.
 */
package solraro.avsecurity.cleanup.activity;

import com.google.android.gms.ads.AdListener;

class CacheAdListener extends AdListener {

	final CacheActivity activity;

	CacheAdListener(CacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void c() {
		activity.requestInterstitial();
	}
	
}
