/*
 * Binds a LinearLayout holding an ImageView, an inner LinearLayout and a ZMCommonTextView. inflate
 * builds the tree and defers to bind. bind looks up the three children in order and either returns
 * a binding holding all of them or throws a NullPointerException naming the first ID it could not
 * find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutVideoUnitLocaltimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTimeZone;

  @NonNull
  public final LinearLayout llLocalTime;

  @NonNull
  public final ZMCommonTextView txtLocalTime;

  private ZmLayoutVideoUnitLocaltimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTimeZone, @NonNull LinearLayout llLocalTime,
      @NonNull ZMCommonTextView txtLocalTime) {
    this.rootView = rootView;
    this.imgTimeZone = imgTimeZone;
    this.llLocalTime = llLocalTime;
    this.txtLocalTime = txtLocalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitLocaltimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the caller must set
    // params if it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitLocaltimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation, so passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_layout_video_unit_localtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitLocaltimeBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id keeps the ID last assigned, which is the missing view's ID. If imgTimeZone is
    // found but llLocalTime is not, id is llLocalTime.
    missingId: {
      id = AppResources.ViewIds.imgTimeZone;
      ImageView imgTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeZone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llLocalTime;
      // llLocalTime is a LinearLayout beneath the root, separate from getRoot(). The lookup never
      // matches the root itself.
      LinearLayout llLocalTime = ViewBindings.findChildViewById(rootView, id);
      if (llLocalTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLocalTime;
      ZMCommonTextView txtLocalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLocalTime == null) {
        break missingId;
      }

      return new ZmLayoutVideoUnitLocaltimeBinding((LinearLayout) rootView, imgTimeZone,
          llLocalTime, txtLocalTime);
    }
    // The resource name, not the bare integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
