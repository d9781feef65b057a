/*
 * Gives typed access to the pull bar, its container, the title text view and the root of the
 * zm_smart_summary_titlebar layout. inflate creates the tree and hands its root to bind. bind
 * finds three children by id and reuses the root for the container field. The binding therefore
 * exposes the same RelativeLayout through both getRoot and rlSmartSummaryContainer.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSmartSummaryTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pullBar;

  @NonNull
  public final LinearLayoutCompat pullBarContainer;

  @NonNull
  public final RelativeLayout rlSmartSummaryContainer;

  @NonNull
  public final AppCompatTextView tvSummaryTitle;

  private ZmSmartSummaryTitlebarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pullBar,
      @NonNull LinearLayoutCompat pullBarContainer, @NonNull RelativeLayout rlSmartSummaryContainer,
      @NonNull AppCompatTextView tvSummaryTitle) {
    this.rootView = rootView;
    this.pullBar = pullBar;
    this.pullBarContainer = pullBarContainer;
    this.rlSmartSummaryContainer = rlSmartSummaryContainer;
    this.tvSummaryTitle = tvSummaryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSmartSummaryTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSmartSummaryTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_smart_summary_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSmartSummaryTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run pullBar, pull_bar_container, then tvSummaryTitle. id holds the last one
    // attempted, so a jump out of the block names the view that was missing.
    missingId: {
      id = AppResources.ids.pullBar;
      ImageView pullBar = ViewBindings.findChildViewById(rootView, id);
      if (pullBar == null) {
        break missingId;
      }

      // The field is pullBarContainer but the resource id is pull_bar_container.
      id = AppResources.ids.pull_bar_container;
      LinearLayoutCompat pullBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullBarContainer == null) {
        break missingId;
      }

      // The root view itself is the summary container.
      RelativeLayout rlSmartSummaryContainer = (RelativeLayout) rootView;

      // The container step before this does no lookup and cannot jump out, though a root that is
      // not a RelativeLayout already threw ClassCastException there. So a missing title is
      // reported under its own id.
      id = AppResources.ids.tvSummaryTitle;
      AppCompatTextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      // The root argument and rlSmartSummaryContainer are the same object, so a change made
      // through either field affects one view.
      return new ZmSmartSummaryTitlebarBinding((RelativeLayout) rootView, pullBar, pullBarContainer,
          rlSmartSummaryContainer, tvSummaryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
