/*
 * Gives typed, non-null access to 26 child views of the inflated zm_dialog_qa_more layout, whose
 * root must be a LinearLayout. Callers either use inflate, which inflates the resource, optionally
 * adds it to a parent and then delegates to bind, or call bind directly on a tree they already
 * hold. bind looks up every required child by resource id in a fixed order. It builds the binding
 * only when all of them are present; otherwise it throws a NullPointerException naming the first
 * id it could not find. An instance holds nothing but final view references taken at bind time, so
 * each inflated tree needs its own binding.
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

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmDialogQaMoreBinding implements ViewBinding {
    /**
     * Each public field below is assigned once, in the private constructor, from a view that bind
     * has already checked for null. The fields can therefore be used without null checks for as
     * long as the binding lives.
     */
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ZMCheckedTextView chkAllowAskAnonymousQA;
    @NonNull
    public final ZMCheckedTextView chkAllowSubmitQA;
    @NonNull
    public final ZMCheckedTextView chkCanComment;
    @NonNull
    public final ZMCheckedTextView chkCanUpVote;
    @NonNull
    public final ImageView imgSelectedAllQuestions;
    @NonNull
    public final ImageView imgSelectedAnswerQaOnly;
    @NonNull
    public final LinearLayout llAllQuestions;
    @NonNull
    public final LinearLayout llAnswerQaOnly;
    @NonNull
    public final LinearLayout optionAllowSubmitQA;
    @NonNull
    public final LinearLayout optionAutoReply;
    @NonNull
    public final LinearLayout optionChkAllowAskAnonymousQA;
    @NonNull
    public final LinearLayout optionChkCanComment;
    @NonNull
    public final LinearLayout optionChkCanUpVote;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    /**
     * Unlike the other fields, this is the view passed to bind itself, not a looked-up child, and
     * it is reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView txtAllQuestions;
    @NonNull
    public final ZMCommonTextView txtAllowAskAnonymousQA;
    @NonNull
    public final ZMCommonTextView txtAllowSubmitQA;
    @NonNull
    public final ZMCommonTextView txtAllowView;
    @NonNull
    public final ZMCommonTextView txtAnswerQaOnly;
    @NonNull
    public final ZMCommonTextView txtAutoReply;
    @NonNull
    public final ZMCommonTextView txtCanComment;
    @NonNull
    public final ZMCommonTextView txtCanUpVote;
    @NonNull
    public final ZMCommonTextView txtTitle;
    /**
     * Declared as plain View, so bind applies no cast. Any view class carrying this id satisfies
     * the lookup, and the same holds for viewRight.
     */
    @NonNull
    public final View viewDivider;
    @NonNull
    public final View viewRight;

    /**
     * With no parent, LayoutInflater applies no parent layout params to the root and nothing is
     * attached. The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ZmDialogQaMoreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDialogQaMoreBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup lets LayoutInflater build layout params for the root from that parent.
        // attachToRoot stays false because inflating with true would return viewGroup rather than
        // the layout's own root, and bind needs the latter.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_dialog_qa_more, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true; the root is appended as
            // the parent's last child.
            viewGroup.addView(inflate);
        }
        // bind runs after the addView above, so if a required child is missing, the exception is
        // thrown after the root has already joined viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the exact instance bind received, typed as LinearLayout so callers need no cast.
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null. The
     * argument order must match the call in bind exactly, because many parameters share a type and
     * a swap would still compile.
     */
    private ZmDialogQaMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull ZMCheckedTextView chkAllowAskAnonymousQA, @NonNull ZMCheckedTextView chkAllowSubmitQA, @NonNull ZMCheckedTextView chkCanComment, @NonNull ZMCheckedTextView chkCanUpVote, @NonNull ImageView imgSelectedAllQuestions, @NonNull ImageView imgSelectedAnswerQaOnly, @NonNull LinearLayout llAllQuestions, @NonNull LinearLayout llAnswerQaOnly, @NonNull LinearLayout optionAllowSubmitQA, @NonNull LinearLayout optionAutoReply, @NonNull LinearLayout optionChkAllowAskAnonymousQA, @NonNull LinearLayout optionChkCanComment, @NonNull LinearLayout optionChkCanUpVote, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView txtAllQuestions, @NonNull ZMCommonTextView txtAllowAskAnonymousQA, @NonNull ZMCommonTextView txtAllowSubmitQA, @NonNull ZMCommonTextView txtAllowView, @NonNull ZMCommonTextView txtAnswerQaOnly, @NonNull ZMCommonTextView txtAutoReply, @NonNull ZMCommonTextView txtCanComment, @NonNull ZMCommonTextView txtCanUpVote, @NonNull ZMCommonTextView txtTitle, @NonNull View viewDivider, @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.chkAllowAskAnonymousQA = chkAllowAskAnonymousQA;
        this.chkAllowSubmitQA = chkAllowSubmitQA;
        this.chkCanComment = chkCanComment;
        this.chkCanUpVote = chkCanUpVote;
        this.imgSelectedAllQuestions = imgSelectedAllQuestions;
        this.imgSelectedAnswerQaOnly = imgSelectedAnswerQaOnly;
        this.llAllQuestions = llAllQuestions;
        this.llAnswerQaOnly = llAnswerQaOnly;
        this.optionAllowSubmitQA = optionAllowSubmitQA;
        this.optionAutoReply = optionAutoReply;
        this.optionChkAllowAskAnonymousQA = optionChkAllowAskAnonymousQA;
        this.optionChkCanComment = optionChkCanComment;
        this.optionChkCanUpVote = optionChkCanUpVote;
        this.panelTitleBar = panelTitleBar;
        this.txtAllQuestions = txtAllQuestions;
        this.txtAllowAskAnonymousQA = txtAllowAskAnonymousQA;
        this.txtAllowSubmitQA = txtAllowSubmitQA;
        this.txtAllowView = txtAllowView;
        this.txtAnswerQaOnly = txtAnswerQaOnly;
        this.txtAutoReply = txtAutoReply;
        this.txtCanComment = txtCanComment;
        this.txtCanUpVote = txtCanUpVote;
        this.txtTitle = txtTitle;
        this.viewDivider = viewDivider;
        this.viewRight = viewRight;
    }

    /**
     * Works on any already-inflated tree, as long as its root is a LinearLayout containing every
     * required id.
     */
    @NonNull
    public static ZmDialogQaMoreBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the id that
        // was not found. For example, if btnBack and chkAllowAskAnonymousQA resolve but
        // chkAllowSubmitQA does not, control drops out of the nesting with id equal to
        // AppResources.ViewIds.chkAllowSubmitQA, and the exception names that resource.
        int id = AppResources.ViewIds.btnBack;
        // ViewBindings.findChildViewById searches the children of view, not view itself, so the
        // root's own id never counts. If a view with this id exists but is not an ImageButton, the
        // cast throws ClassCastException; only a truly absent view reaches the null branch.
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = AppResources.ViewIds.chkAllowAskAnonymousQA;
            ZMCheckedTextView chkAllowAskAnonymousQA = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
            if (chkAllowAskAnonymousQA != null) {
                id = AppResources.ViewIds.chkAllowSubmitQA;
                ZMCheckedTextView chkAllowSubmitQA = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                if (chkAllowSubmitQA != null) {
                    id = AppResources.ViewIds.chkCanComment;
                    ZMCheckedTextView chkCanComment = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                    if (chkCanComment != null) {
                        id = AppResources.ViewIds.chkCanUpVote;
                        ZMCheckedTextView chkCanUpVote = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                        if (chkCanUpVote != null) {
                            id = AppResources.ViewIds.imgSelectedAllQuestions;
                            ImageView imgSelectedAllQuestions = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imgSelectedAllQuestions != null) {
                                id = AppResources.ViewIds.imgSelectedAnswerQaOnly;
                                ImageView imgSelectedAnswerQaOnly = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imgSelectedAnswerQaOnly != null) {
                                    id = AppResources.ViewIds.llAllQuestions;
                                    // Each child's findViewById searches its own subtree, so views
                                    // are found at any depth below the root. Containers such as
                                    // this one and the views inside them are therefore resolved
                                    // independently, in this fixed order.
                                    LinearLayout llAllQuestions = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (llAllQuestions != null) {
                                        id = AppResources.ViewIds.llAnswerQaOnly;
                                        LinearLayout llAnswerQaOnly = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (llAnswerQaOnly != null) {
                                            id = AppResources.ViewIds.optionAllowSubmitQA;
                                            LinearLayout optionAllowSubmitQA = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (optionAllowSubmitQA != null) {
                                                id = AppResources.ViewIds.optionAutoReply;
                                                LinearLayout optionAutoReply = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (optionAutoReply != null) {
                                                    id = AppResources.ViewIds.optionChkAllowAskAnonymousQA;
                                                    LinearLayout optionChkAllowAskAnonymousQA = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (optionChkAllowAskAnonymousQA != null) {
                                                        id = AppResources.ViewIds.optionChkCanComment;
                                                        LinearLayout optionChkCanComment = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (optionChkCanComment != null) {
                                                            id = AppResources.ViewIds.optionChkCanUpVote;
                                                            LinearLayout optionChkCanUpVote = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (optionChkCanUpVote != null) {
                                                                id = AppResources.ViewIds.panelTitleBar;
                                                                // The title bar goes through the same cast rule: a
                                                                // view with this id of another class fails with
                                                                // ClassCastException here, not with the missing-view
                                                                // exception.
                                                                ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
                                                                if (panelTitleBar != null) {
                                                                    id = AppResources.ViewIds.txtAllQuestions;
                                                                    ZMCommonTextView txtAllQuestions = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (txtAllQuestions != null) {
                                                                        id = AppResources.ViewIds.txtAllowAskAnonymousQA;
                                                                        ZMCommonTextView txtAllowAskAnonymousQA = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (txtAllowAskAnonymousQA != null) {
                                                                            id = AppResources.ViewIds.txtAllowSubmitQA;
                                                                            ZMCommonTextView txtAllowSubmitQA = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (txtAllowSubmitQA != null) {
                                                                                id = AppResources.ViewIds.txtAllowView;
                                                                                ZMCommonTextView txtAllowView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (txtAllowView != null) {
                                                                                    id = AppResources.ViewIds.txtAnswerQaOnly;
                                                                                    ZMCommonTextView txtAnswerQaOnly = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (txtAnswerQaOnly != null) {
                                                                                        id = AppResources.ViewIds.txtAutoReply;
                                                                                        ZMCommonTextView txtAutoReply = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (txtAutoReply != null) {
                                                                                            id = AppResources.ViewIds.txtCanComment;
                                                                                            ZMCommonTextView txtCanComment = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (txtCanComment != null) {
                                                                                                id = AppResources.ViewIds.txtCanUpVote;
                                                                                                ZMCommonTextView txtCanUpVote = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (txtCanUpVote != null) {
                                                                                                    id = AppResources.ViewIds.txtTitle;
                                                                                                    ZMCommonTextView txtTitle = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (txtTitle != null) {
                                                                                                        id = AppResources.ViewIds.viewDivider;
                                                                                                        // No cast is needed because the field type is View.
                                                                                                        View viewDivider = ViewBindings.findChildViewById(view, id);
                                                                                                        if (viewDivider != null) {
                                                                                                            id = AppResources.ViewIds.viewRight;
                                                                                                            View viewRight = ViewBindings.findChildViewById(view, id);
                                                                                                            if (viewRight != null) {
                                                                                                                // Reached only when all 26 lookups returned
                                                                                                                // non-null. The root is cast to LinearLayout only at
                                                                                                                // this point, so a root of the wrong type is
                                                                                                                // detected after every child has been found, and it
                                                                                                                // fails with ClassCastException.
                                                                                                                return new ZmDialogQaMoreBinding((LinearLayout) view, btnBack, chkAllowAskAnonymousQA, chkAllowSubmitQA, chkCanComment, chkCanUpVote, imgSelectedAllQuestions, imgSelectedAnswerQaOnly, llAllQuestions, llAnswerQaOnly, optionAllowSubmitQA, optionAutoReply, optionChkAllowAskAnonymousQA, optionChkCanComment, optionChkCanUpVote, panelTitleBar, txtAllQuestions, txtAllowAskAnonymousQA, txtAllowSubmitQA, txtAllowView, txtAnswerQaOnly, txtAutoReply, txtCanComment, txtCanUpVote, txtTitle, viewDivider, viewRight);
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
        // Reached from whichever nested check failed first. The later views are never looked up,
        // so one call reports only one missing id even when several are absent. getResourceName
        // turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
