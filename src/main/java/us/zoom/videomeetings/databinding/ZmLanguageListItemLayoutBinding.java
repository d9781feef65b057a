/*
 * Holds typed references to the icon image and label text of a language list item, found once in
 * an inflated view tree. Both inflate methods build the tree and pass it to bind, which finds each
 * child and builds the instance, and getRoot returns the outer linear layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLanguageListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismImageView icon;

  @NonNull
  public final ZMPrismTextView label;

  @NonNull
  public static ZmLanguageListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLanguageListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout parameters, while root
    // rather than parent is returned and bound.
    View root = inflater.inflate(AppResources.layout.zm_language_list_item_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmLanguageListItemLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismImageView icon, @NonNull ZMPrismTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static ZmLanguageListItemLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // The icon is looked up before the label, and the first null breaks out, so when both are
    // missing only the icon's name appears in the exception.
    missingId: {
      id = AppResources.ViewIds.icon;
      ZMPrismImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.label;
      ZMPrismTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a ZMPrismLinearLayout, and any other root type throws ClassCastException.
      return new ZmLanguageListItemLayoutBinding((ZMPrismLinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
