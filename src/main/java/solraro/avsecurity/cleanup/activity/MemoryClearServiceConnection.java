/*
 * Binds the memory clear activity to the process service. On connect it stores the service,
 * registers the activity as the action listener and starts the service. On disconnect it clears
 * both.
 */
package solraro.avsecurity.cleanup.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import solraro.avsecurity.cleanup.service.CoreService.ProcessServiceBinder;

class MemoryClearServiceConnection implements ServiceConnection {
    final MemoryClearActivity activity;

    MemoryClearServiceConnection(MemoryClearActivity memoryClearActivity) {
        activity = memoryClearActivity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        this.activity.processService = ((ProcessServiceBinder) service).getService();
        this.activity.processService.setOnActionListener(this.activity);
        // Unlike the junk clean connection, start() runs on every connect, with no running or
        // started check.
        this.activity.processService.start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.activity.processService.setOnActionListener(null);
        this.activity.processService = null;
    }
}
