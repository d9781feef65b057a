/*
 * Binds the phone-call message layout. inflate loads the layout resource, optionally attaches it
 * to a parent, and hands the root to bind. bind looks up six required descendant views by resource
 * ID and wraps them, with the root, in a holder whose fields never change afterwards. If any view
 * is absent, bind stops at the first one missing and throws a NullPointerException naming that ID,
 * so a mismatched layout fails when it is bound, not on a later field access. The root also serves
 * as panelMessageContainer, so getRoot and that field return the same ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;

public final class AreaMessageViewBodyMessageLayoutPhoneCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCallType;

  @NonNull
  public final AdaptWidthLinearLayout noAccessWarningLayout;

  @NonNull
  public final LinearLayout panelMessage;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout panelMessageContainer;

  @NonNull
  public final FrameLayout previewCardContainer;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView vmCardDisabledTipLabel;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private AreaMessageViewBodyMessageLayoutPhoneCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCallType, @NonNull AdaptWidthLinearLayout noAccessWarningLayout,
      @NonNull LinearLayout panelMessage, @NonNull ConstraintLayout panelMessageContainer,
      @NonNull FrameLayout previewCardContainer, @NonNull TextView txtMessage,
      @NonNull TextView vmCardDisabledTipLabel) {
    this.rootView = rootView;
    this.imgCallType = imgCallType;
    this.noAccessWarningLayout = noAccessWarningLayout;
    this.panelMessage = panelMessage;
    this.panelMessageContainer = panelMessageContainer;
    this.previewCardContainer = previewCardContainer;
    this.txtMessage = txtMessage;
    this.vmCardDisabledTipLabel = vmCardDisabledTipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaMessageViewBodyMessageLayoutPhoneCallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to generate layout params for the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaMessageViewBodyMessageLayoutPhoneCallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is done by the explicit addView below. A true attachToParent therefore requires a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.area_message_view_body_message_layout_phone_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaMessageViewBodyMessageLayoutPhoneCallBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this labelled block leaves it holding
    // the first missing ID. For example, if panelMessage is absent, the two earlier lookups
    // succeeded and id equals AppResources.ViewIds.panelMessage.
    missingId: {
      id = AppResources.ViewIds.imgCallType;
      ImageView imgCallType = ViewBindings.findChildViewById(rootView, id);
      if (imgCallType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.no_access_warning_layout;
      AdaptWidthLinearLayout noAccessWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAccessWarningLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessage;
      LinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the container that is the
      // root itself is taken by a cast. A root of another type throws ClassCastException.
      ConstraintLayout panelMessageContainer = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.preview_card_container;
      FrameLayout previewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewCardContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vm_card_disabled_tip_label;
      TextView vmCardDisabledTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vmCardDisabledTipLabel == null) {
        break missingId;
      }

      return new AreaMessageViewBodyMessageLayoutPhoneCallBinding((ConstraintLayout) rootView,
          imgCallType, noAccessWarningLayout, panelMessage, panelMessageContainer,
          previewCardContainer, txtMessage, vmCardDisabledTipLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
