/*
 * Binds the zm_ptt_channel_list_empty_item layout, a linear-layout root holding two required text
 * views. inflate produces the root and passes it to bind, which either returns an instance with
 * both fields set or throws, naming the missing view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPttChannelListEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView tvMsg;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Private; only bind creates instances, and only after both lookups succeed.
   */
  private ZmPttChannelListEmptyItemBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView tvMsg, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelListEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelListEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind and its cast rely
    // on; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.zm_ptt_channel_list_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelListEmptyItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // tvMsg is checked before tvTitle, so when both are missing the message names tvMsg.
    missingId: {
      id = AppResources.ViewIds.tvMsg;
      ZMPrismTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ZMPrismLinearLayout.
      return new ZmPttChannelListEmptyItemBinding((ZMPrismLinearLayout) rootView, tvMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
