/*
 * Binds the list item layout: a LinearLayout root with an ImageView imgP and a text view tvP. The
 * inflate overloads inflate the layout and pass the root to bind, which resolves both children
 * before the private constructor stores them in final fields, so no field of a returned binding is
 * null.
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

public final class ZmSchedulePItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgP;

  @NonNull
  public final ZMCommonTextView tvP;

  @NonNull
  public static ZmSchedulePItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSchedulePItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only gives layout parameters, and addView
    // below runs only when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_schedule_p_item, parent, false);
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

  private ZmSchedulePItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgP,
      @NonNull ZMCommonTextView tvP) {
    this.rootView = rootView;
    this.imgP = imgP;
    this.tvP = tvP;
  }

  @NonNull
  public static ZmSchedulePItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view; if imgP is
    // found but tvP is not, the exception names tvP rather than imgP.
    missingId: {
      id = AppResources.ViewIds.imgP;
      ImageView imgP = ViewBindings.findChildViewById(rootView, id);
      if (imgP == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvP;
      ZMCommonTextView tvP = ViewBindings.findChildViewById(rootView, id);
      if (tvP == null) {
        break missingId;
      }

      return new ZmSchedulePItemBinding((LinearLayout) rootView, imgP, tvP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
