/*
 * Binds the zm_other_setting_about_item layout: a LinearLayout root holding one TextView, title.
 * inflate builds the root and routes it through bind, which resolves title by id and throws if the
 * layout lacks it, so a constructed instance always has both references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmOtherSettingAboutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public static ZmOtherSettingAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOtherSettingAboutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the layout root comes back for bind; addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_other_setting_about_item, parent, false);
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

  private ZmOtherSettingAboutItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public static ZmOtherSettingAboutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ZmOtherSettingAboutItemBinding((LinearLayout) rootView, title);
    }
    // Reached only via a break; getResourceName turns the int id into its full resource name for
    // the message, for example naming title when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
