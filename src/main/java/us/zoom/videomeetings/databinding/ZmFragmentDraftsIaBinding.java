/*
 * Binds the drafts layout variant whose LinearLayout root holds a ZMPrismButton, a chip filter
 * layout, a frame container and a top bar. bind resolves the three direct views by id, then binds
 * the top bar through LayoutZmCommTopbarBinding, so that class checks the top bar's own children.
 * Any missing view ends in an exception naming it.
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

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentDraftsIaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnFilter;

  @NonNull
  public final ZMPrismChipFilterLayout chipFilter;

  @NonNull
  public final ZMPrismFrameLayout container;

  /**
   * Holds the nested binding for the top_bar view, not the view itself.
   */
  @NonNull
  public final LayoutZmCommTopbarBinding topBar;

  @NonNull
  public static ZmFragmentDraftsIaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentDraftsIaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_fragment_drafts_ia, parent, false);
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

  private ZmFragmentDraftsIaBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnFilter, @NonNull ZMPrismChipFilterLayout chipFilter,
      @NonNull ZMPrismFrameLayout container, @NonNull LayoutZmCommTopbarBinding topBar) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.chipFilter = chipFilter;
    this.container = container;
    this.topBar = topBar;
  }

  @NonNull
  public static ZmFragmentDraftsIaBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = AppResources.ViewIds.btnFilter;
      ZMPrismButton btnFilter = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chipFilter;
      ZMPrismChipFilterLayout chipFilter = (ZMPrismChipFilterLayout) ViewBindings.findChildViewById(rootView, id);
      if (chipFilter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container;
      ZMPrismFrameLayout container = (ZMPrismFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The top bar is fetched as a plain View, because its typed fields come from the nested
      // binding rather than from a cast.
      id = AppResources.ViewIds.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind does its own checks. A failure there is raised from that call, not from
      // this method's own throw.
      LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

      // At this point all four lookups and the nested bind have succeeded.
      return new ZmFragmentDraftsIaBinding((LinearLayout) rootView, btnFilter, chipFilter, container, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
