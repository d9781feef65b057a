/*
 * Collects the views of the zm_file_list layout, whose FrameLayout root holds a title bar, several
 * buttons, a ListView, prompt texts and a waiting indicator, into typed fields. inflate builds the
 * layout and passes its root to bind; bind can also be called on a root inflated elsewhere. bind
 * looks up each of the thirteen children in a fixed order, aborts at the first id it cannot find
 * with an exception naming that id, and otherwise hands all of them with the root to the private
 * constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Fields are public and final, so callers reach views directly and cannot reassign them; rootView
 * stays private and is exposed through getRoot.
 */
public final class ZmFileListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout btnLeft;

  @NonNull
  public final LinearLayout btnRight;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ListView fileList;

  @NonNull
  public final LinearLayout fileListPrompt;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView promptMessage;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtWaitingPromt;

  @NonNull
  public final LinearLayout waitingProgress;

  private ZmFileListBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnClose, @NonNull Button btnExit, @NonNull LinearLayout btnLeft,
      @NonNull LinearLayout btnRight, @NonNull Button btnSelect, @NonNull ListView fileList,
      @NonNull LinearLayout fileListPrompt, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TextView promptMessage, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtWaitingPromt, @NonNull LinearLayout waitingProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnExit = btnExit;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnSelect = btnSelect;
    this.fileList = fileList;
    this.fileListPrompt = fileListPrompt;
    this.panelTitleBar = panelTitleBar;
    this.promptMessage = promptMessage;
    this.txtTitle = txtTitle;
    this.txtWaitingPromt = txtWaitingPromt;
    this.waitingProgress = waitingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the root then has no layout
    // params from a container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent is only used to build the root's layout
    // params, and attaching, when requested, happens on the next line, which needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.zm_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFileListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every missing-view check share one exit; id is updated before each
    // lookup so that, on exit, it names the view that was not found.
    missingId: {
      id = AppResources.id.btnBack;
      // The found view is cast to the declared type on assignment, so a view with this id but an
      // unrelated class throws ClassCastException instead of the missing-view error.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = AppResources.id.btnLeft;
      LinearLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = AppResources.id.btnRight;
      LinearLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = AppResources.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // Resource ids keep their underscore names, such as file_list and prompt_message, while
      // fields use camelCase, so search the layout by the id name, not the field name.
      id = AppResources.id.file_list;
      ListView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = AppResources.id.file_list_prompt;
      LinearLayout fileListPrompt = ViewBindings.findChildViewById(rootView, id);
      if (fileListPrompt == null) {
        break missingId;
      }

      id = AppResources.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.id.prompt_message;
      TextView promptMessage = ViewBindings.findChildViewById(rootView, id);
      if (promptMessage == null) {
        break missingId;
      }

      id = AppResources.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.id.txtWaitingPromt;
      TextView txtWaitingPromt = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitingPromt == null) {
        break missingId;
      }

      id = AppResources.id.waitingProgress;
      LinearLayout waitingProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class fails this cast even after all
      // thirteen lookups have succeeded.
      return new ZmFileListBinding((FrameLayout) rootView, btnBack, btnClose, btnExit, btnLeft,
          btnRight, btnSelect, fileList, fileListPrompt, panelTitleBar, promptMessage, txtTitle,
          txtWaitingPromt, waitingProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like the id written in layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
