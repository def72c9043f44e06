/*
 * Binds the junk clean activity to the cleaner service. On connect it stores the service in the
 * activity, registers the activity as the action listener and may start the service. On disconnect
 * it undoes both steps.
 */
package solraro.avsecurity.cleanup.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import solraro.avsecurity.cleanup.service.CleanerService.CleanerServiceBinder;

class JunkCleanServiceConnection implements ServiceConnection {
    final JunkCleanActivity activity;

    JunkCleanServiceConnection(JunkCleanActivity junkCleanActivity) {
        activity = junkCleanActivity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        this.activity.cleanerService = ((CleanerServiceBinder) service).getService();
        this.activity.cleanerService.setOnActionListener(this.activity);
        // The service is started only when it is not already running and the activity's started
        // flag is false, so a reconnect does not start a second clean.
        if (!this.activity.cleanerService.isRunning() && !this.activity.started) {
            this.activity.cleanerService.start();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The listener is cleared before the reference is dropped, because cleanerService is null
        // after the next line.
        this.activity.cleanerService.setOnActionListener(null);
        this.activity.cleanerService = null;
    }
}
