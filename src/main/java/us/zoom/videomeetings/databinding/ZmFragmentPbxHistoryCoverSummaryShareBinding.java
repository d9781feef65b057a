/*
 * Binds the inflated layout with a title bar, three row containers, three separators, a count
 * label and a share button, exposing each as a public final field. inflate creates the layout and
 * passes it to bind; bind, which can also be called alone on an existing tree, looks up all nine
 * children by id and only then builds the instance through the private constructor. If any child
 * is absent, bind throws a NullPointerException carrying that child's resource name, so a returned
 * binding always holds every reference.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxHistoryCoverSummaryShareBinding implements ViewBinding {
  /**
   * Uses the plain constraint layout type, and getRoot returns it with that type, so callers see
   * no narrower class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnShare;

  /**
   * Typed as a plain View, so the lookup in bind accepts any view class under this id without a
   * cast failure.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final LinearLayout shareAsView;

  @NonNull
  public final LinearLayout shareHistoryView;

  @NonNull
  public final LinearLayout shareWithView;

  @NonNull
  public final TextView tvSelectedNum;

  /**
   * Private so only bind can construct it, after every argument has been confirmed non-null.
   */
  private ZmFragmentPbxHistoryCoverSummaryShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton btnShare, @NonNull View divider0, @NonNull View divider1,
      @NonNull View divider2, @NonNull ZMPrismDefaultTopBar panelTitleBar,
      @NonNull LinearLayout shareAsView, @NonNull LinearLayout shareHistoryView,
      @NonNull LinearLayout shareWithView, @NonNull TextView tvSelectedNum) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.panelTitleBar = panelTitleBar;
    this.shareAsView = shareAsView;
    this.shareHistoryView = shareHistoryView;
    this.shareWithView = shareWithView;
    this.tvSelectedNum = tvSelectedNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root comes back rather than the parent; attaching, if
    // requested, is done by addView below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_history_cover_summary_share, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks to the throw after this block, with id still set to that
    // lookup's id.
    missingId: {
      // Lookups go in alphabetical field order and stop at the first miss; with divider2 and
      // tvSelectedNum both absent, only divider2 is reported.
      id = AppResources.ViewIds.btnShare;
      ZMPrismButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shareAsView;
      LinearLayout shareAsView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shareHistoryView;
      LinearLayout shareHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (shareHistoryView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shareWithView;
      LinearLayout shareWithView = ViewBindings.findChildViewById(rootView, id);
      if (shareWithView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSelectedNum;
      TextView tvSelectedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNum == null) {
        break missingId;
      }

      // Casting the root happens last, so a root that is not a constraint layout throws
      // ClassCastException only once all nine children were found.
      return new ZmFragmentPbxHistoryCoverSummaryShareBinding((ConstraintLayout) rootView, btnShare,
          divider0, divider1, divider2, panelTitleBar, shareAsView, shareHistoryView, shareWithView,
          tvSelectedNum);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
