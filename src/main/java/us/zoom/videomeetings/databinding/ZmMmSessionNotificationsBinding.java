/*
 * Inflates the session notifications layout, or wraps one that is already inflated, and exposes
 * its LinearLayout root plus fifteen child views as typed final fields. Both inflate overloads end
 * in bind. bind resolves every child by id in a fixed order and calls the private constructor only
 * after all of them are found, so a binding holds either all fifteen views or is never created.
 * The object keeps no other state, and its fields are assigned once and point into the view tree
 * that the root belongs to.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * Holds the view references for one inflated tree. getRoot meets the ViewBinding contract, so
 * callers can hand the root to a container or set it as content.
 */
public final class ZmMmSessionNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are set once in the constructor from views found under rootView. None can be
   * null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageView imgAllMsg;

  @NonNull
  public final ImageView imgNoMsg;

  @NonNull
  public final ImageView imgPrivateMsg;

  @NonNull
  public final ConstraintLayout panelAllMsg;

  @NonNull
  public final TextView panelAllMsgSubTitle;

  @NonNull
  public final TextView panelAllMsgTitle;

  @NonNull
  public final ZMSettingsCategory panelGroupNotification;

  @NonNull
  public final ConstraintLayout panelNoMsg;

  @NonNull
  public final TextView panelNoMsgSubTitle;

  @NonNull
  public final TextView panelNoMsgTitle;

  @NonNull
  public final ConstraintLayout panelPrivateMsg;

  @NonNull
  public final TextView panelPrivateMsgSubTitle;

  @NonNull
  public final TextView panelPrivateMsgTitle;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtGroupNotificationDes;

  /**
   * With no parent the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ZmMmSessionNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSessionNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always done by hand below and never by the inflater.
    View root = inflater.inflate(AppResources.layout.zm_mm_session_notifications, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * found.
   */
  private ZmMmSessionNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAllMsg, @NonNull ImageView imgNoMsg, @NonNull ImageView imgPrivateMsg,
      @NonNull ConstraintLayout panelAllMsg, @NonNull TextView panelAllMsgSubTitle,
      @NonNull TextView panelAllMsgTitle, @NonNull ZMSettingsCategory panelGroupNotification,
      @NonNull ConstraintLayout panelNoMsg, @NonNull TextView panelNoMsgSubTitle,
      @NonNull TextView panelNoMsgTitle, @NonNull ConstraintLayout panelPrivateMsg,
      @NonNull TextView panelPrivateMsgSubTitle, @NonNull TextView panelPrivateMsgTitle,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtGroupNotificationDes) {
    this.rootView = rootView;
    this.imgAllMsg = imgAllMsg;
    this.imgNoMsg = imgNoMsg;
    this.imgPrivateMsg = imgPrivateMsg;
    this.panelAllMsg = panelAllMsg;
    this.panelAllMsgSubTitle = panelAllMsgSubTitle;
    this.panelAllMsgTitle = panelAllMsgTitle;
    this.panelGroupNotification = panelGroupNotification;
    this.panelNoMsg = panelNoMsg;
    this.panelNoMsgSubTitle = panelNoMsgSubTitle;
    this.panelNoMsgTitle = panelNoMsgTitle;
    this.panelPrivateMsg = panelPrivateMsg;
    this.panelPrivateMsgSubTitle = panelPrivateMsgSubTitle;
    this.panelPrivateMsgTitle = panelPrivateMsgTitle;
    this.topBar = topBar;
    this.txtGroupNotificationDes = txtGroupNotificationDes;
  }

  @NonNull
  public static ZmMmSessionNotificationsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Labeled block: each break jumps past the return to the error path below, with id still
    // holding the id of the lookup that failed.
    missingId: {
      // id is assigned before every lookup so the error names exactly the view that failed. For
      // example, if imgAllMsg and imgNoMsg exist but imgPrivateMsg does not, the break leaves id
      // at imgPrivateMsg and the later views are never searched.
      id = AppResources.ViewIds.imgAllMsg;
      ImageView imgAllMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgAllMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgNoMsg;
      ImageView imgNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgNoMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPrivateMsg;
      ImageView imgPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivateMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllMsg;
      ConstraintLayout panelAllMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllMsgSubTitle;
      TextView panelAllMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsgSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllMsgTitle;
      TextView panelAllMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsgTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelGroupNotification;
      // The target type comes from the variable. findChildViewById is generic, so a view with this
      // id but of an incompatible class fails here with ClassCastException instead of returning
      // null.
      ZMSettingsCategory panelGroupNotification = ViewBindings.findChildViewById(rootView, id);
      if (panelGroupNotification == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoMsg;
      ConstraintLayout panelNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoMsgSubTitle;
      TextView panelNoMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsgSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoMsgTitle;
      TextView panelNoMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsgTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPrivateMsg;
      ConstraintLayout panelPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPrivateMsgSubTitle;
      TextView panelPrivateMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsgSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPrivateMsgTitle;
      TextView panelPrivateMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsgTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtGroupNotificationDes;
      TextView txtGroupNotificationDes = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupNotificationDes == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the root itself to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ZmMmSessionNotificationsBinding((LinearLayout) rootView, imgAllMsg, imgNoMsg,
          imgPrivateMsg, panelAllMsg, panelAllMsgSubTitle, panelAllMsgTitle, panelGroupNotification,
          panelNoMsg, panelNoMsgSubTitle, panelNoMsgTitle, panelPrivateMsg, panelPrivateMsgSubTitle,
          panelPrivateMsgTitle, topBar, txtGroupNotificationDes);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
