/*
 * Holds one app's display name, package name, icon and size, set once by the constructor and then
 * only read through getters.
 */
package solraro.avsecurity.cleanup.model;

import android.graphics.drawable.Drawable;

public class AppInfo {

	private String name;
	private String packageName;
	private Drawable icon;
	/**
	 * A long, so sizes past the int range fit.
	 */
	private long size;
	
	public AppInfo(String name, String packageName, Drawable icon, long size) {
		this.size = size;
		this.name = name;
		this.packageName = packageName;
		this.icon = icon;
	}
	
	public Drawable getIcon() {
		return icon;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public long getSize() {
		return size;
	}
	
	public String getName() {
		return name;
	}
}
