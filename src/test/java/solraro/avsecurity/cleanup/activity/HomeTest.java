/*
 * Robolectric tests of HomeActivity. Each test opens it on a device with 4 GB of memory (1 GB
 * free) and 128 GB of storage (32 GB free), then works its widgets and checks texts, toasts,
 * dialogs and started intents. Only the boost test enables the FreeingMemory shadow, which gives
 * memory readings from a static queue that the test fills just before its click. Tests that touch
 * interstitialAd rely on open() having waited for it to be set.
 */
package solraro.avsecurity.cleanup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.os.Build;
import android.view.View;

import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The device's part: free memory that rises as a boost runs, each reading but the last read once. */
    @Implements(ActivityManager.class)
    public static class FreeingMemory extends ShadowActivityManager {
        /**
         * Static, so every instance and every test share it, which is why the boost test clears it
         * before adding readings. While it is empty, info keeps the values the superclass wrote.
         */
        static final Deque<Long> free = new ConcurrentLinkedDeque<>();

        /**
         * Used only when the test runs on UPSIDE_DOWN_CAKE or later; methodName binds it to
         * getMemoryInfo.
         */
        @Override
        @Implementation(minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE, methodName = "getMemoryInfo")
        protected void getMemoryInfoU(ActivityManager.MemoryInfo info) {
            // Fills info with the regular shadow's values first, so only availMem is replaced
            // below.
            super.getMemoryInfoU(info);
            if (!free.isEmpty()) {
                // With [1 GB, 2 GB] queued, the first reading takes 1 GB and leaves [2 GB]. Every
                // later reading peeks at 2 GB without removing it, so free memory never drops
                // back.
                info.availMem = free.size() > 1 ? free.poll() : free.peek();
            }
        }
    }

    private HomeActivity home;

    @Before
    public void openHome() {
        // A total of 4 GB with 1 GB free is shown as "3 GB / 4 GB" (used over total). These values
        // are set before open(), so the first run sees them.
        Device.memory(4 * Device.GB, Device.GB);
        Device.storage(128 * Device.GB, 32 * Device.GB);
        home = open();
    }

    /**
     * Runs the whole create-to-resume setup, then waits until interstitialAd is set, which the
     * boost test needs before it can attach its listener.
     */
    private static HomeActivity open() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Device.until(() -> activity.interstitialAd != null);
        return activity;
    }

    @Test
    public void firstRunStoresTheTotalMemoryOnce() {
        assertTrue(Preferences.isFirstRunDone());
        // The 4 GB total is stored as a megabyte text: 4 * 1024 = 4096.0.
        assertEquals("4096.0", Preferences.getTotalMemory());
        // Reopening with 8 GB leaves the stored value unchanged, because the first run is already
        // marked done.
        Device.memory(8 * Device.GB, Device.GB);
        open();
        assertEquals("4096.0", Preferences.getTotalMemory());
    }

    @Test
    public void aTimerRefreshesTheRamWhileResumed() {
        assertEquals("3 GB / 4 GB", home.ramText.getText().toString());
        // Only free memory changes, to 2 GB, and the text follows without another open().
        Device.memory(4 * Device.GB, 2 * Device.GB);
        Device.until(() -> "2 GB / 4 GB".equals(home.ramText.getText().toString()));
        // The boost test expects the same 51, where free memory also ends at 2 GB of 4 GB.
        assertEquals(51, home.ramView.getProgress());
    }

    @Test
    @Config(shadows = FreeingMemory.class)
    public void boostAnimatesToastsAndShowsTheInterstitialEveryOtherTime() {
        // A one-element array lets the anonymous listener count calls to c(). The call to
        // super.c() keeps HomeAdListener's own handling.
        int[] closed = {0};
        home.interstitialAd.a(new HomeAdListener(home) {
            @Override
            public void c() {
                closed[0]++;
                super.c();
            }
        });

        // 25 % free when the boost starts, 50 % once it has run.
        FreeingMemory.free.clear();
        FreeingMemory.free.add(Device.GB);
        FreeingMemory.free.add(2 * Device.GB);
        // The button stays disabled while the boost runs, and becomes enabled again when it ends.
        home.boostButton.performClick();
        assertFalse(home.boostButton.isEnabled());
        Device.until(() -> home.boostButton.isEnabled());
        // The gain is 50 % free minus 25 % free, which is 25 %.
        assertEquals("Memory boosted: 25%", ShadowToast.getTextOfLatestToast());
        assertEquals(51, home.ramView.getProgress());
        assertEquals(1, closed[0]);
        assertTrue(home.interstitialAd.a());

        // The queue now holds only 2 GB, so both readings of this boost give 50 % free and there
        // is no gain. The count of c() calls stays at 1.
        home.boostButton.performClick();
        Device.until(() -> home.boostButton.isEnabled());
        assertEquals("Memory is already good", ShadowToast.getTextOfLatestToast());
        assertEquals(1, closed[0]);
    }

    @Test
    public void backAsksForARatingThenClosesOnceRated() {
        // Back opens the rating dialog instead of closing the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_alertrate_ok).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so this is the one the
        // OK button started.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=solraro.avsecurity.cleanup", store.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // Once the user has rated, a second back finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void cancelOnTheRatingClosesTheApp() {
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alertrate_cancel).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // Each pair holds a visible button label and the simple class name it should start.
        String[][] buttons = {{"Junk clean", "JunkCleanActivity"}, {"Memory clear", "MemoryClearActivity"},
                {"Scan", "ScannerActivity"}, {"Battery", "BatteryActivity"}, {"Cache clean", "CacheActivity"}};
        View screen = home.getWindow().getDecorView();
        for (String[] button : buttons) {
            View view = Device.withText(screen, button[0]);
            assertNotNull(button[0], view);
            view.performClick();
            // getNextStartedActivity removes each intent it returns, so each pass of the loop sees
            // only the intent from its own click.
            assertEquals(home.getPackageName() + ".activity." + button[1],
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
