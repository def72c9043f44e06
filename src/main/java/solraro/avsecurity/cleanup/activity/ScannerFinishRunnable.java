/*
 * Posted on the activity handler when ScannerScanTask completes both passes. It clears the
 * progress text, calls progressWheel.c() and clears scanning, then branches on threatFound.
 */
package solraro.avsecurity.cleanup.activity;

import android.content.Intent;

import solraro.avsecurity.cleanup.R;

class ScannerFinishRunnable implements Runnable {
    final ScannerActivity activity;

    ScannerFinishRunnable(ScannerActivity scannerActivity) {
        activity = scannerActivity;
    }

    @Override
    public void run() {
        this.activity.infoText.setText("");
        this.activity.numberInfo.setText("");
        this.activity.progressWheel.c();
        this.activity.scanning = false;
        // cancelDialog stays null until the cancel dialog has been shown once. The dialog is
        // closed here in case the scan ended while it was open.
        if (this.activity.cancelDialog != null) {
            this.activity.cancelDialog.dismiss();
        }
        // With a threat, ScannerDetails opens with request code 99991, the code that
        // ScannerActivity.onActivityResult checks. Otherwise the secure state is shown and
        // toggleAd runs, which flips adShown, so an interstitial can show only on alternate clean
        // scans.
        if (this.activity.threatFound) {
            this.activity.startActivityForResult(new Intent(this.activity, ScannerDetails.class), 99991);
        } else {
            this.activity.toggleAd();
            this.activity.scanImage.setImageResource(R.drawable.ic_ok);
            this.activity.statusText.setText(this.activity.getString(R.string.scanner_activity_secure));
            this.activity.threatCountText.setText("0");
            this.activity.infoText.setText(this.activity.getString(R.string.scanner_activity_scanning_no_threat));
        }
    }
}
