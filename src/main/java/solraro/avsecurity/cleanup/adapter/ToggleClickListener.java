/*
 * Flips the CacheItem's selected flag on each click, then redraws the adapter's list and calls
 * refresh on its activity so both show the change.
 */
package solraro.avsecurity.cleanup.adapter;

import android.view.View;

import solraro.avsecurity.cleanup.model.CacheItem;

class ToggleClickListener implements View.OnClickListener
{
	final MemoryClearAdapter adapter;
	final CacheItem item;

	ToggleClickListener(MemoryClearAdapter adapter, CacheItem item) {

		this.adapter = adapter;
		this.item = item;

	}

	@Override
	public void onClick(View v)
	{
		if (item.selected) {
			item.selected = false;
		} else
			item.selected = true;

		adapter.notifyDataSetChanged();
		adapter.activity.refresh();

	}

}
