/*
 * Wraps the zm_dynamic_live_webinar layout, whose root is itself a LiveWebinarView and which has
 * no child views to bind. inflate produces the view and passes it to bind, which only checks for
 * null and casts it. The same object backs both getRoot and dynamicLiveWebinar.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.view.LiveWebinarView;

import us.zoom.videomeetings.AppResources;

public final class ZmDynamicLiveWebinarBinding implements ViewBinding {
  @NonNull
  private final LiveWebinarView rootView;

  @NonNull
  public final LiveWebinarView dynamicLiveWebinar;

  private ZmDynamicLiveWebinarBinding(@NonNull LiveWebinarView rootView,
      @NonNull LiveWebinarView dynamicLiveWebinar) {
    this.rootView = rootView;
    this.dynamicLiveWebinar = dynamicLiveWebinar;
  }

  @Override
  @NonNull
  public LiveWebinarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDynamicLiveWebinarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicLiveWebinarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_dynamic_live_webinar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDynamicLiveWebinarBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null root fail
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is some other view type.
    LiveWebinarView dynamicLiveWebinar = (LiveWebinarView) rootView;

    return new ZmDynamicLiveWebinarBinding((LiveWebinarView) rootView, dynamicLiveWebinar);
  }
}
