/*
 * Binds five required views of a settings layout whose root is a LinearLayout, among them a
 * RecyclerView and a SettingTitleBarView. inflate inflates the layout detached from any parent,
 * adds it to the given parent only when asked, and then calls bind. bind looks up each view by id
 * in a fixed order and either constructs the binding or throws an error naming the first id it
 * could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.fragment.settings.SettingTitleBarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNewSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubscription;

  @NonNull
  public final LinearLayout optionSubscription;

  @NonNull
  public final SettingTitleBarView panelTitleBar;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final ZMCommonTextView txtSubscription;

  /**
   * Private, so instances come only from bind once every lookup has returned a non-null view.
   */
  private ZmNewSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubscription,
      @NonNull LinearLayout optionSubscription, @NonNull SettingTitleBarView panelTitleBar,
      @NonNull RecyclerView rvSettings, @NonNull ZMCommonTextView txtSubscription) {
    this.rootView = rootView;
    this.btnSubscription = btnSubscription;
    this.optionSubscription = optionSubscription;
    this.panelTitleBar = panelTitleBar;
    this.rvSettings = rvSettings;
    this.txtSubscription = txtSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while still returning the layout root itself,
    // not the parent, for bind to cast.
    View root = inflater.inflate(AppResources.layout.zm_new_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order sets which id is reported when several are absent. For example, with
    // optionSubscription and rvSettings both missing, the loop stops at optionSubscription.
    missingId: {
      id = AppResources.ViewIds.btnSubscription;
      Button btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionSubscription;
      LinearLayout optionSubscription = ViewBindings.findChildViewById(rootView, id);
      if (optionSubscription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      SettingTitleBarView panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvSettings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSubscription;
      ZMCommonTextView txtSubscription = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscription == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though all child lookups
      // succeeded.
      return new ZmNewSettingBinding((LinearLayout) rootView, btnSubscription, optionSubscription,
          panelTitleBar, rvSettings, txtSubscription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view by resource name instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
