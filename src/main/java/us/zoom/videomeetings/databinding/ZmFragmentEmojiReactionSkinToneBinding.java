/*
 * Wraps the inflated skin-tone reaction layout so its views can be reached as typed fields instead
 * of repeated id lookups. Callers get an instance from inflate, which builds the layout and hands
 * its root to bind, or by calling bind directly on a root inflated elsewhere. bind looks up
 * sixteen child views in a fixed order. It either passes them all, with the root, to the private
 * constructor, or throws on the first one it cannot find. Fields hold the references found at bind
 * time and are never refreshed afterwards.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentEmojiReactionSkinToneBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDark;

  @NonNull
  public final ImageView imgDefault;

  @NonNull
  public final ImageView imgLight;

  @NonNull
  public final ImageView imgMedium;

  @NonNull
  public final ImageView imgMediumDark;

  @NonNull
  public final ImageView imgMediumLight;

  @NonNull
  public final ZMSettingsCategory panelAutoConnectAudio;

  @NonNull
  public final LinearLayout panelDark;

  @NonNull
  public final LinearLayout panelDefault;

  @NonNull
  public final LinearLayout panelLight;

  @NonNull
  public final LinearLayout panelMedium;

  @NonNull
  public final LinearLayout panelMediumDark;

  @NonNull
  public final LinearLayout panelMediumLight;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtCallMe;

  /**
   * Private, so instances only come from bind, which has already checked that none of these
   * arguments is null.
   */
  private ZmFragmentEmojiReactionSkinToneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDark, @NonNull ImageView imgDefault, @NonNull ImageView imgLight,
      @NonNull ImageView imgMedium, @NonNull ImageView imgMediumDark,
      @NonNull ImageView imgMediumLight, @NonNull ZMSettingsCategory panelAutoConnectAudio,
      @NonNull LinearLayout panelDark, @NonNull LinearLayout panelDefault,
      @NonNull LinearLayout panelLight, @NonNull LinearLayout panelMedium,
      @NonNull LinearLayout panelMediumDark, @NonNull LinearLayout panelMediumLight,
      @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtCallMe) {
    this.rootView = rootView;
    this.imgDark = imgDark;
    this.imgDefault = imgDefault;
    this.imgLight = imgLight;
    this.imgMedium = imgMedium;
    this.imgMediumDark = imgMediumDark;
    this.imgMediumLight = imgMediumLight;
    this.panelAutoConnectAudio = panelAutoConnectAudio;
    this.panelDark = panelDark;
    this.panelDefault = panelDefault;
    this.panelLight = panelLight;
    this.panelMedium = panelMedium;
    this.panelMediumDark = panelMediumDark;
    this.panelMediumLight = panelMediumLight;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
    this.txtCallMe = txtCallMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentEmojiReactionSkinToneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentEmojiReactionSkinToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent, but leaves attaching to the explicit addView below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_fragment_emoji_reaction_skin_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout missing an expected id throws
    // even after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ZmFragmentEmojiReactionSkinToneBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // Each step stores the id before its lookup, so a break leaves the failing id for the message.
    // If img_light and topBar were both absent, the message would name img_light because it is
    // checked first.
    missingId: {
      id = AppResources.ViewIds.img_dark;
      ImageView imgDark = ViewBindings.findChildViewById(rootView, id);
      if (imgDark == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_default;
      ImageView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_light;
      ImageView imgLight = ViewBindings.findChildViewById(rootView, id);
      if (imgLight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_medium;
      ImageView imgMedium = ViewBindings.findChildViewById(rootView, id);
      if (imgMedium == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_medium_dark;
      ImageView imgMediumDark = ViewBindings.findChildViewById(rootView, id);
      if (imgMediumDark == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_medium_light;
      ImageView imgMediumLight = ViewBindings.findChildViewById(rootView, id);
      if (imgMediumLight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_auto_connect_audio;
      // findChildViewById takes its return type from this variable. A view with this id but of
      // another class fails here with ClassCastException rather than the missing-view error.
      ZMSettingsCategory panelAutoConnectAudio = ViewBindings.findChildViewById(rootView, id);
      if (panelAutoConnectAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_dark;
      LinearLayout panelDark = ViewBindings.findChildViewById(rootView, id);
      if (panelDark == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_default;
      LinearLayout panelDefault = ViewBindings.findChildViewById(rootView, id);
      if (panelDefault == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_light;
      LinearLayout panelLight = ViewBindings.findChildViewById(rootView, id);
      if (panelLight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_medium;
      LinearLayout panelMedium = ViewBindings.findChildViewById(rootView, id);
      if (panelMedium == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_medium_dark;
      LinearLayout panelMediumDark = ViewBindings.findChildViewById(rootView, id);
      if (panelMediumDark == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_medium_light;
      LinearLayout panelMediumLight = ViewBindings.findChildViewById(rootView, id);
      if (panelMediumLight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_call_me;
      TextView txtCallMe = ViewBindings.findChildViewById(rootView, id);
      if (txtCallMe == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The LinearLayout cast runs last, so a
      // root of another type fails only after every child was found.
      return new ZmFragmentEmojiReactionSkinToneBinding((LinearLayout) rootView, imgDark, imgDefault,
          imgLight, imgMedium, imgMediumDark, imgMediumLight, panelAutoConnectAudio, panelDark,
          panelDefault, panelLight, panelMedium, panelMediumDark, panelMediumLight, panelOptions,
          topBar, txtCallMe);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and throws Resources.NotFoundException instead if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
