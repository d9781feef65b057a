/*
 * Binds the zm_ltt_multi_language layout, exposing five required children and its LinearLayout
 * root. The full inflate creates the root without attaching, adds it to the parent only on request
 * and passes it to bind. bind resolves each child in field order, leaving the labeled block at the
 * first absent view and throwing with that view's resource name, so an instance exists only when
 * all five were found.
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

import us.zoom.uicommon.widget.listview.ZMChildListView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmLttMultiLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  /**
   * Filled from the show_languages id in bind; the field name is its camel-case form.
   */
  @NonNull
  public final ZMChildListView showLanguages;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmLttMultiLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root carries no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLttMultiLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, since attachToRoot is false. The root is attached
    // by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(AppResources.layout.zm_ltt_multi_language, parent, false);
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

  private ZmLttMultiLanguageBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnDone, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMChildListView showLanguages, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.panelTitleBar = panelTitleBar;
    this.showLanguages = showLanguages;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmLttMultiLanguageBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies which child was missing.
    int id;
    missingId: {
      // Order matters for the message. With both btnDone and txtTitle absent, btnDone is reported,
      // because its break is reached first.
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.show_languages;
      ZMChildListView showLanguages = ViewBindings.findChildViewById(rootView, id);
      if (showLanguages == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All five lookups succeeded here. The cast still fails with ClassCastException if the root
      // is not a LinearLayout.
      return new ZmLttMultiLanguageBinding((LinearLayout) rootView, btnBack, btnDone, panelTitleBar,
          showLanguages, txtTitle);
    }
    // Only reached through a break. getResourceName gives the readable name of the failing id for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
