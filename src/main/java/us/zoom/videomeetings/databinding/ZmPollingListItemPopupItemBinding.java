/*
 * Ties the views of the zm_polling_list_item_popup_item layout to typed fields. inflate builds the
 * tree from that layout and hands its root to bind. bind finds the one required text view,
 * answerContent, and returns a holder with it and the root. If that view is absent, bind throws a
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

public final class ZmPollingListItemPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView answerContent;

  @NonNull
  public static ZmPollingListItemPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingListItemPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters and is attached by hand afterwards. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_polling_list_item_popup_item, parent, false);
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

  private ZmPollingListItemPopupItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView answerContent) {
    this.rootView = rootView;
    this.answerContent = answerContent;
  }

  @NonNull
  public static ZmPollingListItemPopupItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // The ID is stored before the lookup so the code after the labeled block can report it if
      // the lookup fails.
      id = AppResources.ViewIds.answerContent;
      ZMCommonTextView answerContent = ViewBindings.findChildViewById(rootView, id);
      if (answerContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ZmPollingListItemPopupItemBinding((LinearLayout) rootView, answerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
