/*
 * Requests the storage sizes of every installed package and shows device storage usage on a
 * progress wheel, with a clean button, a cancel dialog and ads. startScan runs CachePostRunnable
 * on a new thread. scanPackages asks the PackageManager, through reflection on getPackageSizeInfo,
 * to report each package's sizes to a CacheStatsObserver. Early ends reach the main thread by
 * posting cancelRunnable or finishRunnable to uiHandler. Flags and fields such as cancelled,
 * scanning, scanDone, totalSize and lastPackage are package-private, so the helper classes built
 * with this activity can reach them.
 */
package solraro.avsecurity.cleanup.activity;

import android.app.Dialog;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.todddavies.components.progressbar.ProgressWheel;

import java.lang.reflect.Method;
import java.util.List;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.menu.ActionBarAppActivity;
import solraro.avsecurity.cleanup.prefs.Preferences;
import solraro.avsecurity.cleanup.utility.BatteryOptimizer;
import solraro.avsecurity.cleanup.utility.NumberUtils;
import solraro.avsecurity.cleanup.utility.SizeFormatter;

public class CacheActivity extends ActionBarAppActivity
{
	Dialog dialog;
	private Button okButton;
	private Button cancelButton;

	/**
	 * Filled by scanPackages with the installed packages as a raw list of PackageInfo.
	 */
	private List packages;

	private AdView adView;
	private InterstitialAd interstitial;

	private ImageButton cleanButton;

	boolean adPending = false;

	private TextView romInfo;
	TextView statusText;
	ProgressWheel progressWheel;

	Handler uiHandler = null;
	Handler updateHandler;

	/**
	 * Zeroed at the start of every scan.
	 */
	long totalSize = 0;

	/**
	 * Set by scanPackages to the package name of the list's final entry.
	 */
	String lastPackage = "";

	boolean scanDone = false;
	boolean cancelled = false;
	boolean scanning = false;

	/**
	 * If set, onPause interrupts this thread and clears the reference.
	 */
	Thread scanThread = null;

	Runnable progressRunnable = new CacheRefreshRunnable(this);

	private View.OnClickListener cleanClickListener = new CacheCleanClickListener(this);

	Runnable scanRunnable = new CacheUpdateRunnable(this);

	Runnable finishRunnable = new CacheFinishRunnable(this);

	Runnable cancelRunnable = new CacheFreeRunnable(this);

	final void initHandler()
	{
		// Until this runs updateHandler is null.
		updateHandler = new CacheHandler(this);

	}

	final void toggleInterstitial()
	{
		// The interstitial alternates: it is shown on the first call when loaded and skipped on
		// the next. Nothing happens at all when ads are removed.
		if (Preferences.isAdRemoved())
			return;

		if (adPending)
		{
			adPending = false;
		}
		else
		{
			if (interstitial.isLoaded())
			{
				interstitial.show();
			}
			adPending = true;

		}
	}

	final void updateProgress()
	{
		try
		{

			float used = SizeFormatter.getUsed();
			float total = SizeFormatter.getTotal();
			// Computes the percent used in long arithmetic because of the 100L factor, so used 30
			// and total 60 give 50.
			int val = (int) (NumberUtils.toInt(used) * 100L / NumberUtils.toInt(total));

			// Clamped so that a used figure above the total still shows at most 100%.
			val = val <= 100 ? val : 100;

			String usedStr = SizeFormatter.formatSize(used, true);
			String totalStr = SizeFormatter.formatSize(total, true);

			romInfo.setText(getString(R.string.home_activity_free) + ": " + usedStr + " / " + totalStr);

			// Scales the percent to the wheel's progress units: 100% gives 361, and 50% gives 180,
			// since 50 * 361 / 100 = 180.5 is truncated.
			progressWheel.setProgress((val * 361) / 100);
			progressWheel.setText(val + "%");

		}
		catch (Exception e)
		{
		}

	}

	final void initAds()
	{
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		interstitial.setAdListener(new CacheAdListener(this));

		requestInterstitial();

		adView = (AdView)findViewById(R.id.adView);

		AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest adRequest = builder.build();

		adView.loadAd(adRequest);

		// The banner is loaded even when shouldShowAds is false; it is only hidden.
		if (!BatteryOptimizer.shouldShowAds(this))
		{
			adView.setVisibility(View.GONE);
		}

	}

	final void requestInterstitial()
	{
		AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest adRequest = builder.build();

		interstitial.loadAd(adRequest);
	}

	public void startScan()
	{
		try
		{
			// A failure to start the thread is ignored, leaving no scan running.
			new Thread(new CachePostRunnable(this)).start();
		}
		catch (Exception e)
		{
			return;
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void scanPackages()
	{
		// Reset before listing so that a rescan does not add to the previous total.
		totalSize = 0;
		scanDone = false;

		PackageManager pm = getApplicationContext().getPackageManager();

		packages = pm.getInstalledPackages(PackageManager.GET_META_DATA);

		// Assumes the installed package list has at least one entry.
		PackageInfo last = (PackageInfo)packages.get(packages.size() - 1);

		lastPackage = last.packageName;

		for (int k = 0; k < packages.size(); k++)
		{
			PackageInfo pi = null;

			try
			{

				// Cancellation is checked once per package, before that package's size request is
				// made.
				if (cancelled)
				{
					uiHandler.post(cancelRunnable);
					return;
				}

				pi = (PackageInfo)packages.get(k);

			}
			catch (Exception e)
			{
				// An error reading the list ends the scan early through finishRunnable rather than
				// cancelRunnable.
				uiHandler.post(finishRunnable);
				return;
			}

			try
			{
				Class pmClass = pm.getClass();

				// The method is looked up by name and signature on every pass. If it is missing or
				// the call fails, that package is skipped silently.
				Method getSizes = pmClass.getMethod("getPackageSizeInfo", new Class[] {String.class, IPackageStatsObserver.class});

				// the sizes are reported to the observer
				getSizes.invoke(pm, pi.packageName, new CacheStatsObserver(this));

			}
			catch (Exception e)
			{
			}

		}

	}

	public void showCancelDialog()
	{
		// Reuses the rate-us dialog layout with the cancel-scan title, message and button labels.
		// The OK button reads continue and the cancel button reads stop.
		dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.ui_rateus);

		dialog.setCancelable(true);

		((TextView)dialog.findViewById(R.id.lbl_rateus_title)).setText(getString(R.string.scanner_cancel_scanning_title));
		((TextView)dialog.findViewById(R.id.alert_txtdialog_t2)).setText(getString(R.string.scanner_cancel_scanning_message));

		okButton = (Button)dialog.findViewById(R.id.btn_alertrate_ok);
		okButton.setText(getString(R.string.alert_dialog_box_message_continue));

		cancelButton = (Button)dialog.findViewById(R.id.btn_alertrate_cancel);
		cancelButton.setText(getString(R.string.alert_dialog_box_message_stop));

		okButton.setOnClickListener(new CacheDismissClickListener(this));

		cancelButton.setOnClickListener(new CacheCancelClickListener(this));

		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cache);

		if (getIntent().getBooleanExtra("EXIT", false))
		{
			finish();
		}

		Preferences.init(this);

		// Cleared before startScan so the new screen does not begin in the finished state.
		scanDone = false;
		uiHandler = new Handler();
		progressWheel = (ProgressWheel)findViewById(R.id.radial_view);
		romInfo = (TextView)findViewById(R.id.tvRomInfo);
		statusText = (TextView)findViewById(R.id.tvStatus);
		cleanButton = (ImageButton)findViewById(R.id.btn_clean);
		cleanButton.setOnClickListener(cleanClickListener);

		// Scanning starts only after the views are bound and uiHandler exists, because
		// scanPackages posts to uiHandler.
		startScan();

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

		// A cancel requested before pausing still gets cancelRunnable posted. Both flags are then
		// reset so the next scan starts uncancelled.
		if (cancelled)
		{
			uiHandler.post(cancelRunnable);
		}

		cancelled = false;
		scanning = false;

		try
		{
			if (scanThread != null)
			{
				// Interrupt only sets the thread's interrupt flag; the reference is dropped either
				// way.
				scanThread.interrupt();
				scanThread = null;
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

		// This only hides the banner; nothing here makes it visible again.
		if (Preferences.isAdRemoved())
		{
			((AdView)findViewById(R.id.adView)).setVisibility(View.GONE);
		}
	}

}
