/*
 * Binds the zm_list_load_more_footer layout to typed fields: a LinearLayout root holding a plain
 * View, an inner LinearLayout, a ProgressBar and a ZMCommonTextView. inflate builds the tree and
 * calls bind, which looks up the four children by id in field order and throws on the first one
 * that is absent. A binding exists only after all four lookups succeed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmListLoadMoreFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with the marginView id passes bind; the other
   * three fields need their exact type or a subclass.
   */
  @NonNull
  public final View marginView;

  @NonNull
  public final LinearLayout panelLoadMoreView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZMCommonTextView txtMsg;

  private ZmListLoadMoreFooterBinding(@NonNull LinearLayout rootView, @NonNull View marginView,
      @NonNull LinearLayout panelLoadMoreView, @NonNull ProgressBar progressBar,
      @NonNull ZMCommonTextView txtMsg) {
    this.rootView = rootView;
    this.marginView = marginView;
    this.panelLoadMoreView = panelLoadMoreView;
    this.progressBar = progressBar;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmListLoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmListLoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_list_load_more_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmListLoadMoreFooterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Example: if progressBar and txtMsg are both missing, marginView and panelLoadMoreView are
    // found first, then the progressBar check breaks out with id set to its id, and txtMsg is
    // never searched.
    missingId: {
      id = AppResources.id.marginView;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = AppResources.id.panelLoadMoreView;
      LinearLayout panelLoadMoreView = ViewBindings.findChildViewById(rootView, id);
      if (panelLoadMoreView == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.txtMsg;
      ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      return new ZmListLoadMoreFooterBinding((LinearLayout) rootView, marginView, panelLoadMoreView,
          progressBar, txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
