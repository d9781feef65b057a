/*
 * Binds the feedback web view layout to typed fields: a submit button, a FrameLayout container,
 * the top bar and a progress bar under a LinearLayout root. inflate produces the tree and passes
 * its root to bind, which looks up the four children in a fixed order. It returns a binding only
 * when all of them exist; otherwise it throws with the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFeedbackWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitFeedback;

  @NonNull
  public final FrameLayout feedbackCommonWebviewContainer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ProgressBar zmFeedbackStoreProgress;

  @NonNull
  public static ZmFeedbackWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeedbackWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int layoutRes = AppResources.layout.zm_feedback_webview;
    // A given parent only supplies layout params. false makes inflate return this layout's root,
    // which bind needs, instead of the parent.
    View root = inflater.inflate(layoutRes, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since the parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmFeedbackWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmitFeedback,
      @NonNull FrameLayout feedbackCommonWebviewContainer, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ProgressBar zmFeedbackStoreProgress) {
    this.rootView = rootView;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.feedbackCommonWebviewContainer = feedbackCommonWebviewContainer;
    this.topBar = topBar;
    this.zmFeedbackStoreProgress = zmFeedbackStoreProgress;
  }

  @NonNull
  public static ZmFeedbackWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnSubmitFeedback;
      Button btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      // This lookup uses the snake_case resource name, so a missing container is reported as
      // id/feedback_common_webview_container, not by the field name.
      id = AppResources.ViewIds.feedback_common_webview_container;
      FrameLayout feedbackCommonWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommonWebviewContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Checked last, so a missing progress bar is reported only when the other three views were
      // found.
      id = AppResources.ViewIds.zm_feedback_store_progress;
      ProgressBar zmFeedbackStoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (zmFeedbackStoreProgress == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new ZmFeedbackWebviewBinding((LinearLayout) rootView, btnSubmitFeedback,
          feedbackCommonWebviewContainer, topBar, zmFeedbackStoreProgress);
    }
    // id holds the lookup that broke out of the block. For example, with the submit button
    // missing, none of the other three views is checked, and the message names btnSubmitFeedback's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
