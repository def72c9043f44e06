/*
 * Robolectric checks of the ads on each screen. Both services are made bindable first, and each
 * screen is opened and waited on until its adView shows some text. The first test expects every
 * listed screen to keep its banner visible. Where a screen has an interstitial, that field is read
 * by name, shown, and expected to be loaded again afterwards. The second test removes the active
 * network and expects the banner to be gone on each screen listed.
 */
package solraro.avsecurity.cleanup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.service.CleanerService;
import solraro.avsecurity.cleanup.service.CoreService;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void bind() {
        // The junk and memory screens bind these services in onCreate, so both must answer
        // bindService before any screen opens.
        Device.bindable(CleanerService.class);
        Device.bindable(CoreService.class);
    }

    /** Opens the screen once its banner has been requested. */
    private static Activity open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        TextView banner = activity.findViewById(R.id.adView);
        // Waiting on a non-empty text is how a screen counts as open here: its banner request has
        // been made.
        Device.until(() -> banner.getText().length() > 0);
        return activity;
    }

    @Test
    public void everyScreenRequestsItsBannerAndItsNextInterstitial() {
        // Each row holds a screen and the name of its private interstitial field. A null name
        // means only the banner is checked for that screen.
        Object[][] screens = {{HomeActivity.class, "interstitialAd"}, {BatteryActivity.class, "interstitial"},
                {CacheActivity.class, "interstitial"}, {ScannerActivity.class, "interstitialAd"},
                {JunkCleanActivity.class, "interstitial"}, {MemoryClearActivity.class, "interstitial"},
                {ScannerDetails.class, null}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) screen[0]);
            assertEquals(screen[0].toString(), View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
            if (screen[1] != null) {
                // The field is read by name through reflection, so renaming it in a screen breaks
                // this test.
                InterstitialAd interstitial = ReflectionHelpers.getField(activity, (String) screen[1]);
                interstitial.show();
                // Showing the ad makes it close, and the screen is expected to have requested a
                // new one by then.
                assertTrue(screen[0] + " requests the next interstitial when one closes", interstitial.isLoaded());
            }
        }
    }

    @Test
    public void withoutANetworkTheBannerHides() {
        ConnectivityManager cm = (ConnectivityManager) Device.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, BatteryOptimizer.shouldShowAds returns false.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : java.util.List.of(BatteryActivity.class, CacheActivity.class,
                ScannerActivity.class, ScannerDetails.class, JunkCleanActivity.class, MemoryClearActivity.class)) {
            assertEquals(screen.toString(), View.GONE, open(screen).findViewById(R.id.adView).getVisibility());
        }
    }
}
