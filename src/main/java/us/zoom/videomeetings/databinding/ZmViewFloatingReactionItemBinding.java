/*
 * Wraps the floating reaction item layout and gives callers typed references to its views. Both
 * inflate overloads build the view tree from the layout resource and pass its root to bind. bind
 * looks up six child views by ID, in a fixed order, inside a labelled block. If a child is
 * missing, the break leaves that child's ID in id, and the code after the block turns it into a
 * resource name for the exception. Callers get either a binding whose child fields are all
 * non-null or an exception, never a binding with a child absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmViewFloatingReactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animReaction;

  @NonNull
  public final ZMCommonTextView itemName;

  @NonNull
  public final ConstraintLayout panelName;

  @NonNull
  public final FrameLayout panelReaction;

  @NonNull
  public final FrameLayout textReactionContainer;

  @NonNull
  public final ImageView customReaction;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup has
   * returned a view.
   */
  private ZmViewFloatingReactionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animReaction, @NonNull ImageView customReaction,
      @NonNull ZMCommonTextView itemName, @NonNull ConstraintLayout panelName,
      @NonNull FrameLayout panelReaction, @NonNull FrameLayout textReactionContainer) {
    this.rootView = rootView;
    this.animReaction = animReaction;
    this.customReaction = customReaction;
    this.itemName = itemName;
    this.panelName = panelName;
    this.panelReaction = panelReaction;
    this.textReactionContainer = textReactionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmViewFloatingReactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes get no LayoutParams from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmViewFloatingReactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply LayoutParams, but attach is always false, so the call
    // returns the inflated root rather than the parent. Attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_view_floating_reaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmViewFloatingReactionItemBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break. For example, if
    // custom_reaction is not found, id still holds AppResources.ViewIds.custom_reaction when the
    // throw runs.
    int id;
    missingId: {
      id = AppResources.ViewIds.anim_reaction;
      LottieAnimationView animReaction = ViewBindings.findChildViewById(rootView, id);
      if (animReaction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.custom_reaction;
      ImageView customReaction = ViewBindings.findChildViewById(rootView, id);
      if (customReaction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.item_name;
      ZMCommonTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_name;
      ConstraintLayout panelName = ViewBindings.findChildViewById(rootView, id);
      if (panelName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_reaction;
      FrameLayout panelReaction = ViewBindings.findChildViewById(rootView, id);
      if (panelReaction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_reaction_container;
      FrameLayout textReactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (textReactionContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all six lookups succeed.
      return new ZmViewFloatingReactionItemBinding((LinearLayout) rootView, animReaction,
          customReaction, itemName, panelName, panelReaction, textReactionContainer);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
