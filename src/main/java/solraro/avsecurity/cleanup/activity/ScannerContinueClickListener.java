/*
 * Click handler for the continue button of the cancel dialog. It only dismisses cancelDialog and
 * leaves scanning and cancelled unchanged, so the scan goes on.
 */
package solraro.avsecurity.cleanup.activity;

import android.view.View;

class ScannerContinueClickListener implements View.OnClickListener {
    final ScannerActivity activity;

    ScannerContinueClickListener(ScannerActivity scannerActivity) {
        activity = scannerActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.cancelDialog.dismiss();
    }
}
