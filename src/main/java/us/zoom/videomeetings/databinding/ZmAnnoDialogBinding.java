/*
 * Binds the zm_anno_dialog layout, whose root is a FrameLayout, to its two required
 * ZMCommonTextView children, found by the ids id_wb_dialog_icon and id_wb_dialog_title. Both
 * inflate overloads lead into bind, which throws a NullPointerException naming the first missing
 * id and otherwise builds the binding through the private constructor.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmAnnoDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMCommonTextView idWbDialogIcon;

  @NonNull
  public final ZMCommonTextView idWbDialogTitle;

  @NonNull
  public static ZmAnnoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false and uses parent only for LayoutParams; attachToParent
   * true requires a non-null parent for addView.
   */
  @NonNull
  public static ZmAnnoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_anno_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmAnnoDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ZMCommonTextView idWbDialogIcon, @NonNull ZMCommonTextView idWbDialogTitle) {
    this.rootView = rootView;
    this.idWbDialogIcon = idWbDialogIcon;
    this.idWbDialogTitle = idWbDialogTitle;
  }

  @NonNull
  public static ZmAnnoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.id_wb_dialog_icon;
      ZMCommonTextView idWbDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (idWbDialogIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.id_wb_dialog_title;
      ZMCommonTextView idWbDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (idWbDialogTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout passes both lookups and
      // then fails with ClassCastException.
      return new ZmAnnoDialogBinding((FrameLayout) rootView, idWbDialogIcon, idWbDialogTitle);
    }
    // The icon is searched first, so with both children absent the message names
    // id_wb_dialog_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
