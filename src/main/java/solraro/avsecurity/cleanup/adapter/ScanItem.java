/*
 * Keeps a result's name and size fixed from construction. Only the checked flag changes, through
 * setChecked, which CheckChangeListener calls.
 */
package solraro.avsecurity.cleanup.adapter;

/**
 * Name and size of one scan result; starts checked.
 */
public class ScanItem
{
	private boolean checked = true;
	private String name;
	private int size;


	public ScanItem(String name, int size)
	{
		this.name = name;
		this.size = size;
	}

	public String getName()
	{
		return name;
	}

	

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	public int getSize()
	{
		return size;
	}

	public boolean isChecked()
	{
		return checked;
	}

}
