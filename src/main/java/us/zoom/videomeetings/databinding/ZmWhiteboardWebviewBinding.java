/*
 * Wraps the zm_whiteboard_webview layout, keeping seven child views of its LinearLayout root in
 * public final fields. These are an error tip view, a progress indicator, a pair room panel, a
 * button, a FrameLayout container, a chip tab layout and a top bar. inflate produces the tree and
 * optionally adds it to a parent before handing it to bind, which can also bind an already
 * inflated view. bind checks the seven ids in a fixed order and throws on the first one missing,
 * so a returned binding has all fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.webwb.view.WebWbErrorTipView;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.indicators.ZMPrismProgressIndicatorView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmWhiteboardWebviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebWbErrorTipView mErrorTipView;

  @NonNull
  public final ZMPrismProgressIndicatorView mProgressBar;

  @NonNull
  public final ZmPairRoomPanel panelPairRoom;

  @NonNull
  public final ZMPrismButton ptwbBtnAicPlus;

  @NonNull
  public final FrameLayout realContainerWebview;

  @NonNull
  public final ZMPrismChipTabLayout subNavigationLayout;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public static ZmWhiteboardWebviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // A null parent and z false give a detached tree with no parent-derived layout params.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmWhiteboardWebviewBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean z) {
    // attachToRoot is false so the layout's root comes back rather than the parent. When z is
    // true, viewGroup must be non-null, because addView is then called on it.
    View root = layoutInflater.inflate(R.layout.zm_whiteboard_webview, viewGroup, false);
    if (z) {
      viewGroup.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  private ZmWhiteboardWebviewBinding(@NonNull LinearLayout linearLayout,
      @NonNull WebWbErrorTipView webWbErrorTipView,
      @NonNull ZMPrismProgressIndicatorView progressIndicatorView,
      @NonNull ZmPairRoomPanel zmPairRoomPanel, @NonNull ZMPrismButton aicPlusButton,
      @NonNull FrameLayout frameLayout, @NonNull ZMPrismChipTabLayout chipTabLayout,
      @NonNull ZMPrismDefaultTopBar defaultTopBar) {
    this.rootView = linearLayout;
    this.mErrorTipView = webWbErrorTipView;
    this.mProgressBar = progressIndicatorView;
    this.panelPairRoom = zmPairRoomPanel;
    this.ptwbBtnAicPlus = aicPlusButton;
    this.realContainerWebview = frameLayout;
    this.subNavigationLayout = chipTabLayout;
    this.topBar = defaultTopBar;
  }

  @NonNull
  public static ZmWhiteboardWebviewBinding bind(@NonNull View view) {
    // Assigning id before each lookup keeps it pointing at the view being searched, which the
    // exception message relies on.
    int id = R.id.mErrorTipView;
    WebWbErrorTipView webWbErrorTipView = (WebWbErrorTipView) ViewBindings.findChildViewById(view, id);
    if (webWbErrorTipView != null) {
      id = R.id.mProgressBar;
      ZMPrismProgressIndicatorView progressIndicatorView = (ZMPrismProgressIndicatorView) ViewBindings.findChildViewById(view, id);
      if (progressIndicatorView != null) {
        id = R.id.panelPairRoom;
        ZmPairRoomPanel zmPairRoomPanel = (ZmPairRoomPanel) ViewBindings.findChildViewById(view, id);
        if (zmPairRoomPanel != null) {
          // Here and for real_container_webview and sub_navigation_layout, the ids are snake_case
          // while the fields are camelCase, so ptwb_btn_aic_plus fills ptwbBtnAicPlus.
          id = R.id.ptwb_btn_aic_plus;
          ZMPrismButton aicPlusButton = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
          if (aicPlusButton != null) {
            id = R.id.real_container_webview;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
              id = R.id.sub_navigation_layout;
              ZMPrismChipTabLayout chipTabLayout = (ZMPrismChipTabLayout) ViewBindings.findChildViewById(view, id);
              if (chipTabLayout != null) {
                id = R.id.topBar;
                ZMPrismDefaultTopBar defaultTopBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, id);
                if (defaultTopBar != null) {
                  // The argument order must follow the constructor's: root, error tip, progress
                  // indicator, pair room panel, button, frame, chip tabs, top bar.
                  return new ZmWhiteboardWebviewBinding((LinearLayout) view, webWbErrorTipView, progressIndicatorView, zmPairRoomPanel, aicPlusButton, frameLayout, chipTabLayout, defaultTopBar);
                }
              }
            }
          }
        }
      }
    }
    // For example, when mErrorTipView through real_container_webview are found but
    // sub_navigation_layout is not, id is R.id.sub_navigation_layout and the message ends with
    // that resource name. topBar is not looked up in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
