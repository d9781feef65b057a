/*
 * Exposes the icon and title of an annotation save-result dialog layout as typed fields of a
 * binding rooted at a FrameLayout. Inflating creates the view tree and hands its root to bind,
 * which looks up the icon and then the title by ID, and either returns a new binding or throws a
 * NullPointerException naming the first view it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutAnnoSaveResultDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found through the ID id_wb_dialog_icon, while the title below is found through
   * id_wb_dialog_title.
   */
  @NonNull
  public final AppCompatImageView idWbDialogIcon;

  @NonNull
  public final ZMCommonTextView idWbDialogTitle;

  @NonNull
  public static ZmLayoutAnnoSaveResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutAnnoSaveResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and bind then receives the inflated root rather
    // than parent.
    View root = inflater.inflate(AppResources.layout.zm_layout_anno_save_result_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmLayoutAnnoSaveResultDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView idWbDialogIcon, @NonNull ZMCommonTextView idWbDialogTitle) {
    this.rootView = rootView;
    this.idWbDialogIcon = idWbDialogIcon;
    this.idWbDialogTitle = idWbDialogTitle;
  }

  @NonNull
  public static ZmLayoutAnnoSaveResultDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // The icon is looked up first, so when both views are absent the exception names the icon's
    // ID.
    missingId: {
      id = AppResources.ViewIds.id_wb_dialog_icon;
      AppCompatImageView idWbDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (idWbDialogIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.id_wb_dialog_title;
      ZMCommonTextView idWbDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (idWbDialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ZmLayoutAnnoSaveResultDialogBinding((FrameLayout) rootView, idWbDialogIcon,
          idWbDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
