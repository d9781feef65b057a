/*
 * Binds the PDF viewer layout: a RelativeLayout root holding a page container, a page number
 * label, a PDFViewPager, a SeekBar, and a thumbnail image with its info panel. inflate builds the
 * tree from the layout resource and hands it to bind. bind looks up the six children in field
 * order, throws NullPointerException naming the first absent id, and casts each found view to its
 * field type. Fields are final and set once by the private constructor, so a binding keeps the
 * views found at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.pdf.PDFViewPager;

import us.zoom.videomeetings.AppResources;

public final class ZmPdfViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout pageContainer;

    @NonNull
    public final TextView pageNum;

    /**
     * Typed as PDFViewPager, so the view under this id must be that class or a subclass, or the
     * cast in bind throws ClassCastException.
     */
    @NonNull
    public final PDFViewPager pdfPageView;

    @NonNull
    public final SeekBar pdfSeekBar;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final LinearLayout thumbInfo;

    /**
     * The view given to bind, cast to RelativeLayout; getRoot returns this object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public static ZmPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPdfViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, with attaching done by hand below.
        // attachToParent may be true only when parent is non-null.
        View root = inflater.inflate(AppResources.layout.zm_pdf_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ZmPdfViewBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout pageContainer, @NonNull TextView pageNum,
            @NonNull PDFViewPager pdfPageView, @NonNull SeekBar pdfSeekBar,
            @NonNull ImageView thumbImage, @NonNull LinearLayout thumbInfo) {
        this.rootView = rootView;
        this.pageContainer = pageContainer;
        this.pageNum = pageNum;
        this.pdfPageView = pdfPageView;
        this.pdfSeekBar = pdfSeekBar;
        this.thumbImage = thumbImage;
        this.thumbInfo = thumbInfo;
    }

    @NonNull
    public static ZmPdfViewBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before every lookup so the message built from getResourceName names the
        // id being checked. Checks stop at the first failure, so several missing views surface one
        // at a time, starting with pageContainer.
        id = AppResources.ViewIds.pageContainer;
        FrameLayout pageContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (pageContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.pageNum;
        TextView pageNum = (TextView) ViewBindings.findChildViewById(view, id);
        if (pageNum == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.pdfPageView;
        PDFViewPager pdfPageView = (PDFViewPager) ViewBindings.findChildViewById(view, id);
        if (pdfPageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.pdfSeekBar;
        SeekBar pdfSeekBar = (SeekBar) ViewBindings.findChildViewById(view, id);
        if (pdfSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.thumbImage;
        ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (thumbImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.thumbInfo;
        LinearLayout thumbInfo = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (thumbInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root cast comes after all six lookups, so a root that is not a RelativeLayout is
        // caught only once every child has been found.
        return new ZmPdfViewBinding((RelativeLayout) view, pageContainer, pageNum, pdfPageView,
                pdfSeekBar, thumbImage, thumbInfo);
    }
}
