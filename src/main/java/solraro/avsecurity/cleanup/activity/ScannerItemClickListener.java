/*
 * Records the tapped list row as the selected item by taking the entry at that position from
 * details.results.
 */
package solraro.avsecurity.cleanup.activity;

import android.view.View;
import android.widget.AdapterView;

import solraro.avsecurity.cleanup.adapter.ScanItem;

class ScannerItemClickListener implements AdapterView.OnItemClickListener {

    final ScannerReceiver receiver;

    ScannerItemClickListener(ScannerReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position indexes results directly, so the rows and results must stay in the same order.
        this.receiver.details.selectedItem = (ScanItem) this.receiver.details.results.get(position);
    }
}
