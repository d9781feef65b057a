/*
 * Binds a ConstraintLayout holding a plain View and three ZMCommonTextViews. inflate builds the
 * tree and defers to bind. bind finds all four children in a fixed order and either returns a
 * binding holding them or throws a NullPointerException naming the first one absent.
 * ZmLayoutVideoUnitBottomBinding calls bind on its included name-tag view, so this check runs
 * whenever the bottom layout is bound.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutVideoUnitNameTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so no widget-specific methods are exposed for it.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ZMCommonTextView txtJobTitle;

  @NonNull
  public final ZMCommonTextView txtName;

  @NonNull
  public final ZMCommonTextView txtPronouns;

  private ZmLayoutVideoUnitNameTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicator, @NonNull ZMCommonTextView txtJobTitle,
      @NonNull ZMCommonTextView txtName, @NonNull ZMCommonTextView txtPronouns) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.txtJobTitle = txtJobTitle;
    this.txtName = txtName;
    this.txtPronouns = txtPronouns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitNameTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitNameTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added at most once, below.
    View root = inflater.inflate(AppResources.layout.zm_layout_video_unit_name_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitNameTagBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. After a break it names the first view not found; for
    // example, a missing txtPronouns after three successful lookups leaves id at txtPronouns.
    missingId: {
      id = AppResources.ViewIds.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtJobTitle;
      ZMCommonTextView txtJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtJobTitle == null) {
        break missingId;
      }

      // The label layout uses the same txtName ID. Each lookup is limited to the root passed in,
      // so the two views stay distinct when both sit under one bottom layout.
      id = AppResources.ViewIds.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPronouns;
      ZMCommonTextView txtPronouns = ViewBindings.findChildViewById(rootView, id);
      if (txtPronouns == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ZmLayoutVideoUnitNameTagBinding((ConstraintLayout) rootView, indicator,
          txtJobTitle, txtName, txtPronouns);
    }
    // Only breaks reach this point. A successful bind returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
