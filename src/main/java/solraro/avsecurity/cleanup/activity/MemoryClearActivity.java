/*
 * Lists the other running apps with the memory each holds, and ends the selected ones. onCreate
 * binds CoreService, and onScanCompleted copies the service's list into items. Every change to
 * items or to a row's selected flag is followed by refresh, which totals the selected memory in KB
 * and enables Clean only while some row is selected. clean ends the selected apps through the
 * static CoreService.end, drops their rows and reports the memory they held.
 */
package solraro.avsecurity.cleanup.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.adapter.MemoryClearAdapter;
import solraro.avsecurity.cleanup.menu.ActionBarAppActivity;
import solraro.avsecurity.cleanup.model.CacheItem;
import solraro.avsecurity.cleanup.prefs.Preferences;
import solraro.avsecurity.cleanup.service.CoreService;
import solraro.avsecurity.cleanup.utility.SizeFormatter;

/**
 * Lists the other running apps with their memory, as CoreService finds them, and ends the
 * selected ones.
 */
public class MemoryClearActivity extends ActionBarAppActivity implements CoreService.OnProcessActionListener {

	CoreService processService;

	private final ServiceConnection connection = new MemoryClearServiceConnection(this);
	/**
	 * The adapter reads this list, so it is cleared and refilled in place. Each item's selected
	 * flag decides both the total in refresh and what clean ends.
	 */
	private final List<CacheItem> items = new ArrayList<CacheItem>();
	private MemoryClearAdapter adapter;
	private TextView statusText;
	private Button cleanButton;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_memory_clear);

		statusText = (TextView) findViewById(R.id.tvStatus);
		cleanButton = (Button) findViewById(R.id.btn_clean);
		adapter = new MemoryClearAdapter(this, items);
		((ListView) findViewById(R.id.listView1)).setAdapter(adapter);

		if (!Preferences.isAdRemoved()) interstitial = requestAds(new MemoryClearAdListener(this));

		// The binding is released in onDestroy.
		bindService(new Intent(this, CoreService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onDestroy() {
		unbindService(connection);
		super.onDestroy();
	}

	@Override
	public void onScanCompleted(List<CacheItem> apps) {
		items.clear();
		items.addAll(apps);
		adapter.notifyDataSetChanged();
		refresh();
	}

	/** Shows the memory of the selected rows; Clean is on while any row is selected. */
	public void refresh() {
		// Memory is in KB, as getTotalPss gives it. Two selected rows of 51200 and 20480 KB total
		// 71680 KB, which shows as "70 MB".
		long total = 0;
		boolean any = false;
		for (CacheItem item : items) {
			if (item.selected) {
				total += item.memory;
				any = true;
			}
		}
		// An empty list shows the empty message in place of a total.
		statusText.setText(items.isEmpty() ? getString(R.string.memory_activity_empty)
				: getString(R.string.memory_activity_selected) + SizeFormatter.formatSize(total, true));
		cleanButton.setEnabled(any);
	}

	/** The Clean button's android:onClick: ends the selected apps and drops their rows. */
	public void clean(View view) {
		// This has to run before the rows are removed, because end reads the same selected flags.
		// In the other order, nothing would be ended.
		long freed = CoreService.end(this, items);
		// Removing through the iterator avoids the ConcurrentModificationException a for-each
		// removal would throw.
		for (Iterator<CacheItem> it = items.iterator(); it.hasNext();) {
			if (it.next().selected) it.remove();
		}
		adapter.notifyDataSetChanged();
		// refresh turns Clean off, since no selected rows are left. Its status text is then
		// replaced by the freed amount.
		refresh();
		statusText.setText(getString(R.string.memory_activity_freed) + SizeFormatter.formatSize(freed, true));
		if (!Preferences.isAdRemoved() && interstitial.isLoaded()) interstitial.show();
	}

	/** Requests the next interstitial once one has closed. */
	final void handleAdClosed() {
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
