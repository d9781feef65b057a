/*
 * Gives typed access to every view in the zm_mm_search_filter_fragment layout, so callers need no
 * lookups of their own. inflate builds the view tree from that layout, adds it to a parent if
 * asked, and passes the root to bind. bind finds each of the 34 child views by id. Only when all
 * of them are present does it call the private constructor, which stores them in final fields, so
 * a finished binding never holds a null view. Nothing here changes after construction, and no
 * listeners or state are attached.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmMmSearchFilterFragmentBinding implements ViewBinding {
    /**
     * Like every public field below, this is set once by the constructor and is never null
     * afterwards, because bind throws instead of building a binding with a missing view.
     */
    @NonNull
    public final LinearLayout atMeLayout;
    /**
     * This is the first of six ZMSettingsCategory fields. bind looks up the panel ids in
     * snake_case, such as file_type_panel and search_in_panel, though the fields are camelCase. A
     * renamed layout id must be changed in bind, not here.
     */
    @NonNull
    public final ZMSettingsCategory atMePanel;
    /**
     * The buttons are plain Button views. This file adds no click handling, so behaviour has to be
     * wired by whoever holds the binding.
     */
    @NonNull
    public final Button btnApply;
    @NonNull
    public final Button btnBack;
    /**
     * Typed as ZMCheckedTextView. bind casts to this type, so a view with this id of any other
     * class fails with ClassCastException, not the missing-view error.
     */
    @NonNull
    public final ZMCheckedTextView chkAtMe;
    @NonNull
    public final ZMSettingsCategory fileTypePanel;
    /**
     * This starts a group of five ImageView arrows, one per option row. Each is found by its own
     * id, so removing any one from the layout makes bind throw.
     */
    @NonNull
    public final ImageView imgFileTypeArrow;
    @NonNull
    public final ImageView imgSearchInArrow;
    @NonNull
    public final ImageView imgSearchTypeArrow;
    @NonNull
    public final ImageView imgSentByArrow;
    @NonNull
    public final ImageView imgWhenArrow;
    /**
     * This starts the five lbl TextViews. Each is distinct from its txt counterpart further down,
     * and both must exist in the layout.
     */
    @NonNull
    public final TextView lblFileType;
    @NonNull
    public final TextView lblSearchIn;
    @NonNull
    public final TextView lblSearchType;
    @NonNull
    public final TextView lblSentBy;
    @NonNull
    public final TextView lblWhen;
    /**
     * This starts the five option LinearLayouts. bind casts each to LinearLayout, so a layout
     * change to another container type breaks the cast at bind time.
     */
    @NonNull
    public final LinearLayout optionFileType;
    @NonNull
    public final LinearLayout optionSearchIn;
    @NonNull
    public final LinearLayout optionSearchType;
    @NonNull
    public final LinearLayout optionSentBy;
    @NonNull
    public final LinearLayout optionWhen;
    /**
     * A ZMIOSStyleTitlebarLayout holding the title bar. It is looked up by the panelTitleBar id,
     * which is also used in the search-type binding.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final Button resetBtn;
    @NonNull
    public final ZMSettingsCategory searchInPanel;
    @NonNull
    public final ZMSettingsCategory searchTypePanel;
    @NonNull
    public final ZMSettingsCategory sentByPanel;
    @NonNull
    public final TextView txtAtMe;
    @NonNull
    public final TextView txtFileType;
    @NonNull
    public final TextView txtSearchIn;
    @NonNull
    public final TextView txtSearchType;
    @NonNull
    public final TextView txtSentBy;
    /**
     * The only ZMDynTextSizeTextView in this binding. The other text views are plain TextView.
     */
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;
    @NonNull
    public final TextView txtWhen;
    @NonNull
    public final ZMSettingsCategory whenPanel;
    /**
     * Private, and only reachable through getRoot. It is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Shortcut for inflating with no parent and no attaching. The result has no LayoutParams from
     * a parent until the caller adds it somewhere.
     */
    @NonNull
    public static ZmMmSearchFilterFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null, because addView is called on it
     * directly. With attachToParent false, viewGroup may be null and only affects the layout
     * parameters the inflater generates.
     */
    @NonNull
    public static ZmMmSearchFilterFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is asked for. So the inflater
        // returns the layout's own root rather than the parent, which bind needs as its
        // LinearLayout root. The parent still supplies LayoutParams during inflation.
        View root = layoutInflater.inflate(AppResources.layout.zm_mm_search_filter_fragment, viewGroup, false);
        // Attaching is done by hand after inflation, so the returned root is this layout's top
        // view in both cases.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding happens after any addView. A bind failure therefore leaves the new view already
        // attached to viewGroup.
        return bind(root);
    }

    /**
     * Returns the narrower LinearLayout type instead of View. Callers get the concrete root
     * without a cast, while still meeting the ViewBinding contract.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so a binding can only come from bind, which guarantees that none of the arguments
     * are null. Parameter order must match the single call in bind exactly; many neighbouring
     * parameters share a type, so a swap would still compile.
     */
    private ZmMmSearchFilterFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout atMeLayout, @NonNull ZMSettingsCategory atMePanel, @NonNull Button btnApply, @NonNull Button btnBack, @NonNull ZMCheckedTextView chkAtMe, @NonNull ZMSettingsCategory fileTypePanel, @NonNull ImageView imgFileTypeArrow, @NonNull ImageView imgSearchInArrow, @NonNull ImageView imgSearchTypeArrow, @NonNull ImageView imgSentByArrow, @NonNull ImageView imgWhenArrow, @NonNull TextView lblFileType, @NonNull TextView lblSearchIn, @NonNull TextView lblSearchType, @NonNull TextView lblSentBy, @NonNull TextView lblWhen, @NonNull LinearLayout optionFileType, @NonNull LinearLayout optionSearchIn, @NonNull LinearLayout optionSearchType, @NonNull LinearLayout optionSentBy, @NonNull LinearLayout optionWhen, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull Button resetBtn, @NonNull ZMSettingsCategory searchInPanel, @NonNull ZMSettingsCategory searchTypePanel, @NonNull ZMSettingsCategory sentByPanel, @NonNull TextView txtAtMe, @NonNull TextView txtFileType, @NonNull TextView txtSearchIn, @NonNull TextView txtSearchType, @NonNull TextView txtSentBy, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull TextView txtWhen, @NonNull ZMSettingsCategory whenPanel) {
        this.rootView = rootView;
        this.atMeLayout = atMeLayout;
        this.atMePanel = atMePanel;
        this.btnApply = btnApply;
        this.btnBack = btnBack;
        this.chkAtMe = chkAtMe;
        this.fileTypePanel = fileTypePanel;
        this.imgFileTypeArrow = imgFileTypeArrow;
        this.imgSearchInArrow = imgSearchInArrow;
        this.imgSearchTypeArrow = imgSearchTypeArrow;
        this.imgSentByArrow = imgSentByArrow;
        this.imgWhenArrow = imgWhenArrow;
        this.lblFileType = lblFileType;
        this.lblSearchIn = lblSearchIn;
        this.lblSearchType = lblSearchType;
        this.lblSentBy = lblSentBy;
        this.lblWhen = lblWhen;
        this.optionFileType = optionFileType;
        this.optionSearchIn = optionSearchIn;
        this.optionSearchType = optionSearchType;
        this.optionSentBy = optionSentBy;
        this.optionWhen = optionWhen;
        this.panelTitleBar = panelTitleBar;
        this.resetBtn = resetBtn;
        this.searchInPanel = searchInPanel;
        this.searchTypePanel = searchTypePanel;
        this.sentByPanel = sentByPanel;
        this.txtAtMe = txtAtMe;
        this.txtFileType = txtFileType;
        this.txtSearchIn = txtSearchIn;
        this.txtSearchType = txtSearchType;
        this.txtSentBy = txtSentBy;
        this.txtTitle = txtTitle;
        this.txtWhen = txtWhen;
        this.whenPanel = whenPanel;
    }

    /**
     * Works on an already inflated view tree, for example one made by inflate or one that a
     * fragment already has. The given view must be a LinearLayout, because it is cast to one when
     * the binding is built. Each lookup goes through ViewBindings.findChildViewById, which
     * searches the view's descendants, not the view itself.
     */
    @NonNull
    public static ZmMmSearchFilterFragmentBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so if a lookup fails it still holds the id that
        // was not found. The final throw uses it to name exactly the first missing view.
        int id = AppResources.ViewIds.atMeLayout;
        // A null result means no descendant has this id. The nested if then skips every later
        // lookup and falls through to the throw. The cast only fails if a view with this id exists
        // but is not a LinearLayout.
        LinearLayout atMeLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        // The nesting goes 34 levels deep, one per required view. Any single null ends the whole
        // chain, so views are checked strictly in this order. If both atMeLayout and btnApply were
        // missing, only atMeLayout would be reported.
        if (atMeLayout != null) {
            id = AppResources.ViewIds.atMePanel;
            ZMSettingsCategory atMePanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
            if (atMePanel != null) {
                id = AppResources.ViewIds.btnApply;
                Button btnApply = (Button) ViewBindings.findChildViewById(view, id);
                if (btnApply != null) {
                    id = AppResources.ViewIds.btnBack;
                    Button btnBack = (Button) ViewBindings.findChildViewById(view, id);
                    if (btnBack != null) {
                        id = AppResources.ViewIds.chkAtMe;
                        ZMCheckedTextView chkAtMe = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                        if (chkAtMe != null) {
                            // The resource id is file_type_panel, while the local and the field
                            // are fileTypePanel. The same renaming applies to search_in_panel,
                            // search_type_panel, sent_by_panel and when_panel.
                            id = AppResources.ViewIds.file_type_panel;
                            ZMSettingsCategory fileTypePanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                            if (fileTypePanel != null) {
                                id = AppResources.ViewIds.imgFileTypeArrow;
                                ImageView imgFileTypeArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imgFileTypeArrow != null) {
                                    id = AppResources.ViewIds.imgSearchInArrow;
                                    ImageView imgSearchInArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imgSearchInArrow != null) {
                                        id = AppResources.ViewIds.imgSearchTypeArrow;
                                        ImageView imgSearchTypeArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imgSearchTypeArrow != null) {
                                            id = AppResources.ViewIds.imgSentByArrow;
                                            ImageView imgSentByArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imgSentByArrow != null) {
                                                id = AppResources.ViewIds.imgWhenArrow;
                                                ImageView imgWhenArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imgWhenArrow != null) {
                                                    id = AppResources.ViewIds.lblFileType;
                                                    TextView lblFileType = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (lblFileType != null) {
                                                        id = AppResources.ViewIds.lblSearchIn;
                                                        TextView lblSearchIn = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (lblSearchIn != null) {
                                                            id = AppResources.ViewIds.lblSearchType;
                                                            TextView lblSearchType = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (lblSearchType != null) {
                                                                id = AppResources.ViewIds.lblSentBy;
                                                                TextView lblSentBy = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (lblSentBy != null) {
                                                                    id = AppResources.ViewIds.lblWhen;
                                                                    TextView lblWhen = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (lblWhen != null) {
                                                                        id = AppResources.ViewIds.optionFileType;
                                                                        LinearLayout optionFileType = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (optionFileType != null) {
                                                                            id = AppResources.ViewIds.optionSearchIn;
                                                                            LinearLayout optionSearchIn = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (optionSearchIn != null) {
                                                                                id = AppResources.ViewIds.optionSearchType;
                                                                                LinearLayout optionSearchType = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (optionSearchType != null) {
                                                                                    id = AppResources.ViewIds.optionSentBy;
                                                                                    LinearLayout optionSentBy = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (optionSentBy != null) {
                                                                                        id = AppResources.ViewIds.optionWhen;
                                                                                        LinearLayout optionWhen = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (optionWhen != null) {
                                                                                            // panelTitleBar is cast to ZMIOSStyleTitlebarLayout,
                                                                                            // so the layout has to declare that custom class for
                                                                                            // this id, not a generic container.
                                                                                            id = AppResources.ViewIds.panelTitleBar;
                                                                                            ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (panelTitleBar != null) {
                                                                                                id = AppResources.ViewIds.resetBtn;
                                                                                                Button resetBtn = (Button) ViewBindings.findChildViewById(view, id);
                                                                                                if (resetBtn != null) {
                                                                                                    id = AppResources.ViewIds.search_in_panel;
                                                                                                    ZMSettingsCategory searchInPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                    if (searchInPanel != null) {
                                                                                                        id = AppResources.ViewIds.search_type_panel;
                                                                                                        ZMSettingsCategory searchTypePanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                        if (searchTypePanel != null) {
                                                                                                            id = AppResources.ViewIds.sent_by_panel;
                                                                                                            ZMSettingsCategory sentByPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                            if (sentByPanel != null) {
                                                                                                                id = AppResources.ViewIds.txtAtMe;
                                                                                                                TextView txtAtMe = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (txtAtMe != null) {
                                                                                                                    id = AppResources.ViewIds.txtFileType;
                                                                                                                    TextView txtFileType = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (txtFileType != null) {
                                                                                                                        id = AppResources.ViewIds.txtSearchIn;
                                                                                                                        TextView txtSearchIn = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (txtSearchIn != null) {
                                                                                                                            id = AppResources.ViewIds.txtSearchType;
                                                                                                                            TextView txtSearchType = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (txtSearchType != null) {
                                                                                                                                id = AppResources.ViewIds.txtSentBy;
                                                                                                                                TextView txtSentBy = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (txtSentBy != null) {
                                                                                                                                    id = AppResources.ViewIds.txtTitle;
                                                                                                                                    // txtTitle is the one lookup cast to
                                                                                                                                    // ZMDynTextSizeTextView. A plain TextView with this
                                                                                                                                    // id would fail here with ClassCastException.
                                                                                                                                    ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (txtTitle != null) {
                                                                                                                                        id = AppResources.ViewIds.txtWhen;
                                                                                                                                        TextView txtWhen = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (txtWhen != null) {
                                                                                                                                            id = AppResources.ViewIds.when_panel;
                                                                                                                                            // This is the last of the 34 lookups. Reaching it
                                                                                                                                            // means the 33 views before it were all found.
                                                                                                                                            ZMSettingsCategory whenPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (whenPanel != null) {
                                                                                                                                                // Reached only when all 34 lookups returned
                                                                                                                                                // non-null. The root cast to LinearLayout happens
                                                                                                                                                // here, after the searches, so a non-LinearLayout
                                                                                                                                                // root with every child present fails with
                                                                                                                                                // ClassCastException at this point.
                                                                                                                                                return new ZmMmSearchFilterFragmentBinding((LinearLayout) view, atMeLayout, atMePanel, btnApply, btnBack, chkAtMe, fileTypePanel, imgFileTypeArrow, imgSearchInArrow, imgSearchTypeArrow, imgSentByArrow, imgWhenArrow, lblFileType, lblSearchIn, lblSearchType, lblSentBy, lblWhen, optionFileType, optionSearchIn, optionSearchType, optionSentBy, optionWhen, panelTitleBar, resetBtn, searchInPanel, searchTypePanel, sentByPanel, txtAtMe, txtFileType, txtSearchIn, txtSearchType, txtSentBy, txtTitle, txtWhen, whenPanel);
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
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. id is the first missing one, so if btnApply
        // were absent after atMeLayout and atMePanel were found, the message would name the
        // btnApply resource. getResourceName can itself throw if the id is unknown to the view's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
