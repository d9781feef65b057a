/*
 * Binds the zm_mm_add_to_channel_popup layout to typed fields: a tip image, an inner
 * add-to-channel panel with its label, a title text, and the LinearLayout root. inflate creates
 * the layout and passes it to bind, which resolves each child id in order. bind builds the binding
 * only when all of these views are present. llContainer is not looked up but taken from the root,
 * so it and getRoot return the same view. A missing child makes bind throw a NullPointerException
 * carrying that id's resource name.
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

public final class ZmMmAddToChannelPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddToChannelTip;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout panelAddToChannel;

  @NonNull
  public final TextView tvAddToChannel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ZmMmAddToChannelPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmAddToChannelPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the popup's own root; a non-null parent only
    // shapes its layout params.
    View root = inflater.inflate(AppResources.layout.zm_mm_add_to_channel_popup, parent, false);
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

  private ZmMmAddToChannelPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddToChannelTip, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout panelAddToChannel, @NonNull TextView tvAddToChannel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddToChannelTip = ivAddToChannelTip;
    this.llContainer = llContainer;
    this.panelAddToChannel = panelAddToChannel;
    this.tvAddToChannel = tvAddToChannel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ZmMmAddToChannelPopupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_add_to_channel_tip;
      ImageView ivAddToChannelTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToChannelTip == null) {
        break missingId;
      }

      // Assigned between lookups and without a null check, because the root passed in is already
      // non-null; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = AppResources.ViewIds.panelAddToChannel;
      LinearLayout panelAddToChannel = ViewBindings.findChildViewById(rootView, id);
      if (panelAddToChannel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_add_to_channel;
      TextView tvAddToChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToChannel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmMmAddToChannelPopupBinding((LinearLayout) rootView, ivAddToChannelTip,
          llContainer, panelAddToChannel, tvAddToChannel, tvTitle);
    }
    // Reached only through a break, so id holds the first failing lookup, e.g. tv_title when the
    // other three were found; the name comes back in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
