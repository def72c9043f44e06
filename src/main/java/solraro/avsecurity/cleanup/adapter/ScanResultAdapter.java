/*
 * Shows ScanItem rows, each with a name, a size and a checkbox, on a ScannerDetails screen. The
 * constructor casts the context to ScannerDetails and the list to ArrayList, so any other type
 * fails there with ClassCastException. Each getView binds the row's checkbox to its item through a
 * new CheckChangeListener.
 */
package solraro.avsecurity.cleanup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.activity.ScannerDetails;

public class ScanResultAdapter extends ArrayAdapter
{

	private LayoutInflater inflater;
	private ArrayList items;
	private ScannerDetails activity;
	/**
	 * Holds only the checkbox of the most recently bound row.
	 */
	CheckBox checkBox;

	public ScanResultAdapter(Context context, List objects)
	{

		// Resource id 0 is passed because getView inflates the rows itself.
		super(context, 0, objects);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		items = (ArrayList)objects;
		activity = ((ScannerDetails)context);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent)
	{

		if (v == null)
		{
			v = inflater.inflate(R.layout.activity_scannerdetails_item, null);

		}

		ScanItem item = (ScanItem)items.get(position);
		TextView nameText = (TextView)v.findViewById(R.id.apps_tvItem);
		TextView sizeText = (TextView)v.findViewById(R.id.apps_tvNumber);
		
		checkBox = (CheckBox)v.findViewById(R.id.itemCheckBox);
		// The old listener is dropped first, so showing this item's state leaves the item the
		// recycled row showed before as it was.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(item.isChecked());
		checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, item));
		nameText.setText(item.getName());
		// The size is shown as a plain integer, with no unit formatting.
		sizeText.setText(String.valueOf(item.getSize()));

		return v;
	}

}
