/*
 * Binds a settings-style screen layout with a title bar, back and done buttons, a checked option
 * inside a settings category, and two pairs of container and child list view. inflate builds the
 * tree, and bind resolves all ten required children before the private constructor stores them in
 * final fields. Lookups run in a fixed order and stop at the first missing view, whose id is
 * carried into the thrown exception. getRoot returns the LinearLayout passed to bind.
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
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmLanguageInterpretationBinding implements ViewBinding {

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final ZMCheckedTextView chkMuteOriginalAudio;

    /**
     * Field names are camel case while the resource ids are snake case, so this field is bound
     * from R.id.ll_show_languages. The same mapping holds for llShowSignlanguages, showLanguages
     * and showSignlanguages.
     */
    @NonNull
    public final LinearLayout llShowLanguages;

    @NonNull
    public final LinearLayout llShowSignlanguages;

    @NonNull
    public final ZMSettingsCategory optionMuteOriginalAudio;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMChildListView showLanguages;

    @NonNull
    public final ZMChildListView showSignlanguages;

    @NonNull
    public final ZMCommonTextView txtTitle;

    @NonNull
    public static ZmLanguageInterpretationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmLanguageInterpretationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so bind receives the inflated root rather than the parent.
        // viewGroup only supplies layout parameters and must be non-null when attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.zm_language_interpretation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order here matches the order in which bind passes the found views, so reordering
     * one without the other would put a view in the wrong field. Types alone would not catch a
     * swap between the two Buttons, the two LinearLayouts or the two ZMChildListViews.
     */
    private ZmLanguageInterpretationBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnDone, @NonNull ZMCheckedTextView chkMuteOriginalAudio, @NonNull LinearLayout llShowLanguages, @NonNull LinearLayout llShowSignlanguages, @NonNull ZMSettingsCategory optionMuteOriginalAudio, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMChildListView showLanguages, @NonNull ZMChildListView showSignlanguages, @NonNull ZMCommonTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.chkMuteOriginalAudio = chkMuteOriginalAudio;
        this.llShowLanguages = llShowLanguages;
        this.llShowSignlanguages = llShowSignlanguages;
        this.optionMuteOriginalAudio = optionMuteOriginalAudio;
        this.panelTitleBar = panelTitleBar;
        this.showLanguages = showLanguages;
        this.showSignlanguages = showSignlanguages;
        this.txtTitle = txtTitle;
    }

    /**
     * Each nested check reassigns id before its lookup. For example, if everything up to
     * panelTitleBar is present but show_languages is missing, the chain stops there and the
     * message names R.id.show_languages, even if later views such as txtTitle are also missing.
     */
    @NonNull
    public static ZmLanguageInterpretationBinding bind(@NonNull View view) {
        int id = R.id.btnBack;

        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.btnDone;

            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = R.id.chkMuteOriginalAudio;

                ZMCheckedTextView checkedTextView = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                if (checkedTextView != null) {
                    id = R.id.ll_show_languages;

                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.ll_show_signlanguages;

                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            id = R.id.optionMuteOriginalAudio;

                            ZMSettingsCategory settingsCategory = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                            if (settingsCategory != null) {
                                id = R.id.panelTitleBar;

                                ZMIOSStyleTitlebarLayout titlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
                                if (titlebarLayout != null) {
                                    id = R.id.show_languages;

                                    ZMChildListView childListView = (ZMChildListView) ViewBindings.findChildViewById(view, id);
                                    if (childListView != null) {
                                        id = R.id.show_signlanguages;

                                        ZMChildListView childListView2 = (ZMChildListView) ViewBindings.findChildViewById(view, id);
                                        if (childListView2 != null) {
                                            id = R.id.txtTitle;

                                            ZMCommonTextView commonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                            if (commonTextView != null) {
                                                // The root is cast to LinearLayout here; a different
                                                // root type throws ClassCastException rather than
                                                // the missing-view exception.
                                                return new ZmLanguageInterpretationBinding((LinearLayout) view, button, button2, checkedTextView, linearLayout, linearLayout2, settingsCategory, titlebarLayout, childListView, childListView2, commonTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message is the prefix joined with the
        // full resource name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
