/*
 * Robolectric checks of the cache screen. Storage is faked at 128 GB with 32 GB free, and this
 * app's own package is given empty size stats. Apps are installed with set cache sizes before open
 * waits for the screen's update handler. Clean is pressed once to scan and again to clear. A press
 * during a scan raises a dialog whose OK lets the scan finish and whose cancel stops it. The tests
 * read the screen's scanning, scanDone and cancelled fields.
 */
package solraro.avsecurity.cleanup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import solraro.avsecurity.cleanup.R;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    private CacheActivity cache;

    @Before
    public void openCache() throws Exception {
        // 96 GB of 128 GB is used, which gives the "96 GB / 128 GB" label and 75%.
        Device.storage(128 * Device.GB, 32 * Device.GB);
        // This app reports its sizes too, with no cache.
        PackageManager pm = Device.context().getPackageManager();
        PackageInfo own = pm.getPackageInfo(Device.context().getPackageName(), 0);
        // Without stats for its own package, the size scan would have one package that never
        // answers.
        Shadows.shadowOf(pm).addPackage(own, new PackageStats(own.packageName));
    }

    private void open() {
        cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        Device.until(() -> cache.updateHandler != null);
    }

    private String status() {
        return cache.statusText.getText().toString();
    }

    @Test
    public void cleanFindsTheJunkThenClearsIt() {
        // 2 MB + 10 MB of cache add up to the "12 MB" both the status and the toast show.
        Device.install("com.example.small", "Small", 2 * Device.MB);
        Device.install("com.example.big", "Big", 10 * Device.MB);
        open();
        assertEquals("Storage: 96 GB / 128 GB", ((android.widget.TextView) cache.findViewById(R.id.tvRomInfo)).getText().toString());
        assertEquals("75%", cache.progressWheel.getText().toString());

        cache.findViewById(R.id.btn_clean).performClick();
        Device.until(() -> cache.scanDone);
        assertEquals("Clean: 12 MB", status());

        cache.findViewById(R.id.btn_clean).performClick();
        assertEquals("Space recovered: 12 MB", ShadowToast.getTextOfLatestToast());
        // Clearing resets scanDone, so the next press scans again.
        assertFalse(cache.scanDone);
    }

    @Test
    public void noCacheMeansThePhoneIsClean() {
        Device.install("com.example.tidy", "Tidy", 0);
        open();
        cache.findViewById(R.id.btn_clean).performClick();
        // With nothing found, scanDone never turns true, so the wait is on scanning.
        Device.until(() -> !cache.scanning);
        assertEquals("Your phone is clean", status());
        assertFalse(cache.scanDone);
    }

    @Test
    public void cleanDuringAScanAsksToContinueOrStop() {
        Device.install("com.example.big", "Big", 10 * Device.MB);
        open();
        cache.findViewById(R.id.btn_clean).performClick();
        cache.findViewById(R.id.btn_clean).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_alertrate_ok).performClick();
        assertFalse(dialog.isShowing());
        Device.until(() -> cache.scanDone);

        // The first press clears the finished scan, the second starts a new one, and the third,
        // made while it runs, raises the dialog that cancel answers.
        cache.findViewById(R.id.btn_clean).performClick();
        cache.findViewById(R.id.btn_clean).performClick();
        cache.findViewById(R.id.btn_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alertrate_cancel).performClick();
        Device.until(() -> "Storage".equals(status()));
        assertTrue(cache.cancelled);
        assertFalse(cache.scanning);
        assertFalse(cache.scanDone);
    }
}
