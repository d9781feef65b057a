/*
 * Binds the SDK sharing layout, a RelativeLayout root holding one required FrameLayout container.
 * inflate creates the view tree and hands it to bind, which checks that the container exists and
 * then builds the instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSharinglayoutSdkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout zmSdkShareOutContainer;

  @NonNull
  public static ZmSharinglayoutSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSharinglayoutSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout's root. If attachToParent is
    // true, the root is then added to parent, which must not be null in that case.
    View root = inflater.inflate(AppResources.layout.zm_sharinglayout_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmSharinglayoutSdkBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout zmSdkShareOutContainer) {
    this.rootView = rootView;
    this.zmSdkShareOutContainer = zmSdkShareOutContainer;
  }

  @NonNull
  public static ZmSharinglayoutSdkBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, a break here means the container ID was not found. The code
    // after the block turns that ID into a readable resource name for the exception.
    missingId: {
      id = AppResources.ViewIds.zm_sdk_shareOutContainer;
      FrameLayout zmSdkShareOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (zmSdkShareOutContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view's root is not a RelativeLayout.
      return new ZmSharinglayoutSdkBinding((RelativeLayout) rootView, zmSdkShareOutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
