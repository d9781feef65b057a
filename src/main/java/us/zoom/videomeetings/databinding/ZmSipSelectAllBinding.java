/*
 * Binds the zm_sip_select_all layout: a RelativeLayout root and four required TextViews whose ids
 * are clear_all, delete, recover and select_all. inflate delegates to bind, which resolves each id
 * in turn and throws NullPointerException naming the first one missing. The root is exposed twice,
 * through getRoot and through panelDeleteAll.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSipSelectAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final TextView delete;

  @NonNull
  public final RelativeLayout panelDeleteAll;

  @NonNull
  public final TextView recover;

  @NonNull
  public final TextView selectAll;

  private ZmSipSelectAllBinding(@NonNull RelativeLayout rootView, @NonNull TextView clearAll,
      @NonNull TextView delete, @NonNull RelativeLayout panelDeleteAll, @NonNull TextView recover,
      @NonNull TextView selectAll) {
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.delete = delete;
    this.panelDeleteAll = panelDeleteAll;
    this.recover = recover;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipSelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(AppResources.layout.zm_sip_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipSelectAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The layout ids keep underscores, as in clear_all and select_all, while the fields are
      // camelCase.
      id = AppResources.ViewIds.clear_all;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // panelDeleteAll is not looked up: it is the root itself, cast to RelativeLayout.
      // findChildViewById only searches below the root, so a lookup could not return it. No check
      // or break applies here, and id keeps the delete value until recover is assigned.
      RelativeLayout panelDeleteAll = (RelativeLayout) rootView;

      id = AppResources.ViewIds.recover;
      TextView recover = ViewBindings.findChildViewById(rootView, id);
      if (recover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      // rootView and panelDeleteAll are the same object, so changes made through either affect the
      // root.
      return new ZmSipSelectAllBinding((RelativeLayout) rootView, clearAll, delete, panelDeleteAll,
          recover, selectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
