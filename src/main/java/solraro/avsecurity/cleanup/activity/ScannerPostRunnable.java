package solraro.avsecurity.cleanup.activity;

/**
 * Forwards details.adsRunnable to the handler's thread instead of running it on the calling
 * thread.
 */
class ScannerPostRunnable implements Runnable {

	final ScannerDetails details;

	ScannerPostRunnable(ScannerDetails details) {
		this.details = details;
	}

	@Override
	public void run() {
		details.handler.post(details.adsRunnable);
	}
	
}
