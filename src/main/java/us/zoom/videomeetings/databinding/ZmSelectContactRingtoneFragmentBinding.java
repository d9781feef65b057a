/*
 * Gives typed, non-null access to the fifteen child views of one inflated layout whose root is a
 * LinearLayout. A caller gets an instance either from inflate, which builds the view tree from the
 * layout resource and passes its root to bind, or from bind directly with a tree it already has.
 * bind looks up each required child by ID in a fixed order and builds the object only when all are
 * found. Otherwise it throws, naming the first ID that was absent. getRoot then returns the root
 * view that bind received.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.fragment.settings.ringtone.SelectContactListView;
import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSelectContactRingtoneFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout only after all fifteen lookups
   * succeed, so a root of another type fails at that cast rather than with the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancelSearch;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final SelectContactListView directoryListView;

  @NonNull
  public final FrameLayout leftButton;

  /**
   * Looked up as a plain View, so the layout may declare any view type under this ID; the same
   * holds for searchBarDivideLine.
   */
  @NonNull
  public final View listForeground;

  @NonNull
  public final FrameLayout mListContainer;

  /**
   * panelSearch and panelSearchBar share the ZMSearchBar type but are looked up under separate
   * IDs, and bind requires both to be present.
   */
  @NonNull
  public final ZMSearchBar panelSearch;

  @NonNull
  public final ZMSearchBar panelSearchBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final View searchBarDivideLine;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private and called only from bind, so every public field of a built instance points at a view
   * the lookup actually found. The fields are final and never reassigned.
   */
  private ZmSelectContactRingtoneFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancelSearch, @NonNull Button btnClose,
      @NonNull SelectContactListView directoryListView, @NonNull FrameLayout leftButton,
      @NonNull View listForeground, @NonNull FrameLayout mListContainer,
      @NonNull ZMSearchBar panelSearch, @NonNull ZMSearchBar panelSearchBar,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout searchBarContainer,
      @NonNull View searchBarDivideLine, @NonNull RelativeLayout titleBar,
      @NonNull TextView txtEmptyView, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancelSearch = btnCancelSearch;
    this.btnClose = btnClose;
    this.directoryListView = directoryListView;
    this.leftButton = leftButton;
    this.listForeground = listForeground;
    this.mListContainer = mListContainer;
    this.panelSearch = panelSearch;
    this.panelSearchBar = panelSearchBar;
    this.panelTitleBar = panelTitleBar;
    this.searchBarContainer = searchBarContainer;
    this.searchBarDivideLine = searchBarDivideLine;
    this.titleBar = titleBar;
    this.txtEmptyView = txtEmptyView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, typed as LinearLayout to narrow the View type that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ZmSelectContactRingtoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectContactRingtoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout parameters for the root.
    // Attaching is done separately below, so bind always receives the layout's own root and not
    // the parent.
    View root = inflater.inflate(AppResources.layout.zm_select_contact_ringtone_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectContactRingtoneFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // That skips the constructor call and falls through to the throw below.
    missingId: {
      // Lookups run in declaration order. If, say, both btnClose and txtTitle are absent, the
      // lookup for btnClose fails first, so its name is the one reported and txtTitle is never
      // searched.
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancelSearch;
      Button btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.directoryListView;
      SelectContactListView directoryListView = ViewBindings.findChildViewById(rootView, id);
      if (directoryListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listForeground;
      View listForeground = ViewBindings.findChildViewById(rootView, id);
      if (listForeground == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mListContainer;
      FrameLayout mListContainer = ViewBindings.findChildViewById(rootView, id);
      if (mListContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearch;
      ZMSearchBar panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBar;
      ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBarContainer;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBarDivideLine;
      View searchBarDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (searchBarDivideLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new ZmSelectContactRingtoneFragmentBinding((LinearLayout) rootView, btnBack,
          btnCancelSearch, btnClose, directoryListView, leftButton, listForeground, mListContainer,
          panelSearch, panelSearchBar, panelTitleBar, searchBarContainer, searchBarDivideLine,
          titleBar, txtEmptyView, txtTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
