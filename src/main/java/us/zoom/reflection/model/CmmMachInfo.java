/*
 * Wraps an android.os.Debug.MemoryInfo snapshot in one shared instance and exposes its memory
 * totals and stats. build swaps in a new snapshot, and every getter then reads from it. When no
 * snapshot is set, getters return 0, or null for getMemoryStat. getSummaryCode also returns 0
 * after passing a failure to the default handler.
 */
package us.zoom.reflection.model;

import android.os.Debug.MemoryInfo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.StringUtils;

@Keep
public class CmmMachInfo {

  @NonNull
  private static final CmmMachInfo instance = new CmmMachInfo();

  /**
   * Starts as an empty MemoryInfo; build may replace it, including with null.
   */
  @Nullable
  private MemoryInfo memoryInfo = new MemoryInfo();

  private CmmMachInfo() {
  }

  @NonNull
  public synchronized static CmmMachInfo getInstance() {
    return instance;
  }

  @NonNull
  public CmmMachInfo build(@Nullable MemoryInfo memoryInfo) {
    instance.memoryInfo = memoryInfo;
    return instance;
  }


  public int getUnknown() {
    if (memoryInfo == null) {
      return 0;
    }
    // Total PSS minus otherPrivateDirty; for example, 1000 and 200 give 800.
    return memoryInfo.getTotalPss() - memoryInfo.otherPrivateDirty;
  }

  public int getTotalSwappablePss() {
    if (memoryInfo == null) {
      return 0;
    }
    return memoryInfo.getTotalSwappablePss();
  }

  public int getTotalPss() {
    if (memoryInfo == null) {
      return 0;
    }
    return memoryInfo.getTotalPss();
  }

  public int getTotalPrivateDirty() {
    if (memoryInfo == null) {
      return 0;
    }
    return memoryInfo.getTotalPrivateDirty();
  }

  public int getTotalPrivateClean() {
    if (memoryInfo == null) {
      return 0;
    }
    return memoryInfo.getTotalPrivateClean();
  }

  public int getTotalUss() {
    // Sum of private clean and private dirty; with no snapshot both parts are 0, so the sum is 0.
    return getTotalPrivateClean() + getTotalPrivateDirty();
  }

  public long getProcessMemUsage() {
    if (memoryInfo == null) {
      return 0;
    }
    return memoryInfo.getTotalPss();
  }

  public int getSummaryCode() {
    try {
      if (memoryInfo == null) {
        return 0;
      }
      // Reads the "summary.code" stat and parses it with a default of 0, so a missing or
      // non-numeric value yields 0.
      return StringUtils.parseInt(memoryInfo.getMemoryStat("summary.code"), 0);
    } catch (Throwable e) {
      // A failure goes to the default uncaught exception handler instead of being thrown, and the
      // method then returns 0.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }

    return 0;
  }

  @Nullable
  public String getMemoryStat(@Nullable String key) {
    if (memoryInfo == null) {
      return null;
    }
    return memoryInfo.getMemoryStat(key);
  }


  @Override
  @NonNull
  public String toString() {
    return "CmmMachInfo{" +
        "TotalPss=" + getTotalPss() +
        ", SummaryCode=" + getSummaryCode() +
        '}';
  }
}
