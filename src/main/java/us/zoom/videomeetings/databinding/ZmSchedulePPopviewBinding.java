/*
 * Binds the popup layout, a LinearLayout root holding one RecyclerView, rvPList. The inflate
 * overloads inflate the layout and pass the root to bind, which requires the list to be present
 * and exposes it as a final field alongside getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSchedulePPopviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPList;

  @NonNull
  public static ZmSchedulePPopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSchedulePPopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters here; attaching is done manually
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(AppResources.layout.zm_schedule_p_popview, parent, false);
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

  private ZmSchedulePPopviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPList) {
    this.rootView = rootView;
    this.rvPList = rvPList;
  }

  @NonNull
  public static ZmSchedulePPopviewBinding bind(@NonNull View rootView) {
    int id = AppResources.ViewIds.rvPList;

    RecyclerView rvPList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    // A missing list stops construction at once; the message includes the rvPList resource name,
    // and the root is cast to LinearLayout only after this check passes.
    if (rvPList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ZmSchedulePPopviewBinding((LinearLayout) rootView, rvPList);
  }
}
