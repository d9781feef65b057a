/*
 * Binds the zm_message_below_new_msg layout: a RelativeLayout root with a text label and two
 * divider views. inflate creates the root without attaching and adds it to parent only on request.
 * bind checks the two dividers and then the label, and throws a NullPointerException that names
 * the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMessageBelowNewMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for the dividers.
   */
  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final TextView lable;

  /**
   * Refers to the root itself, not to a child found by ID.
   */
  @NonNull
  public final RelativeLayout panelMsgLayout;

  private ZmMessageBelowNewMsgBinding(@NonNull RelativeLayout rootView, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull TextView lable, @NonNull RelativeLayout panelMsgLayout) {
    this.rootView = rootView;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.lable = lable;
    this.panelMsgLayout = panelMsgLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageBelowNewMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageBelowNewMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_message_below_new_msg, parent, false);
    // Attaching after inflation keeps the inflated root as the bound view; callers passing true
    // must supply a non-null parent or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageBelowNewMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.divider_left;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider_right;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.lable;
      TextView lable = ViewBindings.findChildViewById(rootView, id);
      if (lable == null) {
        break missingId;
      }

      // Cast directly, so bind must receive a RelativeLayout root.
      RelativeLayout panelMsgLayout = (RelativeLayout) rootView;

      return new ZmMessageBelowNewMsgBinding((RelativeLayout) rootView, dividerLeft, dividerRight,
          lable, panelMsgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
