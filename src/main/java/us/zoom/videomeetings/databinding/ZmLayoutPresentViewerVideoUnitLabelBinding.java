/*
 * Same shape as the other label bindings: a LinearLayout root with one name text view, reached
 * through inflate or bind. bind fails with a NullPointerException naming the view's resource when
 * the child is missing.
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

public final class ZmLayoutPresentViewerVideoUnitLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView nameTextView;

  @NonNull
  public static ZmLayoutPresentViewerVideoUnitLabelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutPresentViewerVideoUnitLabelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_layout_present_viewer_video_unit_label, parent, false);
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

  private ZmLayoutPresentViewerVideoUnitLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView nameTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
  }

  @NonNull
  public static ZmLayoutPresentViewerVideoUnitLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.nameTextView;
      ZMCommonTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is any other type throws
      // ClassCastException instead of returning.
      return new ZmLayoutPresentViewerVideoUnitLabelBinding((LinearLayout) rootView, nameTextView);
    }
    // Reached only through the break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
