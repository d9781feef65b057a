/*
 * Binds the content preview layout, a RelativeLayout root holding buttons, a file progress area, a
 * PDFView and several text labels, and exposes fourteen typed child references. Both inflate
 * methods end in bind, which may also be called on a view inflated elsewhere. bind resolves every
 * id in field order and throws a NullPointerException naming the first id not found. The root is
 * cast last, so a binding exists only when all fourteen children were found with their declared
 * types.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.belrozo.videobox.pdf.PDFView;

import us.zoom.videomeetings.AppResources;

/**
 * ZmPbxFaxContentPreviewBinding.java
 *
 * ViewBinding helper class for zm_pbx_fax_content_preview.xml.
 */
public final class ZmPbxFaxContentPreviewBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * An ImageButton, while btnCancel and btnDownload are plain Buttons. In bind, each cast must
     * match the class used for that id in the layout.
     */
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnDownload;

    @NonNull
    public final ImageButton btnMoreOption;

    @NonNull
    public final LinearLayout fileLayout;

    @NonNull
    public final ProgressBar fileProgressBar;

    @NonNull
    public final ImageView fileTypeIcon;

    @NonNull
    public final LinearLayout imgLayoutTitleBar;

    @NonNull
    public final LinearLayout panelFileProgress;

    /**
     * A PDFView from the imported pdf package. bind only finds and casts it; loading any document
     * is left to the code that holds this binding.
     */
    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final TextView tvDisplayName;

    @NonNull
    public final TextView txtDownloadFail;

    @NonNull
    public final TextView txtFileTranslateSpeed;

    @NonNull
    public final TextView txtTitle;

    /**
     * Inflates with no parent, so the root's layout_ attributes are dropped and a caller must set
     * layout params before adding it to a container.
     */
    @NonNull
    public static ZmPbxFaxContentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxFaxContentPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the layout's RelativeLayout as the return value; with true, inflate
        // would return the parent and bind would look in the wrong tree.
        View root = inflater.inflate(AppResources.layout.zm_pbx_fax_content_preview, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here, so a parent is required
            // whenever attaching is requested.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only way to get an instance and every field is set from a successful
     * lookup.
     */
    private ZmPbxFaxContentPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
            @NonNull Button btnCancel, @NonNull Button btnDownload, @NonNull ImageButton btnMoreOption,
            @NonNull LinearLayout fileLayout, @NonNull ProgressBar fileProgressBar, @NonNull ImageView fileTypeIcon,
            @NonNull LinearLayout imgLayoutTitleBar, @NonNull LinearLayout panelFileProgress,
            @NonNull PDFView pdfView, @NonNull TextView tvDisplayName, @NonNull TextView txtDownloadFail,
            @NonNull TextView txtFileTranslateSpeed, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnDownload = btnDownload;
        this.btnMoreOption = btnMoreOption;
        this.fileLayout = fileLayout;
        this.fileProgressBar = fileProgressBar;
        this.fileTypeIcon = fileTypeIcon;
        this.imgLayoutTitleBar = imgLayoutTitleBar;
        this.panelFileProgress = panelFileProgress;
        this.pdfView = pdfView;
        this.tvDisplayName = tvDisplayName;
        this.txtDownloadFail = txtDownloadFail;
        this.txtFileTranslateSpeed = txtFileTranslateSpeed;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmPbxFaxContentPreviewBinding bind(@NonNull View rootView) {
        // Overwritten before each lookup so that missingId names the lookup that failed.
        int id;

        id = AppResources.ViewIds.btnBack;
        // findChildViewById searches the views under rootView and returns null when the id is
        // absent, which the check below turns into an exception.
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.btnCancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.btnDownload;
        Button btnDownload = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnDownload == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.btnMoreOption;
        ImageButton btnMoreOption = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnMoreOption == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.fileLayout;
        LinearLayout fileLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (fileLayout == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.fileProgressBar;
        ProgressBar fileProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (fileProgressBar == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.fileTypeIcon;
        ImageView fileTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (fileTypeIcon == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.imgLayoutTitleBar;
        LinearLayout imgLayoutTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (imgLayoutTitleBar == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.panelFileProgress;
        LinearLayout panelFileProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (panelFileProgress == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.pdfView;
        // If the layout put a view of a different class under this id, the cast throws
        // ClassCastException here rather than the NullPointerException used for a missing id.
        PDFView pdfView = (PDFView) ViewBindings.findChildViewById(rootView, id);
        if (pdfView == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.tvDisplayName;
        TextView tvDisplayName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDisplayName == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.txtDownloadFail;
        TextView txtDownloadFail = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtDownloadFail == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.txtFileTranslateSpeed;
        TextView txtFileTranslateSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtFileTranslateSpeed == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.txtTitle;
        TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtTitle == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        // The root cast to RelativeLayout comes after all fourteen lookups, so a wrong root type
        // is reported only once every child has been found.
        return new ZmPbxFaxContentPreviewBinding((RelativeLayout) rootView, btnBack, btnCancel, btnDownload,
                btnMoreOption, fileLayout, fileProgressBar, fileTypeIcon, imgLayoutTitleBar, panelFileProgress,
                pdfView, tvDisplayName, txtDownloadFail, txtFileTranslateSpeed, txtTitle);
    }

    private static String missingId(@NonNull View rootView, int missingId) {
        // For example, a missing btnDownload gives "Missing required view with ID:
        // <package>:id/btnDownload". An id the resources cannot name makes getResourceName throw
        // Resources.NotFoundException instead.
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
    }
}
