/*
 * Binds an inflated layout to typed references for its image and its text view. Both inflate
 * overloads end in bind. bind checks that each child exists before the private constructor stores
 * it, so a built instance never holds a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAddrbookItemDetailsActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionImg;

  @NonNull
  public final TextView actionTxt;

  @NonNull
  public static ZmAddrbookItemDetailsActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookItemDetailsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout parameters from it, but attachToRoot stays
    // false so the new root, not the parent, comes back for bind.
    View root = inflater.inflate(AppResources.layout.zm_addrbook_item_details_action, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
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

  private ZmAddrbookItemDetailsActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionImg, @NonNull TextView actionTxt) {
    this.rootView = rootView;
    this.actionImg = actionImg;
    this.actionTxt = actionTxt;
  }

  @NonNull
  public static ZmAddrbookItemDetailsActionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.actionImg;
      ImageView actionImg = ViewBindings.findChildViewById(rootView, id);
      if (actionImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.actionTxt;
      TextView actionTxt = ViewBindings.findChildViewById(rootView, id);
      if (actionTxt == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ZmAddrbookItemDetailsActionBinding((LinearLayout) rootView, actionImg, actionTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
