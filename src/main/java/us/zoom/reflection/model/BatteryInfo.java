/*
 * Holds a battery snapshot of charge percentage, charging state and power-save mode in public
 * fields, with a toString that lists all three.
 */
package us.zoom.reflection.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class BatteryInfo {

  public int percentage;
  public boolean isCharging;
  public boolean isPowerSaveMode;

  @NonNull
  @Override
  public String toString() {
    return "BatteryInfo{" +
        "percentage=" + percentage +
        ", isCharging=" + isCharging +
        ", isPowerSaveMode=" + isPowerSaveMode +
        '}';
  }
}
