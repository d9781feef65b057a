/*
 * Inflates or wraps the forward time limit settings layout and holds typed references to its
 * scroll panel, radio group, five radio buttons and top bar. Both inflate overloads end in bind,
 * which looks up each child by resource ID in a fixed order and calls the private constructor only
 * after all eight are found, so a binding never has a null field. The first lookup that fails
 * stops the search and throws a NullPointerException naming that ID. The layout root must be a
 * LinearLayout, because bind casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingFowrardTimeLimitBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, the one method the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final RadioGroup radioGroupTimeLimit;

  @NonNull
  public final RadioButton radioTimeLimit15Min;

  @NonNull
  public final RadioButton radioTimeLimit1Hour;

  @NonNull
  public final RadioButton radioTimeLimit2Hour;

  @NonNull
  public final RadioButton radioTimeLimit30Min;

  @NonNull
  public final RadioButton radioTimeLimitUntilStop;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * Private, so instances come only from bind, after every view has been found; it only stores the
   * references.
   */
  private ZmFragmentPbxSettingFowrardTimeLimitBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView panelOptions, @NonNull RadioGroup radioGroupTimeLimit,
      @NonNull RadioButton radioTimeLimit15Min, @NonNull RadioButton radioTimeLimit1Hour,
      @NonNull RadioButton radioTimeLimit2Hour, @NonNull RadioButton radioTimeLimit30Min,
      @NonNull RadioButton radioTimeLimitUntilStop, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.panelOptions = panelOptions;
    this.radioGroupTimeLimit = radioGroupTimeLimit;
    this.radioTimeLimit15Min = radioTimeLimit15Min;
    this.radioTimeLimit1Hour = radioTimeLimit1Hour;
    this.radioTimeLimit2Hour = radioTimeLimit2Hour;
    this.radioTimeLimit30Min = radioTimeLimit30Min;
    this.radioTimeLimitUntilStop = radioTimeLimitUntilStop;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingFowrardTimeLimitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingFowrardTimeLimitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false makes inflate
    // return the new root instead of parent; bind needs that root, since it searches beneath it
    // and casts it.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_fowrard_time_limit, parent, false);
    // Attaching happens here by hand when requested, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingFowrardTimeLimitBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was missing.
    int id;
    // Any lookup returning null breaks out of this labeled block, skipping the return and falling
    // through to the throw below.
    missingId: {
      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioGroupTimeLimit;
      RadioGroup radioGroupTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTimeLimit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioTimeLimit15Min;
      RadioButton radioTimeLimit15Min = ViewBindings.findChildViewById(rootView, id);
      if (radioTimeLimit15Min == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioTimeLimit1Hour;
      RadioButton radioTimeLimit1Hour = ViewBindings.findChildViewById(rootView, id);
      if (radioTimeLimit1Hour == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioTimeLimit2Hour;
      RadioButton radioTimeLimit2Hour = ViewBindings.findChildViewById(rootView, id);
      if (radioTimeLimit2Hour == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioTimeLimit30Min;
      RadioButton radioTimeLimit30Min = ViewBindings.findChildViewById(rootView, id);
      if (radioTimeLimit30Min == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioTimeLimitUntilStop;
      RadioButton radioTimeLimitUntilStop = ViewBindings.findChildViewById(rootView, id);
      if (radioTimeLimitUntilStop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ZmFragmentPbxSettingFowrardTimeLimitBinding((LinearLayout) rootView, panelOptions,
          radioGroupTimeLimit, radioTimeLimit15Min, radioTimeLimit1Hour, radioTimeLimit2Hour,
          radioTimeLimit30Min, radioTimeLimitUntilStop, topBar);
    }
    // Example: if radioTimeLimit1Hour is absent, the first three lookups succeed, id keeps that
    // button's ID, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
