/*
 * Binds the eleven required views of the verify-number layout, including the code entry field and
 * the resend and next buttons, to typed public fields. Both inflate overloads inflate the layout
 * and pass the root to bind. bind finds each child by id and builds the binding only when none is
 * missing; otherwise it throws with that view's resource name. The private constructor keeps bind
 * as the single way in, and getRoot returns the root for the caller to show.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmAddrbookVerifyNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  private ZmAddrbookVerifyNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull Button btnNext,
      @NonNull Button btnResend, @NonNull EditText edtCode, @NonNull FrameLayout leftButton,
      @NonNull ScrollView panelOptions, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TextView txtNumber, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnResend = btnResend;
    this.edtCode = edtCode;
    this.leftButton = leftButton;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.txtNumber = txtNumber;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  /**
   * Hands back the LinearLayout given to bind, the view a caller attaches or sets as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no container layout params and is not attached; the caller
   * places getRoot() itself.
   */
  @NonNull
  public static ZmAddrbookVerifyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookVerifyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call, so the inflater returns the layout's root rather
    // than the parent, which is what bind needs. Passing parent still lets the inflater build
    // layout params for the root.
    View root = inflater.inflate(AppResources.layout.zm_addrbook_verify_number, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAddrbookVerifyNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is written before every lookup, so a break leaves it holding the missing view's id.
    // Checks go in field order, so with both edtCode and txtNumber absent, only edtCode is
    // reported.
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

      id = AppResources.ViewIds.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnResend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtCode;
      // The generic lookup casts to EditText on assignment, so a view with this id but another
      // class throws ClassCastException here instead of breaking out.
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeeded; the cast requires the layout's top element
      // to be a LinearLayout.
      return new ZmAddrbookVerifyNumberBinding((LinearLayout) rootView, btnBack, btnClose, btnNext,
          btnResend, edtCode, leftButton, panelOptions, panelTitleBar, txtNumber, txtTitle,
          viewRight);
    }
    // Converts the int id to its resource name for the message, so the failure identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
