/*
 * Binds the views of the zm_new_conf_state_call_connecting layout: a ConstraintLayout root holding
 * end-call and minimize buttons, a bottom bar, a video container and two text labels. Both inflate
 * forms return through bind, which finds each child by id in a fixed order and throws a
 * NullPointerException naming the first one absent. Unlike ZmNewCallinBinding, panelBottomBar here
 * is a plain LinearLayout, not a nested binding, and newConfStateCallConnecting is the root
 * itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.newcalling.ZmCallOutPreview;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNewConfStateCallConnectingBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the passed view to ConstraintLayout, so another root
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEndCall;

  @NonNull
  public final AppCompatImageView btnMinimize;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout newConfStateCallConnecting;

  /**
   * A plain LinearLayout; its children are not bound by this class.
   */
  @NonNull
  public final LinearLayout panelBottomBar;

  @NonNull
  public final ZmCallOutPreview panelVideoContainer;

  @NonNull
  public final ZMCommonTextView txtMsgCalling;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  private ZmNewConfStateCallConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEndCall, @NonNull AppCompatImageView btnMinimize,
      @NonNull ConstraintLayout newConfStateCallConnecting,
      @NonNull LinearLayout panelBottomBar, @NonNull ZmCallOutPreview panelVideoContainer,
      @NonNull ZMCommonTextView txtMsgCalling, @NonNull ZMCommonTextView txtScreenName) {
    this.rootView = rootView;
    this.btnEndCall = btnEndCall;
    this.btnMinimize = btnMinimize;
    this.newConfStateCallConnecting = newConfStateCallConnecting;
    this.panelBottomBar = panelBottomBar;
    this.panelVideoContainer = panelVideoContainer;
    this.txtMsgCalling = txtMsgCalling;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewConfStateCallConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewConfStateCallConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(AppResources.layout.zm_new_conf_state_call_connecting, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewConfStateCallConnectingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the failed one; with btnEndCall
    // present and btnMinimize missing, the message names btnMinimize.
    missingId: {
      id = AppResources.id.btnEndCall;
      Button btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = AppResources.id.btnMinimize;
      AppCompatImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById searches only below rootView and
      // never returns the root.
      ConstraintLayout newConfStateCallConnecting = (ConstraintLayout) rootView;

      id = AppResources.id.panelBottomBar;
      LinearLayout panelBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBar == null) {
        break missingId;
      }

      id = AppResources.id.panelVideoContainer;
      ZmCallOutPreview panelVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelVideoContainer == null) {
        break missingId;
      }

      id = AppResources.id.txtMsgCalling;
      ZMCommonTextView txtMsgCalling = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgCalling == null) {
        break missingId;
      }

      id = AppResources.id.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ZmNewConfStateCallConnectingBinding((ConstraintLayout) rootView, btnEndCall,
          btnMinimize, newConfStateCallConnecting, panelBottomBar, panelVideoContainer,
          txtMsgCalling, txtScreenName);
    }
    // getResourceName gives the full package:type/entry name for the message; an id with no name
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
