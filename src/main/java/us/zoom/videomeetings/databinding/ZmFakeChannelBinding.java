/*
 * Binds the fake channel screen layout to typed fields and exposes its LinearLayout root through
 * getRoot. inflate creates the layout from its resource and hands the root to bind. bind searches
 * for ten required children in a fixed order, from body_layout and topBar through the positive and
 * negative buttons and their layouts. Only after all ten are found does it build the binding
 * through the private constructor. The first absent child ends the search, and bind throws naming
 * that resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFakeChannelBinding implements ViewBinding {
  /**
   * Root of the layout. It stays private and is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor to a view found by id somewhere below
   * the root, not necessarily a direct child.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ImageView zmFakeChannelBackgroud;

  @NonNull
  public final RelativeLayout zmFakeChannelBtnLayout;

  @NonNull
  public final TextView zmFakeChannelHint;

  @NonNull
  public final TextView zmFakeChannelHintTitle;

  @NonNull
  public final TextView zmFakeChannelNegativeBtn;

  @NonNull
  public final LinearLayout zmFakeChannelNegativeBtnLayout;

  @NonNull
  public final TextView zmFakeChannelPositiveBtn;

  @NonNull
  public final LinearLayout zmFakeChannelPositiveBtnLayout;

  @NonNull
  public static ZmFakeChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFakeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the LinearLayout root that bind
    // needs. parent only supplies layout params here.
    View root = inflater.inflate(AppResources.layout.zm_fake_channel, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parameters follow the same order that bind passes them in. Adding a required view means adding
   * a field, a parameter and a lookup in bind.
   */
  private ZmFakeChannelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ImageView zmFakeChannelBackgroud,
      @NonNull RelativeLayout zmFakeChannelBtnLayout, @NonNull TextView zmFakeChannelHint,
      @NonNull TextView zmFakeChannelHintTitle, @NonNull TextView zmFakeChannelNegativeBtn,
      @NonNull LinearLayout zmFakeChannelNegativeBtnLayout,
      @NonNull TextView zmFakeChannelPositiveBtn,
      @NonNull LinearLayout zmFakeChannelPositiveBtnLayout) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.topBar = topBar;
    this.zmFakeChannelBackgroud = zmFakeChannelBackgroud;
    this.zmFakeChannelBtnLayout = zmFakeChannelBtnLayout;
    this.zmFakeChannelHint = zmFakeChannelHint;
    this.zmFakeChannelHintTitle = zmFakeChannelHintTitle;
    this.zmFakeChannelNegativeBtn = zmFakeChannelNegativeBtn;
    this.zmFakeChannelNegativeBtnLayout = zmFakeChannelNegativeBtnLayout;
    this.zmFakeChannelPositiveBtn = zmFakeChannelPositiveBtn;
    this.zmFakeChannelPositiveBtnLayout = zmFakeChannelPositiveBtnLayout;
  }

  @NonNull
  public static ZmFakeChannelBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one that is missing.
    int id;
    // id holds the id of the current lookup so the code after the block can report which one
    // failed. For example, if zm_fake_channel_hint is absent, the four lookups before it succeeded
    // and the five after it are skipped.
    missingId: {
      id = AppResources.ViewIds.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_fake_channel_backgroud;
      ImageView zmFakeChannelBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelBackgroud == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_fake_channel_btn_layout;
      RelativeLayout zmFakeChannelBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelBtnLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_fake_channel_hint;
      TextView zmFakeChannelHint = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_fake_channel_hint_title;
      TextView zmFakeChannelHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelHintTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_fake_channel_negative_btn;
      TextView zmFakeChannelNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelNegativeBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_fake_channel_negative_btn_layout;
      LinearLayout zmFakeChannelNegativeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelNegativeBtnLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_fake_channel_positive_btn;
      TextView zmFakeChannelPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelPositiveBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_fake_channel_positive_btn_layout;
      LinearLayout zmFakeChannelPositiveBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelPositiveBtnLayout == null) {
        break missingId;
      }

      // This is reached only when all ten lookups return views. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ZmFakeChannelBinding((LinearLayout) rootView, bodyLayout, topBar,
          zmFakeChannelBackgroud, zmFakeChannelBtnLayout, zmFakeChannelHint, zmFakeChannelHintTitle,
          zmFakeChannelNegativeBtn, zmFakeChannelNegativeBtnLayout, zmFakeChannelPositiveBtn,
          zmFakeChannelPositiveBtnLayout);
    }
    // The message is built from the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
