/*
 * Wraps the zm_whiteboard_sheet layout, resolving a title text view, a cancel button and a
 * ZMRecyclerView menu list into public final fields. Its root ConstraintLayout also serves as the
 * action sheet container. bind therefore looks up only three ids and throws if any of them is
 * missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmWhiteboardSheetBinding implements ViewBinding {
  /**
   * Same object as actionSheetContainer, since bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public static ZmWhiteboardSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // A null parent and z false return a detached tree.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmWhiteboardSheetBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean z) {
    // When z is true, viewGroup must be non-null, because addView is called on it after inflation.
    View root = layoutInflater.inflate(R.layout.zm_whiteboard_sheet, viewGroup, false);
    if (z) {
      viewGroup.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  private ZmWhiteboardSheetBinding(@NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView,
      @NonNull Button button, @NonNull ZMRecyclerView menuListView) {
    this.rootView = constraintLayout;
    this.actionSheetContainer = constraintLayout2;
    this.actionTitle = textView;
    this.btnCancel = button;
    this.menuList = menuListView;
  }

  @NonNull
  public static ZmWhiteboardSheetBinding bind(@NonNull View view) {
    // The root view is also the action sheet container
    ConstraintLayout constraintLayout = (ConstraintLayout) view;
    // Only three ids are looked up. The cast above fails with ClassCastException if the root is
    // not a ConstraintLayout.
    int id = R.id.action_title;
    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
    if (textView != null) {
      id = R.id.btnCancel;
      Button button = (Button) ViewBindings.findChildViewById(view, id);
      if (button != null) {
        id = R.id.menu_list;
        ZMRecyclerView menuListView = (ZMRecyclerView) ViewBindings.findChildViewById(view, id);
        if (menuListView != null) {
          // The root is passed twice, filling both rootView and actionSheetContainer. The
          // arguments after it must stay title, button, list to match the constructor.
          return new ZmWhiteboardSheetBinding(constraintLayout, constraintLayout, textView, button, menuListView);
        }
      }
    }
    // id holds whichever of action_title, btnCancel or menu_list was tried last, which is the
    // missing one. For example, a missing btnCancel puts its resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
