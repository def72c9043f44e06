/*
 * Robolectric tests of JunkCleanActivity. Apps are installed through Device with given cache
 * sizes, and the screen is opened with the intent from Device.fromHome("Junk clean"). The tests
 * then check the status text, the list rows, the app-details intent and the clean button. Before
 * each test, CleanerService is made bindable.
 */
package solraro.avsecurity.cleanup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.service.CleanerService;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    @Before
    public void bind() {
        // Runs before each test's open(), so the service can be bound when the activity starts.
        Device.bindable(CleanerService.class);
    }

    /**
     * Waits for the activity's started flag, so every check runs after the load.
     */
    private JunkCleanActivity open() {
        JunkCleanActivity junk = Robolectric.buildActivity(JunkCleanActivity.class, Device.fromHome("Junk clean")).setup().get();
        Device.until(() -> junk.started);
        return junk;
    }

    @Test
    public void listsTheAppsWithCacheOpensTheirPageAndCleans() {
        // The total is 2 MB + 10 MB + 0 = 12 MB. The app with no cache adds nothing and gets no
        // row.
        Device.install("com.example.news", "News", 2 * Device.MB);
        Device.install("com.example.photos", "Photos", 10 * Device.MB);
        Device.install("com.example.notes", "Notes", 0);
        JunkCleanActivity junk = open();
        TextView status = junk.findViewById(R.id.tvStatus);
        assertEquals("Junk found: 12 MB", status.getText().toString());

        ListView list = junk.findViewById(R.id.listView1);
        // Only two rows are expected, because Notes, with 0 bytes, is left out.
        Device.until(() -> list.getChildCount() == 2);
        // A TreeMap sorts by name, so the check holds whatever order the rows come in.
        Map<String, String> rows = new TreeMap<>();
        for (int i = 0; i < 2; i++) {
            rows.put(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText().toString(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.app_size)).getText().toString());
        }
        assertEquals("{News=2.1 MB, Photos=10 MB}", rows.toString());

        // Finds which row is News instead of assuming the list order.
        int news = "News".equals(((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString()) ? 0 : 1;
        list.performItemClick(list.getChildAt(news), news, news);
        Intent page = shadowOf(junk).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals("package:com.example.news", page.getDataString());

        // Cleaning empties the list and disables the button.
        junk.findViewById(R.id.btn_clean).performClick();
        assertEquals("Cleaned: 12 MB", status.getText().toString());
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(junk.findViewById(R.id.btn_clean).isEnabled());
    }

    @Test
    public void noCacheAnywhereSaysSo() {
        Device.install("com.example.notes", "Notes", 0);
        JunkCleanActivity junk = open();
        assertEquals("No junk found", ((TextView) junk.findViewById(R.id.tvStatus)).getText().toString());
        assertFalse(junk.findViewById(R.id.btn_clean).isEnabled());
    }
}
