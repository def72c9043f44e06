/*
 * Restores the scanner's idle screen: phone image, engine text, empty counter, and a call to
 * progressWheel.c(). It is posted when a scan is cancelled or its thread cannot be started.
 */
package solraro.avsecurity.cleanup.activity;

import solraro.avsecurity.cleanup.R;

class ScannerIdleRunnable implements Runnable {
    final ScannerActivity activity;

    ScannerIdleRunnable(ScannerActivity scannerActivity) {
        activity = scannerActivity;
    }

    @Override
    public void run() {
        this.activity.scanImage.setImageResource(R.drawable.ic_phone);
        this.activity.infoText.setText(this.activity.getString(R.string.scanner_activity_antivirus_engine));
        this.activity.numberInfo.setText("");
        this.activity.progressWheel.c();
    }
}
