/*
 * Binds the auto call-me screen, a ConstraintLayout root holding an invite info panel, a normal
 * panel, a bottom panel, a nested bottom bar, a ZmCallInPreview surface holder, a remind-later
 * button, host and meeting name texts and an unlock message. inflate creates the tree and passes
 * it to bind. bind checks nine required children in turn and builds the binding only when all
 * exist. The bottom bar is wrapped as its own binding object from the view found under
 * panelBottomBar.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZmCallInPreview;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmAutoCallMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final LinearLayout inviteInfoPanel;
  
  /**
   * Holds the root view itself, because bind passes the same ConstraintLayout for rootView and
   * this field.
   */
  @NonNull
  public final ConstraintLayout newConfStateCallConnecting;
  
  @NonNull
  public final ConstraintLayout normalPanel;
  
  @NonNull
  public final LinearLayout panelBottom;
  
  /**
   * This is a child binding rather than a view, built in bind from the view found at
   * panelBottomBar.
   */
  @NonNull
  public final ZmNewCallinUiBottomBarBinding panelBottomBar;
  
  @NonNull
  public final ZmCallInPreview panelSurfaceHolder;
  
  @NonNull
  public final ZMTextButton txRemindLater;
  
  @NonNull
  public final ZMCommonTextView txtHostInfo;
  
  @NonNull
  public final ZMCommonTextView txtMeetingName;
  
  @NonNull
  public final TextView unlockMsg;
  
  @Override
  @NonNull
  public final ConstraintLayout getRoot() { return this.rootView; }
  
  private ZmAutoCallMeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout inviteInfoPanel, @NonNull ConstraintLayout newConfStateCallConnecting, @NonNull ConstraintLayout normalPanel, @NonNull LinearLayout panelBottom, @NonNull ZmNewCallinUiBottomBarBinding panelBottomBar, @NonNull ZmCallInPreview panelSurfaceHolder, @NonNull ZMTextButton txRemindLater, @NonNull ZMCommonTextView txtHostInfo, @NonNull ZMCommonTextView txtMeetingName, @NonNull TextView unlockMsg) {
    this.rootView = rootView;
    this.inviteInfoPanel = inviteInfoPanel;
    this.newConfStateCallConnecting = newConfStateCallConnecting;
    this.normalPanel = normalPanel;
    this.panelBottom = panelBottom;
    this.panelBottomBar = panelBottomBar;
    this.panelSurfaceHolder = panelSurfaceHolder;
    this.txRemindLater = txRemindLater;
    this.txtHostInfo = txtHostInfo;
    this.txtMeetingName = txtMeetingName;
    this.unlockMsg = unlockMsg;
  }
  
  @NonNull
  public static ZmAutoCallMeBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  
  @NonNull
  public static ZmAutoCallMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the parent's layout
    // parameters. A null parent with attachToParent true fails at addView.
    View view = inflater.inflate(AppResources.layout.zm_auto_call_me, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @NonNull
  public static ZmAutoCallMeBinding bind(@NonNull View view) {
    int i = AppResources.ViewIds.inviteInfoPanel;
    LinearLayout infoPanel = (LinearLayout)ViewBindings.findChildViewById(view, i);
    if (infoPanel != null) {
      // The root cast happens only after inviteInfoPanel is found. If that child exists, a root of
      // another type surfaces as a ClassCastException rather than the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout)view;
      i = AppResources.ViewIds.normalPanel;
      ConstraintLayout normalPanelLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
      if (normalPanelLayout != null) {
        i = AppResources.ViewIds.panelBottom;
        LinearLayout bottomPanel = (LinearLayout)ViewBindings.findChildViewById(view, i);
        if (bottomPanel != null) {
          i = AppResources.ViewIds.panelBottomBar;
          View bottomBarView = ViewBindings.findChildViewById(view, i);
          if (bottomBarView != null) {
            // If this call throws, the exception propagates straight out of bind. The missing-view
            // error at the end of this method is not reached, and the remaining lookups do not
            // run.
            ZmNewCallinUiBottomBarBinding bottomBarBinding = ZmNewCallinUiBottomBarBinding.bind(bottomBarView);
            i = AppResources.ViewIds.panelSurfaceHolder;
            ZmCallInPreview callInPreview = (ZmCallInPreview)ViewBindings.findChildViewById(view, i);
            if (callInPreview != null) {
              i = AppResources.ViewIds.txRemindLater;
              ZMTextButton remindLaterButton = (ZMTextButton)ViewBindings.findChildViewById(view, i);
              if (remindLaterButton != null) {
                i = AppResources.ViewIds.txtHostInfo;
                ZMCommonTextView hostInfoView = (ZMCommonTextView)ViewBindings.findChildViewById(view, i);
                if (hostInfoView != null) {
                  i = AppResources.ViewIds.txtMeetingName;
                  ZMCommonTextView meetingNameView = (ZMCommonTextView)ViewBindings.findChildViewById(view, i);
                  if (meetingNameView != null) {
                    // The resource ID is unlock_msg while the field is unlockMsg.
                    i = AppResources.ViewIds.unlock_msg;
                    TextView unlockMsgView = (TextView)ViewBindings.findChildViewById(view, i);
                    if (unlockMsgView != null)
                      return new ZmAutoCallMeBinding(constraintLayout, infoPanel, constraintLayout, normalPanelLayout, bottomPanel, bottomBarBinding, callInPreview, remindLaterButton, hostInfoView, meetingNameView, unlockMsgView); 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached when any of the nine lookups returns null, and i names that view. For example, the
    // error reports txRemindLater when the preview was found but the button was not.
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
}
