/*
 * Robolectric tests of MemoryClearActivity over a made-up process list. run() records the memory
 * each pid holds for the RunningApps shadow, and open() gives the processes to the ActivityManager
 * shadow and starts the activity. The tests read the rows and the status, and check which packages
 * reached killBackgroundProcesses. The shadow applies to every test in the class, and its static
 * map and list are emptied before each test.
 */
package solraro.avsecurity.cleanup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.service.CoreService;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryClearTest.RunningApps.class)
public class MemoryClearTest {

    /** The device's part: the memory each process holds, and the apps that were ended. */
    @Implements(ActivityManager.class)
    public static class RunningApps extends ShadowActivityManager {
        /**
         * Maps each pid to its memory in KB, which is read back as dalvikPss. Being static, it
         * carries over between tests unless cleared.
         */
        static final Map<Integer, Integer> pss = new HashMap<>();
        static final List<String> ended = new ArrayList<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] memory = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                memory[i] = new Debug.MemoryInfo();
                memory[i].dalvikPss = pss.get(pids[i]);
            }
            return memory;
        }

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            // Keeps the call order, which the test compares against a fixed list.
            ended.add(packageName);
        }
    }

    /**
     * Registers the pid's memory and returns a process with a null package list.
     */
    private ActivityManager.RunningAppProcessInfo run(String name, int pid, int kb) {
        RunningApps.pss.put(pid, kb);
        return new ActivityManager.RunningAppProcessInfo(name, pid, null);
    }

    @Before
    public void bind() {
        RunningApps.pss.clear();
        RunningApps.ended.clear();
        Device.bindable(CoreService.class);
    }

    private MemoryClearActivity open(ActivityManager.RunningAppProcessInfo... processes) {
        ActivityManager am = (ActivityManager) Device.context().getSystemService(Context.ACTIVITY_SERVICE);
        // Set before the activity is built, so the processes are already there when it opens.
        shadowOf(am).setProcesses(Arrays.asList(processes));
        MemoryClearActivity memory = Robolectric.buildActivity(MemoryClearActivity.class, Device.fromHome("Memory clear")).setup().get();
        // Waits until processService is set before any check runs.
        Device.until(() -> memory.processService != null);
        return memory;
    }

    @Test
    public void listsRunningAppsAndEndsTheSelectedOnes() {
        Device.install("com.example.mail", "Mail", 0);
        Device.install("com.example.maps", "Maps", 0);
        MemoryClearActivity memory = open(run(Device.context().getPackageName(), 1, 50 * 1024),
                run("com.example.mail", 101, 100 * 1024), run("com.example.maps", 102, 200 * 1024), run("com.example.chat", 103, 300 * 1024));
        TextView status = memory.findViewById(R.id.tvStatus);
        ListView list = memory.findViewById(R.id.listView1);
        // Four processes give three rows: the app's own process is not listed. Chat is listed even
        // though it was never installed.
        Device.until(() -> list.getChildCount() == 3);
        // All rows start selected: 100 + 200 + 300 MB = 600 MB. Each KB value passed to run() is
        // 1024 times the MB shown.
        assertEquals("Selected: 600 MB", status.getText().toString());
        assertEquals("Mail", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("100 MB", ((TextView) list.getChildAt(0).findViewById(R.id.memory)).getText().toString());

        // Unchecking Mail leaves 200 + 300 = 500 MB.
        list.getChildAt(0).findViewById(R.id.choice_radio).performClick();
        assertEquals("Selected: 500 MB", status.getText().toString());

        memory.findViewById(R.id.btn_clean).performClick();
        // Only the selected packages are ended, in list order, and their total gives "Freed: 500
        // MB".
        assertEquals(Arrays.asList("com.example.maps", "com.example.chat"), RunningApps.ended);
        assertEquals("Freed: 500 MB", status.getText().toString());
        // Mail, which was not selected, stays in the list.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void noOtherAppRunningSaysSo() {
        // With only the app's own process running there is nothing to end, so the clean button is
        // disabled.
        MemoryClearActivity memory = open(run(Device.context().getPackageName(), 1, 50 * 1024));
        assertEquals("No other app is running", ((TextView) memory.findViewById(R.id.tvStatus)).getText().toString());
        assertFalse(memory.findViewById(R.id.btn_clean).isEnabled());
    }
}
