/*
 * Wraps the inflated zm_dynamic_rejoin_panel layout, exposing its root ConstraintLayout, a
 * ProgressBar and two text views as final fields. Both inflate overloads inflate the layout and
 * then call bind. bind casts the root and looks up the three children in order. It either returns
 * a binding with all fields non-null or throws NullPointerException naming the first missing id,
 * so no partly filled binding can exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDynamicRejoinPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dynamicRejoinPanel;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ZMCommonTextView txtRejoinMsgMessage;

  @NonNull
  public final ZMCommonTextView txtRejoinMsgTitle;

  private ZmDynamicRejoinPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dynamicRejoinPanel, @NonNull ProgressBar progressBar3,
      @NonNull ZMCommonTextView txtRejoinMsgMessage, @NonNull ZMCommonTextView txtRejoinMsgTitle) {
    this.rootView = rootView;
    this.dynamicRejoinPanel = dynamicRejoinPanel;
    this.progressBar3 = progressBar3;
    this.txtRejoinMsgMessage = txtRejoinMsgMessage;
    this.txtRejoinMsgTitle = txtRejoinMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDynamicRejoinPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicRejoinPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attachment is done afterwards through addView, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_dynamic_rejoin_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDynamicRejoinPanelBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The root is also the dynamicRejoinPanel field. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout dynamicRejoinPanel = (ConstraintLayout) rootView;

      // For example, if progressBar3 is present but txtRejoinMsgMessage is missing, id ends at
      // txtRejoinMsgMessage and txtRejoinMsgTitle is never looked up.
      id = AppResources.ViewIds.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRejoinMsgMessage;
      ZMCommonTextView txtRejoinMsgMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtRejoinMsgMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRejoinMsgTitle;
      ZMCommonTextView txtRejoinMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRejoinMsgTitle == null) {
        break missingId;
      }

      return new ZmDynamicRejoinPanelBinding((ConstraintLayout) rootView, dynamicRejoinPanel,
          progressBar3, txtRejoinMsgMessage, txtRejoinMsgTitle);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
