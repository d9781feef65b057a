/*
 * Binds the translation-language settings layout and gives typed access to its radio group and top
 * bar. inflate builds the view tree and passes its root to bind. bind looks up rgLanguages and
 * then topBar, and throws with the missing id's resource name at the first one it cannot find.
 * Otherwise it wraps the LinearLayout root and both views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingTranslationLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgLanguages;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmFragmentPbxSettingTranslationLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup rgLanguages, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.rgLanguages = rgLanguages;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingTranslationLanguageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingTranslationLanguageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. If attachToParent is true, parent must be
    // non-null before addView runs, or the call throws a NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_translation_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingTranslationLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried. The error below names rgLanguages when it is missing, and names
    // topBar only when rgLanguages was found.
    missingId: {
      id = AppResources.ViewIds.rgLanguages;
      RadioGroup rgLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguages == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ZmFragmentPbxSettingTranslationLanguageBinding((LinearLayout) rootView, rgLanguages,
          topBar);
    }
    // getResourceName gives the id's package:type/entry name for the message, or throws
    // Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
