/*
 * Fakes what the tests need from a device through Robolectric shadows: memory, storage blocks,
 * sticky battery broadcasts, installed packages with cache sizes, and bindable services. fromHome
 * and withText find a home-screen button by its text and return the intent it starts. until drives
 * the main looper in a loop until a condition holds, giving the app's background threads time to
 * progress, and fails after 15 seconds.
 */
package solraro.avsecurity.cleanup.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Plays the device's part for the tests: its memory, storage and battery, and its main thread. */
final class Device {

    static final long MB = 1024 * 1024;
    static final long GB = 1024 * MB;

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void memory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    static void storage(long total, long free) {
        // Stats are registered in 4096-byte blocks cast to int: 128 GB is 33554432 blocks. The
        // cast overflows for sizes of 8 TB or more.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (total / 4096), (int) (free / 4096), (int) (free / 4096));
    }

    static void battery(int level, int temperature, int voltage, int health, String technology) {
        // Being sticky, the broadcast also reaches a receiver that registers later, such as a
        // screen opened after this call.
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, technology));
    }

    /** Installs a non-system app with its label and the cache size the system reports for it. */
    static void install(String packageName, String label, long cacheBytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // No FLAG_SYSTEM is set, so BatteryOptimizer.isScannable counts the app.
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cacheBytes;
        // The stats are what getPackageSizeInfo reports for this package, so cacheBytes becomes
        // its cacheSize.
        shadowOf(context().getPackageManager()).addPackage(info, stats);
    }

    /** Lets bindService reach the app's own service, as the device would. */
    static void bindable(Class<? extends Service> service) {
        // The service is created once here, and its binder is what every bindService for this
        // intent receives.
        IBinder binder = Robolectric.setupService(service).onBind(null);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(context(), service), new ComponentName(context(), service), binder);
    }

    /** The intent that the home screen's button with this word starts. */
    static Intent fromHome(String button) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // If no view shows the word, withText returns null and the click throws.
        withText(home.getWindow().getDecorView(), button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The view under root that shows text, such as a button's word. */
    static View withText(View root, String text) {
        // Searches depth first and returns the first match in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main thread's work, the app's own threads going on beside it, until done holds. */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Tasks posted to the main thread run only when the looper idles, so the check comes
            // after each idle. The 20 ms sleep lets background threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("the screen did not get there in time");
    }
}
