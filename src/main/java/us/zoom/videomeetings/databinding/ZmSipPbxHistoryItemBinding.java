/*
 * Inflates the zm_sip_pbx_history_item layout, or takes a view already inflated from it, and
 * resolves the root plus 26 child views into final typed fields so callers never repeat id
 * lookups. Both inflate overloads end in bind, the one place where lookups happen. bind either
 * returns a fully populated instance or throws, so no field of a constructed object is ever null.
 * The constructor is private, so inflate and bind are the only ways to get an instance. The root
 * must be a ZMPrismConstraintLayout, because bind casts it without a check.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * Instances cannot change once built: every field is final and is set once, by the private
 * constructor.
 */
public final class ZmSipPbxHistoryItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTopicTop;

  @NonNull
  public final CheckBox checkSelectItem;

  @NonNull
  public final ZMPrismView divider;

  @NonNull
  public final ZMPrismImageView imgOutCall;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ZMPrismLinearLayout indicatorsPanel;

  @NonNull
  public final ZMPrismImageView ivBubble;

  @NonNull
  public final ZMPrismImageView ivPlayRecording;

  @NonNull
  public final ZMPrismImageView ivVideomail;

  @NonNull
  public final ZMPrismImageView ivViewSummary;

  @NonNull
  public final ZMPrismRelativeLayout layoutAvatar;

  @NonNull
  public final ZMPrismLinearLayout linearTime;

  @NonNull
  public final ZMPrismImageView showDialog;

  @NonNull
  public final ZMPrismTextView tvVoicemailTopics;

  @NonNull
  public final ZMSimpleEmojiTextView txtBuddyName;

  @NonNull
  public final ZMPrismTextView txtCallNo;

  @NonNull
  public final ZMPrismTextView txtCellular;

  @NonNull
  public final ZMPrismTextView txtDate;

  @NonNull
  public final ZMPrismTextView txtEmergencyInfo;

  @NonNull
  public final ZMPrismTextView txtSlaInfo;

  @NonNull
  public final ZMPrismTextView txtSpamInfo;

  @NonNull
  public final ZMPrismTextView txtTime;

  @NonNull
  public final ZMPrismTextView txtTrashLeftDay;

  @NonNull
  public final ZMPrismTextView txtZRA;

  /**
   * Only bind calls this, and only after every lookup has succeeded; it just stores references.
   * Argument order must match the field list, because mismatches among the many ZMPrismTextView
   * parameters would compile and silently swap views.
   */
  private ZmSipPbxHistoryItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull Barrier barrierBottom,
      @NonNull Barrier barrierTopicTop, @NonNull CheckBox checkSelectItem,
      @NonNull ZMPrismView divider, @NonNull ZMPrismImageView imgOutCall,
      @NonNull IMPresenceStateView imgPresence, @NonNull ZMPrismLinearLayout indicatorsPanel,
      @NonNull ZMPrismImageView ivBubble, @NonNull ZMPrismImageView ivPlayRecording,
      @NonNull ZMPrismImageView ivVideomail, @NonNull ZMPrismImageView ivViewSummary,
      @NonNull ZMPrismRelativeLayout layoutAvatar, @NonNull ZMPrismLinearLayout linearTime,
      @NonNull ZMPrismImageView showDialog, @NonNull ZMPrismTextView tvVoicemailTopics,
      @NonNull ZMSimpleEmojiTextView txtBuddyName, @NonNull ZMPrismTextView txtCallNo,
      @NonNull ZMPrismTextView txtCellular, @NonNull ZMPrismTextView txtDate,
      @NonNull ZMPrismTextView txtEmergencyInfo, @NonNull ZMPrismTextView txtSlaInfo,
      @NonNull ZMPrismTextView txtSpamInfo, @NonNull ZMPrismTextView txtTime,
      @NonNull ZMPrismTextView txtTrashLeftDay, @NonNull ZMPrismTextView txtZRA) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrierBottom = barrierBottom;
    this.barrierTopicTop = barrierTopicTop;
    this.checkSelectItem = checkSelectItem;
    this.divider = divider;
    this.imgOutCall = imgOutCall;
    this.imgPresence = imgPresence;
    this.indicatorsPanel = indicatorsPanel;
    this.ivBubble = ivBubble;
    this.ivPlayRecording = ivPlayRecording;
    this.ivVideomail = ivVideomail;
    this.ivViewSummary = ivViewSummary;
    this.layoutAvatar = layoutAvatar;
    this.linearTime = linearTime;
    this.showDialog = showDialog;
    this.tvVoicemailTopics = tvVoicemailTopics;
    this.txtBuddyName = txtBuddyName;
    this.txtCallNo = txtCallNo;
    this.txtCellular = txtCellular;
    this.txtDate = txtDate;
    this.txtEmergencyInfo = txtEmergencyInfo;
    this.txtSlaInfo = txtSlaInfo;
    this.txtSpamInfo = txtSpamInfo;
    this.txtTime = txtTime;
    this.txtTrashLeftDay = txtTrashLeftDay;
    this.txtZRA = txtZRA;
  }

  /**
   * Returns the same object bind received, with the narrowed type ZMPrismConstraintLayout so
   * callers can use its methods without casting.
   */
  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root layout_ attributes have no container to build LayoutParams
   * from, so LayoutInflater drops them. Use the three-argument form when the sizes in the XML
   * matter.
   */
  @NonNull
  public static ZmSipPbxHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ZmSipPbxHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when the caller asks to attach. LayoutInflater.inflate
    // with attach set to true would return the parent rather than the layout's own top view, and
    // bind needs that top view.
    View root = inflater.inflate(AppResources.layout.zm_sip_pbx_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding an existing view share this path, so both get the same checks.
    return bind(root);
  }

  /**
   * Each child is found with ViewBindings.findChildViewById, which searches below rootView and
   * does not match rootView itself. The first id that cannot be found stops the scan, so later
   * views are never looked up, and becomes an exception.
   */
  @NonNull
  public static ZmSipPbxHistoryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Any break skips the constructor call and falls through to the error path after the block. A
    // full pass returns from inside the block.
    missingId: {
      // id is assigned before each lookup, not after, so that after a break it still holds the
      // missing view's id. For example, if txtDate is absent, id equals
      // AppResources.ViewIds.txtDate and the message names that resource. Keep this order when
      // adding a view.
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The two Barrier helpers are required like ordinary views, so removing either from the
      // layout makes bind throw.
      id = AppResources.ViewIds.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.barrierTopicTop;
      Barrier barrierTopicTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopicTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkSelectItem;
      CheckBox checkSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (checkSelectItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      ZMPrismView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgOutCall;
      ZMPrismImageView imgOutCall = ViewBindings.findChildViewById(rootView, id);
      if (imgOutCall == null) {
        break missingId;
      }

      // findChildViewById takes its type from the variable it is assigned to. A view with this id
      // but a class other than IMPresenceStateView therefore fails with ClassCastException, not
      // with the missing-view message.
      id = AppResources.ViewIds.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.indicatorsPanel;
      ZMPrismLinearLayout indicatorsPanel = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivBubble;
      ZMPrismImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivPlayRecording;
      ZMPrismImageView ivPlayRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRecording == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivVideomail;
      ZMPrismImageView ivVideomail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideomail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivViewSummary;
      ZMPrismImageView ivViewSummary = ViewBindings.findChildViewById(rootView, id);
      if (ivViewSummary == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutAvatar;
      ZMPrismRelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linearTime;
      ZMPrismLinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.showDialog;
      ZMPrismImageView showDialog = ViewBindings.findChildViewById(rootView, id);
      if (showDialog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvVoicemailTopics;
      ZMPrismTextView tvVoicemailTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicemailTopics == null) {
        break missingId;
      }

      // txtBuddyName is the only ZMSimpleEmojiTextView here; changing its class in the layout
      // means changing both the field and this local.
      id = AppResources.ViewIds.txtBuddyName;
      ZMSimpleEmojiTextView txtBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCallNo;
      ZMPrismTextView txtCallNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCallNo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCellular;
      ZMPrismTextView txtCellular = ViewBindings.findChildViewById(rootView, id);
      if (txtCellular == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDate;
      ZMPrismTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmergencyInfo;
      ZMPrismTextView txtEmergencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtEmergencyInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSlaInfo;
      ZMPrismTextView txtSlaInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSlaInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSpamInfo;
      ZMPrismTextView txtSpamInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSpamInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTime;
      ZMPrismTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTrashLeftDay;
      ZMPrismTextView txtTrashLeftDay = ViewBindings.findChildViewById(rootView, id);
      if (txtTrashLeftDay == null) {
        break missingId;
      }

      // Getting past this check means all 26 children were found.
      id = AppResources.ViewIds.txtZRA;
      ZMPrismTextView txtZRA = ViewBindings.findChildViewById(rootView, id);
      if (txtZRA == null) {
        break missingId;
      }

      // The root cast happens only after all child lookups pass; a layout whose top element is not
      // a ZMPrismConstraintLayout throws ClassCastException here.
      return new ZmSipPbxHistoryItemBinding((ZMPrismConstraintLayout) rootView, avatarView,
          barrierBottom, barrierTopicTop, checkSelectItem, divider, imgOutCall, imgPresence,
          indicatorsPanel, ivBubble, ivPlayRecording, ivVideomail, ivViewSummary, layoutAvatar,
          linearTime, showDialog, tvVoicemailTopics, txtBuddyName, txtCallNo, txtCellular, txtDate,
          txtEmergencyInfo, txtSlaInfo, txtSpamInfo, txtTime, txtTrashLeftDay, txtZRA);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
