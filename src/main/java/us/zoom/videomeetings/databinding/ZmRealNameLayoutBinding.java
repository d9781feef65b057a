/*
 * Inflates or wraps the zm_real_name_layout layout and exposes its LinearLayout root and one
 * required ZMCommonTextView child. inflate builds the tree and passes it to bind. bind either
 * returns a binding with both fields non-null or throws a NullPointerException naming the missing
 * id.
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

public final class ZmRealNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txtMsgContent;

  @NonNull
  public static ZmRealNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRealNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.zm_real_name_layout, parent, false);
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

  private ZmRealNameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txtMsgContent) {
    this.rootView = rootView;
    this.txtMsgContent = txtMsgContent;
  }

  @NonNull
  public static ZmRealNameLayoutBinding bind(@NonNull View rootView) {
    // With only one required child, a missing view throws right away instead of breaking out of a
    // labeled block. The message is the resource name of the txtMsgContent id.
    int id = AppResources.ViewIds.txtMsgContent;
    ZMCommonTextView txtMsgContent = ViewBindings.findChildViewById(rootView, id);
    if (txtMsgContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ZmRealNameLayoutBinding((LinearLayout) rootView, txtMsgContent);
  }
}
