/*
 * Turns a list of AppInfo objects into rows showing each app's icon, name and short formatted
 * size, and also serves as the list's item click listener. getView reuses rows through
 * JunkViewHolder, which also keeps the row's package name. onItemClick reads that name back from
 * the clicked row's tag and opens the app's system details settings page. The list passed in is
 * held by reference, and the static allItems is replaced with an empty list each time an adapter
 * is built.
 */
package solraro.avsecurity.cleanup.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.model.AppInfo;

public class JunkAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	private Context context;
	/**
	 * Shared by all instances and reset by each constructor, so building a second adapter clears
	 * what the first one stored.
	 */
	public static List allItems;

	LayoutInflater inflater = null;
	public List items;

	public JunkAdapter(Context context, List objects)
	{
		inflater = LayoutInflater.from(context);
		this.context = context;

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
	public View getView(int position, View convertView, ViewGroup parent)
	{
		JunkViewHolder holder;
		if (convertView == null)
		{
			// Passing the parent with attachToRoot false gives the row layout params from the
			// parent without adding it to the parent.
			convertView = inflater.inflate(R.layout.listview_rublish_clean, parent, false);
			holder = new JunkViewHolder(this);

			holder.icon = (ImageView)convertView.findViewById(R.id.app_icon);
			holder.name = (TextView)convertView.findViewById(R.id.app_name);
			holder.size = (TextView)convertView.findViewById(R.id.app_size);

			convertView.setTag(holder);

		}
		else
		{
			// A recycled row already carries its holder as the tag.
			holder =(JunkViewHolder)convertView.getTag();
			
		}

		AppInfo app = (AppInfo)getItem(position);
		if (app != null)
		{
			holder.icon.setImageDrawable(app.getIcon());
			holder.name.setText(app.getName());
			holder.size.setText(Formatter.formatShortFileSize(context, app.getSize()));

			// Stored on the holder so onItemClick can find the app from the view alone.
			holder.packageName = app.getPackageName();

		}

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		JunkViewHolder holder = (JunkViewHolder)view.getTag();
		// Clicks on rows without a holder or a package name do nothing.
		if (holder != null && holder.packageName != null)
		{
			// open the system settings page of the app
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// Builds a package-scheme URI, for example package:com.example.app.
			Uri uri = Uri.parse("package:" + holder.packageName);
			i.setData(uri);
			context.startActivity(i);

		}

	}
}
