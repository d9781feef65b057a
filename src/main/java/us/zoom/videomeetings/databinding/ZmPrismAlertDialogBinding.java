/*
 * Binds the zm_prism_alert_dialog layout, a ZMPrismDialogLayout root containing three FrameLayout
 * panels and a holder view for a list. inflate builds the tree and calls bind. bind finds
 * contentPanel, custom, customPanel and listViewHolder in that order, throws naming the first one
 * absent, and exposes the root a second time as parentPanel.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.dialog.ZMPrismDialogLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDialogLayout rootView;

  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final FrameLayout custom;

  @NonNull
  public final FrameLayout customPanel;

  /**
   * Typed as plain View, so the lookup accepts any view class that has the listViewHolder id.
   */
  @NonNull
  public final View listViewHolder;

  /**
   * Refers to the same object as rootView; see bind.
   */
  @NonNull
  public final ZMPrismDialogLayout parentPanel;

  private ZmPrismAlertDialogBinding(@NonNull ZMPrismDialogLayout rootView,
      @NonNull FrameLayout contentPanel, @NonNull FrameLayout custom,
      @NonNull FrameLayout customPanel, @NonNull View listViewHolder,
      @NonNull ZMPrismDialogLayout parentPanel) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.custom = custom;
    this.customPanel = customPanel;
    this.listViewHolder = listViewHolder;
    this.parentPanel = parentPanel;
  }

  @Override
  @NonNull
  public ZMPrismDialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the dialog layout and not parent, which bind
    // needs for its cast. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_prism_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismAlertDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be named in the error.
    int id;
    // Each null breaks to the throw with id set to the failing lookup, so a layout missing both
    // custom and listViewHolder reports only custom.
    missingId: {
      id = AppResources.ViewIds.contentPanel;
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.custom;
      FrameLayout custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.customPanel;
      FrameLayout customPanel = ViewBindings.findChildViewById(rootView, id);
      if (customPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listViewHolder;
      View listViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (listViewHolder == null) {
        break missingId;
      }

      // Taken by casting the root, because findChildViewById never returns rootView itself. This
      // cast and the constructor's first argument are the same object.
      ZMPrismDialogLayout parentPanel = (ZMPrismDialogLayout) rootView;

      return new ZmPrismAlertDialogBinding((ZMPrismDialogLayout) rootView, contentPanel, custom,
          customPanel, listViewHolder, parentPanel);
    }
    // For example, if contentPanel is absent, the first lookup fails, id stays
    // ViewIds.contentPanel, and the message ends with that id's resource name in
    // package:id/contentPanel form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
