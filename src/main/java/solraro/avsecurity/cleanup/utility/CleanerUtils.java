package solraro.avsecurity.cleanup.utility;

public final class CleanerUtils {

	private static boolean cleaning;

	public static void setCleaning(boolean value) {
		cleaning = value;
	}

	/**
	 * Asks the system to free as much storage as it can, which empties every app's cache. The
	 * call needs CLEAR_APP_CACHE; where the system refuses it, nothing is cleared.
	 */
	public static void clearJunk() {
		try {
			MyApplication.getInstance().getPackageManager().freeStorageAndNotify(Long.MAX_VALUE, null);
		}
		catch (Exception e) {
		}
	}
}
