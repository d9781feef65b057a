/*
 * Binds the child views of layout zm_fax_download_fragment to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each of the nineteen children by id in a fixed order and passes them all
 * to the private constructor. If a child is missing, bind stops at the first absent id and throws
 * a NullPointerException naming that resource, so a binding never holds a null field. An instance
 * keeps no other state, and every field is set once.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.pdf.PDFView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmFaxDownloadFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the incoming view to ZMPrismConstraintLayout, so a
   * layout with a different root class fails there with ClassCastException.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btBack;

  @NonNull
  public final ZMPrismButton btCancel;

  @NonNull
  public final ZMPrismImageButton btClose;

  @NonNull
  public final ZMPrismImageButton btTabDown;

  @NonNull
  public final ZMPrismImageButton btTabUp;

  @NonNull
  public final ProgressBar fileProgressBar;

  @NonNull
  public final ZMPrismImageView fileTypeIcon;

  @NonNull
  public final ZMPrismImageView imgPdf;

  @NonNull
  public final ZMPrismRelativeLayout infoBanner;

  @NonNull
  public final ZMPrismRelativeLayout layoutDownload;

  @NonNull
  public final ZMPrismLinearLayout layoutPdf;

  @NonNull
  public final ZMPrismLinearLayout panelFileProgress;

  /**
   * Typed as the PDFView widget. The view carrying this id must be that class or a subclass, or
   * the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ZMPrismLinearLayout tabBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final ZMPrismTextView tvDisplayName;

  @NonNull
  public final ZMPrismTextView tvDownloadSpeed;

  @NonNull
  public final ZMPrismTextView tvFrom;

  @NonNull
  public final ZMPrismTextView tvInfo;

  /**
   * Private, so bind is the only way to create a binding. Arguments arrive in the same order bind
   * looks the views up, and bind has already checked each one for null.
   */
  private ZmFaxDownloadFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btBack, @NonNull ZMPrismButton btCancel,
      @NonNull ZMPrismImageButton btClose, @NonNull ZMPrismImageButton btTabDown,
      @NonNull ZMPrismImageButton btTabUp, @NonNull ProgressBar fileProgressBar,
      @NonNull ZMPrismImageView fileTypeIcon, @NonNull ZMPrismImageView imgPdf,
      @NonNull ZMPrismRelativeLayout infoBanner, @NonNull ZMPrismRelativeLayout layoutDownload,
      @NonNull ZMPrismLinearLayout layoutPdf, @NonNull ZMPrismLinearLayout panelFileProgress,
      @NonNull PDFView pdfView, @NonNull ZMPrismLinearLayout tabBar,
      @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull ZMPrismTextView tvDisplayName,
      @NonNull ZMPrismTextView tvDownloadSpeed, @NonNull ZMPrismTextView tvFrom,
      @NonNull ZMPrismTextView tvInfo) {
    // Assignments follow the parameter order, which matches bind's lookup order. Adding a view
    // means extending the fields, this list, the constructor and bind together.
    this.rootView = rootView;
    this.btBack = btBack;
    this.btCancel = btCancel;
    this.btClose = btClose;
    this.btTabDown = btTabDown;
    this.btTabUp = btTabUp;
    this.fileProgressBar = fileProgressBar;
    this.fileTypeIcon = fileTypeIcon;
    this.imgPdf = imgPdf;
    this.infoBanner = infoBanner;
    this.layoutDownload = layoutDownload;
    this.layoutPdf = layoutPdf;
    this.panelFileProgress = panelFileProgress;
    this.pdfView = pdfView;
    this.tabBar = tabBar;
    this.titleBar = titleBar;
    this.tvDisplayName = tvDisplayName;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvFrom = tvFrom;
    this.tvInfo = tvInfo;
  }

  /**
   * Returns the same view that was passed to bind, typed as the layout's real root class instead
   * of plain View.
   */
  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFaxDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFaxDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent and
    // return the layout's own root, not parent.
    View root = inflater.inflate(AppResources.layout.zm_fax_download_fragment, parent, false);
    // Attachment is done here instead. parent must be non-null whenever attachToParent is true,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so getRoot returns the very view that was added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, such as one a fragment inflated itself.
   * ViewBindings.findChildViewById searches the root's descendants, not the root itself.
   */
  @NonNull
  public static ZmFaxDownloadFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    // Each lookup records its id first, so after a break id names the first missing view. For
    // example, if btBack and btCancel are found but btClose is not, the block exits with id equal
    // to ViewIds.btClose, and the later lookups are skipped.
    missingId: {
      id = ViewIds.btBack;
      ZMPrismButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = ViewIds.btCancel;
      ZMPrismButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = ViewIds.btClose;
      ZMPrismImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = ViewIds.btTabDown;
      ZMPrismImageButton btTabDown = ViewBindings.findChildViewById(rootView, id);
      if (btTabDown == null) {
        break missingId;
      }

      id = ViewIds.btTabUp;
      ZMPrismImageButton btTabUp = ViewBindings.findChildViewById(rootView, id);
      if (btTabUp == null) {
        break missingId;
      }

      id = ViewIds.fileProgressBar;
      ProgressBar fileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressBar == null) {
        break missingId;
      }

      id = ViewIds.fileTypeIcon;
      ZMPrismImageView fileTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIcon == null) {
        break missingId;
      }

      id = ViewIds.imgPdf;
      ZMPrismImageView imgPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgPdf == null) {
        break missingId;
      }

      id = ViewIds.infoBanner;
      ZMPrismRelativeLayout infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }

      id = ViewIds.layoutDownload;
      ZMPrismRelativeLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = ViewIds.layoutPdf;
      ZMPrismLinearLayout layoutPdf = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdf == null) {
        break missingId;
      }

      id = ViewIds.panelFileProgress;
      ZMPrismLinearLayout panelFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelFileProgress == null) {
        break missingId;
      }

      id = ViewIds.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = ViewIds.tabBar;
      ZMPrismLinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvDisplayName;
      ZMPrismTextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = ViewIds.tvDownloadSpeed;
      ZMPrismTextView tvDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSpeed == null) {
        break missingId;
      }

      id = ViewIds.tvFrom;
      ZMPrismTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = ViewIds.tvInfo;
      ZMPrismTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root cast happens here, after the
      // children were checked, so a missing child is reported before a wrong root type.
      return new ZmFaxDownloadFragmentBinding((ZMPrismConstraintLayout) rootView, btBack, btCancel,
          btClose, btTabDown, btTabUp, fileProgressBar, fileTypeIcon, imgPdf, infoBanner,
          layoutDownload, layoutPdf, panelFileProgress, pdfView, tabBar, titleBar, tvDisplayName,
          tvDownloadSpeed, tvFrom, tvInfo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports the mismatch between layout and binding. Both inflate
    // overloads pass it on to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
