/*
 * Ties the views of the zm_polling_list_item_question_result layout to typed fields. inflate
 * builds the tree and passes its root to bind. bind requires a single text view, questionText, and
 * returns a holder with it and the LinearLayout root. A missing questionText raises a
 * NullPointerException naming its ID.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemQuestionResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView questionText;

  @NonNull
  public static ZmPollingListItemQuestionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingListItemQuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to set the root's layout parameters. attachToParent triggers a
    // manual addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_polling_list_item_question_result, parent, false);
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

  private ZmPollingListItemQuestionResultBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView questionText) {
    this.rootView = rootView;
    this.questionText = questionText;
  }

  @NonNull
  public static ZmPollingListItemQuestionResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = AppResources.ViewIds.questionText;
      // The search looks only beneath rootView, using the ID set just above.
      ZMCommonTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // If the layout root is any type other than LinearLayout, this cast raises
      // ClassCastException.
      return new ZmPollingListItemQuestionResultBinding((LinearLayout) rootView, questionText);
    }
    // id holds the questionText ID here, the only one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
