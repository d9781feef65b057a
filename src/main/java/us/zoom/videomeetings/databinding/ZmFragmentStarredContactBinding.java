/*
 * Gives typed references to the views of the starred-contact screen, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id and stops at the first one it cannot find. It then
 * either returns a binding that holds all eight children or throws an exception naming the missing
 * id. The binding only stores references; it keeps no other state and never changes a view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentStarredContactBinding implements ViewBinding {
  /**
   * The root view returned by getRoot. bind casts it to LinearLayout only after all eight lookups
   * succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final LinearLayout viewRight;

  @NonNull
  public final RecyclerView zmFragmentContentRv;

  @NonNull
  public final LinearLayout zmFragmentStarredContactEmptyView;

  private ZmFragmentStarredContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull FrameLayout leftButton,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull LinearLayout viewRight, @NonNull RecyclerView zmFragmentContentRv,
      @NonNull LinearLayout zmFragmentStarredContactEmptyView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.zmFragmentContentRv = zmFragmentContentRv;
    this.zmFragmentStarredContactEmptyView = zmFragmentStarredContactEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ZmFragmentStarredContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentStarredContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attach is always
    // false here. Attaching happens through addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_starred_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order, and the id variable always holds the id being checked. When a
   * lookup returns null, the break leaves the labelled block with that id still set. For example,
   * if btnBack is found but btnClose is not, the exception names btnClose's resource and the last
   * six ids are never looked up.
   */
  @NonNull
  public static ZmFragmentStarredContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewRight;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = AppResources.id.zm_fragment_content_rv;
      RecyclerView zmFragmentContentRv = ViewBindings.findChildViewById(rootView, id);
      if (zmFragmentContentRv == null) {
        break missingId;
      }

      id = AppResources.id.zm_fragment_starred_contact_emptyView;
      LinearLayout zmFragmentStarredContactEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (zmFragmentStarredContactEmptyView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each constructor argument is non-null.
      return new ZmFragmentStarredContactBinding((LinearLayout) rootView, btnBack, btnClose,
          leftButton, panelTitleBar, txtTitle, viewRight, zmFragmentContentRv,
          zmFragmentStarredContactEmptyView);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
