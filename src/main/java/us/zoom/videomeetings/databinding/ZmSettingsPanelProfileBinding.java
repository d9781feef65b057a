/*
 * Gives typed access to the views of the zm_settings_panel_profile layout, whose root is a
 * CardView. Both inflate methods end in bind, and bind can also take a root inflated elsewhere.
 * bind looks up thirteen child views by id in a fixed order and throws on the first one that is
 * absent. The private constructor only stores what bind found, so a returned binding never holds a
 * null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingsPanelProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Like every public view field here, this is final and assigned once from a lookup that bind has
   * already checked for null.
   */
  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ImageView dlpMark;

  @NonNull
  public final ImageView imgAccountType;

  @NonNull
  public final ImageView imgIndicatorQr;

  @NonNull
  public final ImageView imgIndicatorSetProfile;

  @NonNull
  public final ImageView imgSettingItemArrow;

  @NonNull
  public final LinearLayout optionAccountEmail;

  @NonNull
  public final LinearLayout optionMMProfile;

  @NonNull
  public final LinearLayout panelProfile;

  @NonNull
  public final ZMCommonTextView txtDisplayName;

  @NonNull
  public final ZMCommonTextView txtEmail;

  @NonNull
  public final ZMCommonTextView txtUserType;

  @NonNull
  public final ImageView userIcon;

  /**
   * Several parameters share a type, ImageView or LinearLayout, so a swapped argument in bind
   * would still compile; the argument order must match this parameter list.
   */
  private ZmSettingsPanelProfileBinding(@NonNull CardView rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ImageView dlpMark,
      @NonNull ImageView imgAccountType, @NonNull ImageView imgIndicatorQr,
      @NonNull ImageView imgIndicatorSetProfile, @NonNull ImageView imgSettingItemArrow,
      @NonNull LinearLayout optionAccountEmail, @NonNull LinearLayout optionMMProfile,
      @NonNull LinearLayout panelProfile, @NonNull ZMCommonTextView txtDisplayName,
      @NonNull ZMCommonTextView txtEmail, @NonNull ZMCommonTextView txtUserType,
      @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dlpMark = dlpMark;
    this.imgAccountType = imgAccountType;
    this.imgIndicatorQr = imgIndicatorQr;
    this.imgIndicatorSetProfile = imgIndicatorSetProfile;
    this.imgSettingItemArrow = imgSettingItemArrow;
    this.optionAccountEmail = optionAccountEmail;
    this.optionMMProfile = optionMMProfile;
    this.panelProfile = panelProfile;
    this.txtDisplayName = txtDisplayName;
    this.txtEmail = txtEmail;
    this.txtUserType = txtUserType;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without a container's layout params and stays
   * detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static ZmSettingsPanelProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ZmSettingsPanelProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than the parent, which
    // is what bind must receive; attaching then happens by hand below.
    View root = inflater.inflate(AppResources.layout.zm_settings_panel_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView, or the cast in the return throws ClassCastException after all
   * child lookups have passed.
   */
  @NonNull
  public static ZmSettingsPanelProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    // A null lookup breaks out of this labeled block straight to the throw; only a full run of
    // successful lookups reaches the return. For example, if avatarView is found but dlpMark is
    // not, id still equals AppResources.id.dlpMark at the break, so the message names dlpMark and
    // the later ids are never checked.
    missingId: {
      id = AppResources.id.avatarView;
      // findChildViewById is generic, so a view of an unrelated class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.id.dlpMark;
      ImageView dlpMark = ViewBindings.findChildViewById(rootView, id);
      if (dlpMark == null) {
        break missingId;
      }

      id = AppResources.id.imgAccountType;
      ImageView imgAccountType = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountType == null) {
        break missingId;
      }

      id = AppResources.id.imgIndicatorQr;
      ImageView imgIndicatorQr = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicatorQr == null) {
        break missingId;
      }

      id = AppResources.id.imgIndicatorSetProfile;
      ImageView imgIndicatorSetProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicatorSetProfile == null) {
        break missingId;
      }

      id = AppResources.id.imgSettingItemArrow;
      ImageView imgSettingItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingItemArrow == null) {
        break missingId;
      }

      id = AppResources.id.optionAccountEmail;
      LinearLayout optionAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (optionAccountEmail == null) {
        break missingId;
      }

      id = AppResources.id.optionMMProfile;
      LinearLayout optionMMProfile = ViewBindings.findChildViewById(rootView, id);
      if (optionMMProfile == null) {
        break missingId;
      }

      id = AppResources.id.panelProfile;
      LinearLayout panelProfile = ViewBindings.findChildViewById(rootView, id);
      if (panelProfile == null) {
        break missingId;
      }

      id = AppResources.id.txtDisplayName;
      ZMCommonTextView txtDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayName == null) {
        break missingId;
      }

      id = AppResources.id.txtEmail;
      ZMCommonTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = AppResources.id.txtUserType;
      ZMCommonTextView txtUserType = ViewBindings.findChildViewById(rootView, id);
      if (txtUserType == null) {
        break missingId;
      }

      id = AppResources.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      return new ZmSettingsPanelProfileBinding((CardView) rootView, avatarView, dlpMark,
          imgAccountType, imgIndicatorQr, imgIndicatorSetProfile, imgSettingItemArrow,
          optionAccountEmail, optionMMProfile, panelProfile, txtDisplayName, txtEmail, txtUserType,
          userIcon);
    }
    // getResourceName turns the integer id into its package:type/entry name so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
