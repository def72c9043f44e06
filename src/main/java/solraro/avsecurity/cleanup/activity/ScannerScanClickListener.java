/*
 * Click handler of the scan button. During a scan it opens the cancel dialog. Otherwise it resets
 * counters and flags, shows the memory-scan state and starts ScannerScanTask on a new thread kept
 * in scanThread.
 */
package solraro.avsecurity.cleanup.activity;

import android.view.View;

import solraro.avsecurity.cleanup.R;

class ScannerScanClickListener implements View.OnClickListener {
    final ScannerActivity activity;

    ScannerScanClickListener(ScannerActivity scannerActivity) {
        activity = scannerActivity;
    }

    @Override
    public void onClick(View v) {
        // scanning is set true below and cleared by the finish runnable, the stop button or
        // onPause.
        if (this.activity.scanning) {
            this.activity.showCancelDialog();
            return;
        }
        // The counters restart at zero for each scan. The task's first pass then rebuilds
        // totalCount.
        this.activity.totalCount = 0;
        this.activity.scannedCount = 0;
        this.activity.threatCount = 0;
        this.activity.cancelled = false;
        this.activity.scanning = true;
        this.activity.scanImage.setImageResource(R.drawable.ic_memory);
        this.activity.infoText.setText(this.activity.getString(R.string.scanner_activity_scanning_memory));
        this.activity.progressWheel.d();
        this.activity.updateThreatText();
        try {
            this.activity.scanThread = new Thread(new ScannerScanTask(this));
            this.activity.scanThread.start();
        } catch (Exception e) {
            this.activity.handler.post(this.activity.idleRunnable);
        }
    }
}
