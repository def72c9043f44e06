/*
 * Robolectric tests of ScannerActivity and ScannerDetails. Three apps are installed before each
 * test, so a scan counts from 1/3 to 3/3. Text on the clipboard makes the scan report one threat
 * and open ScannerDetails for a result; the tests build that screen from the intent, act on it and
 * feed its result back through receiveResult. Pressing Scan again during a scan shows a dialog
 * that can continue or stop the scan.
 */
package solraro.avsecurity.cleanup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import solraro.avsecurity.cleanup.R;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    private ScannerActivity scanner;
    private ClipboardManager clipboard;

    @Before
    public void openScanner() {
        Device.install("com.example.mail", "Mail", 0);
        Device.install("com.example.maps", "Maps", 0);
        Device.install("com.example.chat", "Chat", 0);
        clipboard = (ClipboardManager) Device.context().getSystemService(Context.CLIPBOARD_SERVICE);
        scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // Waits for progressHandler to be set before any test clicks Scan.
        Device.until(() -> scanner.progressHandler != null);
    }

    /**
     * Clicks Scan and returns once the scanning flag is cleared, so the checks see a finished
     * scan.
     */
    private void scan() {
        scanner.findViewById(R.id.btn_Scan).performClick();
        Device.until(() -> !scanner.scanning);
    }

    @Test
    public void cleanScanWalksTheAppsAndEndsSecure() {
        List<String> counts = new ArrayList<>();
        scanner.numberInfo.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Records every value numberInfo takes, in order.
            public void afterTextChanged(Editable s) {
                counts.add(s.toString());
            }
        });
        scan();
        // The counter shows one step per installed app and is then cleared.
        assertEquals(List.of("1/3", "2/3", "3/3", ""), counts);
        assertEquals("Your phone is secure", scanner.statusText.getText().toString());
        assertEquals("0", scanner.threatCountText.getText().toString());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void clipboardTextIsAThreatThatRepairAllClears() {
        // Plain text on the clipboard is what the scan reports as the threat.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "card 1234"));
        scan();
        assertEquals("1", scanner.threatCountText.getText().toString());
        // The details screen is started for a result, so that result can be fed back below.
        ShadowActivity.IntentForResult details = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(ScannerDetails.class.getName(), details.intent.getComponent().getClassName());

        ScannerDetails screen = Robolectric.buildActivity(ScannerDetails.class, details.intent).setup().get();
        // Four rows are expected; the next test treats the fourth row, index 3, as the clipboard
        // row.
        Device.until(() -> screen.listView.getAdapter() != null && screen.listView.getChildCount() == 4);
        Device.withText(screen.getWindow().getDecorView(), "Repair all").performClick();
        // The clip is still there, since item 0 is read, but its text is now empty.
        assertFalse(clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);
        assertTrue(screen.isFinishing());

        // Passes the result ScannerDetails set back to the scanner, as the scanner would receive
        // it from the closed screen.
        shadowOf(scanner).receiveResult(details.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("Your phone is secure", scanner.statusText.getText().toString());
        assertEquals("0", scanner.threatCountText.getText().toString());
    }

    @Test
    public void anUncheckedClipboardRowIsLeftAlone() {
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "card 1234"));
        scan();
        Intent details = shadowOf(scanner).getNextStartedActivityForResult().intent;
        ScannerDetails screen = Robolectric.buildActivity(ScannerDetails.class, details).setup().get();
        ListView list = screen.listView;
        Device.until(() -> list.getChildCount() == 4);
        ((CheckBox) list.getChildAt(3).findViewById(R.id.itemCheckBox)).setChecked(false);
        // A rebind of the rows keeps the choice.
        screen.adapter.notifyDataSetChanged();
        // Measuring and laying out the ListView makes it rebind its rows from the adapter, so the
        // checkbox read next comes from that rebind.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertFalse(((CheckBox) list.getChildAt(3).findViewById(R.id.itemCheckBox)).isChecked());
        Device.withText(screen.getWindow().getDecorView(), "Repair all").performClick();
        // The unchecked clipboard row is not repaired, so its text survives.
        assertEquals("card 1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(scanner).receiveResult(details, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // With the threat left in place, the status is not set to secure, and infoText shows the
        // ready message.
        assertEquals("Antivirus engine ready", scanner.infoText.getText().toString());
        // A result without the SECURE extra is taken the same way.
        shadowOf(scanner).receiveResult(details, Activity.RESULT_OK, new Intent());
        assertEquals("Antivirus engine ready", scanner.infoText.getText().toString());
    }

    @Test
    public void scanDuringAScanAsksToContinueOrStop() throws InterruptedException {
        scanner.findViewById(R.id.btn_Scan).performClick();
        // This click comes while the first scan is still running, so it opens the dialog; OK lets
        // the scan go on.
        scanner.findViewById(R.id.btn_Scan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alertrate_ok).performClick();
        assertTrue(scanner.scanning);

        scanner.findViewById(R.id.btn_Scan).performClick();
        // Cancel stops the scan and sets the cancelled flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alertrate_cancel).performClick();
        assertFalse(scanner.scanning);
        assertTrue(scanner.cancelled);
        Device.until(() -> "Antivirus engine ready".equals(scanner.infoText.getText().toString()));
        assertEquals("", scanner.numberInfo.getText().toString());
        // The stopped scan neither finishes secure nor opens the details.
        Thread.sleep(1500);
        Device.until(() -> true);
        // No app was counted as scanned.
        assertEquals(0, scanner.scannedCount);
        assertFalse("Your phone is secure".equals(scanner.statusText.getText().toString()));
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }
}
