package solraro.avsecurity.cleanup.model;

import android.graphics.drawable.Drawable;

public class CacheItem implements Comparable<CacheItem>{
	public String name;
	public String label;
	public boolean hidden;
	public boolean selected = true;

	public Drawable icon;
	public int size; 
	public int count;
	public long memory;

	public CacheItem(){};

	public CacheItem(String name, int size, int count) {
		this.name = name;
		this.size = size;
		this.count = count;
	}

	/**
	 * Sorts by name ascending, then larger memory first for equal names, e.g. 9 before 5. A null
	 * name throws.
	 */
	public int compareItem(CacheItem another) {
		if (name.compareTo(another.name) == 0)
			if (memory < another.memory) 
				return 1;
			else if (memory == another.memory)
				return 0;
			else 
				return -1;
		else
			return name.compareTo(another.name);
	}

	@Override
	public int compareTo(CacheItem another) {
		return compareItem(another);
	}
}
