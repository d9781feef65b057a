/*
 * Binds the zm_sip_income_pop layout, whose root and most children are Prism widgets, to
 * twenty-two typed fields plus the root. Callers use inflate to create the tree, or bind to wrap a
 * tree that already exists. bind looks up every child by id, in a fixed order, and constructs only
 * once all are found. Otherwise it throws naming the first absent id. The instance keeps only the
 * view references, and each field is assigned once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.zpbx.ui.SipIncomeAvatar;

public final class ZmSipIncomePopBinding implements ViewBinding {
  /**
   * Root of the layout, private and returned by getRoot. bind casts the incoming view to
   * ZMPrismLinearLayout, so a root of any other class raises ClassCastException.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  /**
   * Every public field below is guaranteed non-null, because bind throws before construction if
   * its lookup fails.
   */
  @NonNull
  public final SipIncomeAvatar avatar;

  @NonNull
  public final ZMPrismTextBadgeImageView badgeCallType;

  @NonNull
  public final ZMPrismImageView btnAcceptCall;

  @NonNull
  public final ZMPrismButton btnDeclineWithMes;

  @NonNull
  public final ZMPrismImageView btnEndAcceptCall;

  @NonNull
  public final ZMPrismImageView btnEndCall;

  /**
   * Field names are camelCase even where the id is snake_case. For example, ivClose is found under
   * iv_close and lastFromLine under last_from_line.
   */
  @NonNull
  public final ZMPrismImageView ivClose;

  @NonNull
  public final ZMPrismTextView lastFromLine;

  /**
   * The five ZMPrismLinearLayout fields below are separate children with their own ids. None of
   * them is the root, which has the same class.
   */
  @NonNull
  public final ZMPrismLinearLayout panelAcceptCall;

  @NonNull
  public final ZMPrismLinearLayout panelCallBtns;

  @NonNull
  public final ZMPrismLinearLayout panelCallType;

  @NonNull
  public final ZMPrismLinearLayout panelEndAcceptCall;

  @NonNull
  public final ZMPrismLinearLayout panelEndCall;

  /**
   * Found under the presence_state_view id. Its class comes from a different package than the
   * Prism widgets, but it is looked up the same way.
   */
  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final ZMPrismTextView toLineName;

  @NonNull
  public final ZMPrismTextView toLineNumber;

  @NonNull
  public final ZMPrismTextView tvBuddyName;

  @NonNull
  public final ZMPrismTextView tvStatus;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * The field keeps the exact spelling of its id, txtAccpetCall. Renaming one without the other
   * would break the lookup in bind.
   */
  @NonNull
  public final ZMPrismTextView txtAccpetCall;

  @NonNull
  public final ZMPrismTextView txtEndAcceptCall;

  @NonNull
  public final ZMPrismTextView txtEndCall;

  /**
   * Private so that bind is the only source of instances, and every argument comes from the same
   * root.
   */
  private ZmSipIncomePopBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull SipIncomeAvatar avatar,
      @NonNull ZMPrismTextBadgeImageView badgeCallType, @NonNull ZMPrismImageView btnAcceptCall,
      @NonNull ZMPrismButton btnDeclineWithMes, @NonNull ZMPrismImageView btnEndAcceptCall,
      @NonNull ZMPrismImageView btnEndCall, @NonNull ZMPrismImageView ivClose,
      @NonNull ZMPrismTextView lastFromLine, @NonNull ZMPrismLinearLayout panelAcceptCall,
      @NonNull ZMPrismLinearLayout panelCallBtns, @NonNull ZMPrismLinearLayout panelCallType,
      @NonNull ZMPrismLinearLayout panelEndAcceptCall, @NonNull ZMPrismLinearLayout panelEndCall,
      @NonNull IMPresenceStateView presenceStateView, @NonNull ZMPrismTextView toLineName,
      @NonNull ZMPrismTextView toLineNumber, @NonNull ZMPrismTextView tvBuddyName,
      @NonNull ZMPrismTextView tvStatus, @NonNull ZMPrismTextView tvTitle,
      @NonNull ZMPrismTextView txtAccpetCall, @NonNull ZMPrismTextView txtEndAcceptCall,
      @NonNull ZMPrismTextView txtEndCall) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeCallType = badgeCallType;
    this.btnAcceptCall = btnAcceptCall;
    this.btnDeclineWithMes = btnDeclineWithMes;
    this.btnEndAcceptCall = btnEndAcceptCall;
    this.btnEndCall = btnEndCall;
    this.ivClose = ivClose;
    this.lastFromLine = lastFromLine;
    this.panelAcceptCall = panelAcceptCall;
    this.panelCallBtns = panelCallBtns;
    this.panelCallType = panelCallType;
    this.panelEndAcceptCall = panelEndAcceptCall;
    this.panelEndCall = panelEndCall;
    this.presenceStateView = presenceStateView;
    this.toLineName = toLineName;
    this.toLineNumber = toLineNumber;
    this.tvBuddyName = tvBuddyName;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.txtAccpetCall = txtAccpetCall;
    this.txtEndAcceptCall = txtEndAcceptCall;
    this.txtEndCall = txtEndCall;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters from the file are
   * not applied. The caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static ZmSipIncomePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipIncomePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root rather than parent, which bind
    // needs to search. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_sip_income_pop, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipIncomePopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks to the throw, and id
    // still holds the view just sought. The return at the end is reached only when all twenty-two
    // lookups succeed.
    missingId: {
      id = AppResources.ViewIds.avatar;
      // Each local's declared type fixes the cast applied to the found view. A view of a different
      // class under one of these ids throws ClassCastException here, not the missing-view error
      // below.
      SipIncomeAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.badgeCallType;
      ZMPrismTextBadgeImageView badgeCallType = ViewBindings.findChildViewById(rootView, id);
      if (badgeCallType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAcceptCall;
      ZMPrismImageView btnAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDeclineWithMes;
      ZMPrismButton btnDeclineWithMes = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineWithMes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEndAcceptCall;
      ZMPrismImageView btnEndAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndAcceptCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEndCall;
      ZMPrismImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_close;
      ZMPrismImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.last_from_line;
      ZMPrismTextView lastFromLine = ViewBindings.findChildViewById(rootView, id);
      if (lastFromLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAcceptCall;
      ZMPrismLinearLayout panelAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (panelAcceptCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCallBtns;
      ZMPrismLinearLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCallType;
      ZMPrismLinearLayout panelCallType = ViewBindings.findChildViewById(rootView, id);
      if (panelCallType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEndAcceptCall;
      ZMPrismLinearLayout panelEndAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (panelEndAcceptCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEndCall;
      // Lookups run in field order, so the first absent view wins. For example, with panelEndCall
      // and txtEndCall both missing, the thirteenth lookup breaks first and only panelEndCall is
      // named.
      ZMPrismLinearLayout panelEndCall = ViewBindings.findChildViewById(rootView, id);
      if (panelEndCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.presence_state_view;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.to_line_name;
      ZMPrismTextView toLineName = ViewBindings.findChildViewById(rootView, id);
      if (toLineName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.to_line_number;
      ZMPrismTextView toLineNumber = ViewBindings.findChildViewById(rootView, id);
      if (toLineNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvBuddyName;
      ZMPrismTextView tvBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvStatus;
      ZMPrismTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAccpetCall;
      ZMPrismTextView txtAccpetCall = ViewBindings.findChildViewById(rootView, id);
      if (txtAccpetCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEndAcceptCall;
      ZMPrismTextView txtEndAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (txtEndAcceptCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEndCall;
      ZMPrismTextView txtEndCall = ViewBindings.findChildViewById(rootView, id);
      if (txtEndCall == null) {
        break missingId;
      }

      return new ZmSipIncomePopBinding((ZMPrismLinearLayout) rootView, avatar, badgeCallType,
          btnAcceptCall, btnDeclineWithMes, btnEndAcceptCall, btnEndCall, ivClose, lastFromLine,
          panelAcceptCall, panelCallBtns, panelCallType, panelEndAcceptCall, panelEndCall,
          presenceStateView, toLineName, toLineNumber, tvBuddyName, tvStatus, tvTitle,
          txtAccpetCall, txtEndAcceptCall, txtEndCall);
    }
    // The id left over from the failed lookup is turned into its full resource name,
    // package:type/entry. The thrown message then names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
