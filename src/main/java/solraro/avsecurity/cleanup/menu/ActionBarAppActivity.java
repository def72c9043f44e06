package solraro.avsecurity.cleanup.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import solraro.avsecurity.cleanup.activity.BatteryActivity;
import solraro.avsecurity.cleanup.prefs.Preferences;

/** Abstract base activity; initialises the shared preferences on creation. */
public abstract class ActionBarAppActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on every subclass create, so subclass code after super.onCreate can use
		// Preferences.
		Preferences.init(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The View parameter lets a layout onClick attribute call this method.
	 */
	public void launchBatteryBooster(View view) {
		startActivity(new Intent(this, BatteryActivity.class));
	}
}
