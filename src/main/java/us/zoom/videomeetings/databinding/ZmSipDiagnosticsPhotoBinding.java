/*
 * Binds the zm_sip_diagnostics_photo layout: a LinearLayout root with two buttons, a RecyclerView
 * and a title bar. inflate hands the root to bind, which finds the four children in order and
 * throws a NullPointerException naming the first id it cannot find. An instance is built only when
 * all four were found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSipDiagnosticsPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddPhoto;

  @NonNull
  public final Button btnBack;

  /**
   * bind only locates this RecyclerView, and it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listProblemPhoto;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public static ZmSipDiagnosticsPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout params, but attaching happens by hand afterwards. attachToParent
   * true with a null parent throws at addView.
   */
  @NonNull
  public static ZmSipDiagnosticsPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_diagnostics_photo, parent, false);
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

  private ZmSipDiagnosticsPhotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddPhoto,
      @NonNull Button btnBack, @NonNull RecyclerView listProblemPhoto,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.btnBack = btnBack;
    this.listProblemPhoto = listProblemPhoto;
    this.panelTitleBar = panelTitleBar;
  }

  @NonNull
  public static ZmSipDiagnosticsPhotoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out with id still set to that view's id. For example, if btnAddPhoto
    // is found but btnBack is not, the message names btnBack.
    missingId: {
      id = AppResources.ViewIds.btnAddPhoto;
      Button btnAddPhoto = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnBack;
      Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The resource is list_problem_photo, stored in listProblemPhoto.
      id = AppResources.ViewIds.list_problem_photo;
      RecyclerView listProblemPhoto = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listProblemPhoto == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children resolve, so a root of
      // another class fails here with a ClassCastException.
      return new ZmSipDiagnosticsPhotoBinding((LinearLayout) rootView, btnAddPhoto, btnBack,
          listProblemPhoto, panelTitleBar);
    }
    // Every break follows an assignment to id, so the name looked up here is always the one that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
