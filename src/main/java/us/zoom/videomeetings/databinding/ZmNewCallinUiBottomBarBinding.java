/*
 * Binds the zm_new_callin_ui_bottom_bar layout, a LinearLayout root holding an accept and a
 * decline button. It is used on its own through inflate, and also nested, when
 * ZmNewCallinBinding.bind passes the bar view it found to bind here, so a failure in this bind
 * surfaces from that outer bind too.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmNewCallinUiBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDecline;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout panelBottomBar;

  private ZmNewCallinUiBottomBarBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnDecline, @NonNull LinearLayout panelBottomBar) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.panelBottomBar = panelBottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewCallinUiBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewCallinUiBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the bar itself; attaching, when asked, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_new_callin_ui_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewCallinUiBottomBarBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup; if btnAccept is present but btnDecline is not, the exception
    // names btnDecline.
    missingId: {
      id = AppResources.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = AppResources.id.btnDecline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only below rootView, so it
      // is cast directly; a non-LinearLayout root throws ClassCastException.
      LinearLayout panelBottomBar = (LinearLayout) rootView;

      return new ZmNewCallinUiBottomBarBinding((LinearLayout) rootView, btnAccept, btnDecline,
          panelBottomBar);
    }
    // Builds the message from the id's full resource name; an id with no name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
