/*
 * Inflates or wraps the new group chat layout, whose root is a LinearLayout, and exposes seven
 * child views: two buttons, a subject EditText, a ZMIOSStyleTitlebarLayout panel, two TextViews
 * and a ZMDynTextSizeTextView title. Both inflate overloads route through bind, and bind is the
 * only place the private constructor is called, so an instance always holds every view. bind
 * resolves the children one by one in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find, so nothing is returned partly filled.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmMmNewGroupChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText edtSubject;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtCharatersLeft;

  @NonNull
  public final TextView txtInstructions;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public static ZmMmNewGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so root layout attributes are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmNewGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the inflated root; the root is then added to
    // parent by hand, which throws a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(AppResources.layout.zm_mm_new_group_chat, parent, false);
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

  private ZmMmNewGroupChatBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnNext, @NonNull EditText edtSubject,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtCharatersLeft,
      @NonNull TextView txtInstructions, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.edtSubject = edtSubject;
    this.panelTitleBar = panelTitleBar;
    this.txtCharatersLeft = txtCharatersLeft;
    this.txtInstructions = txtInstructions;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmMmNewGroupChatBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Order is btnCancel, btnNext, edtSubject, panelTitleBar, txtCharatersLeft, txtInstructions,
      // txtTitle; when several are missing only the first in this order is reported.
      id = ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.edtSubject;
      EditText edtSubject = ViewBindings.findChildViewById(rootView, id);
      if (edtSubject == null) {
        break missingId;
      }

      id = ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = ViewIds.txtCharatersLeft;
      TextView txtCharatersLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtCharatersLeft == null) {
        break missingId;
      }

      id = ViewIds.txtInstructions;
      TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructions == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ZmMmNewGroupChatBinding((LinearLayout) rootView, btnCancel, btnNext, edtSubject,
          panelTitleBar, txtCharatersLeft, txtInstructions, txtTitle);
    }
    // Example: a layout lacking only edtSubject breaks after two successful lookups with id set to
    // edtSubject, and the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
