/*
 * Binds the views of the zm_call_connecting_bottom_bar layout to typed fields. The inflate methods
 * build the view tree and pass its root to bind, which looks up each required child; the private
 * constructor then stores them. A layout that lacks any of the four child ids fails in bind, so no
 * half-filled binding is returned. The root object is stored twice, as rootView and as
 * linearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCallConnectingBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEndCall;

  @NonNull
  public final Button btnSpeaker;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout panelBottomBar;

  @NonNull
  public final ImageView speakerDivider;

  @NonNull
  public static ZmCallConnectingBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters.
   * Attaching is done here by addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ZmCallConnectingBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_call_connecting_bottom_bar, parent, false);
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

  private ZmCallConnectingBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEndCall, @NonNull Button btnSpeaker, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout panelBottomBar, @NonNull ImageView speakerDivider) {
    this.rootView = rootView;
    this.btnEndCall = btnEndCall;
    this.btnSpeaker = btnSpeaker;
    this.linearLayout = linearLayout;
    this.panelBottomBar = panelBottomBar;
    this.speakerDivider = speakerDivider;
  }

  @NonNull
  public static ZmCallConnectingBottomBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.btnEndCall;
      Button btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = AppResources.id.btnSpeaker;
      Button btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      // The root itself is exposed as linearLayout rather than a child. This cast, like the one in
      // the return below, throws ClassCastException if the layout root is another view type.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = AppResources.id.panelBottomBar;
      LinearLayout panelBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBar == null) {
        break missingId;
      }

      id = AppResources.id.speakerDivider;
      ImageView speakerDivider = ViewBindings.findChildViewById(rootView, id);
      if (speakerDivider == null) {
        break missingId;
      }

      return new ZmCallConnectingBottomBarBinding((LinearLayout) rootView, btnEndCall, btnSpeaker,
          linearLayout, panelBottomBar, speakerDivider);
    }
    // Reached only through a break, with id holding the first missing view in check order; for
    // example, btnEndCall is reported if both buttons are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
