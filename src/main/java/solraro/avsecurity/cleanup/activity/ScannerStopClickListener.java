/*
 * Click handler for the stop button of the cancel dialog. It clears scanning and sets cancelled so
 * the scan task and progress handler stop. It then interrupts the thread, dismisses the dialog and
 * posts the idle display.
 */
package solraro.avsecurity.cleanup.activity;

import android.view.View;

class ScannerStopClickListener implements View.OnClickListener {
    final ScannerActivity activity;

    ScannerStopClickListener(ScannerActivity scannerActivity) {
        activity = scannerActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.scanning = false;
        this.activity.cancelled = true;
        // The catch absorbs a null scanThread, for example after onPause has already cleared it.
        try {
            this.activity.scanThread.interrupt();
            this.activity.scanThread = null;
        } catch (Exception e) {
        }
        this.activity.cancelDialog.dismiss();
        this.activity.handler.post(this.activity.idleRunnable);
    }
}
