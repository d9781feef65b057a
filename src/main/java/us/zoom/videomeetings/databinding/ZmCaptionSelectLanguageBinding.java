/*
 * Gives typed access to the five required child views of the zm_caption_select_language layout,
 * whose root is a LinearLayout. inflate creates the tree and delegates to bind. bind finds each
 * view by id in turn and stops with a NullPointerException at the first absent one, so every field
 * of a returned instance is set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.ZMChildListView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmCaptionSelectLanguageBinding implements ViewBinding {
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    private final LinearLayout rootView;
    /**
     * Filled from the id show_languages. The field name and the id are spelled differently, so
     * renaming the id means changing the lookup in bind.
     */
    @NonNull
    public final ZMChildListView showLanguages;
    @NonNull
    public final ZMCommonTextView txtTitle;

    @NonNull
    public static ZmCaptionSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCaptionSelectLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than parent, which is
        // the view bind must search.
        View root = inflater.inflate(AppResources.layout.zm_caption_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmCaptionSelectLanguageBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnSave, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMChildListView showLanguages, @NonNull ZMCommonTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.panelTitleBar = panelTitleBar;
        this.showLanguages = showLanguages;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmCaptionSelectLanguageBinding bind(@NonNull View rootView) {
        // The lookup order decides which view the error names when several are absent. For
        // example, with btnSave and txtTitle both missing, only btnSave is reported, because the
        // chain stops there.
        int id = AppResources.ViewIds.btnBack;
        Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = AppResources.ViewIds.btnSave;
            Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSave != null) {
                id = AppResources.ViewIds.panelTitleBar;
                ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
                if (panelTitleBar != null) {
                    id = AppResources.ViewIds.show_languages;
                    ZMChildListView showLanguages = (ZMChildListView) ViewBindings.findChildViewById(rootView, id);
                    if (showLanguages != null) {
                        id = AppResources.ViewIds.txtTitle;
                        ZMCommonTextView txtTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtTitle != null) {
                            // The five found views, plus the root cast to LinearLayout, become the
                            // six constructor arguments in the constructor's parameter order.
                            return new ZmCaptionSelectLanguageBinding((LinearLayout) rootView, btnBack, btnSave, panelTitleBar, showLanguages, txtTitle);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
