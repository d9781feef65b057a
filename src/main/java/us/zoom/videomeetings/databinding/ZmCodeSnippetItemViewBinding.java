/*
 * Binds one row of the zm_code_snippet_item_view layout: a LinearLayout holding the txtLineNo and
 * content TextViews. bind looks up both children and throws a NullPointerException naming the
 * first that cannot be found, so callers never see a partly filled binding.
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

public final class ZmCodeSnippetItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView txtLineNo;

  @NonNull
  public static ZmCodeSnippetItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCodeSnippetItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_code_snippet_item_view, parent, false);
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

  private ZmCodeSnippetItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView txtLineNo) {
    this.rootView = rootView;
    this.content = content;
    this.txtLineNo = txtLineNo;
  }

  @NonNull
  public static ZmCodeSnippetItemViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the throw below can name the view
    // that failed.
    int id;
    missingId: {
      id = AppResources.ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLineNo;
      TextView txtLineNo = ViewBindings.findChildViewById(rootView, id);
      if (txtLineNo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException after both children were found.
      return new ZmCodeSnippetItemViewBinding((LinearLayout) rootView, content, txtLineNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the raw int id, goes into the message; for example, a missing
    // txtLineNo is reported by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
