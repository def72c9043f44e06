/*
 * Runs on a new thread started in onCreate and only posts engineRunnable to the main handler,
 * where the scanner setup then runs.
 */
package solraro.avsecurity.cleanup.activity;

class ScannerStartRunnable implements Runnable {
    final ScannerActivity activity;

    ScannerStartRunnable(ScannerActivity scannerActivity) {
        activity = scannerActivity;
    }

    @Override
    public void run() {
        this.activity.handler.post(this.activity.engineRunnable);
    }
}
