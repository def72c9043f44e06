/*
 * Runs the home dashboard, which shows RAM, storage and battery usage as progress views and opens
 * the cleaning, scanning and battery screens. onCreate sets up preferences, saves the device's
 * total memory on the first run, binds the views, draws storage usage once and starts a background
 * thread. Between onResume and onPause, a Timer ticks and a battery broadcast receiver is
 * registered, and onPause stops both. RAM figures compare live free memory with the total memory
 * saved in Preferences. Pressing Back either closes the activity or shows a rate dialog, depending
 * on a stored flag.
 */
package solraro.avsecurity.cleanup.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fteambk.waveloadingview.WaveLoadingView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdView;

import java.util.Timer;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.menu.ActionBarAppActivity;
import solraro.avsecurity.cleanup.prefs.Preferences;
import solraro.avsecurity.cleanup.utility.BatteryOptimizer;
import solraro.avsecurity.cleanup.utility.NumberUtils;
import solraro.avsecurity.cleanup.utility.SizeFormatter;
import solraro.avsecurity.cleanup.utility.StorageInfo;
import solraro.avsecurity.cleanup.utility.StorageUtils;

public class HomeActivity extends ActionBarAppActivity {

    Dialog rateDialog;
    ImageButton boostButton;
    TextView storageText;
    Button okRateButton, cancelRateButton;
    DonutProgress ramView,batteryView, storageView;
    WaveLoadingView storageWaveView;

    boolean adShown = false;
    TextView ramText = null;
    Handler uiHandler = null;
    Handler progressHandler = null;
    /**
     * Free-memory percentages on the same scale that getFreePercent returns; refreshRamAsync sets
     * freePercentBefore.
     */
    int freePercentBefore = 0;
    int freePercentAfter = 0;
    /**
     * These exist only while the activity is resumed and are null after stopRefreshTimer.
     */
    private HomeRefreshTimerTask refreshTask = null;
    private Timer refreshTimer = null;

    Runnable ramUpdater = new HomeScanRunnable(this);

    /**
     * Shows used RAM as text and sets the same used percentage on both the donut and the wave
     * view.
     */
    final void updateRamDisplay() {
        // If anything in the block throws, the views keep their previous values.
        try {
            float freeMB = BatteryOptimizer.getFreeMemory();
            float totalMB = NumberUtils.parseFloat(Preferences.getTotalMemory());
            // For example, with a total of 2048 and 512 free: 1536*100 = 153600, divided by 2048
            // gives 75, and adding 1 shows 76.
            int usedPercent = (int) ((int) ((totalMB - freeMB) * 100) / totalMB) + 1;
            String str = SizeFormatter.formatSize(totalMB - freeMB, false) + " / " + SizeFormatter.formatSize(totalMB, false);
            ramText.setText(str);
            ramView.setProgress(usedPercent);
            storageWaveView.setProgressValue(usedPercent);
        }
        catch (Exception e) {

        }
    }

    /**
     * Free memory is scaled by 100 before dividing, so the result is a whole percent. For example,
     * 512 free of 2048 gives 51200/2048 = 25.
     */
    final int getFreePercent() {
        int freeMB = (int) (BatteryOptimizer.getFreeMemory() * 100);
        float totalMB = NumberUtils.parseFloat(Preferences.getTotalMemory());

        return (int) (freeMB / totalMB);
    }

    final void refreshRamAsync() {
        // The baseline is taken before the worker thread starts, so it reflects memory before
        // HomeGcRunnable runs.
        freePercentBefore = getFreePercent();
        ramView.invalidate();
        try {
            Thread thread = new Thread(new HomeGcRunnable(this));
            thread.start();
        }
        catch (Exception e) {

        }
    }

    Runnable boostResultRunnable = new HomeMemoryBoostTask(this);


    /**
     * Each call creates a new handler, task and Timer, because stopRefreshTimer throws the old
     * ones away.
     */
    private void startRefreshTimer() {
        uiHandler = new Handler();
        refreshTask = new HomeRefreshTimerTask(this);
        refreshTimer = new Timer();
        // The first tick comes 10 seconds after resume, and then one tick comes every second.
        refreshTimer.schedule(refreshTask, 10000, 1000);
    }

    private void stopRefreshTimer() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                // A cancelled Timer cannot schedule new tasks, so the fields are cleared and the
                // next resume builds new ones.
                refreshTimer = null;
            }
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }
        }
        catch (Exception e) {

        }
    }



    /*App functions*/

    public void junkClean(View view) {
        Intent intent = new Intent(this, JunkCleanActivity.class);
        startActivity(intent);
    }

    public void memoryClean(View view) {
        Intent intent = new Intent(this, MemoryClearActivity.class);
        startActivity(intent);
    }

    public void startScan(View view) {
        Intent intent = new Intent(this,ScannerActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a new dialog on every call, so each Back press that reaches here shows a new one.
     */
    public void showRateDialog() {
        rateDialog = new Dialog(this, R.style.FullHeightDialog );
        rateDialog.setContentView(R.layout.ui_rateus);
        rateDialog.setCancelable(true);
        okRateButton = (Button) rateDialog.findViewById(R.id.btn_alertrate_ok);
        cancelRateButton = (Button) rateDialog.findViewById(R.id.btn_alertrate_cancel);

        okRateButton.setOnClickListener(new HomeOptimizeClickListener(this));
        cancelRateButton.setOnClickListener(new HomeExitClickListener(this));
        rateDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Intent intent = getIntent();
        // finish only marks the activity to close, so the rest of onCreate still runs.
        if(intent.getBooleanExtra("EXIT", false))
        {
            finish();
        }
        Preferences.init(this);
        // On the first run, preferences are reset and the total memory is saved as a string. Later
        // RAM calculations parse that string back to a float.
        if (!Preferences.isFirstRunDone()) {
            // First run.
            Preferences.reset();
            try {
                Preferences.setTotalMemory(BatteryOptimizer.getTotalMemory() + "");
            } catch (Exception ex) {
            }
            // The first run is marked done even if reading the total memory failed.
            Preferences.setFirstRunDone(true);
        }

        uiHandler = new Handler();
        ramText = (TextView) findViewById(R.id.tvRam);
        ramView = (DonutProgress)findViewById(R.id.radial_view);
        storageWaveView = (WaveLoadingView) findViewById(R.id.waveViewStorage);
        batteryView = (DonutProgress)findViewById(R.id.battery_view);
        storageView = (DonutProgress)findViewById(R.id.storage_view);
        boostButton = (ImageButton)findViewById(R.id.btn_boost);
        storageText = (TextView)findViewById(R.id.tvstorage);
        boostButton.setOnClickListener(new HomeClickListener(this));

        //CREATE RECEIVER FOR BATTERY
        batteryReceiver = new HomeBatteryReceiver(this);

        // Storage is drawn only here in onCreate and is not redrawn on resume.
        updateStorageDisplay();
        startBackgroundLoad();

    }

    /**
     * When secondary storage exists, its free and total space are added to the primary values.
     * Otherwise only primary storage is counted.
     */
    private void updateStorageDisplay() {
        StorageInfo secondary = StorageUtils.getSecondaryStorage();
        StorageInfo primary = StorageUtils.getPrimaryStorage(this);
        long free = 0;
        long total = 0;
        if (secondary != null) {
            free = secondary.free + primary.free;
            total = secondary.total + primary.total;
        }
        else {
            free = primary.free;
            total = primary.total;
        }
        // For example, 64 GB total with 16 GB free gives 75.0, and the int cast below shows it as
        // 75.
        double usedPercent = (double) (total - free) / total * 100;

        String str = StorageUtils.formatSize(total - free) + "/" + StorageUtils.formatSize(total);
        storageText.setText(str);
        storageView.setProgress((int)usedPercent);
    	}

    /**
     * Sets up the interstitialAd field and the adView banner, then hides the banner when
     * BatteryOptimizer.shouldShowAds returns false.
     */
    final void initAds() {

        interstitialAd = new com.google.android.gms.ads.j(this);
        interstitialAd.a(getString(R.string.interstitial_ad_unit_id));

        // Set an AdListener.
        interstitialAd.a(new HomeAdListener(this));

        // Load the InterstitialAd
        requestAdLoad();

        adView = (AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.f adRequestBuilder = new com.google.android.gms.ads.f();
        adView.a(adRequestBuilder.a());

        if(!BatteryOptimizer.shouldShowAds(this)) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes a newly built request to interstitialAd on each call.
     */
    final void requestAdLoad() {
        com.google.android.gms.ads.f adRequestBuilder = new com.google.android.gms.ads.f();
        this.interstitialAd.a(adRequestBuilder.a());
    }

    private AdView adView;
    com.google.android.gms.ads.j interstitialAd;

    /**
     * HomePostRunnable runs on its own thread so it does not block onCreate. Any failure to start
     * that thread is ignored.
     */
    public void startBackgroundLoad() {
        try {
            Thread thread = new Thread(new HomePostRunnable(this));
            thread.start();
        }
        catch (Exception e) {

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Once the rate-button flag is set, Back closes the activity. Until then, every Back
            // press shows the rate dialog.
            if(Preferences.isRateButtonClick())
            {
                finish();
            }
            else
            {
                showRateDialog();
            }
            // Returning true consumes Back, so the default behaviour of closing the activity does
            // not happen here.
            return true;
        }
        else
            return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The Menu key-up event is consumed, so the default menu handling does not run.
            return true;
        }
        else
            return super.onKeyUp(keyCode, event);

    }

    private BroadcastReceiver batteryReceiver;
    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer here means no refresh ticks arrive while the activity is paused.
        stopRefreshTimer();

        try {
            if (this.batteryReceiver != null) {
                // Any exception from unregistering is swallowed, for example when the receiver was
                // not registered.
                unregisterReceiver(this.batteryReceiver);
            }
        }
        catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startRefreshTimer();
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The receiver is registered on every resume to match the unregister in onPause.
        // Battery-changed is a sticky broadcast, so the current state arrives right away.
        registerReceiver(batteryReceiver, ifilter);

        // This only makes the banner visible. Nothing here hides it again.
        if (Preferences.isAdEnabled()) {
            AdView av = (AdView) findViewById(R.id.adView);
            av.setVisibility(View.VISIBLE);
        }
    }
    public void startBattery(View view) {
        launchBatteryBooster(view);
    }
    public void startClean(View view) {
        Intent intent = new Intent(this, CacheActivity.class);
        startActivity(intent);
    }

}
