/*
 * Gives typed access to the views of the switch-account fragment layout. inflate creates the view
 * tree from its layout resource and hands the root to bind. bind checks for the save button, the
 * switch-account view and the top bar in that order. Only when all three exist does it build an
 * instance around them and the constraint-layout root, so every field the caller reads already
 * holds a found view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.switchcap.PhoneCAPSwitchAccountView;

public final class ZmFragmentPbxLayoutCapSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnSave;

  @NonNull
  public final PhoneCAPSwitchAccountView switchAccountView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public static ZmFragmentPbxLayoutCapSwitchAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied against any container, so
    // it keeps no parent-specific sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxLayoutCapSwitchAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The parent supplies layout parameters, and attaching, if
    // requested, happens separately below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_layout_cap_switch_account, parent, false);
    if (attachToParent) {
      // This step depends on parent being non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so each final field gets a
   * non-null view exactly once.
   */
  private ZmFragmentPbxLayoutCapSwitchAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton btnSave, @NonNull PhoneCAPSwitchAccountView switchAccountView,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.switchAccountView = switchAccountView;
    this.topBar = topBar;
  }

  @NonNull
  public static ZmFragmentPbxLayoutCapSwitchAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The three lookups run in a fixed order, and the first null stops the search. For example, if
    // btnSave is found but switchAccountView is not, id still holds switchAccountView's id and
    // topBar is never looked up.
    missingId: {
      id = AppResources.id.btnSave;
      ZMPrismButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.id.switchAccountView;
      PhoneCAPSwitchAccountView switchAccountView = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountView == null) {
        break missingId;
      }

      id = AppResources.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ZmFragmentPbxLayoutCapSwitchAccountBinding((ConstraintLayout) rootView, btnSave,
          switchAccountView, topBar);
    }
    // The numeric id is converted to its resource name so the exception tells which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
