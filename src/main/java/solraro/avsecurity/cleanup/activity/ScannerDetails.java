package solraro.avsecurity.cleanup.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.adapter.ScanItem;
import solraro.avsecurity.cleanup.adapter.ScanResultAdapter;
import solraro.avsecurity.cleanup.menu.ActionBarAppActivity;
import solraro.avsecurity.cleanup.prefs.Preferences;
import solraro.avsecurity.cleanup.utility.BatteryOptimizer;
import solraro.avsecurity.cleanup.utility.ScanActions;

/**
 * Detail list opened after a scan reports a threat. It may return "SECURE" to ScannerActivity,
 * which checks request code 99991.
 */
public class ScannerDetails extends ActionBarAppActivity {

	ListView listView; // Listview

	private BroadcastReceiver receiver = null; // main receiver
	/**
	 * Raw list whose order matters: RepairAll reads index 3 as the clipboard item.
	 */
	ArrayList results = null; // list of scan results
	ScanResultAdapter adapter = null; // scan results adapter
	ScanItem selectedItem = null; // selected scan item
	Handler handler = null;
	private AdView adView;

	// load our results
	Runnable adsRunnable = new ScannerScanRunnable(ScannerDetails.this);

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanner_details);

		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			return;
		}

		Preferences.init(this);

		handler = new Handler();

		listView = (ListView) findViewById(R.id.listView1);

		// we make our scan options
		ScanItem virusItem = new ScanItem(getString(R.string.scannerdetails_activity_virus),
				0);
		ScanItem spywareItem = new ScanItem(getString(R.string.scannerdetails_activity_spyware),
				0);
		ScanItem malwareItem = new ScanItem(getString(R.string.scannerdetails_activity_malware),
				0);

		// The clipboard row is the only item built with 1; the others use 0.
		ScanItem clipboardItem = new ScanItem(getString(R.string.scannerdetails_activity_clipboard),
				1);

		// The add order fixes positions: virus 0, malware 1, spyware 2, clipboard 3. The spyware
		// item is created before malware but added after it.
		results = new ArrayList(); // initialize default arraylist

		results.add(virusItem);
		results.add(malwareItem);
		results.add(spywareItem);

		results.add(clipboardItem);

		adapter = new ScanResultAdapter(ScannerDetails.this, results);

		// set filter to listen for action
		IntentFilter mainFilter = new IntentFilter(ScanActions.ACTION);
		// The receiver is registered before the broadcast below is sent, so that broadcast can
		// reach it.
		receiver = new ScannerReceiver(this);
		registerReceiver(receiver, mainFilter); // register the receiver

		// Broadcast the intent to action.
		Intent broadcastIntent = new Intent(ScanActions.ACTION);
		sendBroadcast(broadcastIntent);

		// load the data
		loadResults();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// we pretend menu button does not exist
		if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		// but the rest of keys is ok
		return super.onKeyUp(keyCode, event);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		try {
			// After this, receiver is null. A second onStop throws here, and the exception is
			// swallowed.
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		receiver = null;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Hide ads
		if (Preferences.isAdRemoved()) {
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
		}
	}

	/*
	 * Loads all the results coming from receiver
	 */
	public void loadResults() {
		try {
			// ScannerPostRunnable runs on its own thread, not on the main thread.
			new Thread(new ScannerPostRunnable(ScannerDetails.this)).start();
		} catch (Exception e) {
		}
	}

	/*
	 * Will check all items and make sure they are checked
	 */
	final void checkAll() {
		for (int i = 0, count = listView.getCount(); i < count; i++) {
			listView.setItemChecked(i, true);
		}
	}

	/*
	 * Clears the clipboard when its item is checked and closes the details
	 */
	public void RepairAll(View v) {
		// Index 3 depends on the add order in onCreate.
		ScanItem clipboardItem = (ScanItem) results.get(3);
		if (clipboardItem.isChecked()) {
			clearClipboard();

			Intent data = new Intent();
			data.putExtra("SECURE", "SECURE"); // contains no text data

			// Without this result, ScannerActivity gets no "SECURE" extra and shows the engine
			// text instead of the secure state.
			setResult(99991, data);
		}

		// exits activity when clean up button is pressed
		finish();
	}

	/**
	 * This clears clipboard
	 */
	private void clearClipboard() {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText("");
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// From Honeycomb on, an existing clip is replaced with empty text, so hasClipboardText
			// then returns false.
			if (clipboard.hasPrimaryClip()) {
				clipboard.setPrimaryClip(ClipData.newPlainText("Clip", ""));
			}

		}
	}

	/**
	 * Setup and spawn ads
	 */
	final void setupAds() {

		adView = (AdView) findViewById(R.id.adView);

		// Create an ad request and begin loading the banner.
		adView.a(new com.google.android.gms.ads.f().a());

		if (!BatteryOptimizer.shouldShowAds(this))
			adView.setVisibility(View.GONE);

	}
}
