/*
 * Inflates or wraps an AI request sheet layout with a ConstraintLayout root and exposes three
 * buttons, a ZMRecyclerView, two LinearLayout title panels, two ZMCommonTextView fields and a
 * ZMDynTextSizeTextView. inflate builds the tree and passes the root to bind, which checks the
 * nine child ids in order and stops at the first one absent. actionSheetContainer is not looked
 * up: bind takes it from the root itself, so it and getRoot always return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmAiRequestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; changes made through either field affect the one root view.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final LinearLayout panelTitleBar;

  @NonNull
  public final LinearLayout startTitlePanel;

  @NonNull
  public final ZMCommonTextView txtAIAlert;

  @NonNull
  public final ZMCommonTextView txtAIUnEnabled;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private ZmAiRequestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnBack,
      @NonNull Button btnCancel, @NonNull Button btnStart, @NonNull ZMRecyclerView menuList,
      @NonNull LinearLayout panelTitleBar, @NonNull LinearLayout startTitlePanel,
      @NonNull ZMCommonTextView txtAIAlert, @NonNull ZMCommonTextView txtAIUnEnabled,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnStart = btnStart;
    this.menuList = menuList;
    this.panelTitleBar = panelTitleBar;
    this.startTitlePanel = startTitlePanel;
    this.txtAIAlert = txtAIAlert;
    this.txtAIUnEnabled = txtAIUnEnabled;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAiRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAiRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(AppResources.layout.zm_ai_request_layout, parent, false);
    // attachToParent true with a null parent would fail at addView, so the two must be passed
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAiRequestLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child id is checked.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

      // Each id is stored just before its lookup so a break leaves id naming the view that was
      // missing; example: if btnCancel is absent, btnBack passes, the block breaks at btnCancel,
      // and btnStart is never looked up.
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.startTitlePanel;
      LinearLayout startTitlePanel = ViewBindings.findChildViewById(rootView, id);
      if (startTitlePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAIAlert;
      ZMCommonTextView txtAIAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAIAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAIUnEnabled;
      ZMCommonTextView txtAIUnEnabled = ViewBindings.findChildViewById(rootView, id);
      if (txtAIUnEnabled == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object passed as actionSheetContainer.
      return new ZmAiRequestLayoutBinding((ConstraintLayout) rootView, actionSheetContainer, btnBack,
          btnCancel, btnStart, menuList, panelTitleBar, startTitlePanel, txtAIAlert, txtAIUnEnabled,
          txtTitle);
    }
    // Reached only through a break; getResourceName turns id into package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
