/*
 * Binds the views of the zm_content_file_viewer layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind finds each required child by id, wraps the included scrollbar in its own binding class, and
 * only then builds the instance through the private constructor. If any required child is absent,
 * bind throws NullPointerException naming that id, so a binding that is returned has every field
 * set. The fields are final and keep their views for as long as the binding object is held.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belrozo.videobox.pdf.PDFView;
import com.belrozo.videobox.view.ZMGifView;

import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMFileReaderView;

/**
 * getRoot must return the layout's top element; the remaining public fields are its descendants,
 * found in bind.
 */
public final class ZmContentFileViewerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the inflated root to this type, so the
   * layout's top element must be a ZMPrismRelativeLayout, or bind fails with ClassCastException
   * after all of its lookups have passed.
   */
  @NonNull()
  private final ZMPrismRelativeLayout rootView;

  @NonNull()
  public final Button btnCancel;

  @NonNull()
  public final ImageButton btnClose;

  @NonNull()
  public final Button btnMain;

  @NonNull()
  public final ImageButton btnMore;

  @NonNull()
  public final ImageButton btnShare;

  @NonNull()
  public final RelativeLayout fileContent;

  @NonNull()
  public final RelativeLayout fileLayout;

  @NonNull()
  public final TextView fileName;

  @NonNull()
  public final ProgressBar fileProgressBar;

  @NonNull()
  public final ImageView fileTypeIcon;

  @NonNull()
  public final RelativeLayout imageLayout;

  @NonNull()
  public final LinearLayout imageProgressPanel;

  @NonNull()
  public final SubsamplingScaleImageView imageview;

  @NonNull()
  public final ZMGifView imgGifView;

  @NonNull()
  public final LinearLayout imgLayoutBottomBar;

  @NonNull()
  public final LinearLayout imgLayoutTitleBar;

  @NonNull()
  public final ProgressBar imgProgressBar;

  @NonNull()
  public final ImageView imgThumbnail;

  @NonNull()
  public final TextView imgTranslateSpeed;

  @NonNull()
  public final RelativeLayout panelContent;

  @NonNull()
  public final LinearLayout panelFileProgress;

  @NonNull()
  public final PDFView pdfView;

  /**
   * Holds the binding object built from the included scrollbar layout, not a View, so the views of
   * that included layout are reached through this object's fields.
   */
  @NonNull()
  public final ZmDefaultSmartScrollbarBinding scrollbar;

  @NonNull()
  public final ZMFileReaderView txtContent;

  @NonNull()
  public final TextView txtFileSharees;

  @NonNull()
  public final TextView txtFileTranslateSpeed;

  @NonNull()
  public final TextView txtImgDes;

  @NonNull()
  public final TextView txtImgName;

  @NonNull()
  public final TextView txtMessage;

  @NonNull()
  public final ImageView urlImageview;

  /**
   * A ViewStub placeholder. Under the platform's ViewStub behavior, inflating it replaces the stub
   * in the hierarchy, and this field then still points at the detached stub rather than at the
   * inflated content.
   */
  @NonNull()
  public final ViewStub videoLayout;

  @NonNull()
  public final LinearLayout viewPlaceHolder;

  @NonNull()
  public final LinearLayout viewTopBarLayout;

  /**
   * Private, so bind is the only way to create a binding. It only stores references, which means
   * every non-null guarantee on the fields comes from the checks in bind.
   */
  private ZmContentFileViewerBinding(@NonNull ZMPrismRelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageButton btnClose, @NonNull Button btnMain,
      @NonNull ImageButton btnMore, @NonNull ImageButton btnShare,
      @NonNull RelativeLayout fileContent, @NonNull RelativeLayout fileLayout,
      @NonNull TextView fileName, @NonNull ProgressBar fileProgressBar,
      @NonNull ImageView fileTypeIcon, @NonNull RelativeLayout imageLayout,
      @NonNull LinearLayout imageProgressPanel, @NonNull SubsamplingScaleImageView imageview,
      @NonNull ZMGifView imgGifView, @NonNull LinearLayout imgLayoutBottomBar,
      @NonNull LinearLayout imgLayoutTitleBar, @NonNull ProgressBar imgProgressBar,
      @NonNull ImageView imgThumbnail, @NonNull TextView imgTranslateSpeed,
      @NonNull RelativeLayout panelContent, @NonNull LinearLayout panelFileProgress,
      @NonNull PDFView pdfView, @NonNull ZmDefaultSmartScrollbarBinding scrollbar,
      @NonNull ZMFileReaderView txtContent, @NonNull TextView txtFileSharees,
      @NonNull TextView txtFileTranslateSpeed, @NonNull TextView txtImgDes,
      @NonNull TextView txtImgName, @NonNull TextView txtMessage, @NonNull ImageView urlImageview,
      @NonNull ViewStub videoLayout, @NonNull LinearLayout viewPlaceHolder,
      @NonNull LinearLayout viewTopBarLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnMain = btnMain;
    this.btnMore = btnMore;
    this.btnShare = btnShare;
    this.fileContent = fileContent;
    this.fileLayout = fileLayout;
    this.fileName = fileName;
    this.fileProgressBar = fileProgressBar;
    this.fileTypeIcon = fileTypeIcon;
    this.imageLayout = imageLayout;
    this.imageProgressPanel = imageProgressPanel;
    this.imageview = imageview;
    this.imgGifView = imgGifView;
    this.imgLayoutBottomBar = imgLayoutBottomBar;
    this.imgLayoutTitleBar = imgLayoutTitleBar;
    this.imgProgressBar = imgProgressBar;
    this.imgThumbnail = imgThumbnail;
    this.imgTranslateSpeed = imgTranslateSpeed;
    this.panelContent = panelContent;
    this.panelFileProgress = panelFileProgress;
    this.pdfView = pdfView;
    this.scrollbar = scrollbar;
    this.txtContent = txtContent;
    this.txtFileSharees = txtFileSharees;
    this.txtFileTranslateSpeed = txtFileTranslateSpeed;
    this.txtImgDes = txtImgDes;
    this.txtImgName = txtImgName;
    this.txtMessage = txtMessage;
    this.urlImageview = urlImageview;
    this.videoLayout = videoLayout;
    this.viewPlaceHolder = viewPlaceHolder;
    this.viewTopBarLayout = viewTopBarLayout;
  }

  @Override
  @NonNull()
  public ZMPrismRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull()
  public static ZmContentFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull()
  public static ZmContentFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters from it.
    // Attaching is left to the next step, because inflating with attach set to true would return
    // the parent, and bind must receive the layout's own root.
    View root = inflater.inflate(AppResources.layout.zm_content_file_viewer, parent, false);
         // attachToParent set to true requires a non-null parent, because addView is called on it
         // directly.
         if (attachToParent) {
           parent.addView(root);
                 }
    // bind runs after attaching, so if bind throws, the root has already been added to the parent.
    return bind(root);
  }

  @NonNull()
  public static ZmContentFileViewerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each break jumps past the return to the error code below. Control reaches
    // that code only through a break, because the block ends in a return.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      // findChildViewById searches the root's descendants but not the root itself, so an id placed
      // on the root element would not be found this way.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMain;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileContent;
      RelativeLayout fileContent = ViewBindings.findChildViewById(rootView, id);
      if (fileContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileLayout;
      RelativeLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileProgressBar;
      ProgressBar fileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileTypeIcon;
      ImageView fileTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageProgressPanel;
      LinearLayout imageProgressPanel = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageview;
      SubsamplingScaleImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgGifView;
      ZMGifView imgGifView = ViewBindings.findChildViewById(rootView, id);
      if (imgGifView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgLayoutBottomBar;
      LinearLayout imgLayoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutBottomBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgLayoutTitleBar;
      LinearLayout imgLayoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgProgressBar;
      ProgressBar imgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgTranslateSpeed;
      TextView imgTranslateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgTranslateSpeed == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelContent;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelFileProgress;
      LinearLayout panelFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelFileProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scrollbar;
      // Found as a plain View because it is the top of an included layout; it is then wrapped in
      // its own binding on the next step.
      View scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before the lookups below
      // run.
      ZmDefaultSmartScrollbarBinding binding_scrollbar = ZmDefaultSmartScrollbarBinding.bind(scrollbar);

      id = AppResources.ViewIds.txtContent;
      ZMFileReaderView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFileSharees;
      TextView txtFileSharees = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSharees == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFileTranslateSpeed;
      TextView txtFileTranslateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtFileTranslateSpeed == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtImgDes;
      TextView txtImgDes = ViewBindings.findChildViewById(rootView, id);
      if (txtImgDes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtImgName;
      TextView txtImgName = ViewBindings.findChildViewById(rootView, id);
      if (txtImgName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.urlImageview;
      ImageView urlImageview = ViewBindings.findChildViewById(rootView, id);
      if (urlImageview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.videoLayout;
      ViewStub videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPlaceHolder;
      LinearLayout viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewTopBarLayout;
      LinearLayout viewTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast of the root happens here, after
      // all the lookups, so a wrong root type surfaces only once every child exists.
      return new ZmContentFileViewerBinding((ZMPrismRelativeLayout) rootView, btnCancel, btnClose,
          btnMain, btnMore, btnShare, fileContent, fileLayout, fileName, fileProgressBar,
          fileTypeIcon, imageLayout, imageProgressPanel, imageview, imgGifView, imgLayoutBottomBar,
          imgLayoutTitleBar, imgProgressBar, imgThumbnail, imgTranslateSpeed, panelContent,
          panelFileProgress, pdfView, binding_scrollbar, txtContent, txtFileSharees,
          txtFileTranslateSpeed, txtImgDes, txtImgName, txtMessage, urlImageview, videoLayout,
          viewPlaceHolder, viewTopBarLayout);
    }
    // id still holds the value from the lookup that failed. For example, if fileName is absent,
    // the resource name of AppResources.ViewIds.fileName, in the form package:id/fileName, is
    // resolved and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
