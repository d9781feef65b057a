/*
 * Binds the PDF view and toolbar that pdf_share_out_ui_layout places directly into a
 * caller-supplied parent. inflate adds the layout's views to parent and then binds parent itself,
 * so getRoot returns that same parent. bind requires pdfView first and then sharePdfToolbar, and
 * it throws naming the first one it does not find among the root's children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.pdf.PDFView;

import us.zoom.videomeetings.AppResources;

public final class PdfShareOutUiLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final View sharePdfToolbar;

    private PdfShareOutUiLayoutBinding(@NonNull View rootView, @NonNull PDFView pdfView,
            @NonNull View sharePdfToolbar) {
        this.rootView = rootView;
        this.pdfView = pdfView;
        this.sharePdfToolbar = sharePdfToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfShareOutUiLayoutBinding bind(@NonNull View rootView) {
        // id keeps the ID of the lookup in progress, so after a break it names the missing view:
        // pdfView if that lookup fails, otherwise sharePdfToolbar.
        int id;
        missingId: {
            id = AppResources.ViewIds.pdfView;
            PDFView pdfView = (PDFView) ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sharePdfToolbar;
            View sharePdfToolbar = ViewBindings.findChildViewById(rootView, id);
            if (sharePdfToolbar == null) {
                break missingId;
            }

            return new PdfShareOutUiLayoutBinding(rootView, pdfView, sharePdfToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PdfShareOutUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check runs even though parent is marked @NonNull, because that annotation is not
        // enforced at runtime. A null parent is rejected here with the message parent, before
        // anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the inflated views to parent, so its return value is
        // not needed and lookup proceeds from parent.
        inflater.inflate(AppResources.layout.pdf_share_out_ui_layout, parent);
        return bind(parent);
    }
}
