/*
 * Gives typed access to the views of the zm_settings_v2 layout, whose root is a LinearLayout,
 * through nineteen final fields. The inflate overloads produce a root and pass it to bind. bind
 * looks up each child by id, in alphabetical order of the field names, and throws on the first id
 * it cannot find. Only after every lookup succeeds does bind cast the root and call the private
 * constructor, so a binding handed to callers always has all nineteen views set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingsV2Binding implements ViewBinding {
  /**
   * The layout root itself, kept private and exposed through getRoot; it is a separate view from
   * settingsLatout, though both are LinearLayouts.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismLinearLayout aboutLayout;

  @NonNull
  public final ZMPrismLinearLayout accessibilityLayout;

  @NonNull
  public final ZMPrismLinearLayout activationCodeLayout;

  @NonNull
  public final ZMPrismLinearLayout audioLayout;

  @NonNull
  public final ZMPrismLinearLayout btnSignout;

  @NonNull
  public final ZMPrismLinearLayout btnSwitchAccount;

  /**
   * Unlike the ZMPrismLinearLayout fields around it, this one is typed as ZMPrismFrameLayout; the
   * view under generalLayout must be an instance of it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ZMPrismFrameLayout generalLayout;

  @NonNull
  public final ZMPrismLinearLayout meetingsLayout;

  @NonNull
  public final ZMPrismLinearLayout nfcSignIpLayout;

  @NonNull
  public final ZMPrismLinearLayout notificationsLayout;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final ZMPrismLinearLayout phoneLayout;

  @NonNull
  public final ZMPrismLinearLayout scanLayout;

  @NonNull
  public final LinearLayout settingsLatout;

  @NonNull
  public final ZMPrismLinearLayout signInLayout;

  @NonNull
  public final ZMPrismLinearLayout teamChatLayout;

  @NonNull
  public final ZMCommonTextView txtCopyright;

  @NonNull
  public final ZMPrismLinearLayout videoEffectsLayout;

  /**
   * There are twenty parameters, fourteen of them ZMPrismLinearLayout, so the compiler cannot
   * catch two swapped arguments; the call in bind must keep this exact order.
   */
  private ZmSettingsV2Binding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismLinearLayout aboutLayout,
      @NonNull ZMPrismLinearLayout accessibilityLayout,
      @NonNull ZMPrismLinearLayout activationCodeLayout, @NonNull ZMPrismLinearLayout audioLayout,
      @NonNull ZMPrismLinearLayout btnSignout, @NonNull ZMPrismLinearLayout btnSwitchAccount,
      @NonNull ZMPrismFrameLayout generalLayout, @NonNull ZMPrismLinearLayout meetingsLayout,
      @NonNull ZMPrismLinearLayout nfcSignIpLayout, @NonNull ZMPrismLinearLayout notificationsLayout,
      @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar panelTitleBar,
      @NonNull ZMPrismLinearLayout phoneLayout, @NonNull ZMPrismLinearLayout scanLayout,
      @NonNull LinearLayout settingsLatout, @NonNull ZMPrismLinearLayout signInLayout,
      @NonNull ZMPrismLinearLayout teamChatLayout, @NonNull ZMCommonTextView txtCopyright,
      @NonNull ZMPrismLinearLayout videoEffectsLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.accessibilityLayout = accessibilityLayout;
    this.activationCodeLayout = activationCodeLayout;
    this.audioLayout = audioLayout;
    this.btnSignout = btnSignout;
    this.btnSwitchAccount = btnSwitchAccount;
    this.generalLayout = generalLayout;
    this.meetingsLayout = meetingsLayout;
    this.nfcSignIpLayout = nfcSignIpLayout;
    this.notificationsLayout = notificationsLayout;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.phoneLayout = phoneLayout;
    this.scanLayout = scanLayout;
    this.settingsLatout = settingsLatout;
    this.signInLayout = signInLayout;
    this.teamChatLayout = teamChatLayout;
    this.txtCopyright = txtCopyright;
    this.videoEffectsLayout = videoEffectsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the result is detached and its root
   * has no layout params from a container.
   */
  @NonNull
  public static ZmSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying parent with attachToParent false still lets the inflater size the root against the
   * parent without adding it; with true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ZmSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached so the returned view is the layout root that bind expects;
    // attachment, if wanted, follows as a separate step.
    View root = inflater.inflate(AppResources.layout.zm_settings_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root holding these ids, not only one from inflate; it creates no views and only
   * finds and checks existing ones.
   */
  @NonNull
  public static ZmSettingsV2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up; its value at a break is the one reported in the exception.
    int id;
    // Any null lookup breaks to the code after this block. Because lookups run alphabetically, if
    // both scanLayout and videoEffectsLayout were absent, scanLayout is found missing first, id
    // still holds its value, and only it appears in the message.
    missingId: {
      id = AppResources.id.aboutLayout;
      ZMPrismLinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = AppResources.id.accessibilityLayout;
      ZMPrismLinearLayout accessibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityLayout == null) {
        break missingId;
      }

      id = AppResources.id.activationCodeLayout;
      ZMPrismLinearLayout activationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeLayout == null) {
        break missingId;
      }

      id = AppResources.id.audioLayout;
      ZMPrismLinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = AppResources.id.btnSignout;
      ZMPrismLinearLayout btnSignout = ViewBindings.findChildViewById(rootView, id);
      if (btnSignout == null) {
        break missingId;
      }

      id = AppResources.id.btnSwitchAccount;
      ZMPrismLinearLayout btnSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAccount == null) {
        break missingId;
      }

      id = AppResources.id.generalLayout;
      ZMPrismFrameLayout generalLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalLayout == null) {
        break missingId;
      }

      id = AppResources.id.meetingsLayout;
      ZMPrismLinearLayout meetingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingsLayout == null) {
        break missingId;
      }

      id = AppResources.id.nfcSignIpLayout;
      ZMPrismLinearLayout nfcSignIpLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcSignIpLayout == null) {
        break missingId;
      }

      id = AppResources.id.notificationsLayout;
      ZMPrismLinearLayout notificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLayout == null) {
        break missingId;
      }

      // A plain framework type such as this ScrollView accepts any subclass under the id; only
      // null or an unrelated class fails here.
      id = AppResources.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.id.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.id.phoneLayout;
      ZMPrismLinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = AppResources.id.scanLayout;
      ZMPrismLinearLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = AppResources.id.settingsLatout;
      LinearLayout settingsLatout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLatout == null) {
        break missingId;
      }

      id = AppResources.id.signInLayout;
      ZMPrismLinearLayout signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }

      id = AppResources.id.teamChatLayout;
      ZMPrismLinearLayout teamChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamChatLayout == null) {
        break missingId;
      }

      id = AppResources.id.txtCopyright;
      ZMCommonTextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = AppResources.id.videoEffectsLayout;
      ZMPrismLinearLayout videoEffectsLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoEffectsLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the LinearLayout cast of the
      // root is the last check and throws ClassCastException if the root is some other type.
      return new ZmSettingsV2Binding((LinearLayout) rootView, aboutLayout, accessibilityLayout,
          activationCodeLayout, audioLayout, btnSignout, btnSwitchAccount, generalLayout,
          meetingsLayout, nfcSignIpLayout, notificationsLayout, panelOptions, panelTitleBar,
          phoneLayout, scanLayout, settingsLatout, signInLayout, teamChatLayout, txtCopyright,
          videoEffectsLayout);
    }
    // Converts the failing id to its package:type/entry resource name for the message; the throw
    // that follows ends bind, so no partial binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
