package solraro.avsecurity.cleanup.utility;

import android.app.Application;

/**
 * The application, kept where code without a context of its own can reach it.
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}
}
