/*
 * Binds the media player screen: a FrameLayout root holding a back button, a top panel and a
 * ViewStub for the player. inflate loads the layout and passes its root to bind. bind finds the
 * three children in order and throws a NullPointerException naming the first missing id. Otherwise
 * it stores them in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ActivityMediaPlayerBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final ImageButton btnBack;

@NonNull
public final RelativeLayout panelTop;

/**
 * Holds the ViewStub itself. Once the stub is inflated it removes itself from the hierarchy, so
 * this field does not point to the inflated player view.
 */
@NonNull
public final ViewStub vbPlayerView;

@NonNull
public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

/**
 * A true attachToParent needs a non-null parent. The root is added only after inflation and before
 * bind runs.
 */
@NonNull
public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_media_player, parent, false);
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

  private ActivityMediaPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RelativeLayout panelTop, @NonNull ViewStub vbPlayerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTop = panelTop;
    this.vbPlayerView = vbPlayerView;
  }

@NonNull
public static ActivityMediaPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The block is left by a break as soon as a lookup returns null, with id still naming that
    // view.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTop;
      RelativeLayout panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }

      // The stub must still be in the hierarchy when bind runs. After inflation it is gone and
      // this lookup would fail.
      id = AppResources.ViewIds.vb_playerView;
      ViewStub vbPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (vbPlayerView == null) {
        break missingId;
      }

      return new ActivityMediaPlayerBinding((FrameLayout) rootView, btnBack, panelTop,
          vbPlayerView);
    }
    // The message uses the full resource name of the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
