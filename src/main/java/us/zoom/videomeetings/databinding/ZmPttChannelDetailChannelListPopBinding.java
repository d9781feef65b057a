/*
 * Wraps the zm_ptt_channel_detail_channel_list_pop layout: a ZMPrismFrameLayout root holding one
 * required ZMPrismRecyclerView, dropDownList. inflate builds the view tree and passes it to bind,
 * which finds the list by id and throws if it is absent, so dropDownList is never null on a
 * returned binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmPttChannelDetailChannelListPopBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismRecyclerView dropDownList;

  private ZmPttChannelDetailChannelListPopBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismRecyclerView dropDownList) {
    this.rootView = rootView;
    this.dropDownList = dropDownList;
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelDetailChannelListPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelDetailChannelListPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching waits for the attachToParent check below,
    // which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_ptt_channel_detail_channel_list_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelDetailChannelListPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.dropDownList;
      // findChildViewById returns null when no view under rootView has this id, and that sends
      // control to the error path after the block.
      ZMPrismRecyclerView dropDownList = ViewBindings.findChildViewById(rootView, id);
      if (dropDownList == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a
      // ZMPrismFrameLayout.
      return new ZmPttChannelDetailChannelListPopBinding((ZMPrismFrameLayout) rootView,
          dropDownList);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
