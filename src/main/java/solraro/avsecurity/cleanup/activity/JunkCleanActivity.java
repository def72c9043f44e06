/*
 * Shows the installed apps that hold cache and clears that cache through a bound CleanerService.
 * onCreate builds the list, asks for an interstitial unless ads are removed, and binds the
 * service. onScanCompleted refills the list, shows the total found and turns Clean on or off.
 * clean needs cleanerService to be set before the button is pressed. It then empties the list,
 * disables Clean and may show the interstitial, and handleAdClosed loads the next one.
 */
package solraro.avsecurity.cleanup.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.adapter.JunkAdapter;
import solraro.avsecurity.cleanup.menu.ActionBarAppActivity;
import solraro.avsecurity.cleanup.model.AppInfo;
import solraro.avsecurity.cleanup.prefs.Preferences;
import solraro.avsecurity.cleanup.service.CleanerService;
import solraro.avsecurity.cleanup.utility.StorageUtils;

/**
 * Lists the apps whose cache is not empty, as CleanerService finds them, and clears the caches.
 */
public class JunkCleanActivity extends ActionBarAppActivity implements CleanerService.OnActionListener {

	CleanerService cleanerService;
	/** Set once a scan has reported, so a reconnect does not scan again. */
	boolean started = false;

	/**
	 * Passed to bindService in onCreate and to unbindService in onDestroy, so it has to be this
	 * same object both times.
	 */
	private final ServiceConnection connection = new JunkCleanServiceConnection(this);
	/**
	 * Final and never replaced: each update clears and refills this list in place, then notifies
	 * the adapter.
	 */
	private final List<AppInfo> apps = new ArrayList<AppInfo>();
	private JunkAdapter adapter;
	private TextView statusText;
	private View progress;
	private Button cleanButton;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_junk_clean);

		statusText = (TextView) findViewById(R.id.tvStatus);
		// The scanning text stays until onScanCompleted replaces it.
		statusText.setText(R.string.junk_activity_scanning);
		progress = findViewById(R.id.progress);
		cleanButton = (Button) findViewById(R.id.btn_clean);

		adapter = new JunkAdapter(this, apps);
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);

		// When ads are removed, interstitial stays null, and clean checks isAdRemoved before it
		// touches it.
		if (!Preferences.isAdRemoved()) interstitial = requestAds(new JunkCleanAdListener(this));

		// BIND_AUTO_CREATE creates the service if it is not already running.
		bindService(new Intent(this, CleanerService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onDestroy() {
		unbindService(connection);
		super.onDestroy();
	}

	@Override
	public void onScanCompleted(List<AppInfo> found) {
		started = true;
		progress.setVisibility(View.GONE);
		apps.clear();
		apps.addAll(found);
		adapter.notifyDataSetChanged();
		// The size is in bytes: a cache of 12582912 bytes is 12288 KB, which formatSize shows as
		// "12 MB".
		statusText.setText(found.isEmpty() ? getString(R.string.junk_activity_empty)
				: getString(R.string.junk_activity_found) + StorageUtils.formatSize(CleanerService.sizeOf(found)));
		cleanButton.setEnabled(!found.isEmpty());
	}

	/** The Clean button's android:onClick. */
	public void clean(View view) {
		// The service returns the bytes its last scan counted, not a measurement taken after the
		// clear.
		long freed = cleanerService.clean();
		apps.clear();
		adapter.notifyDataSetChanged();
		statusText.setText(getString(R.string.junk_activity_cleaned) + StorageUtils.formatSize(freed));
		cleanButton.setEnabled(false);
		if (!Preferences.isAdRemoved() && interstitial.isLoaded()) interstitial.show();
	}

	/** Requests the next interstitial once one has closed. */
	final void handleAdClosed() {
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
