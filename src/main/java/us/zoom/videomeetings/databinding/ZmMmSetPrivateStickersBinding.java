/*
 * Wraps the inflated private-stickers layout, whose root is a LinearLayout, and exposes five
 * required child views as final fields. inflate creates the view tree and passes it to bind. bind
 * resolves every id before the private constructor runs, so a missing view ends in a
 * NullPointerException and no partly filled binding is ever returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmSetPrivateStickersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only stores references already null-checked by bind.
   */
  private ZmMmSetPrivateStickersBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnDelete, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.panelTitleBar = panelTitleBar;
    this.recyclerView = recyclerView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSetPrivateStickersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned root is unattached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSetPrivateStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent serves only to shape the root's LayoutParams.
    View root = inflater.inflate(AppResources.layout.zm_mm_set_private_stickers, parent, false);
    // Attaching is manual because the inflater was told not to attach; a true flag with a null
    // parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSetPrivateStickersBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // If recyclerView is absent, id holds recyclerView's id when the break runs. The exception
    // names it even if txtTitle is also absent, because txtTitle is never checked.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new ZmMmSetPrivateStickersBinding((LinearLayout) rootView, btnBack, btnDelete,
          panelTitleBar, recyclerView, txtTitle);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
