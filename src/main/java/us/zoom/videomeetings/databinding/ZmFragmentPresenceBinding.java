/*
 * Wraps the presence screen's inflated layout tree in an object that exposes its children as typed
 * final fields, so callers need no repeated lookups. Both inflate overloads build the tree from
 * the zm_fragment_presence layout and pass its root to bind. bind looks up every required child by
 * id in a fixed order and builds the object only when all of them are found. The first child that
 * cannot be found stops the lookups and is reported by resource name in a NullPointerException, so
 * a returned binding never holds a null view. Each field is set once in the private constructor
 * and never reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Instances come only from bind, because the constructor is private, and each public field points
 * at a view inside the same root tree.
 */
public final class ZmFragmentPresenceBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts to LinearLayout. If the layout's top element is any other
   * class, that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chkNotedOOOIV;

  @NonNull
  public final ImageView chkPsAvailable;

  @NonNull
  public final ImageView chkPsAway;

  @NonNull
  public final ImageView chkPsBusy;

  /**
   * This is the only chk field typed as ZMCheckedTextView instead of ImageView. The view with this
   * id in the layout must be of that class, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ZMCheckedTextView chkPsDndScheduled;

  @NonNull
  public final ImageView chkPsOffline;

  @NonNull
  public final ImageView imgPsAvailable;

  @NonNull
  public final ImageView imgPsAway;

  @NonNull
  public final ImageView imgPsBusy;

  @NonNull
  public final ImageView imgPsDnd;

  @NonNull
  public final ImageView imgPsOOO;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final LinearLayout panelDndFrom;

  @NonNull
  public final LinearLayout panelDndTo;

  @NonNull
  public final LinearLayout panelNotedOutOfOffice;

  @NonNull
  public final LinearLayout panelPsAvailable;

  @NonNull
  public final LinearLayout panelPsAway;

  @NonNull
  public final LinearLayout panelPsBusy;

  @NonNull
  public final LinearLayout panelPsDnd;

  @NonNull
  public final LinearLayout panelPsDndScheduled;

  @NonNull
  public final LinearLayout panelPsOffline;

  @NonNull
  public final LinearLayout panelReset;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtRemainingScheduledDndTime;

  @NonNull
  public final TextView txtRemainingSnoozeTime;

  @NonNull
  public final TextView txtScheduledDndFrom;

  @NonNull
  public final TextView txtScheduledDndTo;

  /**
   * Only stores references that bind has already checked for null; it does no lookup or validation
   * of its own.
   */
  private ZmFragmentPresenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chkNotedOOOIV, @NonNull ImageView chkPsAvailable,
      @NonNull ImageView chkPsAway, @NonNull ImageView chkPsBusy,
      @NonNull ZMCheckedTextView chkPsDndScheduled, @NonNull ImageView chkPsOffline,
      @NonNull ImageView imgPsAvailable, @NonNull ImageView imgPsAway,
      @NonNull ImageView imgPsBusy, @NonNull ImageView imgPsDnd, @NonNull ImageView imgPsOOO,
      @NonNull ImageView imgReset, @NonNull LinearLayout panelDndFrom,
      @NonNull LinearLayout panelDndTo, @NonNull LinearLayout panelNotedOutOfOffice,
      @NonNull LinearLayout panelPsAvailable, @NonNull LinearLayout panelPsAway,
      @NonNull LinearLayout panelPsBusy, @NonNull LinearLayout panelPsDnd,
      @NonNull LinearLayout panelPsDndScheduled, @NonNull LinearLayout panelPsOffline,
      @NonNull LinearLayout panelReset, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtRemainingScheduledDndTime, @NonNull TextView txtRemainingSnoozeTime,
      @NonNull TextView txtScheduledDndFrom, @NonNull TextView txtScheduledDndTo) {
    this.rootView = rootView;
    this.chkNotedOOOIV = chkNotedOOOIV;
    this.chkPsAvailable = chkPsAvailable;
    this.chkPsAway = chkPsAway;
    this.chkPsBusy = chkPsBusy;
    this.chkPsDndScheduled = chkPsDndScheduled;
    this.chkPsOffline = chkPsOffline;
    this.imgPsAvailable = imgPsAvailable;
    this.imgPsAway = imgPsAway;
    this.imgPsBusy = imgPsBusy;
    this.imgPsDnd = imgPsDnd;
    this.imgPsOOO = imgPsOOO;
    this.imgReset = imgReset;
    this.panelDndFrom = panelDndFrom;
    this.panelDndTo = panelDndTo;
    this.panelNotedOutOfOffice = panelNotedOutOfOffice;
    this.panelPsAvailable = panelPsAvailable;
    this.panelPsAway = panelPsAway;
    this.panelPsBusy = panelPsBusy;
    this.panelPsDnd = panelPsDnd;
    this.panelPsDndScheduled = panelPsDndScheduled;
    this.panelPsOffline = panelPsOffline;
    this.panelReset = panelReset;
    this.topBar = topBar;
    this.txtRemainingScheduledDndTime = txtRemainingScheduledDndTime;
    this.txtRemainingSnoozeTime = txtRemainingSnoozeTime;
    this.txtScheduledDndFrom = txtScheduledDndFrom;
    this.txtScheduledDndTo = txtScheduledDndTo;
  }

  /**
   * Satisfies ViewBinding by returning the root given to bind, typed as LinearLayout instead of
   * View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so any layout_ attributes on the root get no parent to produce layout
   * params from, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ZmFragmentPresenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's layout params. Attaching is done separately
   * by addView because inflating with attach true would return the parent, and bind must receive
   * the layout's own root.
   */
  @NonNull
  public static ZmFragmentPresenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_fragment_presence, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPresenceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // id is declared outside this block so it still holds the last attempted id after a break. The
    // lookups run in declared order, so if chkPsAway and topBar were both missing, only chkPsAway
    // is reported and topBar is never searched.
    missingId: {
      id = AppResources.ViewIds.chkNotedOOOIV;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // Its result is cast to the local's type, so a view of the wrong class under this id throws
      // ClassCastException here instead of breaking out.
      ImageView chkNotedOOOIV = ViewBindings.findChildViewById(rootView, id);
      if (chkNotedOOOIV == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkPsAvailable;
      ImageView chkPsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (chkPsAvailable == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkPsAway;
      ImageView chkPsAway = ViewBindings.findChildViewById(rootView, id);
      if (chkPsAway == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkPsBusy;
      ImageView chkPsBusy = ViewBindings.findChildViewById(rootView, id);
      if (chkPsBusy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkPsDndScheduled;
      ZMCheckedTextView chkPsDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (chkPsDndScheduled == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkPsOffline;
      ImageView chkPsOffline = ViewBindings.findChildViewById(rootView, id);
      if (chkPsOffline == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPsAvailable;
      ImageView imgPsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (imgPsAvailable == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPsAway;
      ImageView imgPsAway = ViewBindings.findChildViewById(rootView, id);
      if (imgPsAway == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPsBusy;
      ImageView imgPsBusy = ViewBindings.findChildViewById(rootView, id);
      if (imgPsBusy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPsDnd;
      ImageView imgPsDnd = ViewBindings.findChildViewById(rootView, id);
      if (imgPsDnd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPsOOO;
      ImageView imgPsOOO = ViewBindings.findChildViewById(rootView, id);
      if (imgPsOOO == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgReset;
      ImageView imgReset = ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDndFrom;
      LinearLayout panelDndFrom = ViewBindings.findChildViewById(rootView, id);
      if (panelDndFrom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDndTo;
      LinearLayout panelDndTo = ViewBindings.findChildViewById(rootView, id);
      if (panelDndTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNotedOutOfOffice;
      LinearLayout panelNotedOutOfOffice = ViewBindings.findChildViewById(rootView, id);
      if (panelNotedOutOfOffice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPsAvailable;
      LinearLayout panelPsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (panelPsAvailable == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPsAway;
      LinearLayout panelPsAway = ViewBindings.findChildViewById(rootView, id);
      if (panelPsAway == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPsBusy;
      LinearLayout panelPsBusy = ViewBindings.findChildViewById(rootView, id);
      if (panelPsBusy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPsDnd;
      LinearLayout panelPsDnd = ViewBindings.findChildViewById(rootView, id);
      if (panelPsDnd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPsDndScheduled;
      LinearLayout panelPsDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (panelPsDndScheduled == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPsOffline;
      LinearLayout panelPsOffline = ViewBindings.findChildViewById(rootView, id);
      if (panelPsOffline == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelReset;
      LinearLayout panelReset = ViewBindings.findChildViewById(rootView, id);
      if (panelReset == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRemainingScheduledDndTime;
      TextView txtRemainingScheduledDndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingScheduledDndTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRemainingSnoozeTime;
      TextView txtRemainingSnoozeTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingSnoozeTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScheduledDndFrom;
      TextView txtScheduledDndFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtScheduledDndFrom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScheduledDndTo;
      TextView txtScheduledDndTo = ViewBindings.findChildViewById(rootView, id);
      if (txtScheduledDndTo == null) {
        break missingId;
      }

      // Passes the root, cast to LinearLayout, and all 27 found children in the constructor's
      // parameter order. Swapping two arguments of the same type, such as panelDndFrom and
      // panelDndTo, would still compile but would bind the wrong views.
      return new ZmFragmentPresenceBinding((LinearLayout) rootView, chkNotedOOOIV, chkPsAvailable,
          chkPsAway, chkPsBusy, chkPsDndScheduled, chkPsOffline, imgPsAvailable, imgPsAway,
          imgPsBusy, imgPsDnd, imgPsOOO, imgReset, panelDndFrom, panelDndTo, panelNotedOutOfOffice,
          panelPsAvailable, panelPsAway, panelPsBusy, panelPsDnd, panelPsDndScheduled,
          panelPsOffline, panelReset, topBar, txtRemainingScheduledDndTime, txtRemainingSnoozeTime,
          txtScheduledDndFrom, txtScheduledDndTo);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message identifies the failing view by name rather than by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and of both inflate overloads
    // need no null check on the binding or on any of its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
