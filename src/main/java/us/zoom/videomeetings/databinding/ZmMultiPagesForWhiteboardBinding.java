/*
 * Binds the multi-page whiteboard layout: a LinearLayout root with a title text view, a close
 * image, an edit text view and a RecyclerView. inflate builds the layout and passes the root to
 * bind. bind checks the four views one after another and throws a NullPointerException naming the
 * first missing id, so a returned binding has no null field. ZmMultiPagesForWhiteboardOldBinding
 * has the same fields and lookups and differs only in the layout that inflate loads.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMultiPagesForWhiteboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView idWbTitle;

  @NonNull
  public final ImageView zmBtnCloseWhiteboards;

  @NonNull
  public final ZMCommonTextView zmBtnEditWhiteboards;

  /**
   * bind only finds this list view and sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView zmShowWhiteboards;

  private ZmMultiPagesForWhiteboardBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView idWbTitle, @NonNull ImageView zmBtnCloseWhiteboards,
      @NonNull ZMCommonTextView zmBtnEditWhiteboards, @NonNull RecyclerView zmShowWhiteboards) {
    this.rootView = rootView;
    this.idWbTitle = idWbTitle;
    this.zmBtnCloseWhiteboards = zmBtnCloseWhiteboards;
    this.zmBtnEditWhiteboards = zmBtnEditWhiteboards;
    this.zmShowWhiteboards = zmShowWhiteboards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true and added by hand below,
    // so both paths reach the same bind call.
    View root = inflater.inflate(AppResources.layout.zm_multi_pages_for_whiteboard, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardBinding bind(@NonNull View rootView) {
    // The id variable is reused for each lookup, and the checks run in this order. If both the
    // title and the list are missing, the error names id_wb_title and the list is never searched.
    int id = AppResources.ViewIds.id_wb_title;
    ZMCommonTextView idWbTitle = ViewBindings.findChildViewById(rootView, id);
    if (idWbTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = AppResources.ViewIds.zm_btn_close_whiteboards;
    ImageView zmBtnCloseWhiteboards = ViewBindings.findChildViewById(rootView, id);
    if (zmBtnCloseWhiteboards == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = AppResources.ViewIds.zm_btn_edit_whiteboards;
    ZMCommonTextView zmBtnEditWhiteboards = ViewBindings.findChildViewById(rootView, id);
    if (zmBtnEditWhiteboards == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = AppResources.ViewIds.zm_show_whiteboards;
    RecyclerView zmShowWhiteboards = ViewBindings.findChildViewById(rootView, id);
    if (zmShowWhiteboards == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast throws ClassCastException if the root is not a LinearLayout.
    return new ZmMultiPagesForWhiteboardBinding((LinearLayout) rootView, idWbTitle,
        zmBtnCloseWhiteboards, zmBtnEditWhiteboards, zmShowWhiteboards);
  }
}
