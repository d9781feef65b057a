/*
 * Binds a RelativeLayout-rooted layout containing an SDKVideoView, a FrameLayout and an
 * SDKShareInView as typed fields. inflate builds the hierarchy and delegates to bind. bind looks
 * up the three IDs in order and either constructs the binding or throws a NullPointerException
 * naming the first ID not found.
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

import com.belrozo.videobox.sdk.SDKShareInView;
import com.belrozo.videobox.sdk.SDKVideoView;

import us.zoom.videomeetings.AppResources;

public final class ZmVideoviewSdkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SDKVideoView videoContainer;

  /**
   * bind checks only that a view with wbFragmentContainer's ID exists and can be assigned to
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout wbFragmentContainer;

  @NonNull
  public final SDKShareInView zmSdkViewingShare;

  @NonNull
  public static ZmVideoviewSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVideoviewSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_videoview_sdk, parent, false);
    // parent must be non-null whenever attachToParent is true.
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

  private ZmVideoviewSdkBinding(@NonNull RelativeLayout rootView,
      @NonNull SDKVideoView videoContainer, @NonNull FrameLayout wbFragmentContainer,
      @NonNull SDKShareInView zmSdkViewingShare) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.wbFragmentContainer = wbFragmentContainer;
    this.zmSdkViewingShare = zmSdkViewingShare;
  }

  @NonNull
  public static ZmVideoviewSdkBinding bind(@NonNull View rootView) {
    int id;
    // Suppose videoContainer is found but wbFragmentContainer is missing. Then id holds
    // wbFragmentContainer's ID at the break, zm_sdk_viewingShare is never searched, and the
    // exception names wbFragmentContainer.
    missingId: {
      id = AppResources.ViewIds.videoContainer;
      SDKVideoView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.wbFragmentContainer;
      FrameLayout wbFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (wbFragmentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_sdk_viewingShare;
      SDKShareInView zmSdkViewingShare = ViewBindings.findChildViewById(rootView, id);
      if (zmSdkViewingShare == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ZmVideoviewSdkBinding((RelativeLayout) rootView, videoContainer,
          wbFragmentContainer, zmSdkViewingShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
