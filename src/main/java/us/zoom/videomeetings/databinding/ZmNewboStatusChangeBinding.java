/*
 * Wraps one inflated zm_newbo_status_change layout and keeps final references to its root
 * FrameLayout and the views beneath it, so callers reach them as fields instead of repeating
 * lookups. Either inflate builds the tree from the layout resource and passes its root to bind, or
 * a caller hands an existing root straight to bind. bind resolves each id in a fixed order and
 * either returns a binding with every field set or throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNewboStatusChangeBinding implements ViewBinding {
  /**
   * Returned by getRoot; after bind it is the same object as transformView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView goBackstageImgView;

  @NonNull
  public final LinearLayout joinDesPanel;

  @NonNull
  public final ImageView joiningImage;

  @NonNull
  public final ImageView leavingImage;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final ZMCommonTextView transformTextTips;

  @NonNull
  public final FrameLayout transformView;

  @NonNull
  public final ZMCommonTextView txtJoiningPrompt;

  @NonNull
  public final ZMCommonTextView txtLeavingPrompt;

  @NonNull
  public final ImageView waitingAnimation;

  @NonNull
  public static ZmNewboStatusChangeBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the layout_ attributes of the layout's root are not turned into
      // LayoutParams, so the caller must set them when adding the view.
      return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewboStatusChangeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than the
    // parent, which is the view bind expects; a non-null parent still supplies LayoutParams for
    // that root.
    View root = inflater.inflate(AppResources.layout.zm_newbo_status_change, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ZmNewboStatusChangeBinding(@NonNull FrameLayout rootView,
        @NonNull ImageView goBackstageImgView, @NonNull LinearLayout joinDesPanel,
        @NonNull ImageView joiningImage, @NonNull ImageView leavingImage,
        @NonNull LinearLayout llCenter, @NonNull ZMCommonTextView transformTextTips,
        @NonNull FrameLayout transformView, @NonNull ZMCommonTextView txtJoiningPrompt,
        @NonNull ZMCommonTextView txtLeavingPrompt, @NonNull ImageView waitingAnimation) {
    this.rootView = rootView;
    this.goBackstageImgView = goBackstageImgView;
    this.joinDesPanel = joinDesPanel;
    this.joiningImage = joiningImage;
    this.leavingImage = leavingImage;
    this.llCenter = llCenter;
    this.transformTextTips = transformTextTips;
    this.transformView = transformView;
    this.txtJoiningPrompt = txtJoiningPrompt;
    this.txtLeavingPrompt = txtLeavingPrompt;
    this.waitingAnimation = waitingAnimation;
  }

  /**
   * Accepts only a root that is a FrameLayout; any other type fails at the casts below with
   * ClassCastException.
   */
  @NonNull
  public static ZmNewboStatusChangeBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Any break leaves this block before the constructor and falls through to the exception after
    // it.
    missingId: {
      id = AppResources.ViewIds.goBackstageImgView;
      ImageView goBackstageImgView = ViewBindings.findChildViewById(rootView, id);
      if (goBackstageImgView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.joinDesPanel;
      LinearLayout joinDesPanel = ViewBindings.findChildViewById(rootView, id);
      if (joinDesPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.joiningImage;
      ImageView joiningImage = ViewBindings.findChildViewById(rootView, id);
      if (joiningImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leavingImage;
      ImageView leavingImage = ViewBindings.findChildViewById(rootView, id);
      if (leavingImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transformTextTips;
      ZMCommonTextView transformTextTips = ViewBindings.findChildViewById(rootView, id);
      if (transformTextTips == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because the child search covers only the root's
      // descendants and never returns rootView itself.
      FrameLayout transformView = (FrameLayout) rootView;

      id = AppResources.ViewIds.txtJoiningPrompt;
      ZMCommonTextView txtJoiningPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtJoiningPrompt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLeavingPrompt;
      ZMCommonTextView txtLeavingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtLeavingPrompt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.waitingAnimation;
      ImageView waitingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (waitingAnimation == null) {
        break missingId;
      }

      return new ZmNewboStatusChangeBinding((FrameLayout) rootView, goBackstageImgView, joinDesPanel,
          joiningImage, leavingImage, llCenter, transformTextTips, transformView, txtJoiningPrompt,
          txtLeavingPrompt, waitingAnimation);
    }
    // Example: if joiningImage is absent, id still equals AppResources.ViewIds.joiningImage and
    // the message ends with that id's resource name in package:type/entry form; only the first
    // missing view in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
