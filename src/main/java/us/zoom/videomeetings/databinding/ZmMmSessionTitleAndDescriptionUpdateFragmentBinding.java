/*
 * Wraps the inflated title-and-description update layout, whose root is a ConstraintLayout, and
 * exposes its ten required child views as final fields. Both inflate overloads lead to bind. bind
 * looks up each child id and builds the instance through the private constructor, or fails with a
 * NullPointerException naming the first absent id. Callers read the fields and getRoot once
 * inflate or bind returns, and the references never change after that.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * Instances come only from bind, so every public field refers to a view found under the same root
 * that getRoot returns.
 */
public final class ZmMmSessionTitleAndDescriptionUpdateFragmentBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatar;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ZMPrismEditText channelDescriptionEditText;

  @NonNull
  public final ZMPrismTextView channelDescriptionTextView;

  @NonNull
  public final ZMPrismTextView channelIconTextView;

  @NonNull
  public final ZMPrismEditText channelNameEditText;

  @NonNull
  public final ZMPrismTextView channelNameTextView;

  @NonNull
  public final ZMPrismTextView channelOptionTextView;

  @NonNull
  public final ZMPrismTextView letterCountTextView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmMmSessionTitleAndDescriptionUpdateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatar, @NonNull Button btnDone,
      @NonNull ZMPrismEditText channelDescriptionEditText,
      @NonNull ZMPrismTextView channelDescriptionTextView,
      @NonNull ZMPrismTextView channelIconTextView, @NonNull ZMPrismEditText channelNameEditText,
      @NonNull ZMPrismTextView channelNameTextView, @NonNull ZMPrismTextView channelOptionTextView,
      @NonNull ZMPrismTextView letterCountTextView, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnDone = btnDone;
    this.channelDescriptionEditText = channelDescriptionEditText;
    this.channelDescriptionTextView = channelDescriptionTextView;
    this.channelIconTextView = channelIconTextView;
    this.channelNameEditText = channelNameEditText;
    this.channelNameTextView = channelNameTextView;
    this.channelOptionTextView = channelOptionTextView;
    this.letterCountTextView = letterCountTextView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSessionTitleAndDescriptionUpdateFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no LayoutParams from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSessionTitleAndDescriptionUpdateFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only lets it build LayoutParams of the
    // right type for the root.
    View root = inflater.inflate(AppResources.layout.zm_mm_session_title_and_description_update_fragment, parent, false);
    // Attaching happens here by hand and adds the root as the parent's last child; with
    // attachToParent true the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSessionTitleAndDescriptionUpdateFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // Each failed check breaks out of this label, skipping the return and reaching the throw with
    // id still holding the id that was not found. Example: if channel_name_edit_text is absent,
    // the first five lookups succeed and id is set on the sixth. The break then fires, and the
    // last four views are never looked up.
    missingId: {
      id = AppResources.ViewIds.avatar;
      ZMPrismAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channel_description_edit_text;
      ZMPrismEditText channelDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (channelDescriptionEditText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channel_description_text_view;
      ZMPrismTextView channelDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelDescriptionTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channel_icon_text_view;
      ZMPrismTextView channelIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelIconTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channel_name_edit_text;
      ZMPrismEditText channelNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (channelNameEditText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channel_name_text_view;
      ZMPrismTextView channelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channel_option_text_view;
      ZMPrismTextView channelOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelOptionTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.letter_count_text_view;
      ZMPrismTextView letterCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (letterCountTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ZmMmSessionTitleAndDescriptionUpdateFragmentBinding((ConstraintLayout) rootView, avatar,
          btnDone, channelDescriptionEditText, channelDescriptionTextView, channelIconTextView,
          channelNameEditText, channelNameTextView, channelOptionTextView, letterCountTextView,
          topBar);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
