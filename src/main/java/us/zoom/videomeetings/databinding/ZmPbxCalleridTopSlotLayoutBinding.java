/*
 * Binds the caller-ID top slot layout: a title bar with a close button, title, subtitle and
 * divider. inflate loads zm_pbx_callerid_top_slot_layout and delegates to bind. bind finds the
 * four children by ID, in order, and then builds the holder. titleBar is the root view itself, so
 * getRoot() and titleBar return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxCalleridTopSlotLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton close;

  @NonNull
  public final View divider;

  @NonNull
  public final ZMPrismTextView subTitle;

  @NonNull
  public final ZMPrismTextView title;

  /**
   * Not looked up by ID. bind assigns the cast root here, so this field adds no missing-view check
   * of its own.
   */
  @NonNull
  public final ZMPrismConstraintLayout titleBar;

  private ZmPbxCalleridTopSlotLayoutBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton close, @NonNull View divider, @NonNull ZMPrismTextView subTitle,
      @NonNull ZMPrismTextView title, @NonNull ZMPrismConstraintLayout titleBar) {
    this.rootView = rootView;
    this.close = close;
    this.divider = divider;
    this.subTitle = subTitle;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxCalleridTopSlotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCalleridTopSlotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand only when attachToParent is true, which requires a non-null
    // parent. Otherwise parent serves only to build the root's LayoutParams.
    View root = inflater.inflate(AppResources.layout.zm_pbx_callerid_top_slot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ZmPbxCalleridTopSlotLayoutBinding.bind(root);
  }

  @NonNull
  public static ZmPbxCalleridTopSlotLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being sought. On a failed lookup the break leaves it set,
    // so the message below names that view. Lookups run close, divider, subTitle, title, so the
    // earliest missing one is reported.
    int id;
    missingId: {
      id = AppResources.ids.close;
      ZMPrismButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResources.ids.divider;
      // divider is typed as a plain View, so a view of any class with this ID satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ids.subTitle;
      ZMPrismTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = AppResources.ids.title;
      ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every child exists. A root of another type then throws
      // ClassCastException here instead of the missing-view exception.
      ZMPrismConstraintLayout titleBar = (ZMPrismConstraintLayout) rootView;

      return new ZmPbxCalleridTopSlotLayoutBinding((ZMPrismConstraintLayout) rootView, close,
          divider, subTitle, title, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
