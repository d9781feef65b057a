/*
 * Wraps the zm_anno_toolbar_popup_clear layout, a LinearLayout root with three AppCompatTextView
 * children. Both inflate overloads end in bind, which finds the three children in field order. It
 * throws a NullPointerException naming the first missing ID, so a constructed binding never holds
 * a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAnnoToolbarPopupClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvClearAll;

  @NonNull
  public final AppCompatTextView tvClearMine;

  @NonNull
  public final AppCompatTextView tvClearViewer;

  @NonNull
  public static ZmAnnoToolbarPopupClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoToolbarPopupClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The manual addView below does the attach
    // instead and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_anno_toolbar_popup_clear, parent, false);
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

  private ZmAnnoToolbarPopupClearBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvClearAll, @NonNull AppCompatTextView tvClearMine,
      @NonNull AppCompatTextView tvClearViewer) {
    this.rootView = rootView;
    this.tvClearAll = tvClearAll;
    this.tvClearMine = tvClearMine;
    this.tvClearViewer = tvClearViewer;
  }

  @NonNull
  public static ZmAnnoToolbarPopupClearBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labeled block, it names the
    // view that was not found.
    int id;
    missingId:
    {
      id = AppResources.ViewIds.tvClearAll;
      AppCompatTextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvClearMine;
      AppCompatTextView tvClearMine = ViewBindings.findChildViewById(rootView, id);
      if (tvClearMine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvClearViewer;
      AppCompatTextView tvClearViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvClearViewer == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ZmAnnoToolbarPopupClearBinding((LinearLayout) rootView, tvClearAll, tvClearMine,
          tvClearViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
