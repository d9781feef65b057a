/*
 * Inflates one layout resource and binds its views to typed final fields, so callers reach each
 * child without their own id lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up twenty children by id in a fixed order, casts the root to ConstraintLayout
 * and passes everything to the private constructor. Instances come only from bind, so each field
 * is assigned once and holds a view that was found. A missing child stops binding with a
 * NullPointerException naming the first absent id, and a view whose class doesn't match its field
 * fails with a ClassCastException at its lookup.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

public final class ZmConfStateWaitingHostJoinBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns it, and bind hands the same object to
   * confStateWaitJoin as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView center;

  /**
   * Refers to the root itself, not a child, so the layout's root element must be a
   * ConstraintLayout for both this field and rootView.
   */
  @NonNull
  public final ConstraintLayout confStateWaitJoin;

  @NonNull
  public final TableLayout content;

  @NonNull
  public final Group leaveCancelGroup;

  @NonNull
  public final LinearLayout panelForScheduler;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; progressView
   * works the same way.
   */
  @NonNull
  public final View placehoder;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final View progressView;

  @NonNull
  public final TableRow tableRowDate;

  @NonNull
  public final TableRow tableRowMeetingId;

  @NonNull
  public final TableRow tableRowTime;

  @NonNull
  public final ZMTipLayer tipLayerForWaitingHost;

  /**
   * Filled from the resource id top_toolbar, whose spelling differs from this field's name.
   */
  @NonNull
  public final ConstraintLayout topToolbar;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtForScheduler;

  @NonNull
  public final TextView txtMeetingId;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtWaiting;

  /**
   * Inflates with no parent, so no layout params are built for the root's layout_ attributes, and
   * the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ZmConfStateWaitingHostJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but never lets it attach, so the root's layout params are built
   * from parent while attaching stays under this method's control; bind then runs on the same root
   * either way.
   */
  @NonNull
  public static ZmConfStateWaitingHostJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_conf_state_waiting_host_join, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmConfStateWaitingHostJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull Button btnLeave, @NonNull Button btnLogin,
      @NonNull TextView center, @NonNull ConstraintLayout confStateWaitJoin,
      @NonNull TableLayout content, @NonNull Group leaveCancelGroup,
      @NonNull LinearLayout panelForScheduler, @NonNull View placehoder,
      @NonNull ProgressBar progressBar1, @NonNull View progressView,
      @NonNull TableRow tableRowDate, @NonNull TableRow tableRowMeetingId,
      @NonNull TableRow tableRowTime, @NonNull ZMTipLayer tipLayerForWaitingHost,
      @NonNull ConstraintLayout topToolbar, @NonNull TextView txtDate,
      @NonNull TextView txtForScheduler, @NonNull TextView txtMeetingId, @NonNull TextView txtTime,
      @NonNull TextView txtWaiting) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.btnLeave = btnLeave;
    this.btnLogin = btnLogin;
    this.center = center;
    this.confStateWaitJoin = confStateWaitJoin;
    this.content = content;
    this.leaveCancelGroup = leaveCancelGroup;
    this.panelForScheduler = panelForScheduler;
    this.placehoder = placehoder;
    this.progressBar1 = progressBar1;
    this.progressView = progressView;
    this.tableRowDate = tableRowDate;
    this.tableRowMeetingId = tableRowMeetingId;
    this.tableRowTime = tableRowTime;
    this.tipLayerForWaitingHost = tipLayerForWaitingHost;
    this.topToolbar = topToolbar;
    this.txtDate = txtDate;
    this.txtForScheduler = txtForScheduler;
    this.txtMeetingId = txtMeetingId;
    this.txtTime = txtTime;
    this.txtWaiting = txtWaiting;
  }

  /**
   * Binds a tree already inflated from this layout; each lookup searches below rootView, so every
   * listed id must exist under it.
   */
  @NonNull
  public static ZmConfStateWaitingHostJoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor call; the only
    // other way out of the block is the return at its end.
    missingId: {
      id = AppResources.ViewIds.btnCancelLeaveMeeting;
      // Lookups run in this order, so when several ids are absent only the earliest one here is
      // reported.
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // The root is cast only here, after four lookups, so a root of another class gets past those
      // and then throws ClassCastException rather than the missing-view message.
      ConstraintLayout confStateWaitJoin = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.content;
      TableLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leaveCancelGroup;
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelForScheduler;
      LinearLayout panelForScheduler = ViewBindings.findChildViewById(rootView, id);
      if (panelForScheduler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tableRowDate;
      TableRow tableRowDate = ViewBindings.findChildViewById(rootView, id);
      if (tableRowDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tableRowMeetingId;
      TableRow tableRowMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (tableRowMeetingId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tableRowTime;
      TableRow tableRowTime = ViewBindings.findChildViewById(rootView, id);
      if (tableRowTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipLayerForWaitingHost;
      ZMTipLayer tipLayerForWaitingHost = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerForWaitingHost == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_toolbar;
      ConstraintLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtForScheduler;
      TextView txtForScheduler = ViewBindings.findChildViewById(rootView, id);
      if (txtForScheduler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingId;
      TextView txtMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtWaiting;
      TextView txtWaiting = ViewBindings.findChildViewById(rootView, id);
      if (txtWaiting == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as confStateWaitJoin.
      return new ZmConfStateWaitingHostJoinBinding((ConstraintLayout) rootView,
          btnCancelLeaveMeeting, btnLeave, btnLogin, center, confStateWaitJoin, content,
          leaveCancelGroup, panelForScheduler, placehoder, progressBar1, progressView, tableRowDate,
          tableRowMeetingId, tableRowTime, tipLayerForWaitingHost, topToolbar, txtDate,
          txtForScheduler, txtMeetingId, txtTime, txtWaiting);
    }
    // Example: if btnLogin is absent, id still holds its value at the break, and getResourceName
    // turns it into a package:id/btnLogin name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: callers get either every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
