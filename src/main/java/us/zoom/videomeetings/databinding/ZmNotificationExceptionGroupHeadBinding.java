/*
 * Gives typed access to three required views of one inflated layout, a divider line, an add-group
 * panel and a text view, plus the root. Inflating goes through bind, which finds the three
 * children in the order divider, panel, text and builds the binding only when all of them exist.
 * The first one absent in that order is the one named in the exception, even if later ones are
 * missing too.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmNotificationExceptionGroupHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineHeadDivider;

  @NonNull
  public final RelativeLayout panelAddGroup;

  @NonNull
  public final TextView txtExceptionGroups;

  @NonNull
  public static ZmNotificationExceptionGroupHeadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationExceptionGroupHeadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation; attaching happens explicitly
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_notification_exception_group_head, parent, false);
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

  private ZmNotificationExceptionGroupHeadBinding(@NonNull LinearLayout rootView,
      @NonNull View lineHeadDivider, @NonNull RelativeLayout panelAddGroup,
      @NonNull TextView txtExceptionGroups) {
    this.rootView = rootView;
    this.lineHeadDivider = lineHeadDivider;
    this.panelAddGroup = panelAddGroup;
    this.txtExceptionGroups = txtExceptionGroups;
  }

  @NonNull
  public static ZmNotificationExceptionGroupHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps past the return to the throw with id left at the failed
    // lookup; a missing panelAddGroup leaves id at ViewIds.panelAddGroup, and the text lookup is
    // never reached.
    missingId: {
      id = AppResources.ViewIds.lineHeadDivider;
      View lineHeadDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineHeadDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAddGroup;
      RelativeLayout panelAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelAddGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtExceptionGroups;
      TextView txtExceptionGroups = ViewBindings.findChildViewById(rootView, id);
      if (txtExceptionGroups == null) {
        break missingId;
      }

      return new ZmNotificationExceptionGroupHeadBinding((LinearLayout) rootView, lineHeadDivider,
          panelAddGroup, txtExceptionGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
