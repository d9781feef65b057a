/*
 * Holds typed references to the views of the zm_sip_emergency_automation_fragment layout so
 * callers reach them without repeated lookups. Either inflate overload produces the view tree and
 * hands it to bind. Bind looks up each of the ten required child views by id and builds the
 * binding only when all of them are present. The root must be a RelativeLayout, and the public
 * fields are final, so the references stay fixed for the binding's life; getRoot returns the same
 * root that bind received.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.bar.ZmCircleProgressbar;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SimpleAnimCloseView;

public final class ZmSipEmergencyAutomationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAcceptCall;

  @NonNull
  public final ImageView btnEndCall;

  @NonNull
  public final SimpleAnimCloseView btnIgnore;

  @NonNull
  public final ZmCircleProgressbar circleProgressBar;

  @NonNull
  public final LinearLayout panelAcceptCall;

  @NonNull
  public final LinearLayout panelCallBtns;

  @NonNull
  public final LinearLayout panelEndCall;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtAccpetCall;

  @NonNull
  public final TextView txtEndCall;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found in the tree.
   */
  private ZmSipEmergencyAutomationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAcceptCall, @NonNull ImageView btnEndCall,
      @NonNull SimpleAnimCloseView btnIgnore, @NonNull ZmCircleProgressbar circleProgressBar,
      @NonNull LinearLayout panelAcceptCall, @NonNull LinearLayout panelCallBtns,
      @NonNull LinearLayout panelEndCall, @NonNull TextView tvTitle,
      @NonNull TextView txtAccpetCall, @NonNull TextView txtEndCall) {
    this.rootView = rootView;
    this.btnAcceptCall = btnAcceptCall;
    this.btnEndCall = btnEndCall;
    this.btnIgnore = btnIgnore;
    this.circleProgressBar = circleProgressBar;
    this.panelAcceptCall = panelAcceptCall;
    this.panelCallBtns = panelCallBtns;
    this.panelEndCall = panelEndCall;
    this.tvTitle = tvTitle;
    this.txtAccpetCall = txtAccpetCall;
    this.txtEndCall = txtEndCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipEmergencyAutomationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipEmergencyAutomationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final int layoutResId = R.layout.zm_sip_emergency_automation_fragment;
    // The parent is passed so the inflater can derive layout parameters from it, but attaching is
    // always left to the explicit addView below; when attachToParent is true the parent must
    // therefore be non-null.
    final View root = inflater.inflate(layoutResId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipEmergencyAutomationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so when a lookup fails and breaks out of this block,
    // id still holds the first view that was not found; the checks run in field order, so if
    // btnEndCall and tvTitle were both absent the error would name btnEndCall.
    missingId: {
      id = R.id.btnAcceptCall;
      ImageView btnAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptCall == null) {
        break missingId;
      }

      id = R.id.btnEndCall;
      ImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      SimpleAnimCloseView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.circleProgressBar;
      ZmCircleProgressbar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.panelAcceptCall;
      LinearLayout panelAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (panelAcceptCall == null) {
        break missingId;
      }

      id = R.id.panelCallBtns;
      LinearLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = R.id.panelEndCall;
      LinearLayout panelEndCall = ViewBindings.findChildViewById(rootView, id);
      if (panelEndCall == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtAccpetCall;
      TextView txtAccpetCall = ViewBindings.findChildViewById(rootView, id);
      if (txtAccpetCall == null) {
        break missingId;
      }

      id = R.id.txtEndCall;
      TextView txtEndCall = ViewBindings.findChildViewById(rootView, id);
      if (txtEndCall == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ZmSipEmergencyAutomationFragmentBinding((RelativeLayout) rootView, btnAcceptCall,
          btnEndCall, btnIgnore, circleProgressBar, panelAcceptCall, panelCallBtns, panelEndCall,
          tvTitle, txtAccpetCall, txtEndCall);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
