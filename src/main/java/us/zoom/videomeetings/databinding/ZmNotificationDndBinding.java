/*
 * Inflates the zm_notification_dnd layout and binds its LinearLayout root to fifteen required
 * child views. These include buttons, a checked text view, title bar and settings layouts, several
 * LinearLayout panels and time text views. inflate always routes through bind, which walks the
 * fifteen ids in a fixed order, stops at the first one not found and throws with its resource
 * name. Only a successful walk reaches the private constructor, so every public field of a built
 * instance refers to a view in that one tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmNotificationDndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ZMCheckedTextView chkDndScheduled;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final LinearLayout optionDndScheduled;

  @NonNull
  public final LinearLayout panelDndFrom;

  @NonNull
  public final LinearLayout panelDndTo;

  @NonNull
  public final LinearLayout panelSnoozed;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMSettingsLayout panelTurnOnNotification;

  @NonNull
  public final TextView txtSnoozed;

  @NonNull
  public final TextView txtTimeFrom;

  @NonNull
  public final TextView txtTimeTo;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Typed as plain View, so any kind of view under this id satisfies bind.
   */
  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmNotificationDndBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationDndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false whatever attachToParent is, so the returned View is the inflated
    // LinearLayout root that bind needs. The optional addView below handles attaching and requires
    // a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_notification_dnd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmNotificationDndBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnClose, @NonNull ZMCheckedTextView chkDndScheduled,
      @NonNull FrameLayout leftButton, @NonNull LinearLayout optionDndScheduled,
      @NonNull LinearLayout panelDndFrom, @NonNull LinearLayout panelDndTo,
      @NonNull LinearLayout panelSnoozed, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMSettingsLayout panelTurnOnNotification, @NonNull TextView txtSnoozed,
      @NonNull TextView txtTimeFrom, @NonNull TextView txtTimeTo,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
    // Arguments arrive in the same order bind finds them. Several share a type, such as the
    // LinearLayout panels and the TextViews, so swapping two in either place would still compile
    // but wire fields to the wrong views.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.chkDndScheduled = chkDndScheduled;
    this.leftButton = leftButton;
    this.optionDndScheduled = optionDndScheduled;
    this.panelDndFrom = panelDndFrom;
    this.panelDndTo = panelDndTo;
    this.panelSnoozed = panelSnoozed;
    this.panelTitleBar = panelTitleBar;
    this.panelTurnOnNotification = panelTurnOnNotification;
    this.txtSnoozed = txtSnoozed;
    this.txtTimeFrom = txtTimeFrom;
    this.txtTimeTo = txtTimeTo;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmNotificationDndBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id at the view that was not found. With
    // btnBack present and btnClose missing, the thrown message names btnClose and no later lookup
    // runs.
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

      id = AppResources.ViewIds.chkDndScheduled;
      ZMCheckedTextView chkDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (chkDndScheduled == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDndScheduled;
      LinearLayout optionDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (optionDndScheduled == null) {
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

      id = AppResources.ViewIds.panelSnoozed;
      LinearLayout panelSnoozed = ViewBindings.findChildViewById(rootView, id);
      if (panelSnoozed == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      // findChildViewById is generic, so a view with the right id but a different class surfaces
      // as a ClassCastException at this assignment rather than through the missing-id path.
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTurnOnNotification;
      ZMSettingsLayout panelTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (panelTurnOnNotification == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSnoozed;
      TextView txtSnoozed = ViewBindings.findChildViewById(rootView, id);
      if (txtSnoozed == null) {
        break missingId;
      }

      // txtTimeFrom and txtTimeTo are looked up after the panels, so if a panel is also missing,
      // the panel's id is the one reported.
      id = AppResources.ViewIds.txtTimeFrom;
      TextView txtTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeFrom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTimeTo;
      TextView txtTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      // Last check in the chain; reaching the return below means all fifteen views exist.
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, matching the return type of getRoot.
      return new ZmNotificationDndBinding((LinearLayout) rootView, btnBack, btnClose,
          chkDndScheduled, leftButton, optionDndScheduled, panelDndFrom, panelDndTo, panelSnoozed,
          panelTitleBar, panelTurnOnNotification, txtSnoozed, txtTimeFrom, txtTimeTo, txtTitle,
          viewRight);
    }
    // getResourceName resolves the failing id through the Resources of rootView into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
