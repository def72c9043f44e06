package solraro.avsecurity.cleanup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.DecimalFormat;

class BatteryReceiver extends BroadcastReceiver {

    final BatteryActivity activity;

    BatteryReceiver(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i1 = intent.getIntExtra("level", 0);
        int i2 = intent.getIntExtra("temperature", 0);
        int i3 = intent.getIntExtra("voltage", 0);
        int i4 = intent.getIntExtra("health", 0);
        String tech = intent.getExtras().getString("technology");

        // Level is clamped to 0..100 before it drives the donut and wave views.
        if (i1 > 100) i1 = 100;
        if (i1 < 0) i1 = 0;
        // While isReady is set, level is not updated, so the running animation keeps its target.
        if (!this.activity.isReady) this.activity.level = i1;
        // Readings above 100 are taken as tenths of a degree: 315 becomes 31, shown as 31°C /
        // 87°F.
        if (i2 > 100) i2 /= 10;
        this.activity.batteryDonut.setProgress(i1);
        this.activity.waveView.setProgressValue(i1);
        this.activity.firstValue.setText(i2 + "°C / " + (int) ((i2 * 1.8) + 32) + "°F");
        // Voltage arrives in millivolts: 4120 is shown as 4.1 V.
        this.activity.firstLabel.setText(new DecimalFormat("#.#").format(i3 / 1000f) + " V");
        this.activity.secondLabel.setText(this.activity.getStatusText(i4));
        this.activity.secondValue.setText(tech);

    }

}
