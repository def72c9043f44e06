/*
 * Scanner setup posted on the main handler by ScannerStartRunnable. It sets the engine text,
 * creates progressHandler, shows the threat text and sets up ads unless they are removed.
 */
package solraro.avsecurity.cleanup.activity;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.prefs.Preferences;

class ScannerResetRunnable implements Runnable {
    final ScannerActivity activity;

    ScannerResetRunnable(ScannerActivity scannerActivity) {
        activity = scannerActivity;
    }

    @Override
    public void run() {
        this.activity.infoText.setText(R.string.scanner_activity_antivirus_engine);
        // ScannerScanTask sends its progress messages to the handler created here, so this must
        // run before a scan starts sending them.
        this.activity.createHandler();
        this.activity.updateThreatText();
        if (!Preferences.isAdRemoved()) {
            this.activity.setupAds();
        }
    }
}
