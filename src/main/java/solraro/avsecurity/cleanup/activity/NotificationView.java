/*
 * Clears a fixed notification id, then opens the app named by the packageName extra if that app
 * has a launch intent. The activity always finishes right away.
 */
package solraro.avsecurity.cleanup.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import solraro.avsecurity.cleanup.R;

public class NotificationView extends Activity {

    String targetPackage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationview);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(12345678);
        Intent passedIntent = getIntent();
        targetPackage = passedIntent.getStringExtra("packageName");

        Intent launchIntent = getPackageManager()
                .getLaunchIntentForPackage(targetPackage);
        // getLaunchIntentForPackage returns null when the package has no launch activity, and in
        // that case nothing is started.
        if (launchIntent != null) {
            startActivity(launchIntent);
        }

        // The activity finishes even when nothing was launched, so it never stays open.
        finish();

    }
}
