/*
 * Turns a list of CacheItem objects into rows with an icon, a label, a formatted memory size and a
 * radio button that mirrors each item's selected flag. Rows are reused through MemoryViewHolder.
 * Each bind sets the radio button from the item and attaches a fresh ToggleClickListener. That
 * listener flips the flag, redraws this list and calls refresh on the MemoryClearActivity held
 * here.
 */
package solraro.avsecurity.cleanup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.activity.MemoryClearActivity;
import solraro.avsecurity.cleanup.model.CacheItem;
import solraro.avsecurity.cleanup.utility.SizeFormatter;

public class MemoryClearAdapter extends BaseAdapter
{
	/**
	 * Static, and reset to an empty list by each new adapter.
	 */
	public static List allItems;

	LayoutInflater inflater = null;
	public List items;
	MemoryClearActivity activity;

	public MemoryClearAdapter(MemoryClearActivity act, List objects)
	{
		inflater = LayoutInflater.from(act);
		activity = act;

		allItems = new ArrayList();

		items = objects;

	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		MemoryViewHolder holder;

		if (convertView == null)
		{
			// With a null root, the layout params on the row's own XML root are not applied.
			convertView = inflater.inflate(R.layout.listview_memory_clean, null);
			holder = new MemoryViewHolder(this);

			holder.icon = (ImageView)convertView.findViewById(R.id.image);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.memory = (TextView)convertView.findViewById(R.id.memory);
			holder.checkBox = (RadioButton)convertView.findViewById(R.id.choice_radio);

			convertView.setTag(holder);

		}
		else
		{

			holder = (MemoryViewHolder)convertView.getTag();

		}

		CacheItem item = (CacheItem)getItem(position);

		holder.icon.setImageDrawable(item.icon);
		holder.name.setText(item.label);
		holder.memory.setText(SizeFormatter.formatSize(item.memory, true));

		// Always set from the item, because a recycled row may still show the previous item's
		// state.
		if (item.selected)
		{
			holder.checkBox.setChecked(true);

		}
		else
		{
			holder.checkBox.setChecked(false);

		}

		// A new listener is attached on every bind so that a reused row's button toggles the item
		// shown now, not the previous one.
		holder.checkBox.setOnClickListener(new ToggleClickListener(this, item));

		return convertView;

	}

}
