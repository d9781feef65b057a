/*
 * Binds the zm_simple_dropdown_item_1line layout: a LinearLayout row with two TextViews, txtId and
 * txtTopic. inflate inflates the row, optionally adds it to a parent, and calls bind, which looks
 * up both text views and throws a NullPointerException naming the first one missing, so a returned
 * binding always has both set.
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

public final class ZmSimpleDropdownItem1lineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtTopic;

  private ZmSimpleDropdownItem1lineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtId, @NonNull TextView txtTopic) {
    this.rootView = rootView;
    this.txtId = txtId;
    this.txtTopic = txtTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; if attachToParent is true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(AppResources.layout.zm_simple_dropdown_item_1line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSimpleDropdownItem1lineBinding bind(@NonNull View rootView) {
    int id;
    // txtId is looked up before txtTopic, so when both are missing the message names txtId.
    missingId: {
      id = AppResources.ViewIds.txtId;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTopic;
      TextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ZmSimpleDropdownItem1lineBinding((LinearLayout) rootView, txtId, txtTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
