/*
 * Binds the views of the zm_setting_advanced_encryption layout to typed fields, so callers need no
 * ID lookups. Either inflate overload builds the view tree and passes it to bind. bind finds seven
 * required children under a LinearLayout root and hands them to the private constructor. bind can
 * also be called on a tree inflated elsewhere. The result is immutable: every field is set once,
 * and getRoot returns the root given to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingAdvancedEncryptionBinding implements ViewBinding {
  /**
   * Each public field holds the descendant found by the ID of the same name, and bind builds an
   * instance only when every lookup is non-null.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final LinearLayout optionActivity;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final View viewRight;

  /**
   * This is the view passed to bind, cast to LinearLayout; it is the container searched, not one
   * of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor is private, so bind is the only way to get an instance and its null checks
   * cannot be skipped.
   */
  private ZmSettingAdvancedEncryptionBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnClose, @NonNull FrameLayout leftButton, @NonNull LinearLayout optionActivity,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.leftButton = leftButton;
    this.optionActivity = optionActivity;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingAdvancedEncryptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML have nothing to resolve against,
    // so whoever adds the view supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingAdvancedEncryptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and inflate is told not to attach. Attaching
    // is done by addView below, so the same root reaches bind either way; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_setting_advanced_encryption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingAdvancedEncryptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves the block as soon as a lookup returns null, with id still set to the ID that
    // failed. For example, if both btnClose and txtTitle are absent, btnClose's ID is reported
    // because it is checked second.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionActivity;
      LinearLayout optionActivity = ViewBindings.findChildViewById(rootView, id);
      if (optionActivity == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeed; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ZmSettingAdvancedEncryptionBinding((LinearLayout) rootView, btnBack, btnClose, leftButton,
          optionActivity, panelTitleBar, txtTitle, viewRight);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
