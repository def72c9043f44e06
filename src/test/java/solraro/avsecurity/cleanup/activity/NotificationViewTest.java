/*
 * Robolectric tests of NotificationView, opened with a packageName extra. It should start that
 * package's launcher activity, cancel the notification with id 12345678 and finish. When the
 * package is not installed, it should start nothing but still finish. Only create() runs, so all
 * of this must happen while the activity is created.
 */
package solraro.avsecurity.cleanup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationViewTest {

    private NotificationView open(String packageName) {
        return Robolectric.buildActivity(NotificationView.class, new Intent().putExtra("packageName", packageName)).create().get();
    }

    @Test
    public void opensTheAppsLaunchActivityAndCancelsTheNotification() {
        NotificationManager notifications = (NotificationManager) Device.context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification with the id that the activity is expected to cancel.
        notifications.notify(12345678, new Notification.Builder(Device.context(), "cleanup").build());
        Device.install("com.example.mail", "Mail", 0);
        ComponentName main = new ComponentName("com.example.mail", "com.example.mail.Main");
        // Registers Main with a MAIN/LAUNCHER filter, so the package manager can resolve a launch
        // intent for com.example.mail.
        shadowOf(Device.context().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(Device.context().getPackageManager()).addIntentFilterForActivity(main, launcher);

        NotificationView view = open("com.example.mail");
        assertEquals(main, shadowOf(view).getNextStartedActivity().getComponent());
        assertTrue(view.isFinishing());
        assertNull(shadowOf(notifications).getNotification(12345678));
    }

    @Test
    public void aPackageThatIsNotInstalledOpensNothing() {
        // com.example.gone was never installed, so there is no launch intent to start.
        NotificationView view = open("com.example.gone");
        assertNull(shadowOf(view).getNextStartedActivity());
        assertTrue(view.isFinishing());
    }
}
