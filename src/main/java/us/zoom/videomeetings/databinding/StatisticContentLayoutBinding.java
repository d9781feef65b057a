/*
 * Binds a statistics layout of seventeen child views to final public fields: twelve text views,
 * four progress bars and one nested linear layout. Callers can then set text and progress without
 * their own findViewById calls. inflate creates the root and hands it to bind, and bind can also
 * be used alone on an already inflated root. bind resolves all seventeen IDs in a fixed order and
 * builds the object only when each one is found; otherwise it throws with the name of the first
 * missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class StatisticContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView occupyMemory1;

  @NonNull
  public final TextView occupyMemory2;

  @NonNull
  public final TextView panelBandWidth;

  @NonNull
  public final TextView panelConnType;

  @NonNull
  public final TextView panelDataCenter;

  @NonNull
  public final TextView panelEncryption;

  @NonNull
  public final TextView panelNetworkType;

  @NonNull
  public final TextView panelProxy;

  @NonNull
  public final TextView panelVersionName;

  /**
   * Each of the four progress bars receives its type from bind's generic lookup, so a view with
   * this ID of another class fails with ClassCastException at the assignment rather than as a
   * missing view.
   */
  @NonNull
  public final ProgressBar progressCpu;

  @NonNull
  public final ProgressBar progressCpuZoom;

  @NonNull
  public final ProgressBar progressMemory;

  @NonNull
  public final ProgressBar progressMemoryZoom;

  /**
   * A container inside the tree, not the root; it is looked up by ID like the leaf views, so it
   * must carry its own ID in the layout.
   */
  @NonNull
  public final LinearLayout statisticCpuMemoryContent;

  @NonNull
  public final TextView testLog;

  @NonNull
  public final TextView totalMemory;

  @NonNull
  public final TextView zoomPssMemory;

  @NonNull
  public static StatisticContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the returned root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root itself rather than
    // the parent, which bind needs; a parent, when present, only drives the layout params.
    View root = inflater.inflate(AppResources.layout.statistic_content_layout, parent, false);
    // Attaching after inflation leaves the returned view unchanged; a null parent with
    // attachToParent true fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private and called only from bind, so every field is set once, from a lookup already checked
   * for null.
   */
  private StatisticContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView occupyMemory1, @NonNull TextView occupyMemory2,
      @NonNull TextView panelBandWidth, @NonNull TextView panelConnType,
      @NonNull TextView panelDataCenter, @NonNull TextView panelEncryption,
      @NonNull TextView panelNetworkType, @NonNull TextView panelProxy,
      @NonNull TextView panelVersionName, @NonNull ProgressBar progressCpu,
      @NonNull ProgressBar progressCpuZoom, @NonNull ProgressBar progressMemory,
      @NonNull ProgressBar progressMemoryZoom,
      @NonNull LinearLayout statisticCpuMemoryContent, @NonNull TextView testLog,
      @NonNull TextView totalMemory, @NonNull TextView zoomPssMemory) {
    this.rootView = rootView;
    this.occupyMemory1 = occupyMemory1;
    this.occupyMemory2 = occupyMemory2;
    this.panelBandWidth = panelBandWidth;
    this.panelConnType = panelConnType;
    this.panelDataCenter = panelDataCenter;
    this.panelEncryption = panelEncryption;
    this.panelNetworkType = panelNetworkType;
    this.panelProxy = panelProxy;
    this.panelVersionName = panelVersionName;
    this.progressCpu = progressCpu;
    this.progressCpuZoom = progressCpuZoom;
    this.progressMemory = progressMemory;
    this.progressMemoryZoom = progressMemoryZoom;
    this.statisticCpuMemoryContent = statisticCpuMemoryContent;
    this.testLog = testLog;
    this.totalMemory = totalMemory;
    this.zoomPssMemory = zoomPssMemory;
  }

  @NonNull
  public static StatisticContentLayoutBinding bind(@NonNull View rootView) {

    // Updated before each lookup so that, if the block is left by break, it holds the ID that
    // failed.
    int id;
    // The block exits normally only through return; each break jumps past it to the error path,
    // which keeps one throw for all seventeen checks.
    missingId: {
      id = AppResources.ViewIds.occupy_memory_1;
      // The generic return type of findChildViewById is fixed by the variable it is assigned to;
      // here that is TextView.
      TextView occupyMemory1 = ViewBindings.findChildViewById(rootView, id);
      if (occupyMemory1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.occupy_memory_2;
      TextView occupyMemory2 = ViewBindings.findChildViewById(rootView, id);
      if (occupyMemory2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_band_width;
      TextView panelBandWidth = ViewBindings.findChildViewById(rootView, id);
      if (panelBandWidth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_conn_type;
      TextView panelConnType = ViewBindings.findChildViewById(rootView, id);
      if (panelConnType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_data_center;
      TextView panelDataCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelDataCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_encryption;
      TextView panelEncryption = ViewBindings.findChildViewById(rootView, id);
      if (panelEncryption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_network_type;
      TextView panelNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (panelNetworkType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_proxy;
      TextView panelProxy = ViewBindings.findChildViewById(rootView, id);
      if (panelProxy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_version_name;
      TextView panelVersionName = ViewBindings.findChildViewById(rootView, id);
      if (panelVersionName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress_cpu;
      ProgressBar progressCpu = ViewBindings.findChildViewById(rootView, id);
      if (progressCpu == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress_cpu_zoom;
      ProgressBar progressCpuZoom = ViewBindings.findChildViewById(rootView, id);
      if (progressCpuZoom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress_memory;
      ProgressBar progressMemory = ViewBindings.findChildViewById(rootView, id);
      if (progressMemory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress_memory_zoom;
      ProgressBar progressMemoryZoom = ViewBindings.findChildViewById(rootView, id);
      if (progressMemoryZoom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.statistic_cpu_memory_content;
      // A nested LinearLayout is resolved the same way as the leaf views; none of its own children
      // are checked here.
      LinearLayout statisticCpuMemoryContent = ViewBindings.findChildViewById(rootView, id);
      if (statisticCpuMemoryContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.test_log;
      TextView testLog = ViewBindings.findChildViewById(rootView, id);
      if (testLog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.total_memory;
      TextView totalMemory = ViewBindings.findChildViewById(rootView, id);
      if (totalMemory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zoom_pss_memory;
      TextView zoomPssMemory = ViewBindings.findChildViewById(rootView, id);
      if (zoomPssMemory == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root is cast to LinearLayout last, so
      // a wrong root type surfaces as ClassCastException, not as a missing ID.
      return new StatisticContentLayoutBinding((LinearLayout) rootView, occupyMemory1,
          occupyMemory2, panelBandWidth, panelConnType, panelDataCenter, panelEncryption,
          panelNetworkType, panelProxy, panelVersionName, progressCpu, progressCpuZoom,
          progressMemory, progressMemoryZoom, statisticCpuMemoryContent, testLog, totalMemory,
          zoomPssMemory);
    }
    // Converts the failed numeric ID into its full resource name for the message; a missing
    // test_log view, for example, is reported by that entry name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
