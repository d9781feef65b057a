/*
 * Binds the zm_new_joinflow_imagelogo layout: a LinearLayout root with a logo image, a title and a
 * description. Both inflate forms call bind, which looks up the three children by id in order and
 * throws a NullPointerException naming the first one missing, so every field of a returned binding
 * is set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNewJoinflowImagelogoBinding implements ViewBinding {
  /**
   * The LinearLayout root from getRoot; bind casts to it, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final ZMCommonTextView txLogoDes;

  @NonNull
  public final ZMCommonTextView txLogoTitle;

  private ZmNewJoinflowImagelogoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgLogo, @NonNull ZMCommonTextView txLogoDes,
      @NonNull ZMCommonTextView txLogoTitle) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txLogoDes = txLogoDes;
    this.txLogoTitle = txLogoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewJoinflowImagelogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewJoinflowImagelogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root and not the parent;
    // the parent only supplies layout params.
    View root = inflater.inflate(AppResources.layout.zm_new_joinflow_imagelogo, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewJoinflowImagelogoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup; with imgLogo present and txLogoDes missing, the break leaves
    // id on txLogoDes and txLogoTitle is never searched.
    missingId: {
      id = AppResources.id.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = AppResources.id.txLogoDes;
      ZMCommonTextView txLogoDes = ViewBindings.findChildViewById(rootView, id);
      if (txLogoDes == null) {
        break missingId;
      }

      id = AppResources.id.txLogoTitle;
      ZMCommonTextView txLogoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txLogoTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the constructor arguments follow the field
      // order, description before title.
      return new ZmNewJoinflowImagelogoBinding((LinearLayout) rootView, imgLogo, txLogoDes,
          txLogoTitle);
    }
    // getResourceName supplies the full package:type/entry name for the message; an id with no
    // name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
