/*
 * Gives typed access to a LinearLayout-rooted login layout with a back Button, a FrameLayout
 * container and a title bar. The inflate methods build the layout and pass its root to bind. bind
 * finds the three children by id in that order and stores them with the root, or throws naming the
 * first one missing. The fields are final and set once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmIntuneFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final FrameLayout intuneLoginContainerWebview;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public static ZmIntuneFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmIntuneFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the new root for bind; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.zm_intune_fragment_login, parent, false);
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

  private ZmIntuneFragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull FrameLayout intuneLoginContainerWebview,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.intuneLoginContainerWebview = intuneLoginContainerWebview;
    this.panelTitleBar = panelTitleBar;
  }

  @NonNull
  public static ZmIntuneFragmentLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.intune_login_container_webview;
      FrameLayout intuneLoginContainerWebview = ViewBindings.findChildViewById(rootView, id);
      if (intuneLoginContainerWebview == null) {
        break missingId;
      }

      // Checked last, so if both earlier views exist and this one is absent, id holds
      // panelTitleBar's id and that name is reported.
      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      return new ZmIntuneFragmentLoginBinding((LinearLayout) rootView, btnBack,
          intuneLoginContainerWebview, panelTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
