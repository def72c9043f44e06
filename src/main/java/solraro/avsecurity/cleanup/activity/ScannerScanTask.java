/*
 * Background scan started from the scan click listener. It posts the clipboard check, counts the
 * scannable installed packages, pauses, then walks the list again and sends one progress message
 * per package before posting the finish runnable. cancelled is checked in both passes; when it is
 * set, the idle runnable is posted and the task returns without finishing.
 */
package solraro.avsecurity.cleanup.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;

import java.util.List;

import solraro.avsecurity.cleanup.utility.BatteryOptimizer;
import solraro.avsecurity.cleanup.utility.MyApplication;
import solraro.avsecurity.cleanup.utility.ScanResultItem;

class ScannerScanTask implements Runnable {
    final ScannerScanClickListener clickListener;

    ScannerScanTask(ScannerScanClickListener scanClickListener) {
        clickListener = scanClickListener;
    }

    @Override
    public void run() {
        // The clipboard check is posted to the handler rather than run here, and it is queued
        // before any counting starts.
        this.clickListener.activity.handler.post(this.clickListener.activity.threatRunnable);
        PackageManager pm = this.clickListener.activity.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_ACTIVITIES);
        for (ApplicationInfo app : packages) {
            // own package is not scanned
            if (app.packageName.equals(MyApplication.getInstance().getPackageName())) {
                continue;
            }
            // The first pass only counts, so totalCount is known before the first progress
            // message. For example, 40 scannable apps give 1/40 on the first message.
            if (BatteryOptimizer.isScannable(app)) {
                this.clickListener.activity.totalCount = this.clickListener.activity.totalCount + 1;
            }
            // cancelled is read after each package, so a stop ends the count early and skips the
            // second pass.
            if (this.clickListener.activity.cancelled) {
                this.clickListener.activity.handler.post(this.clickListener.activity.idleRunnable);
                return;
            }
        }
        // A fixed 600 ms pause separates counting from reporting. An interrupt only ends the sleep
        // early, and the cancelled check in the next loop then stops the task.
        try {
            Thread.sleep(600);
        } catch (Exception e) {
        }
        for (ApplicationInfo app : packages) {
            if (this.clickListener.activity.cancelled) {
                this.clickListener.activity.handler.post(this.clickListener.activity.idleRunnable);
                return;
            }
            // The same filter as the first pass, so the number of messages can reach but never
            // exceed totalCount.
            if (!app.packageName.equals(MyApplication.getInstance().getPackageName()) && BatteryOptimizer.isScannable(app)) {
                String appName = app.loadLabel(pm).toString();
                ScanResultItem item = new ScanResultItem(this.clickListener.activity, appName, app);
                try {
                    // Each reported package costs at least 300 ms, so 40 packages take about 12
                    // seconds.
                    Thread.sleep(300);
                } catch (Exception e) {
                }
                // Apps with an empty label send no message, so the counter can end below
                // totalCount.
                if (!appName.equals("")) {
                    try {
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dpObject", item);
                        message.setData(bundle);
                        this.clickListener.activity.progressHandler.sendMessage(message);
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Reached only when neither pass saw cancelled set.
        this.clickListener.activity.handler.post(this.clickListener.activity.finishRunnable);
    }
}
