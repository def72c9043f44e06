package solraro.avsecurity.cleanup.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.activity.BatteryActivity;
import solraro.avsecurity.cleanup.prefs.Preferences;
import solraro.avsecurity.cleanup.utility.BatteryOptimizer;

/** Abstract base activity; initialises the shared preferences on creation. */
public abstract class ActionBarAppActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on every subclass create, so subclass code after super.onCreate can use
		// Preferences.
		Preferences.init(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The View parameter lets a layout onClick attribute call this method.
	 */
	public void launchBatteryBooster(View view) {
		startActivity(new Intent(this, BatteryActivity.class));
	}

	/**
	 * Requests the layout's banner, hidden while BatteryOptimizer.shouldShowAds says no, and
	 * returns an interstitial that has asked for its first ad and tells listener when one closes.
	 */
	protected InterstitialAd requestAds(AdListener listener) {
		InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		interstitial.setAdListener(listener);
		interstitial.loadAd(new AdRequest.Builder().build());

		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		if (!BatteryOptimizer.shouldShowAds(this)) {
			adView.setVisibility(View.GONE);
		}
		return interstitial;
	}
}
