package solraro.avsecurity.cleanup.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Serializable;

/**
 * One scanned app, sent to the scanner's progress handler in a Bundle within this process.
 */
public class ScanResultItem implements Serializable {

	private final String label;
	private final transient ApplicationInfo info;

	public ScanResultItem(Context context, String label, ApplicationInfo info) {
		this.label = label;
		this.info = info;
	}

	public String getLabel() {
		return label;
	}

	public ApplicationInfo getInfo() {
		return info;
	}
}
