/*
 * Inflates a layout with a LinearLayout root and binds seven required children: a Button, a
 * ConstraintLayout, two FrameLayouts, an ImageView, a ProgressBar and a WebWbErrorTipView. bind
 * resolves them in field order and either builds the binding or throws naming the first missing
 * id; each inflate goes through bind, so any binding returned has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.webwb.view.WebWbErrorTipView;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentMeetingwbMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * flLoading and realContainerWebview are both FrameLayout, so the constructor would accept them
   * swapped; their positions must follow the order bind passes them in.
   */
  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ibRefresh;

  /**
   * WebWbErrorTipView comes from another package of this program; the layout entry for
   * mErrorTipView must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final WebWbErrorTipView mErrorTipView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final FrameLayout realContainerWebview;

  @NonNull
  public static ZmFragmentMeetingwbMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentMeetingwbMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the return value is the inflated root that bind casts;
    // with true the inflater would return parent instead.
    View root = inflater.inflate(AppResources.layout.zm_fragment_meetingwb_main, parent, false);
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

  private ZmFragmentMeetingwbMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flLoading, @NonNull ImageView ibRefresh,
      @NonNull WebWbErrorTipView mErrorTipView, @NonNull ProgressBar mProgressBar,
      @NonNull FrameLayout realContainerWebview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clTitle = clTitle;
    this.flLoading = flLoading;
    this.ibRefresh = ibRefresh;
    this.mErrorTipView = mErrorTipView;
    this.mProgressBar = mProgressBar;
    this.realContainerWebview = realContainerWebview;
  }

  @NonNull
  public static ZmFragmentMeetingwbMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // With flLoading missing, id holds the flLoading constant when the block exits, and ibRefresh,
    // mErrorTipView, mProgressBar and real_container_webview are never looked up.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ibRefresh;
      ImageView ibRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ibRefresh == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mErrorTipView;
      WebWbErrorTipView mErrorTipView = ViewBindings.findChildViewById(rootView, id);
      if (mErrorTipView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.real_container_webview;
      FrameLayout realContainerWebview = ViewBindings.findChildViewById(rootView, id);
      if (realContainerWebview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even after all lookups succeeded.
      return new ZmFragmentMeetingwbMainBinding((LinearLayout) rootView, btnClose, clTitle,
          flLoading, ibRefresh, mErrorTipView, mProgressBar, realContainerWebview);
    }
    // getResourceName turns the id into a readable package:type/entry string; the failure surfaces
    // as a NullPointerException, not a resources error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
