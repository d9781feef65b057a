/*
 * Ties the views of the zm_polling_list_item_nps layout to typed fields. inflate builds the tree
 * and delegates to bind. bind requires the answerTxt text view and also exposes the root itself as
 * itemLayout. A missing answerTxt ends in a NullPointerException that names it.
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

public final class ZmPollingListItemNpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView answerTxt;

  /**
   * Points to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public static ZmPollingListItemNpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingListItemNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the next step, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_polling_list_item_nps, parent, false);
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

  private ZmPollingListItemNpsBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView answerTxt, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.answerTxt = answerTxt;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static ZmPollingListItemNpsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = AppResources.ViewIds.answerTxt;
      ZMCommonTextView answerTxt = ViewBindings.findChildViewById(rootView, id);
      if (answerTxt == null) {
        break missingId;
      }

      // No lookup is needed because the root serves as itemLayout, so this field can never be
      // reported missing. Both casts fail together if the root is not a LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      return new ZmPollingListItemNpsBinding((LinearLayout) rootView, answerTxt, itemLayout);
    }
    // getResourceName turns the ID that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
