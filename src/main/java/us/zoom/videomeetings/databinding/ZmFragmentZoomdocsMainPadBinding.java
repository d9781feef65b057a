/*
 * Binds the views of the zm_fragment_zoomdocs_main_pad layout to typed, non-null fields, so
 * callers can reach its title bar, buttons, web container, progress bar and error view without
 * repeated lookups. Either inflate overload turns the layout resource into a view tree and passes
 * its root to bind. bind looks up each of the nine child views by id in a fixed order and, when
 * all are present, builds the instance through the private constructor. The first absent id stops
 * the search and is reported by resource name in a NullPointerException, so a partly filled
 * binding is never returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.docs.ui.view.ZmDocsWebErrorView;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentZoomdocsMainPadBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same view object that bind received,
     * cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView zmDocsBtnAicPlus;

    @NonNull
    public final AppCompatButton zmDocsBtnClose;

    @NonNull
    public final AppCompatImageButton zmDocsBtnCloseArrow;

    @NonNull
    public final ZMDynTextSizeTextView zmDocsBtnTitle;

    @NonNull
    public final ZMDynTextSizeTextView zmDocsErrorTitle;

    @NonNull
    public final ZMIOSStyleTitlebarLayout zmDocsTitleBar;

    @NonNull
    public final ZmShotLayout zoomdocsContainerWebview;

    @NonNull
    public final ProgressBar zoomdocsProgress;

    @NonNull
    public final ZmDocsWebErrorView zoomdocsWebError;

    @NonNull
    public static ZmFragmentZoomdocsMainPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params built for a parent;
        // attachToParent is false, so the addView step below never runs on that null.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentZoomdocsMainPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because with true, LayoutInflater returns the parent
        // instead of the inflated layout, and bind would then search the wrong view. The parent is
        // still passed so the root's layout params are built for it.
        View root = inflater.inflate(AppResources.layout.zm_fragment_zoomdocs_main_pad, parent, false);
        // Attaching is done by hand after inflation; a caller that passes true must also pass a
        // non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, the root has already been added to the parent when attachToParent
        // was true, but no binding is returned.
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so every instance comes from bind, which calls it only after all nine lookups have
     * returned non-null views.
     */
    private ZmFragmentZoomdocsMainPadBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView zmDocsBtnAicPlus, @NonNull AppCompatButton zmDocsBtnClose,
            @NonNull AppCompatImageButton zmDocsBtnCloseArrow,
            @NonNull ZMDynTextSizeTextView zmDocsBtnTitle,
            @NonNull ZMDynTextSizeTextView zmDocsErrorTitle,
            @NonNull ZMIOSStyleTitlebarLayout zmDocsTitleBar,
            @NonNull ZmShotLayout zoomdocsContainerWebview, @NonNull ProgressBar zoomdocsProgress,
            @NonNull ZmDocsWebErrorView zoomdocsWebError) {
        this.rootView = rootView;
        this.zmDocsBtnAicPlus = zmDocsBtnAicPlus;
        this.zmDocsBtnClose = zmDocsBtnClose;
        this.zmDocsBtnCloseArrow = zmDocsBtnCloseArrow;
        this.zmDocsBtnTitle = zmDocsBtnTitle;
        this.zmDocsErrorTitle = zmDocsErrorTitle;
        this.zmDocsTitleBar = zmDocsTitleBar;
        this.zoomdocsContainerWebview = zoomdocsContainerWebview;
        this.zoomdocsProgress = zoomdocsProgress;
        this.zoomdocsWebError = zoomdocsWebError;
    }

    @NonNull
    public static ZmFragmentZoomdocsMainPadBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // missing, and the error path below reads it.
        int id;
        // Each break in this labeled block jumps straight to the error path and skips the
        // remaining lookups. For example, if zm_docs_btn_close is absent, zm_docs_btn_close_arrow
        // and the later ids are never checked, and the exception names zm_docs_btn_close.
        missingId: {
            id = AppResources.ViewIds.zm_docs_btn_aic_plus;
            // findChildViewById searches beneath the root. A view with a matching id but a
            // different class would fail with ClassCastException at this typed assignment rather
            // than count as missing.
            AppCompatImageView zmDocsBtnAicPlus = ViewBindings.findChildViewById(rootView, id);
            if (zmDocsBtnAicPlus == null) {
                break missingId;
            }
            id = AppResources.ViewIds.zm_docs_btn_close;
            AppCompatButton zmDocsBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (zmDocsBtnClose == null) {
                break missingId;
            }
            id = AppResources.ViewIds.zm_docs_btn_close_arrow;
            AppCompatImageButton zmDocsBtnCloseArrow = ViewBindings.findChildViewById(rootView, id);
            if (zmDocsBtnCloseArrow == null) {
                break missingId;
            }
            id = AppResources.ViewIds.zm_docs_btn_title;
            ZMDynTextSizeTextView zmDocsBtnTitle = ViewBindings.findChildViewById(rootView, id);
            if (zmDocsBtnTitle == null) {
                break missingId;
            }
            id = AppResources.ViewIds.zm_docs_error_title;
            ZMDynTextSizeTextView zmDocsErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (zmDocsErrorTitle == null) {
                break missingId;
            }
            id = AppResources.ViewIds.zm_docs_title_bar;
            ZMIOSStyleTitlebarLayout zmDocsTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (zmDocsTitleBar == null) {
                break missingId;
            }
            id = AppResources.ViewIds.zoomdocs_container_webview;
            ZmShotLayout zoomdocsContainerWebview = ViewBindings.findChildViewById(rootView, id);
            if (zoomdocsContainerWebview == null) {
                break missingId;
            }
            id = AppResources.ViewIds.zoomdocs_progress;
            ProgressBar zoomdocsProgress = ViewBindings.findChildViewById(rootView, id);
            if (zoomdocsProgress == null) {
                break missingId;
            }
            id = AppResources.ViewIds.zoomdocs_web_error;
            ZmDocsWebErrorView zoomdocsWebError = ViewBindings.findChildViewById(rootView, id);
            if (zoomdocsWebError == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the bound view is not a FrameLayout.
            return new ZmFragmentZoomdocsMainPadBinding((FrameLayout) rootView, zmDocsBtnAicPlus,
                    zmDocsBtnClose, zmDocsBtnCloseArrow, zmDocsBtnTitle, zmDocsErrorTitle,
                    zmDocsTitleBar, zoomdocsContainerWebview, zoomdocsProgress, zoomdocsWebError);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
