/*
 * Binds the five required child views of the zm_prism_action_sheet_layout layout under a
 * ZMPrismLinearLayout root. inflate builds the tree and calls bind. bind looks up divider,
 * message, recyclerView, title and titleBar in that order and throws on the first one missing;
 * otherwise it builds the binding with all five views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismActionSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  /**
   * Typed as plain View, so any view class that carries the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ZMPrismTextView message;

  @NonNull
  public final ZMPrismRecyclerView recyclerView;

  @NonNull
  public final ZMPrismTextView title;

  @NonNull
  public final ZMPrismConstraintLayout titleBar;

  private ZmPrismActionSheetLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull View divider, @NonNull ZMPrismTextView message,
      @NonNull ZMPrismRecyclerView recyclerView, @NonNull ZMPrismTextView title,
      @NonNull ZMPrismConstraintLayout titleBar) {
    this.rootView = rootView;
    this.divider = divider;
    this.message = message;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ZmPrismActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root instead of parent, which
    // bind can then cast. Attaching, when requested, happens on the next lines and requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_prism_action_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ZMPrismLinearLayout, since it is cast for the constructor. The searches
   * cover only its descendants.
   */
  @NonNull
  public static ZmPrismActionSheetLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be named in the error.
    int id;
    // The first null breaks out to the throw below, with id still holding the lookup that failed.
    missingId: {
      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.message;
      ZMPrismTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerView;
      ZMPrismRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleBar;
      ZMPrismConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ZmPrismActionSheetLayoutBinding((ZMPrismLinearLayout) rootView, divider, message,
          recyclerView, title, titleBar);
    }
    // For example, if message is absent, the divider lookup passes, id holds ViewIds.message, and
    // the exception text ends with that id's resource name, such as package:id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
