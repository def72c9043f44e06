/*
 * A Robolectric test that starts the app as a launcher would, taking the activity class from the
 * package manager's launch intent instead of naming it. The device is set to 4 GB of memory with 1
 * GB free, 128 GB of storage with 32 GB free, and a battery at 80. The test waits for the RAM
 * text, then prints the screen's texts and saves the screen before it asserts anything. That way
 * the printed texts and target/start.png exist even when a check fails.
 */
package solraro.avsecurity.cleanup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import solraro.avsecurity.cleanup.R;

/**
 * The start: Robolectric, as the device, launches the activity that the manifest names as
 * launcher, prints the texts its screen shows and saves the screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsTheDevicesRamStorageAndBattery() throws Exception {
        Device.memory(4 * Device.GB, Device.GB);
        Device.storage(128 * Device.GB, 32 * Device.GB);
        // Only the first value, 80, is checked below, as the battery ring's progress.
        Device.battery(80, 315, 4120, 2, "Li-ion");

        Intent launch = Device.context().getPackageManager().getLaunchIntentForPackage(Device.context().getPackageName());
        // The class is found by name so the test follows the manifest; the check that it is
        // HomeActivity comes last.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();
        TextView ram = activity.findViewById(R.id.tvRam);
        // Waits for the RAM text to be filled before reading the screen.
        Device.until(() -> ram.getText().length() > 0);

        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen of " + launcher.getSimpleName() + ": " + texts);
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup; createBitmap throws if the width or
        // height is 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The class's native graphics mode makes this draw real pixels into the bitmap.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());

        assertEquals(HomeActivity.class, launcher);
        assertEquals("3 GB / 4 GB", ram.getText().toString());
        // 3 GB used of 4 GB, for which the ring shows 76.
        assertEquals(76, ((DonutProgress) activity.findViewById(R.id.radial_view)).getProgress());
        // Used storage is 128 - 32 = 96 GB, and 96 / 128 is the 75 % on the storage ring.
        assertEquals("96 GB/128 GB", ((TextView) activity.findViewById(R.id.tvstorage)).getText().toString());
        assertEquals(75, ((DonutProgress) activity.findViewById(R.id.storage_view)).getProgress());
        assertEquals(80, ((DonutProgress) activity.findViewById(R.id.battery_view)).getProgress());
        assertTrue(png.length() > 0);
    }

    /**
     * Walks the view tree depth first, in child order. Each DonutProgress adds its progress with a
     * percent sign, and each TextView with non-empty text adds that text.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof DonutProgress) {
            texts.add(((DonutProgress) view).getProgress() + "%");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
