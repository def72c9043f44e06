/*
 * On any broadcast, attaches details.adapter to the list view, installs a ScannerItemClickListener
 * for row taps and calls checkAll on details.
 */
package solraro.avsecurity.cleanup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScannerReceiver extends BroadcastReceiver {

    final ScannerDetails details;

    ScannerReceiver(ScannerDetails details) {
        this.details = details;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast sets the adapter and listener again.
        this.details.listView.setAdapter(this.details.adapter);
        this.details.listView.setOnItemClickListener(new ScannerItemClickListener(this));
        this.details.checkAll();
    }
}
