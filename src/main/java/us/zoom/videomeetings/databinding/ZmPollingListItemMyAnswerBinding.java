/*
 * Ties the views of the zm_polling_list_item_my_answer layout to typed fields. inflate builds the
 * view tree from that layout and passes its root to bind. bind finds the single required text
 * view, myAnswer, and wraps it with the root in a new holder. Callers that already have an
 * inflated tree can call bind directly.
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

public final class ZmPollingListItemMyAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView myAnswer;

  @NonNull
  public static ZmPollingListItemMyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root keeps no layout parameters from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingListItemMyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root, and attaching is done
    // by hand below. So attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_polling_list_item_my_answer, parent, false);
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

  private ZmPollingListItemMyAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView myAnswer) {
    this.rootView = rootView;
    this.myAnswer = myAnswer;
  }

  @NonNull
  public static ZmPollingListItemMyAnswerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = AppResources.ViewIds.myAnswer;
      ZMCommonTextView myAnswer = ViewBindings.findChildViewById(rootView, id);
      if (myAnswer == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ZmPollingListItemMyAnswerBinding((LinearLayout) rootView, myAnswer);
    }
    // id still holds the ID of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
