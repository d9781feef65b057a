/*
 * Binds the zm_setting_category_item_unclick layout, a LinearLayout root with one required
 * ZMCommonTextView, to typed fields. Both inflate overloads pass the inflated tree to bind, which
 * checks for the child and builds the immutable binding through the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingCategoryItemUnclickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmSettingCategoryItemUnclickBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingCategoryItemUnclickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingCategoryItemUnclickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView does it when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_setting_category_item_unclick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingCategoryItemUnclickBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.txtTitle;
      // findChildViewById searches the root's descendants, so txtTitle need not be a direct child.
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZmSettingCategoryItemUnclickBinding((LinearLayout) rootView, txtTitle);
    }
    // This line is reached only when txtTitle is absent; id still holds its ID, which is turned
    // into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
