/*
 * Binds a screen layout with a LinearLayout root holding a top bar, a RecyclerView for the list,
 * and an empty-state panel with title and message texts. inflate produces the tree and bind
 * resolves all five children by id in a fixed order, so a built binding has every field set.
 * Nothing here decides whether the list or the empty panel is shown; the binding only exposes both
 * for the caller to toggle.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmClassificationLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listViewClassification;

  @NonNull
  public final LinearLayout panelEmptyView;

  /**
   * The found view is cast to this library top bar class on assignment, so a view of another class
   * with this id throws ClassCastException.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtEmptyViewTitle;

  private ZmClassificationLevelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listViewClassification, @NonNull LinearLayout panelEmptyView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtEmptyView,
      @NonNull TextView txtEmptyViewTitle) {
    this.rootView = rootView;
    this.listViewClassification = listViewClassification;
    this.panelEmptyView = panelEmptyView;
    this.topBar = topBar;
    this.txtEmptyView = txtEmptyView;
    this.txtEmptyViewTitle = txtEmptyViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmClassificationLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmClassificationLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView attaches when requested and then needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_classification_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmClassificationLevelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run list, empty panel, top bar, empty text, empty title; the first null breaks out,
    // so if topBar is missing the error names topBar even when later views are also absent.
    missingId: {
      id = AppResources.id.list_view_classification;
      RecyclerView listViewClassification = ViewBindings.findChildViewById(rootView, id);
      if (listViewClassification == null) {
        break missingId;
      }

      id = AppResources.id.panelEmptyView;
      LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmptyView == null) {
        break missingId;
      }

      id = AppResources.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = AppResources.id.txtEmptyViewTitle;
      TextView txtEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyViewTitle == null) {
        break missingId;
      }

      return new ZmClassificationLevelBinding((LinearLayout) rootView, listViewClassification,
          panelEmptyView, topBar, txtEmptyView, txtEmptyViewTitle);
    }
    // getResourceName maps the numeric id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
