/*
 * Binds the permissions-check dialog layout: three LinearLayouts, three ZMTextButtons and one
 * ZMCommonTextView, all under a LinearLayout root. Either inflate overload builds the tree and
 * hands its root to bind. bind resolves the seven children in a fixed order: the containers first,
 * then the buttons, then the support text. It returns an immutable holder only if every child is
 * found; otherwise the first absent id ends the search and is named in the thrown
 * NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmReminderPermissionsCheckDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The holder keeps no link between a container and the like-named button below; each is a
   * separate lookup and a separate field.
   */
  @NonNull
  public final LinearLayout selectOptionAllowNoti;

  @NonNull
  public final LinearLayout selectOptionAutoRun;

  @NonNull
  public final LinearLayout selectOptionIgnoreBattery;

  @NonNull
  public final ZMTextButton txtOptionAllowNoti;

  @NonNull
  public final ZMTextButton txtOptionAutoRun;

  @NonNull
  public final ZMTextButton txtOptionIgnoreBattery;

  @NonNull
  public final ZMCommonTextView txtTroubleShootSupport;

  /**
   * Inflates without a parent, so layout params declared on the root in XML are not applied and
   * nothing is attached.
   */
  @NonNull
  public static ZmReminderPermissionsCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params while attaching is left to addView, so the inflated root
   * rather than the parent is returned to bind; a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ZmReminderPermissionsCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_reminder_permissions_check_dialog, parent, false);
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

  private ZmReminderPermissionsCheckDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectOptionAllowNoti, @NonNull LinearLayout selectOptionAutoRun,
      @NonNull LinearLayout selectOptionIgnoreBattery, @NonNull ZMTextButton txtOptionAllowNoti,
      @NonNull ZMTextButton txtOptionAutoRun, @NonNull ZMTextButton txtOptionIgnoreBattery,
      @NonNull ZMCommonTextView txtTroubleShootSupport) {
    this.rootView = rootView;
    this.selectOptionAllowNoti = selectOptionAllowNoti;
    this.selectOptionAutoRun = selectOptionAutoRun;
    this.selectOptionIgnoreBattery = selectOptionIgnoreBattery;
    this.txtOptionAllowNoti = txtOptionAllowNoti;
    this.txtOptionAutoRun = txtOptionAutoRun;
    this.txtOptionIgnoreBattery = txtOptionIgnoreBattery;
    this.txtTroubleShootSupport = txtTroubleShootSupport;
  }

  @NonNull
  public static ZmReminderPermissionsCheckDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Example: if only txtOptionAutoRun is missing, the three containers and txtOptionAllowNoti
    // resolve, then id is set to txtOptionAutoRun's id. That lookup returns null, and the break
    // skips the remaining two lookups, so the message names txtOptionAutoRun.
    missingId: {
      id = AppResources.id.selectOptionAllowNoti;
      LinearLayout selectOptionAllowNoti = ViewBindings.findChildViewById(rootView, id);
      if (selectOptionAllowNoti == null) {
        break missingId;
      }

      id = AppResources.id.selectOptionAutoRun;
      LinearLayout selectOptionAutoRun = ViewBindings.findChildViewById(rootView, id);
      if (selectOptionAutoRun == null) {
        break missingId;
      }

      id = AppResources.id.selectOptionIgnoreBattery;
      LinearLayout selectOptionIgnoreBattery = ViewBindings.findChildViewById(rootView, id);
      if (selectOptionIgnoreBattery == null) {
        break missingId;
      }

      id = AppResources.id.txtOptionAllowNoti;
      ZMTextButton txtOptionAllowNoti = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionAllowNoti == null) {
        break missingId;
      }

      id = AppResources.id.txtOptionAutoRun;
      ZMTextButton txtOptionAutoRun = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionAutoRun == null) {
        break missingId;
      }

      id = AppResources.id.txtOptionIgnoreBattery;
      ZMTextButton txtOptionIgnoreBattery = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionIgnoreBattery == null) {
        break missingId;
      }

      // The lookup result is assigned to the field's declared class, so a view of another class
      // under this id fails with ClassCastException at the assignment rather than reaching the
      // null check.
      id = AppResources.id.txtTroubleShootSupport;
      ZMCommonTextView txtTroubleShootSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTroubleShootSupport == null) {
        break missingId;
      }

      return new ZmReminderPermissionsCheckDialogBinding((LinearLayout) rootView,
          selectOptionAllowNoti, selectOptionAutoRun, selectOptionIgnoreBattery,
          txtOptionAllowNoti, txtOptionAutoRun, txtOptionIgnoreBattery, txtTroubleShootSupport);
    }
    // The message carries the full resource name of the id that ended the search, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
