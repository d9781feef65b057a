/*
 * Binds the team chat layout, rooted in a ZmTrackLinearLayout, to six typed children. Two of them
 * are ViewStubs, and the others are a secondary container, the chip tab layout, a content
 * container and a ViewPager2. Both inflate overloads hand the new root to bind. bind looks the
 * children up in a fixed order, throws for the first missing id and otherwise builds the holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.uicommon.widget.ZmTrackLinearLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Immutable once built. Every field is non-null because bind only constructs the holder after all
 * six lookups succeed.
 */
public final class ZmImTeamChatBinding implements ViewBinding {
  @NonNull
  private final ZmTrackLinearLayout rootView;

  /**
   * Holds the stub itself, not any view it may later produce, so code that inflates it must keep
   * the inflated result separately.
   */
  @NonNull
  public final ViewStub diskFullAlertViewStub;

  @NonNull
  public final ViewStub personalNoteViewStub;

  @NonNull
  public final FrameLayout secondaryPageContainer;

  /**
   * Filled from the id tab_bar_layout. Together with team_chat_container and view_pager2, it uses
   * a snake_case id that differs from its field name.
   */
  @NonNull
  public final ZMPrismChipTabLayout tabBarLayout;

  @NonNull
  public final LinearLayout teamChatContainer;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Only bind calls this, passing the children in declaration order. The two ViewStub parameters
   * come first and share a type, so swapping them would compile unnoticed.
   */
  private ZmImTeamChatBinding(@NonNull ZmTrackLinearLayout rootView,
      @NonNull ViewStub diskFullAlertViewStub, @NonNull ViewStub personalNoteViewStub,
      @NonNull FrameLayout secondaryPageContainer, @NonNull ZMPrismChipTabLayout tabBarLayout,
      @NonNull LinearLayout teamChatContainer, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.diskFullAlertViewStub = diskFullAlertViewStub;
    this.personalNoteViewStub = personalNoteViewStub;
    this.secondaryPageContainer = secondaryPageContainer;
    this.tabBarLayout = tabBarLayout;
    this.teamChatContainer = teamChatContainer;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ZmTrackLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImTeamChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout params from the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImTeamChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be built, but attachToRoot stays false. Attaching
    // is left to the flag check below.
    View root = inflater.inflate(AppResources.layout.zm_im_team_chat, parent, false);
    // When true, the root is appended to the parent before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that has all six ids below it. The order of lookups decides which id is
   * named when several are missing.
   */
  @NonNull
  public static ZmImTeamChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    // Example: the two stubs and secondaryPageContainer are found but tab_bar_layout is not. The
    // block exits with id holding tab_bar_layout's id, so that name appears in the exception.
    missingId: {
      id = AppResources.ViewIds.diskFullAlertViewStub;
      ViewStub diskFullAlertViewStub = ViewBindings.findChildViewById(rootView, id);
      if (diskFullAlertViewStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.personalNoteViewStub;
      ViewStub personalNoteViewStub = ViewBindings.findChildViewById(rootView, id);
      if (personalNoteViewStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.secondaryPageContainer;
      FrameLayout secondaryPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPageContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_bar_layout;
      ZMPrismChipTabLayout tabBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabBarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.team_chat_container;
      LinearLayout teamChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamChatContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to ZmTrackLinearLayout only here, so a root of another type throws
      // ClassCastException after all children were found.
      return new ZmImTeamChatBinding((ZmTrackLinearLayout) rootView, diskFullAlertViewStub,
          personalNoteViewStub, secondaryPageContainer, tabBarLayout, teamChatContainer,
          viewPager2);
    }
    // Turns the failing id into its package:type/entry name. The resulting message reads "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
