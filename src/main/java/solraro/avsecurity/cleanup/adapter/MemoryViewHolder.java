/*
 * Caches the icon, label, memory and radio button views of one memory row so that getView skips
 * repeated lookups.
 */
package solraro.avsecurity.cleanup.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class MemoryViewHolder
{
	final MemoryClearAdapter adapter;
	ImageView icon;
	TextView name;
	TextView memory;
	RadioButton checkBox;

	MemoryViewHolder(MemoryClearAdapter adapter)
	{

		this.adapter = adapter;

	}

}
