/*
 * Sets up ads on details unless Preferences reports that ads have been removed.
 */
package solraro.avsecurity.cleanup.activity;

import solraro.avsecurity.cleanup.prefs.Preferences;

class ScannerScanRunnable implements Runnable {

	final ScannerDetails details;

	ScannerScanRunnable(ScannerDetails details) {
		this.details = details;
	}

	@Override
	public void run() {
		if (!Preferences.isAdRemoved()) {
			details.setupAds();
		}
	}
}
