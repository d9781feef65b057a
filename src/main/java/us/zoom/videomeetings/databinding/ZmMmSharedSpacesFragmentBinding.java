/*
 * Gives typed access to the views of the zm_mm_shared_spaces_fragment layout. The inflate
 * overloads create the tree and pass its root to bind. bind locates seven required children in
 * declaration order and builds the binding through the private constructor. Any missing child
 * makes bind throw rather than return a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmSharedSpacesFragmentBinding implements ViewBinding {
  /**
   * Root view, exposed through getRoot; bind casts the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  /**
   * Typed LinearLayout; if the view found under empty_shared_spaces_view is another type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout emptySharedSpacesView;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final RecyclerView sharedSpacesChannelsRecyclerview;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmMmSharedSpacesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose,
      @NonNull LinearLayout emptySharedSpacesView, @NonNull FrameLayout leftButton,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull RecyclerView sharedSpacesChannelsRecyclerview,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.emptySharedSpacesView = emptySharedSpacesView;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.sharedSpacesChannelsRecyclerview = sharedSpacesChannelsRecyclerview;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a container the root stays detached, and the layout_ attributes on its root tag are
   * not turned into layout params.
   */
  @NonNull
  public static ZmMmSharedSpacesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSharedSpacesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand means bind always receives the layout root;
    // with attach true the inflater would return the parent instead.
    View root = inflater.inflate(AppResources.layout.zm_mm_shared_spaces_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSharedSpacesFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path can report exactly which ID failed.
    int id;
    // Any failed lookup breaks here to skip the constructor and fall into the throw after the
    // block.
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

      id = AppResources.id.empty_shared_spaces_view;
      LinearLayout emptySharedSpacesView = ViewBindings.findChildViewById(rootView, id);
      if (emptySharedSpacesView == null) {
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

      // Same ID name as the channel list in the channels fragment binding; within this layout it
      // must still resolve to a RecyclerView.
      id = AppResources.id.shared_spaces_channels_recyclerview;
      RecyclerView sharedSpacesChannelsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpacesChannelsRecyclerview == null) {
        break missingId;
      }

      id = AppResources.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmMmSharedSpacesFragmentBinding((ConstraintLayout) rootView, btnBack, btnClose,
          emptySharedSpacesView, leftButton, panelTitleBar, sharedSpacesChannelsRecyclerview,
          txtTitle);
    }
    // getResourceName yields the full package:type/entry name for the failed ID, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
