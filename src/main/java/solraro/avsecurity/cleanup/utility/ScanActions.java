package solraro.avsecurity.cleanup.utility;

/**
 * Names shared by the preferences and the scan list broadcast.
 */
public final class ScanActions {

	public static final String PREF_NAME = "solraro.avsecurity.cleanup.preferences";

	/** Sent when the lists change; ScannerDetails binds its list on it. */
	public static final String ACTION = "solraro.avsecurity.cleanup.action.LIST_CHANGED";
}
