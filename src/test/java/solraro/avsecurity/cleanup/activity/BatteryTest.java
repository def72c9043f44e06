/*
 * Robolectric checks of the battery screen. Device sends a sticky battery broadcast before the
 * screen opens, and the tests wait until the screen's updater is set. One test reads the shown
 * values and runs boost against a faked process list. The other sends out-of-range readings and
 * checks clamping, health names and how boosting holds the level. After each later broadcast, the
 * main looper is idled so the screen receives it.
 */
package solraro.avsecurity.cleanup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import solraro.avsecurity.cleanup.R;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {

    private BatteryActivity battery;

    @Before
    public void openBattery() {
        // Level 80, temperature 315 in tenths of a degree, 4120 mV, health 2
        // (BATTERY_HEALTH_GOOD). These give 31°C, then 31 × 9/5 + 32 = 87.8, shown as 87°F, and
        // 4.1 V.
        Device.battery(80, 315, 4120, 2, "Li-ion");
        battery = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        Device.until(() -> battery.updater != null);
    }

    @Test
    public void showsTheReadingsAndBoostEndsOtherApps() {
        assertEquals("31°C / 87°F", battery.temperatureText.getText().toString());
        assertEquals("4.1 V", battery.voltageText.getText().toString());
        assertEquals("Good", battery.healthText.getText().toString());
        assertEquals("Li-ion", battery.technologyText.getText().toString());
        assertEquals(80, battery.batteryDonut.getProgress());

        ActivityManager am = (ActivityManager) Device.context().getSystemService(Context.ACTIVITY_SERVICE);
        // CoreService.getRunningApps skips processes named like this app's package, so only the
        // game (pid 2) is ended.
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(battery.getPackageName(), 1, null),
                new ActivityManager.RunningAppProcessInfo("com.example.game", 2, null)));
        battery.findViewById(R.id.btn_battery_boost).performClick();
        // Boost disables its button while it runs and enables it again when done; the wait depends
        // on that.
        assertFalse(battery.findViewById(R.id.btn_battery_boost).isEnabled());
        Device.until(() -> battery.findViewById(R.id.btn_battery_boost).isEnabled());

        assertEquals("Battery optimized", ShadowToast.getTextOfLatestToast());
        assertEquals(80, battery.batteryDonut.getProgress());
        // The shadow reports the last package given to killBackgroundProcesses.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void readingsAreClampedAndConverted() {
        // A level of 150 is clamped to 100, 3700 mV shows as 3.7 V, and health 9 has no name, so
        // it shows Unknown.
        Device.battery(150, 95, 3700, 9, "Li-poly");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(100, battery.batteryDonut.getProgress());
        assertEquals(100, battery.level);
        assertEquals("95°C / 203°F", battery.temperatureText.getText().toString());
        assertEquals("3.7 V", battery.voltageText.getText().toString());
        assertEquals("Unknown", battery.healthText.getText().toString());

        // A level of -3 is clamped to 0, and health 3 is BATTERY_HEALTH_OVERHEAT.
        Device.battery(-3, 0, 0, 3, "Li-ion");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, battery.batteryDonut.getProgress());
        assertEquals("Over Heat", battery.healthText.getText().toString());

        // While a boost runs its target level stays.
        battery.boosting = true;
        Device.battery(40, 300, 4000, 2, "Li-ion");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // level keeps the 0 from the previous reading while the donut follows the new 40.
        assertEquals(0, battery.level);
        assertEquals(40, battery.batteryDonut.getProgress());
    }
}
