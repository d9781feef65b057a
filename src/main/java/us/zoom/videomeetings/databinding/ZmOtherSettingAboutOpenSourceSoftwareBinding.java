/*
 * Binds the zm_other_setting_about_open_source_software layout, where the LinearLayout root
 * doubles as btnOpenSource and contains a TextView, text. inflate creates the root and optionally
 * adds it to parent before passing it to bind. bind resolves text by id and throws, naming the id,
 * when it is absent.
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

public final class ZmOtherSettingAboutOpenSourceSoftwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnOpenSource;

  @NonNull
  public final TextView text;

  @NonNull
  public static ZmOtherSettingAboutOpenSourceSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOtherSettingAboutOpenSourceSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not parent, is returned; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(
        AppResources.layout.zm_other_setting_about_open_source_software, parent, false);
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

  private ZmOtherSettingAboutOpenSourceSoftwareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnOpenSource, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnOpenSource = btnOpenSource;
    this.text = text;
  }

  @NonNull
  public static ZmOtherSettingAboutOpenSourceSoftwareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button needs no lookup: it is the root cast to LinearLayout, so a root of another type
      // throws ClassCastException here before any id check.
      LinearLayout btnOpenSource = (LinearLayout) rootView;
      id = AppResources.ViewIds.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ZmOtherSettingAboutOpenSourceSoftwareBinding((LinearLayout) rootView, btnOpenSource,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
