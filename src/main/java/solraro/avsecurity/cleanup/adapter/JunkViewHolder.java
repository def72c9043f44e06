/*
 * Caches one junk row's views and its package name, which row clicks read back.
 */
package solraro.avsecurity.cleanup.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class JunkViewHolder
{
	final JunkAdapter adapter;
	ImageView icon;
	TextView name;
	TextView size;
	String packageName;
		
	
	JunkViewHolder(JunkAdapter adapter)
	{

		this.adapter = adapter;

	}

}
