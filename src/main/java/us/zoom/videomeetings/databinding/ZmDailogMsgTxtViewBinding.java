/*
 * Wraps a layout whose only bound child is the txtMsg text view. inflate builds the layout and
 * passes its root to bind, which either returns the binding or throws because txtMsg is missing.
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

public final class ZmDailogMsgTxtViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txtMsg;

  /**
   * Private, so instances come only from bind, after txtMsg has been checked for null.
   */
  private ZmDailogMsgTxtViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txtMsg) {
    this.rootView = rootView;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDailogMsgTxtViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDailogMsgTxtViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attaching is done by hand, so bind always
    // receives the layout root.
    View root = inflater.inflate(AppResources.layout.zm_dailog_msg_txt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDailogMsgTxtViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it is still readable after the break.
    int id;
    missingId: {
      id = AppResources.ViewIds.txtMsg;
      ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZmDailogMsgTxtViewBinding((LinearLayout) rootView, txtMsg);
    }
    // With a single lookup, the only id this can report is txtMsg's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
