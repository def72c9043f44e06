/*
 * Keeps one shared preferences file and its editor in static fields, so any code can read or write
 * four app flags without a Context. init or bind must run before any getter or setter, or the null
 * fields throw. ActionBarAppActivity calls init in each onCreate. Every setter commits at once.
 */
package solraro.avsecurity.cleanup.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import solraro.avsecurity.cleanup.utility.ScanActions;

public class Preferences {
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;
	
	/**
	 * Writes the same defaults the getters fall back to for all four keys, e.g. an empty total
	 * memory.
	 */
	public static void reset() {
		editor.putBoolean("IS_AD_REMOVED", false);
		editor.putBoolean("FIRST_RUN", false);
		editor.putString("TOTAL_MEMORY", "");
		editor.putBoolean("RATE_BUTTON_CLICK", false);
		editor.commit();
	}
	
	public static void init(Context ctx) {
		 SharedPreferences ps = ctx.getSharedPreferences(ScanActions.PREF_NAME,Context.MODE_PRIVATE);
		 SharedPreferences.Editor e = ps.edit();
		 bind(ps, e);
	}

	/**
	 * Replaces both fields, so the last caller decides which file every later call uses.
	 */
	public static void bind(SharedPreferences ps, SharedPreferences.Editor e) {
		prefs = ps;
		editor = e;
	}

	public static void setTotalMemory(String total) {
		editor.putString("TOTAL_MEMORY", total);
		editor.commit();
	}

	public static void setFirstRunDone(boolean b) {
		editor.putBoolean("FIRST_RUN", b);
		editor.commit();
	}
	
	public static void setRateButtonClick(boolean b) {
		editor.putBoolean("RATE_BUTTON_CLICK", b);
		editor.commit();
	}
	
	public static boolean isAdRemoved() {
		return prefs.getBoolean("IS_AD_REMOVED", false);
	}
	
	public static boolean isAdEnabled() {
		return !isAdRemoved();
	}

	public static boolean isFirstRunDone() {
		return prefs.getBoolean("FIRST_RUN", false);
	}
	
	public static String getTotalMemory() {
		return prefs.getString("TOTAL_MEMORY", "");
	}
	
	public static boolean isRateButtonClick() {
		return prefs.getBoolean("RATE_BUTTON_CLICK", false);
	}
}
