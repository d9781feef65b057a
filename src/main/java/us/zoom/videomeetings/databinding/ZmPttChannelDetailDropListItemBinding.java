/*
 * Binds one row of the zm_ptt_channel_detail_drop_list_item layout: a ZMPrismConstraintLayout root
 * with a channel name text, a count text and a Guideline. inflate creates the row, optionally adds
 * it to a parent, and then calls bind. bind resolves the three children in order and throws naming
 * the first missing id. The Guideline is required like the text views, so a row layout without it
 * cannot be bound.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPttChannelDetailDropListItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismTextView channelName;

  @NonNull
  public final ZMPrismTextView count;

  /**
   * Guideline is a ConstraintLayout view that positions its sibling views. bind treats it as a
   * required child like the two text views.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Reached only from bind once all three children have been found.
   */
  private ZmPttChannelDetailDropListItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismTextView channelName, @NonNull ZMPrismTextView count,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.count = count;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelDetailDropListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelDetailDropListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with parent for its layout params but not attached here, so the returned
    // view is the row root and not parent.
    View root = inflater.inflate(AppResources.layout.zm_ptt_channel_detail_drop_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelDetailDropListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.channelName;
      ZMPrismTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.count;
      ZMPrismTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The Guideline is checked last, so it is named only when channelName and count were both
      // found.
      id = AppResources.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's top element is not a
      // ZMPrismConstraintLayout.
      return new ZmPttChannelDetailDropListItemBinding((ZMPrismConstraintLayout) rootView,
          channelName, count, guideline);
    }
    // id holds the lookup that failed. For example, a missing count leaves id set to
    // AppResources.ViewIds.count, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
