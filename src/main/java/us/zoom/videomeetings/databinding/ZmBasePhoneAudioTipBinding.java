/*
 * Gives the phone audio tip layout typed access to its views. inflate builds the view tree from
 * the layout resource and passes the root to bind. bind finds each of the five child views by ID
 * and creates the binding only when all are present. Callers then read the public final fields or
 * getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Holds one final reference per child view. An instance exists only after bind has found every
 * child.
 */
public final class ZmBasePhoneAudioTipBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, cast to ConstraintLayout in bind and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnHangUp;

  @NonNull
  public final Button btnJoinZoomPhoneAudio;

  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ZmBasePhoneAudioTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build the root's layout params; attaching is a
   * separate addView step.
   */
  @NonNull
  public static ZmBasePhoneAudioTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_base_phone_audio_tip, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ZmBasePhoneAudioTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnHangUp, @NonNull Button btnJoinZoomPhoneAudio,
      @NonNull LinearLayout panelActions, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnHangUp = btnHangUp;
    this.btnJoinZoomPhoneAudio = btnJoinZoomPhoneAudio;
    this.panelActions = panelActions;
    this.txtTitle = txtTitle;
  }

  /**
   * Lookups run in field order and stop at the first view not found, leaving id set to that view's
   * ID. Example: if btnCancel is found but btnHangUp is not, the block exits with id set to the
   * btnHangUp ID. The exception names that resource even if later views are also absent.
   */
  @NonNull
  public static ZmBasePhoneAudioTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnHangUp;
      Button btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnJoinZoomPhoneAudio;
      Button btnJoinZoomPhoneAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinZoomPhoneAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelActions;
      LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ZmBasePhoneAudioTipBinding((ConstraintLayout) rootView, btnCancel, btnHangUp,
          btnJoinZoomPhoneAudio, panelActions, txtTitle);
    }
    // Turns the numeric ID into its resource name for the message; getResourceName itself throws
    // if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
