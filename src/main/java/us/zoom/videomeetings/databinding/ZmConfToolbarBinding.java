/*
 * Inflates one layout resource whose root is a toolbar layout and binds thirteen button children
 * to final fields. The inflate overloads lead to bind, which looks up each id below the root in a
 * fixed sequence, casts the root and passes all views to the private constructor. Three ids must
 * resolve to PListButton and the rest to ToolbarButton, because each lookup's type comes from the
 * variable it is assigned to. An absent id ends binding with a NullPointerException naming it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ToolbarButton;

import us.zoom.plist.view.PListButton;
import us.zoom.uicommon.widget.view.ZMToolbarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmConfToolbarBinding implements ViewBinding {
  /**
   * Root of the tree; bind requires the layout's root element to be a ZMToolbarLayout.
   */
  @NonNull
  private final ZMToolbarLayout rootView;

  @NonNull
  public final ToolbarButton btnAVSettings;

  @NonNull
  public final ToolbarButton btnAudio;

  /**
   * One of three fields typed PListButton; the layout must declare btnChats, btnMore and btnPList
   * with that class or bind throws ClassCastException.
   */
  @NonNull
  public final PListButton btnChats;

  @NonNull
  public final ToolbarButton btnLowerHand;

  @NonNull
  public final PListButton btnMore;

  @NonNull
  public final PListButton btnPList;

  @NonNull
  public final ToolbarButton btnQA;

  @NonNull
  public final ToolbarButton btnRaiseHand;

  @NonNull
  public final ToolbarButton btnReactions;

  @NonNull
  public final ToolbarButton btnShare;

  @NonNull
  public final ToolbarButton btnStopShare;

  @NonNull
  public final ToolbarButton btnVideo;

  @NonNull
  public final ToolbarButton btnZRC;

  /**
   * Produces a detached root with no parent-derived layout params.
   */
  @NonNull
  public static ZmConfToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to build the root's layout params, then attaches by hand when attachToParent
   * is true, so bind always sees the same root.
   */
  @NonNull
  public static ZmConfToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_conf_toolbar, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Narrows ViewBinding's View return type so callers get the toolbar layout without a cast.
   */
  @Override
  @NonNull
  public ZMToolbarLayout getRoot() {
    return rootView;
  }

  /**
   * Private; bind calls it only after every lookup succeeded.
   */
  private ZmConfToolbarBinding(@NonNull ZMToolbarLayout rootView,
      @NonNull ToolbarButton btnAVSettings, @NonNull ToolbarButton btnAudio,
      @NonNull PListButton btnChats, @NonNull ToolbarButton btnLowerHand,
      @NonNull PListButton btnMore, @NonNull PListButton btnPList, @NonNull ToolbarButton btnQA,
      @NonNull ToolbarButton btnRaiseHand, @NonNull ToolbarButton btnReactions,
      @NonNull ToolbarButton btnShare, @NonNull ToolbarButton btnStopShare,
      @NonNull ToolbarButton btnVideo, @NonNull ToolbarButton btnZRC) {
    this.rootView = rootView;
    this.btnAVSettings = btnAVSettings;
    this.btnAudio = btnAudio;
    this.btnChats = btnChats;
    this.btnLowerHand = btnLowerHand;
    this.btnMore = btnMore;
    this.btnPList = btnPList;
    this.btnQA = btnQA;
    this.btnRaiseHand = btnRaiseHand;
    this.btnReactions = btnReactions;
    this.btnShare = btnShare;
    this.btnStopShare = btnStopShare;
    this.btnVideo = btnVideo;
    this.btnZRC = btnZRC;
  }

  /**
   * Works on any tree inflated from this layout; each id is searched among rootView's descendants.
   */
  @NonNull
  public static ZmConfToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Any null lookup breaks out of this block and skips the constructor; finishing all thirteen
    // lookups leads only to the return.
    missingId: {
      id = AppResources.ViewIds.btnAVSettings;
      // With several ids absent, this sequence decides which one the message names: the earliest
      // listed here.
      ToolbarButton btnAVSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAVSettings == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAudio;
      ToolbarButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnChats;
      PListButton btnChats = ViewBindings.findChildViewById(rootView, id);
      if (btnChats == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLowerHand;
      ToolbarButton btnLowerHand = ViewBindings.findChildViewById(rootView, id);
      if (btnLowerHand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMore;
      PListButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPList;
      PListButton btnPList = ViewBindings.findChildViewById(rootView, id);
      if (btnPList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnQA;
      ToolbarButton btnQA = ViewBindings.findChildViewById(rootView, id);
      if (btnQA == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRaiseHand;
      ToolbarButton btnRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (btnRaiseHand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnReactions;
      ToolbarButton btnReactions = ViewBindings.findChildViewById(rootView, id);
      if (btnReactions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShare;
      ToolbarButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnStopShare;
      ToolbarButton btnStopShare = ViewBindings.findChildViewById(rootView, id);
      if (btnStopShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnVideo;
      ToolbarButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnZRC;
      ToolbarButton btnZRC = ViewBindings.findChildViewById(rootView, id);
      if (btnZRC == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another class surfaces as ClassCastException once
      // all buttons are found.
      return new ZmConfToolbarBinding((ZMToolbarLayout) rootView, btnAVSettings, btnAudio, btnChats,
          btnLowerHand, btnMore, btnPList, btnQA, btnRaiseHand, btnReactions, btnShare, btnStopShare,
          btnVideo, btnZRC);
    }
    // Example: if btnReactions is absent, id holds its value at the break and the message ends
    // with a package:id/btnReactions name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
