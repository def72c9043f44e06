/*
 * Writes each checkbox change into its ScanItem, so the item, not the reused row, keeps the
 * checked state.
 */
package solraro.avsecurity.cleanup.adapter;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
	final ScanResultAdapter adapter;
	final ScanItem item;
	
	
	  CheckChangeListener(ScanResultAdapter adapter, ScanItem si) {

			this.adapter = adapter;
			this.item = si ;
			
			
		}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked) {
			item.setChecked(true) ;
		}else
			item.setChecked(false) ;
		
	}

}
