/*
 * Gives typed access to the 11 child views of the zm_mm_search_filter_search_type_fragment layout,
 * plus its LinearLayout root. inflate builds the tree, adds it to a parent if asked, and hands the
 * root to bind. bind finds each child by id in a fixed order and builds the binding only if every
 * one exists; otherwise it throws, naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmSearchFilterSearchTypeFragmentBinding implements ViewBinding {
    /**
     * Unlike the filter binding, btnBack here is an ImageButton. bind casts to that type, so a
     * layout using a Button for this id fails the cast.
     */
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ImageView imgAllType;
    @NonNull
    public final ImageView imgChat;
    @NonNull
    public final ImageView imgSMS;
    /**
     * This starts the three panel LinearLayouts, each paired with one of the ImageViews above. All
     * must be present for bind to succeed.
     */
    @NonNull
    public final LinearLayout panelAllType;
    @NonNull
    public final LinearLayout panelChat;
    @NonNull
    public final LinearLayout panelSMS;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    /**
     * Typed as ZMSettingsLayout, and found by the panelTurnOnNotification id, which bind requires
     * like every other view here.
     */
    @NonNull
    public final ZMSettingsLayout panelTurnOnNotification;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;
    /**
     * Kept as a plain View, with no cast in bind. Any view class with this id is accepted, as long
     * as one exists.
     */
    @NonNull
    public final View viewRight;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmMmSearchFilterSearchTypeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * As in the filter binding, viewGroup may only be null when attachToParent is false; otherwise
     * addView is called on null.
     */
    @NonNull
    public static ZmMmSearchFilterSearchTypeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the result is this layout's root, which bind needs. It is
        // attached by hand just after.
        View root = layoutInflater.inflate(AppResources.layout.zm_mm_search_filter_search_type_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmSearchFilterSearchTypeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull ImageView imgAllType, @NonNull ImageView imgChat, @NonNull ImageView imgSMS, @NonNull LinearLayout panelAllType, @NonNull LinearLayout panelChat, @NonNull LinearLayout panelSMS, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMSettingsLayout panelTurnOnNotification, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imgAllType = imgAllType;
        this.imgChat = imgChat;
        this.imgSMS = imgSMS;
        this.panelAllType = panelAllType;
        this.panelChat = panelChat;
        this.panelSMS = panelSMS;
        this.panelTitleBar = panelTitleBar;
        this.panelTurnOnNotification = panelTurnOnNotification;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    /**
     * The given view must be a LinearLayout whose descendants contain all 11 ids. Each lookup
     * skips the view itself and searches only below it.
     */
    @NonNull
    public static ZmMmSearchFilterSearchTypeFragmentBinding bind(@NonNull View view) {
        // id is updated before each lookup, so when a lookup fails it holds the id that the throw
        // at the end reports.
        int id = AppResources.ViewIds.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = AppResources.ViewIds.imgAllType;
            ImageView imgAllType = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgAllType != null) {
                id = AppResources.ViewIds.imgChat;
                ImageView imgChat = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgChat != null) {
                    id = AppResources.ViewIds.imgSMS;
                    ImageView imgSMS = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgSMS != null) {
                        id = AppResources.ViewIds.panelAllType;
                        LinearLayout panelAllType = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (panelAllType != null) {
                            id = AppResources.ViewIds.panelChat;
                            LinearLayout panelChat = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (panelChat != null) {
                                id = AppResources.ViewIds.panelSMS;
                                LinearLayout panelSMS = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (panelSMS != null) {
                                    id = AppResources.ViewIds.panelTitleBar;
                                    ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
                                    if (panelTitleBar != null) {
                                        id = AppResources.ViewIds.panelTurnOnNotification;
                                        ZMSettingsLayout panelTurnOnNotification = (ZMSettingsLayout) ViewBindings.findChildViewById(view, id);
                                        if (panelTurnOnNotification != null) {
                                            id = AppResources.ViewIds.txtTitle;
                                            ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                            if (txtTitle != null) {
                                                id = AppResources.ViewIds.viewRight;
                                                // This is the only lookup with no cast. A non-null
                                                // result is all that is needed to go on.
                                                View viewRight = ViewBindings.findChildViewById(view, id);
                                                if (viewRight != null) {
                                                    // Reached only when all 11 lookups succeed. The root
                                                    // is cast here, so a non-LinearLayout root fails
                                                    // with ClassCastException, not NullPointerException.
                                                    return new ZmMmSearchFilterSearchTypeFragmentBinding((LinearLayout) view, btnBack, imgAllType, imgChat, imgSMS, panelAllType, panelChat, panelSMS, panelTitleBar, panelTurnOnNotification, txtTitle, viewRight);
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
        // Names the first missing view in lookup order. If imgChat were absent but btnBack and
        // imgAllType were found, the message would give the imgChat resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
