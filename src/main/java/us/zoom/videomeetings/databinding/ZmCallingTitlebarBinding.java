/*
 * Binds the calling title bar layout: a LinearLayout root, also exposed as panelTitleCenter, and
 * two text views under it, txtCallerName and txtMsgCalling. inflate builds the layout and hands
 * its root to bind. bind casts the root first, then checks both text views in order, and throws
 * naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCallingTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final LinearLayout panelTitleCenter;

  @NonNull
  public final TextView txtCallerName;

  @NonNull
  public final TextView txtMsgCalling;

  @NonNull
  public static ZmCallingTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallingTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below means bind gets the title bar root rather than
    // parent.
    View root = inflater.inflate(AppResources.layout.zm_calling_titlebar, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmCallingTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelTitleCenter, @NonNull TextView txtCallerName,
      @NonNull TextView txtMsgCalling) {
    this.rootView = rootView;
    this.panelTitleCenter = panelTitleCenter;
    this.txtCallerName = txtCallerName;
    this.txtMsgCalling = txtMsgCalling;
  }

  @NonNull
  public static ZmCallingTitlebarBinding bind(@NonNull View rootView) {
    // The root layout is itself the panelTitleCenter view.
    LinearLayout panelTitleCenter = (LinearLayout) rootView;

    // The cast above happens before these lookups, so a root of the wrong type throws
    // ClassCastException before any missing-view message.
    int id;
    missingId: {
      id = AppResources.ViewIds.txtCallerName;
      TextView txtCallerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCallerName == null) {
        break missingId;
      }

      // Checked second: if both text views are absent, the message names txtCallerName instead.
      id = AppResources.ViewIds.txtMsgCalling;
      TextView txtMsgCalling = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgCalling == null) {
        break missingId;
      }

      return new ZmCallingTitlebarBinding((LinearLayout) rootView, panelTitleCenter, txtCallerName,
          txtMsgCalling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
