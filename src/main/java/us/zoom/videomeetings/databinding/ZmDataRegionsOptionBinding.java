/*
 * Binds the data-regions option screen: a LinearLayout root holding a title bar, back and OK
 * buttons, a title, a description text and a RecyclerView. Both inflate overloads load the layout
 * and then delegate to bind. bind looks up all six children in a fixed order and builds the
 * binding only when every one is present. Callers can then use the public final fields without
 * null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmDataRegionsOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtTemplateDesp;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public static ZmDataRegionsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDataRegionsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attaching is done by hand after inflation, so
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_data_regions_option, parent, false);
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

  private ZmDataRegionsOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnOK,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtTemplateDesp, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOK = btnOK;
    this.panelTitleBar = panelTitleBar;
    this.recyclerView = recyclerView;
    this.txtTemplateDesp = txtTemplateDesp;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmDataRegionsOptionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order: btnBack, btnOK, panelTitleBar, recyclerView,
    // txtTemplateDesp, txtTitle. The first one that returns null ends the block with its ID still
    // in id. For example, if both recyclerView and txtTitle are missing, the exception names only
    // recyclerView.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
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

      id = AppResources.ViewIds.txtTemplateDesp;
      TextView txtTemplateDesp = ViewBindings.findChildViewById(rootView, id);
      if (txtTemplateDesp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views. The LinearLayout cast still
      // fails with a ClassCastException if the layout's root is of another type.
      return new ZmDataRegionsOptionBinding((LinearLayout) rootView, btnBack, btnOK, panelTitleBar,
          recyclerView, txtTemplateDesp, txtTitle);
    }
    // getResourceName turns the numeric ID back into its resource name for the message. The error
    // is raised as a NullPointerException, so callers that catch a missing view must catch that
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
