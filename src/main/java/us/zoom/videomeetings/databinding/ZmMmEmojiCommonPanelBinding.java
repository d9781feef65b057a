/*
 * Holds typed references to the 21 child views of the emoji panel layout, whose root is a
 * LinearLayout. The child views are frames, buttons, text views, a search edit text with its clear
 * button, several state panels, a progress bar and the emoji RecyclerView. Both inflate methods
 * create the layout and forward it to bind. bind looks up every child by ID in a fixed order and
 * builds the binding only after all of them are found. The first ID that cannot be found stops
 * binding with a NullPointerException naming that ID, so a partly filled binding is never
 * returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.AppResources;

/**
 * Every public field is final and set once in the private constructor, so a binding points at the
 * same view objects for its whole life. A newly inflated tree needs a new binding.
 */
public final class ZmMmEmojiCommonPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout anchorView;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final Button btnRetry;
    /**
     * Declared as Button, while btnCancel and btnStartUse are plain TextView. The layout element
     * for this ID must be a Button or a subclass, or bind fails its cast.
     */
    @NonNull
    public final TextView btnStartUse;
    @NonNull
    public final ImageButton emojiSearchClear;
    /**
     * Typed as ZMEditText, so the layout element for this ID must be that class or a subclass of
     * it.
     */
    @NonNull
    public final ZMEditText emojiSearchEditText;
    @NonNull
    public final RelativeLayout panelDownloadError;
    @NonNull
    public final LinearLayout panelDownloadIng;
    @NonNull
    public final LinearLayout panelEmojiCategories;
    @NonNull
    public final LinearLayout panelEmojiOne;
    @NonNull
    public final RelativeLayout panelEmojiOneUninstall;
    @NonNull
    public final RecyclerView panelEmojiRecyclerView;
    @NonNull
    public final LinearLayout panelEmojis;
    @NonNull
    public final LinearLayout panelInstall;
    @NonNull
    public final LinearLayout panelInstallIng;
    @NonNull
    public final LinearLayout panelNoInstall;
    @NonNull
    public final LinearLayout panelZoomEmojis;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlEmojiSearch;
    /**
     * Private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtDownloadError;
    @NonNull
    public final TextView txtProcess;

    @NonNull
    public static ZmMmEmojiCommonPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout parameters from a parent and is not
        // attached. The caller must add it to a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmEmojiCommonPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. The parent, if given, only
        // supplies layout parameters while inflating.
        View root = layoutInflater.inflate(AppResources.layout.zm_mm_emoji_common_panel, parent, false);
        // Attaching happens by hand with addView, so a true attachToParent needs a non-null
        // parent. A null parent throws a NullPointerException here before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the inflated root, not the parent, so the binding's root is the panel layout
        // itself even after it is attached.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The constructor is private, so bind is the only way this class hands out an instance. bind
     * passes in only views it has already found under the root.
     */
    private ZmMmEmojiCommonPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout anchorView, @NonNull TextView btnCancel, @NonNull Button btnRetry, @NonNull TextView btnStartUse, @NonNull ImageButton emojiSearchClear, @NonNull ZMEditText emojiSearchEditText, @NonNull RelativeLayout panelDownloadError, @NonNull LinearLayout panelDownloadIng, @NonNull LinearLayout panelEmojiCategories, @NonNull LinearLayout panelEmojiOne, @NonNull RelativeLayout panelEmojiOneUninstall, @NonNull RecyclerView panelEmojiRecyclerView, @NonNull LinearLayout panelEmojis, @NonNull LinearLayout panelInstall, @NonNull LinearLayout panelInstallIng, @NonNull LinearLayout panelNoInstall, @NonNull LinearLayout panelZoomEmojis, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlEmojiSearch, @NonNull TextView txtDownloadError, @NonNull TextView txtProcess) {
        this.rootView = rootView;
        this.anchorView = anchorView;
        this.btnCancel = btnCancel;
        this.btnRetry = btnRetry;
        this.btnStartUse = btnStartUse;
        this.emojiSearchClear = emojiSearchClear;
        this.emojiSearchEditText = emojiSearchEditText;
        this.panelDownloadError = panelDownloadError;
        this.panelDownloadIng = panelDownloadIng;
        this.panelEmojiCategories = panelEmojiCategories;
        this.panelEmojiOne = panelEmojiOne;
        this.panelEmojiOneUninstall = panelEmojiOneUninstall;
        this.panelEmojiRecyclerView = panelEmojiRecyclerView;
        this.panelEmojis = panelEmojis;
        this.panelInstall = panelInstall;
        this.panelInstallIng = panelInstallIng;
        this.panelNoInstall = panelNoInstall;
        this.panelZoomEmojis = panelZoomEmojis;
        this.progressBar = progressBar;
        this.rlEmojiSearch = rlEmojiSearch;
        this.txtDownloadError = txtDownloadError;
        this.txtProcess = txtProcess;
    }

    @NonNull
    public static ZmMmEmojiCommonPanelBinding bind(@NonNull View rootView) {
        // Assigned on every path that falls through to the final throw. The only other exit is the
        // return after the last lookup, so it is always set before it is used.
        String missingId;
        // Each lookup casts the found view to the field's widget type. A view with the right ID
        // but a different class fails with a ClassCastException here, not with the missing-view
        // exception at the end.
        FrameLayout anchorView = (FrameLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.anchorView);
        // Checks run in field order and stop at the first miss, so only one missing ID is reported
        // even when several are absent. For example, if anchorView is found but btnCancel and
        // btnRetry are both missing, the message names only btnCancel.
        if (anchorView == null) {
            missingId = rootView.getResources().getResourceName(AppResources.ViewIds.anchorView);
        } else {
            TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.btnCancel);
            if (btnCancel == null) {
                missingId = rootView.getResources().getResourceName(AppResources.ViewIds.btnCancel);
            } else {
                Button btnRetry = (Button) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.btnRetry);
                if (btnRetry == null) {
                    missingId = rootView.getResources().getResourceName(AppResources.ViewIds.btnRetry);
                } else {
                    TextView btnStartUse = (TextView) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.btnStartUse);
                    if (btnStartUse == null) {
                        missingId = rootView.getResources().getResourceName(AppResources.ViewIds.btnStartUse);
                    } else {
                        // For this view, the edit text and the search row, the ID constants use
                        // underscores (emoji_search_clear, emoji_search_edit_text,
                        // rl_emoji_search) while the fields use camel case. Searching the layout
                        // for the field name will not find these views.
                        ImageButton emojiSearchClear = (ImageButton) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.emoji_search_clear);
                        if (emojiSearchClear == null) {
                            missingId = rootView.getResources().getResourceName(AppResources.ViewIds.emoji_search_clear);
                        } else {
                            ZMEditText emojiSearchEditText = (ZMEditText) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.emoji_search_edit_text);
                            if (emojiSearchEditText == null) {
                                missingId = rootView.getResources().getResourceName(AppResources.ViewIds.emoji_search_edit_text);
                            } else {
                                RelativeLayout panelDownloadError = (RelativeLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelDownloadError);
                                if (panelDownloadError == null) {
                                    missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelDownloadError);
                                } else {
                                    LinearLayout panelDownloadIng = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelDownloadIng);
                                    if (panelDownloadIng == null) {
                                        missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelDownloadIng);
                                    } else {
                                        // Lookups search the whole subtree below the root, not
                                        // only its direct children, so how deep a view is nested
                                        // does not matter. If an ID occurs twice, the first match
                                        // found is the one bound.
                                        LinearLayout panelEmojiCategories = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelEmojiCategories);
                                        if (panelEmojiCategories == null) {
                                            missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelEmojiCategories);
                                        } else {
                                            LinearLayout panelEmojiOne = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelEmojiOne);
                                            if (panelEmojiOne == null) {
                                                missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelEmojiOne);
                                            } else {
                                                RelativeLayout panelEmojiOneUninstall = (RelativeLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelEmojiOneUninstall);
                                                if (panelEmojiOneUninstall == null) {
                                                    missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelEmojiOneUninstall);
                                                } else {
                                                    // Only the view's presence and type are checked
                                                    // here. bind sets no adapter or layout manager on
                                                    // this RecyclerView.
                                                    RecyclerView panelEmojiRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelEmojiRecyclerView);
                                                    if (panelEmojiRecyclerView == null) {
                                                        missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelEmojiRecyclerView);
                                                    } else {
                                                        LinearLayout panelEmojis = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelEmojis);
                                                        if (panelEmojis == null) {
                                                            missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelEmojis);
                                                        } else {
                                                            LinearLayout panelInstall = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelInstall);
                                                            if (panelInstall == null) {
                                                                missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelInstall);
                                                            } else {
                                                                LinearLayout panelInstallIng = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelInstallIng);
                                                                if (panelInstallIng == null) {
                                                                    missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelInstallIng);
                                                                } else {
                                                                    LinearLayout panelNoInstall = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelNoInstall);
                                                                    if (panelNoInstall == null) {
                                                                        missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelNoInstall);
                                                                    } else {
                                                                        LinearLayout panelZoomEmojis = (LinearLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.panelZoomEmojis);
                                                                        if (panelZoomEmojis == null) {
                                                                            missingId = rootView.getResources().getResourceName(AppResources.ViewIds.panelZoomEmojis);
                                                                        } else {
                                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.progressBar);
                                                                            if (progressBar == null) {
                                                                                missingId = rootView.getResources().getResourceName(AppResources.ViewIds.progressBar);
                                                                            } else {
                                                                                RelativeLayout rlEmojiSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.rl_emoji_search);
                                                                                if (rlEmojiSearch == null) {
                                                                                    missingId = rootView.getResources().getResourceName(AppResources.ViewIds.rl_emoji_search);
                                                                                } else {
                                                                                    TextView txtDownloadError = (TextView) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.txtDownloadError);
                                                                                    if (txtDownloadError == null) {
                                                                                        missingId = rootView.getResources().getResourceName(AppResources.ViewIds.txtDownloadError);
                                                                                    } else {
                                                                                        // This is the last lookup, so reaching its success
                                                                                        // branch means all 21 views were found.
                                                                                        TextView txtProcess = (TextView) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.txtProcess);
                                                                                        if (txtProcess != null) {
                                                                                            // Arguments follow the constructor's parameter
                                                                                            // order. Swapping two views of the same type, such
                                                                                            // as two of the LinearLayout panels, would still
                                                                                            // compile but bind the wrong view to a field.
                                                                                            return new ZmMmEmojiCommonPanelBinding((LinearLayout) rootView, anchorView, btnCancel, btnRetry, btnStartUse, emojiSearchClear, emojiSearchEditText, panelDownloadError, panelDownloadIng, panelEmojiCategories, panelEmojiOne, panelEmojiOneUninstall, panelEmojiRecyclerView, panelEmojis, panelInstall, panelInstallIng, panelNoInstall, panelZoomEmojis, progressBar, rlEmojiSearch, txtDownloadError, txtProcess);
                                                                                        }
                                                                                        // Falls out of the nested checks to the shared throw
                                                                                        // at the end of bind.
                                                                                        missingId = rootView.getResources().getResourceName(AppResources.ViewIds.txtProcess);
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
        // getResourceName gives the full name in package:type/entry form, so the message points to
        // the exact ID. If the ID has no resource name, getResourceName throws
        // Resources.NotFoundException before this message is built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
