/*
 * Ties the views of the zm_polling_list_item_short_answer layout to typed fields. inflate builds
 * the tree and passes its root to bind. bind requires three children: the available text view, the
 * divider and the shortAnswer edit field. It checks them in that order and throws at the first one
 * absent; when all are found it builds the holder around a ConstraintLayout root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemShortAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView available;

  @NonNull
  public final View divider;

  /**
   * Exposed as the EditText itself, so callers read and listen to its text directly.
   */
  @NonNull
  public final EditText shortAnswer;

  @NonNull
  public static ZmPollingListItemShortAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingListItemShortAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and adding is done in the next step.
    // attachToParent set to true therefore requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_polling_list_item_short_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmPollingListItemShortAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView available, @NonNull View divider, @NonNull EditText shortAnswer) {
    this.rootView = rootView;
    this.available = available;
    this.divider = divider;
    this.shortAnswer = shortAnswer;
  }

  @NonNull
  public static ZmPollingListItemShortAnswerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // The order of these checks decides which view is named when several are missing.
      id = AppResources.ViewIds.available;
      TextView available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // shortAnswer is reached only after available and divider are both found.
      id = AppResources.ViewIds.shortAnswer;
      EditText shortAnswer = ViewBindings.findChildViewById(rootView, id);
      if (shortAnswer == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast raises ClassCastException.
      return new ZmPollingListItemShortAnswerBinding((ConstraintLayout) rootView, available,
          divider, shortAnswer);
    }
    // Example: if divider and shortAnswer are both absent, the break happens at the divider check.
    // The message then names divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
