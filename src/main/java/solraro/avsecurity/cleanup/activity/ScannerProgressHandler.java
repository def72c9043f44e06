/*
 * Receives one message per reported package from ScannerScanTask and updates the scanner screen
 * with the app icon, the label, the scanned/total counter and, when needed, the threat text. Once
 * cancelled is set, each message instead posts the idle display.
 */
package solraro.avsecurity.cleanup.activity;

import android.os.Handler;
import android.os.Message;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.utility.ScanResultItem;

class ScannerProgressHandler extends Handler {
    final ScannerActivity activity;

    ScannerProgressHandler(ScannerActivity scannerActivity) {
        activity = scannerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.activity.cancelled) {
            this.activity.handler.post(this.activity.idleRunnable);
        } else {
            ScanResultItem item = (ScanResultItem) msg.getData().getSerializable("dpObject");
            if (item != null) {
                String labelName = item.getLabel();
                // Items with an empty label are skipped and not counted, so scannedCount grows
                // only for shown apps. For example, the fifth message with totalCount 40 shows
                // 5/40.
                if (!labelName.equals("")) {
                    this.activity.scanImage.setImageDrawable(item.getInfo().loadIcon(this.activity.getPackageManager()));
                    this.activity.infoText.setText(this.activity.getString(R.string.scanner_activity_scanning) + labelName);
                    this.activity.scannedCount++;
                    this.activity.numberInfo.setText(String.valueOf(this.activity.scannedCount) + "/" + String.valueOf(this.activity.totalCount));
                    // threatCount changes only through the clipboard check, so the threat text is
                    // refreshed here only after at least one threat was counted.
                    if (this.activity.threatCount > 0) {
                        this.activity.updateThreatText();
                    }
                }
            }
        }
    }
}
