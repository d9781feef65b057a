/*
 * Binds a top bar layout whose root is a ZMPrismDefaultTopBar holding three required ZMPrismButton
 * children. Inflation creates the tree unattached and hands its root to bind. bind resolves the
 * buttons in order, reports the first missing one by resource name, and returns a binding in which
 * viewTopBar and getRoot name the same root. LayoutTeamChatTabSharedspacesBinding reuses this bind
 * for an embedded top bar.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class LayoutZmCommTopbarBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDefaultTopBar rootView;

  @NonNull
  public final ZMPrismButton btnShortcutOne;

  @NonNull
  public final ZMPrismButton btnShortcutTwo;

  @NonNull
  public final ZMPrismButton btnText;

  @NonNull
  public final ZMPrismDefaultTopBar viewTopBar;

  @NonNull
  public static LayoutZmCommTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmCommTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only afterwards, and only if attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_zm_comm_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismDefaultTopBar getRoot() {
    return rootView;
  }

  private LayoutZmCommTopbarBinding(@NonNull ZMPrismDefaultTopBar rootView,
      @NonNull ZMPrismButton btnShortcutOne, @NonNull ZMPrismButton btnShortcutTwo,
      @NonNull ZMPrismButton btnText, @NonNull ZMPrismDefaultTopBar viewTopBar) {
    this.rootView = rootView;
    this.btnShortcutOne = btnShortcutOne;
    this.btnShortcutTwo = btnShortcutTwo;
    this.btnText = btnText;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static LayoutZmCommTopbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is btnShortcutOne, btnShortcutTwo, btnText; the first absent one becomes the reported
    // id.
    missingId: {
      id = AppResources.ViewIds.btnShortcutOne;
      ZMPrismButton btnShortcutOne = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShortcutTwo;
      ZMPrismButton btnShortcutTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutTwo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnText;
      ZMPrismButton btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // This field is taken from the root rather than looked up, because findChildViewById
      // searches only the root's descendants and would not return the root itself; a root of
      // another type throws ClassCastException here.
      ZMPrismDefaultTopBar viewTopBar = (ZMPrismDefaultTopBar) rootView;

      return new LayoutZmCommTopbarBinding((ZMPrismDefaultTopBar) rootView, btnShortcutOne, btnShortcutTwo, btnText, viewTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
