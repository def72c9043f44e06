/*
 * Reads level, temperature, voltage, health and technology from a battery broadcast and writes
 * them to the battery activity's views. Level is clamped to 0..100. It is stored on the activity
 * only while no boost runs, but the views always show the new level.
 */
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
        int level = intent.getIntExtra("level", 0);
        int temperature = intent.getIntExtra("temperature", 0);
        int voltage = intent.getIntExtra("voltage", 0);
        int health = intent.getIntExtra("health", 0);
        String tech = intent.getExtras().getString("technology");

        if (level > 100) level = 100;
        if (level < 0) level = 0;
        // While boosting is set, level is not updated, so the running animation keeps its target.
        if (!this.activity.boosting) this.activity.level = level;
        // Values above 100 are taken as tenths of a degree: 312 becomes 31 (integer division),
        // which shows as 31°C / 87°F.
        if (temperature > 100) temperature /= 10;
        this.activity.batteryDonut.setProgress(level);
        this.activity.waveView.setProgressValue(level);
        this.activity.temperatureText.setText(temperature + "°C / " + (int) ((temperature * 1.8) + 32) + "°F");
        // Voltage is read as millivolts: 4123 gives "4.1 V" with the #.# pattern.
        this.activity.voltageText.setText(new DecimalFormat("#.#").format(voltage / 1000f) + " V");
        this.activity.healthText.setText(this.activity.getHealthText(health));
        this.activity.technologyText.setText(tech);

    }

}
