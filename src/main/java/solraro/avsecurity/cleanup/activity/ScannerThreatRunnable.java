/*
 * Treats non-empty clipboard text as one threat. It increments threatCount, sets threatFound so
 * the finish runnable opens the details, and refreshes both threat displays. An empty clipboard
 * leaves everything unchanged.
 */
package solraro.avsecurity.cleanup.activity;

class ScannerThreatRunnable implements Runnable {
    final ScannerActivity activity;

    ScannerThreatRunnable(ScannerActivity scannerActivity) {
        activity = scannerActivity;
    }

    @Override
    public void run() {
        if (this.activity.hasClipboardText()) {
            this.activity.threatCount = this.activity.threatCount + 1;
            this.activity.threatFound = true;
            this.activity.updateThreatText();
            this.activity.threatCountText.setText(String.valueOf(this.activity.threatCount));
        }
    }
}
