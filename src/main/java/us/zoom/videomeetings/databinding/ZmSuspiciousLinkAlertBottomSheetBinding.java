/*
 * Gives typed, non-null access to the views of the suspicious-link alert bottom sheet: a
 * NestedScrollView root holding two buttons, a ZMCheckedTextView and a description TextView. Both
 * inflate methods end in bind, and bind can also be called on a view inflated elsewhere. bind
 * resolves each required child and either returns a binding with every field set or throws, so
 * callers never get a partly filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSuspiciousLinkAlertBottomSheetBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, which casts it to NestedScrollView; a layout whose
   * root is another type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnVisit;

  @NonNull
  public final ZMCheckedTextView chkNotRemind;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public static ZmSuspiciousLinkAlertBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSuspiciousLinkAlertBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build LayoutParams for the root from the
    // layout's own attributes. Attaching is done by hand below, so when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(AppResources.layout.zm_suspicious_link_alert_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private ZmSuspiciousLinkAlertBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull Button btnVisit, @NonNull ZMCheckedTextView chkNotRemind,
      @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnVisit = btnVisit;
    this.chkNotRemind = chkNotRemind;
    this.textDesc = textDesc;
  }

  @NonNull
  public static ZmSuspiciousLinkAlertBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the first
    // view not found. For example, with btnCancel present but btnVisit absent, the message built
    // below names btnVisit.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnVisit;
      Button btnVisit = ViewBindings.findChildViewById(rootView, id);
      if (btnVisit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkNotRemind;
      ZMCheckedTextView chkNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (chkNotRemind == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      return new ZmSuspiciousLinkAlertBottomSheetBinding((NestedScrollView) rootView, btnCancel,
          btnVisit, chkNotRemind, textDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
