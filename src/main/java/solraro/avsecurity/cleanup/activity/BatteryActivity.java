/*
 * Shows the battery's voltage, temperature, health and technology, plus a donut and a wave view, a
 * boost button, and banner and interstitial ads. onCreate binds the views, wires the boost button
 * and starts a worker thread running BatteryPostRunnable. onResume registers batteryReceiver for
 * ACTION_BATTERY_CHANGED and onPause unregisters it, so battery broadcasts arrive only while the
 * screen is in front. The runnables, click and ad listeners, receiver and handler are each built
 * with this activity, which lets them reach its package-private fields such as the text views and
 * the two handlers.
 */
package solraro.avsecurity.cleanup.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fteambk.waveloadingview.WaveLoadingView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.menu.ActionBarAppActivity;
import solraro.avsecurity.cleanup.prefs.Preferences;
import solraro.avsecurity.cleanup.utility.BatteryOptimizer;

public class BatteryActivity extends ActionBarAppActivity
{
	int level;
	/**
	 * Makes showInterstitial act on every other call. The first call shows the ad if it has loaded
	 * and sets this flag; the second call only clears it.
	 */
	boolean adPending = false;
	private InterstitialAd interstitial;
	private AdView adView;

	TextView voltageText;
	TextView temperatureText;
	TextView healthText;
	TextView technologyText;

	DonutProgress batteryDonut;
	boolean boosting = false;

	/**
	 * uiHandler is created in onCreate on the main thread. updater stays null until initUpdater
	 * runs.
	 */
	Handler updater, uiHandler;

	Runnable updateRunnable = new BatteryRefreshRunnable(this);

	private View.OnClickListener boostClickListener = new BatteryClickListener(this);

	Runnable optimizeRunnable = new BatteryOptimizeRunnable(this);

	WaveLoadingView waveView;
	private Button boostButton;
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	/**
	 * Any health value not listed here, such as BATTERY_HEALTH_COLD or an unknown code, maps to
	 * "Unknown".
	 */
	String getHealthText(int health)
	{
		String text = "Unknown";

		switch (health)
		{
			case BatteryManager.BATTERY_HEALTH_GOOD:
				text = "Good";
				break;
			case BatteryManager.BATTERY_HEALTH_OVERHEAT:
				text = "Over Heat";
				break;
			case BatteryManager.BATTERY_HEALTH_DEAD:
				text = "Dead";
				break;
			case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
				text = "Over Voltage";
				break;
			case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
				text = "Failure";
				break;
			default:
		}

		return text;
	}

	void setBoostEnabled(boolean enabled)
	{
		boostButton.setEnabled(enabled);

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_battery);

		if (getIntent().getBooleanExtra("EXIT", false))
		{
			finish();
		}

		// Preferences must be initialised before onResume and showInterstitial read isAdRemoved.
		Preferences.init(this);

		uiHandler = new Handler();

		voltageText = (TextView)findViewById(R.id.layout_first_1_t2);
		temperatureText = (TextView)findViewById(R.id.layout_first_2_t2);
		healthText = (TextView)findViewById(R.id.layout_second_1_t2);
		technologyText = (TextView)findViewById(R.id.layout_second_2_t2);
		batteryDonut = (DonutProgress)findViewById(R.id.radial_view);
		waveView = (WaveLoadingView)findViewById(R.id.waveViewBatter);

		boostButton = (Button)findViewById(R.id.btn_battery_boost);
		boostButton.setOnClickListener(boostClickListener);

		startBackgroundTask();
	}

	// the menu key is swallowed
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event)
	{
		if (keyCode != android.view.KeyEvent.KEYCODE_MENU)
		{

			return super.onKeyUp(keyCode, event);
		}
		return true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		try
		{
			// unregisterReceiver throws if the receiver is not currently registered, and the empty
			// catch absorbs that.
			if (batteryReceiver != null)
			{
				unregisterReceiver(batteryReceiver);
			}
		}
		catch (Exception e)
		{
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state right after it registers, not only on the next change.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		// The banner shows only when ads are not removed and BatteryOptimizer.shouldShowAds allows
		// it; otherwise it is taken out of the layout.
		if (!Preferences.isAdRemoved() && BatteryOptimizer.shouldShowAds(this))
		{
			((AdView)findViewById(R.id.adView)).setVisibility(View.VISIBLE);
		}
		else
		{
			((AdView)findViewById(R.id.adView)).setVisibility(View.GONE);
		}
	}

	final void initUpdater()
	{
		// Until this runs updater is null, so any code that uses it must call this first.
		updater = new BatteryHandler(this);

	}

	final void showInterstitial()
	{
		// With ads removed, neither the show nor the flag toggle happens.
		if (Preferences.isAdRemoved())
			return;

		if (adPending)
		{
			adPending = false;
		}
		else
		{
			// If the ad has not loaded yet, this turn is used up without showing anything, because
			// adPending is still set.
			if (interstitial.isLoaded())
			{
				interstitial.show();
			}
			adPending = true;

		}
	}

	final void initAds()
	{
		// initAds must run before showInterstitial, which reads interstitial without a null check.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		interstitial.setAdListener(new BatteryAdListener(this));

		// Loading starts right away, and showInterstitial shows the ad only once isLoaded reports
		// true.
		requestInterstitial();

		adView = (AdView)findViewById(R.id.adView);

		AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest adRequest = builder.build();

		adView.loadAd(adRequest);

	}

	final void requestInterstitial()
	{
		// Create ad request.
		AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest adRequest = builder.build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
	}

	public void startBackgroundTask()
	{
		try
		{
			// A failure to start the thread is ignored, and the screen then gets no background
			// work.
			new Thread(new BatteryPostRunnable(this)).start();
		}
		catch (Exception e)
		{
			return;
		}

	}

}
