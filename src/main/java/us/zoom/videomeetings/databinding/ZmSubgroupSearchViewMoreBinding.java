/*
 * Binds the search view-more layout, a LinearLayout root with one required TextView,
 * btnSearchMore. inflate inflates the layout and calls bind, which finds that view or throws.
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

public final class ZmSubgroupSearchViewMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearchMore;

  @NonNull
  public static ZmSubgroupSearchViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSubgroupSearchViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_subgroup_search_view_more, parent, false);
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

  private ZmSubgroupSearchViewMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSearchMore) {
    this.rootView = rootView;
    this.btnSearchMore = btnSearchMore;
  }

  @NonNull
  public static ZmSubgroupSearchViewMoreBinding bind(@NonNull View rootView) {
    // One required view means no labeled block: failure throws right here, naming the
    // btnSearchMore resource.
    int id = AppResources.ViewIds.btnSearchMore;
    TextView btnSearchMore = ViewBindings.findChildViewById(rootView, id);
    if (btnSearchMore == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    return new ZmSubgroupSearchViewMoreBinding((LinearLayout) rootView, btnSearchMore);
  }
}
