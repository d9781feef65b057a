/*
 * Binds the allow-ask-Q&A dialog layout: a LinearLayout root with one ZMCheckedTextView. Both
 * inflate overloads load the layout and pass the root to bind. bind looks up the checkbox and
 * builds the binding only if it is found; otherwise it throws with the view's resource name.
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

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDialogAllowAskQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkAllowAskQA;

  @NonNull
  public static ZmDialogAllowAskQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialogAllowAskQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The addView below attaches the root
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_dialog_allow_ask_qa, parent, false);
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

  private ZmDialogAllowAskQaBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkAllowAskQA) {
    this.rootView = rootView;
    this.chkAllowAskQA = chkAllowAskQA;
  }

  @NonNull
  public static ZmDialogAllowAskQaBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so when the block is left early, id always holds the checkbox ID for
    // the error message.
    missingId: {
      id = AppResources.ViewIds.chkAllowAskQA;
      ZMCheckedTextView chkAllowAskQA = ViewBindings.findChildViewById(rootView, id);
      if (chkAllowAskQA == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException, not the
      // missing-view exception.
      return new ZmDialogAllowAskQaBinding((LinearLayout) rootView, chkAllowAskQA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
