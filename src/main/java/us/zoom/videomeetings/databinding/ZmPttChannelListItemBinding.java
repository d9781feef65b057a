/*
 * Binds the zm_ptt_channel_list_item layout: a constraint-layout root with nine required children,
 * including a Guideline and a Barrier that only position other views. inflate inflates the layout
 * and delegates to bind, which checks each child in a fixed order. bind either returns an instance
 * with every field non-null or throws, naming the first missing ID. The instance only holds
 * references to views in the caller's hierarchy.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPttChannelListItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView arrow;

  @NonNull
  public final ZMPrismTextView channelMsg;

  @NonNull
  public final ZMPrismTextView channelName;

  @NonNull
  public final ZMPrismTextView connectedState;

  /**
   * Plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ZMPrismTextView membersCount;

  /**
   * The Barrier is looked up like any other child, and its absence makes bind fail just as a
   * missing visible view would.
   */
  @NonNull
  public final Barrier rightActions;

  @NonNull
  public final ZMPrismImageView speakerBtn;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ZmPttChannelListItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageView arrow, @NonNull ZMPrismTextView channelMsg,
      @NonNull ZMPrismTextView channelName, @NonNull ZMPrismTextView connectedState,
      @NonNull View divider, @NonNull Guideline guideline, @NonNull ZMPrismTextView membersCount,
      @NonNull Barrier rightActions, @NonNull ZMPrismImageView speakerBtn) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.channelMsg = channelMsg;
    this.channelName = channelName;
    this.connectedState = connectedState;
    this.divider = divider;
    this.guideline = guideline;
    this.membersCount = membersCount;
    this.rightActions = rightActions;
    this.speakerBtn = speakerBtn;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    // Narrows ViewBinding's return type so callers get the constraint layout without casting.
    return rootView;
  }

  @NonNull
  public static ZmPttChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container; the parented overload lets a parent supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind. Adding the root
    // to the parent needs attachToParent true and a non-null parent, since a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_ptt_channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelListItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so a break leaves it set to the child just found missing,
    // and the remaining children go unchecked.
    missingId: {
      id = AppResources.ViewIds.arrow;
      ZMPrismImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // IDs mix naming styles, such as channel_msg and channelName, while fields use the camelCase
      // form, so search the layout by the ID shown here, not by the field name.
      id = AppResources.ViewIds.channel_msg;
      ZMPrismTextView channelMsg = ViewBindings.findChildViewById(rootView, id);
      if (channelMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channelName;
      ZMPrismTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectedState;
      ZMPrismTextView connectedState = ViewBindings.findChildViewById(rootView, id);
      if (connectedState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = AppResources.ViewIds.members_count;
      ZMPrismTextView membersCount = ViewBindings.findChildViewById(rootView, id);
      if (membersCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rightActions;
      Barrier rightActions = ViewBindings.findChildViewById(rootView, id);
      if (rightActions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.speakerBtn;
      ZMPrismImageView speakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (speakerBtn == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; a root that is not a ZMPrismConstraintLayout
      // throws ClassCastException here.
      return new ZmPttChannelListItemBinding((ZMPrismConstraintLayout) rootView, arrow, channelMsg,
          channelName, connectedState, divider, guideline, membersCount, rightActions, speakerBtn);
    }
    // Example: a layout with every child except speakerBtn passes eight lookups and breaks with id
    // set to speakerBtn's ID, so the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
