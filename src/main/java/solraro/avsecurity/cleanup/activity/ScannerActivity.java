package solraro.avsecurity.cleanup.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.todddavies.components.progressbar.ProgressWheel;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.menu.ActionBarAppActivity;
import solraro.avsecurity.cleanup.prefs.Preferences;
import solraro.avsecurity.cleanup.utility.BatteryOptimizer;

/**
 * Scan screen. Its counters and flags are read and written by the Scanner* helper classes, partly
 * on a worker thread and partly in runnables posted to handler.
 */
public class ScannerActivity extends ActionBarAppActivity {

	TextView statusText;

	ImageView scanImage;
	TextView numberInfo;
	TextView infoText;
	TextView threatCountText;
	int threatCount; // number of threats found
	int scannedCount; // number of packages scanned
	int totalCount; // number of packages to scan

	private Button stopButton;
	private Button continueButton;
	private Button scanButton;

	Dialog cancelDialog;

	/**
	 * Set only by threatRunnable. A new scan does not clear it, so the reset in onActivityResult
	 * stops the next scan from opening the details again.
	 */
	boolean threatFound;
	boolean scanning; // false=done scan
	/**
	 * Polled by ScannerScanTask and ScannerProgressHandler. Set by onPause and the stop button,
	 * and cleared only when a new scan starts.
	 */
	boolean cancelled;
	/**
	 * Built by createHandler from engineRunnable on the main thread, so its messages are handled
	 * on the main looper.
	 */
	Handler progressHandler = null; // holds progress handler
	Handler handler = null; // holds message handler

	Thread scanThread = null; // holds scanner thread

	ProgressWheel progressWheel; // defines cool progress wheel

	private InterstitialAd interstitialAd; // defines interstitial ad
	private AdView adView;
	// controls ad display states
	boolean adShown = false;

	// engine scan runnable
	Runnable engineRunnable = new ScannerResetRunnable(ScannerActivity.this);

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanner);

		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
		}

		// Must run before any Preferences.isAdRemoved call in onResume or in the posted runnables.
		Preferences.init(this);

		/* Initialize values */
		threatFound = false;
		// Created on the main thread, so runnables posted here from worker threads touch views on
		// the main thread.
		handler = new Handler();

		progressWheel = (ProgressWheel) findViewById(R.id.radial_view);
		infoText = (TextView) findViewById(R.id.tvScanningInfo);
		numberInfo = (TextView) findViewById(R.id.tvNumberInfo);
		statusText = (TextView) findViewById(R.id.tvStatus);
		threatCountText = (TextView) findViewById(R.id.layout_first_2_t2);
		scanImage = (ImageView) findViewById(R.id.imgScanImage);
		scanButton = (Button) findViewById(R.id.btn_Scan);
		scanButton.setOnClickListener(scanClickListener);
		// Stays last: engineRunnable uses handler and the views found above.
		startScanThread();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// we pretend menu button does not exist
		if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		// but the rest of keys is ok
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Stops the scan thread when activity is not visible.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// The scan task returns at its next cancelled check. interrupt also ends any sleep early,
		// because the InterruptedException is swallowed there and the loop goes on to that check.
		cancelled = true; // triggers exit of thread
		scanning = false; // must be reset
		try {
			if (scanThread != null) {
				scanThread.interrupt(); // we kill it now
				scanThread = null; // nullify it
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Hide ads
		if (Preferences.isAdRemoved()) {
			// This local shadows the adView field.
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
		}
	}

	void createHandler() {
		// creates handler to handle progress of scanning
		progressHandler = new ScannerProgressHandler(this);
	}

	/*
	 * Toggles display of ads when applicable
	 */
	void toggleAd() {
		// The interstitial branch is reached on the first call and every other call after it. b()
		// runs only when a() returns true.
		if (!Preferences.isAdRemoved()) {
			if (adShown) {
				adShown = false;
			} else {
				if (interstitialAd.a())
					interstitialAd.b();
				adShown = true;
			}
		}
	}

	/*
	 * Updates threat found count display
	 */
	void updateThreatText() {
		// we change the green wait into red threat
		statusText.setText(
				Html.fromHtml(getString(R.string.scanner_activity_scanning_issues_found)
						+ " "
						+ "<font color='"
						+ getResources().getColor(R.color.skyblue_color)
						+ "'>" + threatCount + "</font>"),
				TextView.BufferType.SPANNABLE);
	}

	// Threat handler runnable
	Runnable threatRunnable = new ScannerThreatRunnable(ScannerActivity.this);

	// resets the display when scanning stops
	Runnable idleRunnable = new ScannerIdleRunnable(ScannerActivity.this);

	/**
	 * Finishes the scan and opens the details when a threat was found
	 */
	Runnable finishRunnable = new ScannerFinishRunnable(ScannerActivity.this);

	// receives the result of the ScannerDetails activity
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 99991 must match the request code used in ScannerFinishRunnable.
		if (requestCode == 99991) {
			String action = "";
			try {
				action = data.getStringExtra("SECURE");
			} catch (Exception e) {
			}

			// Only RepairAll sends "SECURE", and only when the clipboard row is checked. Any other
			// return keeps the threat status and only resets the info text.
			if ("SECURE".equals(action)) {
				scanImage.setImageResource(R.drawable.ic_ok);
				infoText.setText(getString(R.string.scanner_activity_scanning_no_threat));
				statusText.setText(getString(R.string.scanner_activity_secure));
				threatCountText.setText("0"); // threats left must be reset
			} else {
				infoText.setText(getString(R.string.scanner_activity_antivirus_engine));
			}

			threatFound = false; // reset threat found
		}
	}

	/**
	 * Setup and spawn ads
	 */
	final void setupAds() {
		// Create an ad.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.a(getString(R.string.interstitial_ad_unit_id));
		interstitialAd.a(new ScannerAdListener(this));

		// Load the interstitial ad.
		loadInterstitial();

		adView = (AdView) findViewById(R.id.adView);

		// Create an ad request and begin loading the banner.
		adView.a(new com.google.android.gms.ads.f().a());

		// The banner is hidden when shouldShowAds is false, even if ads were not removed.
		if (!BatteryOptimizer.shouldShowAds(this))
			adView.setVisibility(View.GONE);
	}

	void loadInterstitial() {
		// Create an ad request and begin loading the interstitial.
		interstitialAd.a(new com.google.android.gms.ads.f().a());
	}

	/*
	 * Starts the thread that prepares the scanner
	 */
	public void startScanThread() {
		try {
			// This thread only posts engineRunnable, so all of that runnable's UI work still runs
			// on handler's thread.
			new Thread(new ScannerStartRunnable(ScannerActivity.this)).start();
		} catch (Exception e) {
		}
	}

	/*
	 * This is the click listener of the scanButton - Either starts a scan or
	 * asks to cancel it
	 */
	private View.OnClickListener scanClickListener = new ScannerScanClickListener(ScannerActivity.this);

	/**
	 * This displays the cancel dialog
	 */
	public void showCancelDialog() {
		// Reuses the ui_rateus layout, so the ids below belong to that layout and their texts are
		// overridden.
		cancelDialog = new Dialog(this, R.style.FullHeightDialog);
		cancelDialog.setContentView(R.layout.ui_rateus);
		// Back closes the dialog without stopping the scan.
		cancelDialog.setCancelable(true);

		TextView titleText = (TextView) cancelDialog
				.findViewById(R.id.lbl_rateus_title);
		titleText.setText(getString(R.string.scanner_cancel_scanning_title));

		TextView messageText = (TextView) cancelDialog
				.findViewById(R.id.alert_txtdialog_t2);
		messageText.setText(getString(R.string.scanner_cancel_scanning_message));

		continueButton = (Button) cancelDialog
				.findViewById(R.id.btn_alertrate_ok);
		continueButton.setText(getString(R.string.alert_dialog_box_message_continue));

		stopButton = (Button) cancelDialog
				.findViewById(R.id.btn_alertrate_cancel);
		stopButton.setText(getString(R.string.alert_dialog_box_message_stop));

		continueButton.setOnClickListener(new ScannerContinueClickListener(this));
		stopButton.setOnClickListener(new ScannerStopClickListener(this));

		cancelDialog.show();
	}

	/**
	 * Defines if there is a text in the clipboard. This is use in the case we
	 * need something to cleanup.
	 * 
	 * @return true if there is a clipboard text
	 */
	final boolean hasClipboardText() {
		// From Honeycomb on, only the first item of the primary clip is read. An item with null
		// text counts as no text.
		String string = "";
		// check first if device has clipboard
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			CharSequence text = clipboard.getText();
			string = text != null ? text.toString() : "";
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

			if (clipboard.hasPrimaryClip()) {
				CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
				string = text != null ? text.toString() : "";
			} else {
				// Gets an empty string on a null clip
				string = "";
			}
		}
		if (string.equals("")) { // it has no text
			return false;
		}
		return true;
	}

}
