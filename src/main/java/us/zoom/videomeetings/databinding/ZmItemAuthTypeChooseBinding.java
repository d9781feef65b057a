/*
 * Gives typed access to an inflated auth-type choice row: its root LinearLayout, two text views
 * and an image indicator. Both inflate overloads end in bind. bind resolves each required child in
 * a fixed order and either builds the binding or throws with the name of the first absent id. The
 * constructor is private, so bind is the only way to get an instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemAuthTypeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismTextView descView;

  @NonNull
  public final ZMPrismImageView indicator;

  @NonNull
  public final ZMPrismTextView titleView;

  private ZmItemAuthTypeChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismTextView descView, @NonNull ZMPrismImageView indicator,
      @NonNull ZMPrismTextView titleView) {
    this.rootView = rootView;
    this.descView = descView;
    this.indicator = indicator;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemAuthTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemAuthTypeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the row gets layout params from it, and attaching is left to
    // the next step; when attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(AppResources.layout.zm_item_auth_type_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemAuthTypeChooseBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first required child that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.descView;
      // findChildViewById searches the root's descendants but not the root itself, and yields null
      // when no view has this id.
      ZMPrismTextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.indicator;
      ZMPrismImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleView;
      ZMPrismTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ZmItemAuthTypeChooseBinding((LinearLayout) rootView, descView, indicator,
          titleView);
    }
    // Reached only through a break; for example, with descView found but indicator absent, id
    // still holds the indicator id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
