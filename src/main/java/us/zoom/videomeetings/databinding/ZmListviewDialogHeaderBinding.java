/*
 * Binds the zm_listview_dialog_header layout, a LinearLayout root with a ListView and a
 * ZMCommonTextView, to two typed fields. inflate builds the tree and passes its root to bind,
 * which looks up both children by id and either constructs the binding or throws an exception
 * naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmListviewDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with this id must be a ListView or a subclass; otherwise bind's typed lookup throws a
   * ClassCastException instead of reporting the view as missing.
   */
  @NonNull
  public final ListView headSmallTitles;

  @NonNull
  public final ZMCommonTextView txtName;

  private ZmListviewDialogHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ListView headSmallTitles, @NonNull ZMCommonTextView txtName) {
    this.rootView = rootView;
    this.headSmallTitles = headSmallTitles;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached binding whose root was inflated without a parent, so the root gets no
   * layout params from one; the caller attaches getRoot.
   */
  @NonNull
  public static ZmListviewDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmListviewDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_listview_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmListviewDialogHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = AppResources.id.headSmallTitles;
      ListView headSmallTitles = ViewBindings.findChildViewById(rootView, id);
      if (headSmallTitles == null) {
        break missingId;
      }

      id = AppResources.id.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ZmListviewDialogHeaderBinding((LinearLayout) rootView, headSmallTitles, txtName);
    }
    // id is the headSmallTitles or txtName id, whichever was checked first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
