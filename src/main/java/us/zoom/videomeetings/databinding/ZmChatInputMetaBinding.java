/*
 * Gives callers typed references to the child views of the chat input layout, so they don't have
 * to look each one up. inflate builds the view tree from the layout resource and passes its root
 * to bind. bind resolves every required child id in declaration order, and only when all are
 * present calls the private constructor, which stores them in final fields. A missing child stops
 * the search there and raises a NullPointerException that names that resource id. The root view
 * also serves as panelActions, so getRoot() and panelActions return the same ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZmChatInputDraggableView;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Instances are fixed once built: every field is final and set a single time in the constructor.
 * Code that needs the views of a different inflated tree must create a new binding through inflate
 * or bind.
 */
public final class ZmChatInputMetaBinding implements ViewBinding {
    @NonNull
    public final FrameLayout appPanel;
    @NonNull
    public final ImageButton btnCancelSchedule;
    @NonNull
    public final ImageButton btnEditMsgCancel;
    @NonNull
    public final ImageButton btnEditMsgDone;
    @NonNull
    public final ImageButton btnEditSchedule;
    @NonNull
    public final ImageButton btnEmoji;
    @NonNull
    public final Button btnHoldToTalk;
    @NonNull
    public final ImageButton btnMoreOpts;
    @NonNull
    public final ImageButton btnSend;
    @NonNull
    public final ImageButton btnSetModeVoice;
    /**
     * bind casts the found view to this custom class, so the layout must declare that class at
     * this id; any other view type there makes bind throw ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final ZmChatInputDraggableView chatInputDraggableView;
    @NonNull
    public final FrameLayout draggableComposeLayout;
    @NonNull
    public final ConstraintLayout draggableRoot;
    @NonNull
    public final FrameLayout emojiPanel;
    @NonNull
    public final LinearLayout inputBox;
    @NonNull
    public final ZMPrismTextView messageLengthCounterTextView;
    /**
     * Held as a plain View and looked up without a cast, so any view type in the layout satisfies
     * it; the field name follows the resource id spelling, and bind uses the id constant, not the
     * field name.
     */
    @NonNull
    public final View moreOptionsDivederView;
    /**
     * Never looked up by id: bind takes it from the root view passed in, so it always refers to
     * the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout panelActions;
    @NonNull
    public final LinearLayout panelActionsBottom;
    @NonNull
    public final LinearLayout panelActionsTop;
    @NonNull
    public final ConstraintLayout panelSend;
    @NonNull
    public final FrameLayout panelSendLeftButton;
    @NonNull
    public final LinearLayout panelSendText;
    @NonNull
    public final LinearLayout previewContainer;
    /**
     * Private and exposed only through getRoot(); it is the same ConstraintLayout object as
     * panelActions.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerViewOpts;
    @NonNull
    public final RecyclerView smartReply;
    /**
     * The three ViewStub fields hold placeholders. ViewStub.inflate() removes the stub from its
     * parent and returns the inflated view, so after inflation these fields still point at the
     * detached stub, and callers must keep the returned view themselves.
     */
    @NonNull
    public final ViewStub subCommandEditText;
    @NonNull
    public final ViewStub subVoiceRecordView;
    @NonNull
    public final ViewStub subVoiceTalkView;
    @NonNull
    public final TextView textMenusGroupView;
    @NonNull
    public final View topPaddingView;
    @NonNull
    public final TextView txtCharatersLeft;
    @NonNull
    public final View upholderView;

    /**
     * Inflates with no parent, so the root is neither attached nor given layout params from a
     * container; the caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static ZmChatInputMetaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView after inflation. When it is false, parent may be null or may be given only so
     * that the inflater can build fitting layout params for the root.
     */
    @NonNull
    public static ZmChatInputMetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, because with true LayoutInflater returns the parent rather
        // than the inflated layout root, and bind needs the layout root. Attaching is done as a
        // separate step below.
        View root = inflater.inflate(AppResources.layout.zm_chat_input_meta, parent, false);
        if (attachToParent) {
            // Adds the root after inflation; a null parent with attachToParent true fails here
            // with a NullPointerException.
            parent.addView(root);
        }
        // Throws if the inflated layout lacks any required child, so a layout edit that drops or
        // renames an id surfaces at the first inflate.
        return bind(root);
    }

    /**
     * Returns the layout's top ConstraintLayout, the same object stored in panelActions.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which calls this after every lookup succeeded; no
     * field is ever null. The rootView and panelActions parameters receive the same object.
     */
    private ZmChatInputMetaBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout appPanel, @NonNull ImageButton btnCancelSchedule, @NonNull ImageButton btnEditMsgCancel, @NonNull ImageButton btnEditMsgDone, @NonNull ImageButton btnEditSchedule, @NonNull ImageButton btnEmoji, @NonNull Button btnHoldToTalk, @NonNull ImageButton btnMoreOpts, @NonNull ImageButton btnSend, @NonNull ImageButton btnSetModeVoice, @NonNull ZmChatInputDraggableView chatInputDraggableView, @NonNull FrameLayout draggableComposeLayout, @NonNull ConstraintLayout draggableRoot, @NonNull FrameLayout emojiPanel, @NonNull LinearLayout inputBox, @NonNull ZMPrismTextView messageLengthCounterTextView, @NonNull View moreOptionsDivederView, @NonNull ConstraintLayout panelActions, @NonNull LinearLayout panelActionsBottom, @NonNull LinearLayout panelActionsTop, @NonNull ConstraintLayout panelSend, @NonNull FrameLayout panelSendLeftButton, @NonNull LinearLayout panelSendText, @NonNull LinearLayout previewContainer, @NonNull RecyclerView recyclerViewOpts, @NonNull RecyclerView smartReply, @NonNull ViewStub subCommandEditText, @NonNull ViewStub subVoiceRecordView, @NonNull ViewStub subVoiceTalkView, @NonNull TextView textMenusGroupView, @NonNull View topPaddingView, @NonNull TextView txtCharatersLeft, @NonNull View upholderView) {
        this.rootView = rootView;
        this.appPanel = appPanel;
        this.btnCancelSchedule = btnCancelSchedule;
        this.btnEditMsgCancel = btnEditMsgCancel;
        this.btnEditMsgDone = btnEditMsgDone;
        this.btnEditSchedule = btnEditSchedule;
        this.btnEmoji = btnEmoji;
        this.btnHoldToTalk = btnHoldToTalk;
        this.btnMoreOpts = btnMoreOpts;
        this.btnSend = btnSend;
        this.btnSetModeVoice = btnSetModeVoice;
        this.chatInputDraggableView = chatInputDraggableView;
        this.draggableComposeLayout = draggableComposeLayout;
        this.draggableRoot = draggableRoot;
        this.emojiPanel = emojiPanel;
        this.inputBox = inputBox;
        this.messageLengthCounterTextView = messageLengthCounterTextView;
        this.moreOptionsDivederView = moreOptionsDivederView;
        this.panelActions = panelActions;
        this.panelActionsBottom = panelActionsBottom;
        this.panelActionsTop = panelActionsTop;
        this.panelSend = panelSend;
        this.panelSendLeftButton = panelSendLeftButton;
        this.panelSendText = panelSendText;
        this.previewContainer = previewContainer;
        this.recyclerViewOpts = recyclerViewOpts;
        this.smartReply = smartReply;
        this.subCommandEditText = subCommandEditText;
        this.subVoiceRecordView = subVoiceRecordView;
        this.subVoiceTalkView = subVoiceTalkView;
        this.textMenusGroupView = textMenusGroupView;
        this.topPaddingView = topPaddingView;
        this.txtCharatersLeft = txtCharatersLeft;
        this.upholderView = upholderView;
    }

    /**
     * Builds a binding from an already inflated tree by looking up each required child id through
     * ViewBindings.findChildViewById, nesting one check per field in field declaration order. The
     * first lookup that returns null records its id and skips all later lookups, so the exception
     * names only the first missing view. rootView must be the layout's top view and must be a
     * ConstraintLayout, since it becomes panelActions.
     */
    @NonNull
    public static ZmChatInputMetaBinding bind(@NonNull View rootView) {
        // Set only on a failure path, to the id of the first child that was not found; the success
        // path returns before it is read.
        int id;
        int appPanelId = AppResources.id.appPanel;
        // The cast runs before the null check: a null result passes the cast, but a view of
        // another class at this id throws ClassCastException instead of the missing-view
        // exception.
        FrameLayout appPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, appPanelId);
        if (appPanel == null) {
            id = appPanelId;
        } else {
            int btnCancelScheduleId = AppResources.id.btnCancelSchedule;
            ImageButton btnCancelSchedule = (ImageButton) ViewBindings.findChildViewById(rootView, btnCancelScheduleId);
            // Example: if appPanel is found but btnCancelSchedule is not, id becomes the
            // btnCancelSchedule id, none of the later lookups run, and control falls through the
            // nested else blocks to the throw at the end.
            if (btnCancelSchedule == null) {
                id = btnCancelScheduleId;
            } else {
                int btnEditMsgCancelId = AppResources.id.btnEditMsgCancel;
                ImageButton btnEditMsgCancel = (ImageButton) ViewBindings.findChildViewById(rootView, btnEditMsgCancelId);
                if (btnEditMsgCancel == null) {
                    id = btnEditMsgCancelId;
                } else {
                    int btnEditMsgDoneId = AppResources.id.btnEditMsgDone;
                    ImageButton btnEditMsgDone = (ImageButton) ViewBindings.findChildViewById(rootView, btnEditMsgDoneId);
                    if (btnEditMsgDone == null) {
                        id = btnEditMsgDoneId;
                    } else {
                        int btnEditScheduleId = AppResources.id.btnEditSchedule;
                        ImageButton btnEditSchedule = (ImageButton) ViewBindings.findChildViewById(rootView, btnEditScheduleId);
                        if (btnEditSchedule == null) {
                            id = btnEditScheduleId;
                        } else {
                            int btnEmojiId = AppResources.id.btnEmoji;
                            ImageButton btnEmoji = (ImageButton) ViewBindings.findChildViewById(rootView, btnEmojiId);
                            if (btnEmoji == null) {
                                id = btnEmojiId;
                            } else {
                                int btnHoldToTalkId = AppResources.id.btnHoldToTalk;
                                Button btnHoldToTalk = (Button) ViewBindings.findChildViewById(rootView, btnHoldToTalkId);
                                if (btnHoldToTalk == null) {
                                    id = btnHoldToTalkId;
                                } else {
                                    int btnMoreOptsId = AppResources.id.btnMoreOpts;
                                    ImageButton btnMoreOpts = (ImageButton) ViewBindings.findChildViewById(rootView, btnMoreOptsId);
                                    if (btnMoreOpts == null) {
                                        id = btnMoreOptsId;
                                    } else {
                                        int btnSendId = AppResources.id.btnSend;
                                        ImageButton btnSend = (ImageButton) ViewBindings.findChildViewById(rootView, btnSendId);
                                        if (btnSend == null) {
                                            id = btnSendId;
                                        } else {
                                            int btnSetModeVoiceId = AppResources.id.btnSetModeVoice;
                                            ImageButton btnSetModeVoice = (ImageButton) ViewBindings.findChildViewById(rootView, btnSetModeVoiceId);
                                            if (btnSetModeVoice == null) {
                                                id = btnSetModeVoiceId;
                                            } else {
                                                // From here on, some resource ids use snake_case
                                                // while the fields use camelCase; the constant
                                                // passed to the lookup decides which view is found,
                                                // not the field name.
                                                int chatInputDraggableViewId = AppResources.id.chat_input_draggable_view;
                                                ZmChatInputDraggableView chatInputDraggableView = (ZmChatInputDraggableView) ViewBindings.findChildViewById(rootView, chatInputDraggableViewId);
                                                if (chatInputDraggableView == null) {
                                                    id = chatInputDraggableViewId;
                                                } else {
                                                    int draggableComposeLayoutId = AppResources.id.draggable_compose_layout;
                                                    FrameLayout draggableComposeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, draggableComposeLayoutId);
                                                    if (draggableComposeLayout == null) {
                                                        id = draggableComposeLayoutId;
                                                    } else {
                                                        int draggableRootId = AppResources.id.draggable_root;
                                                        ConstraintLayout draggableRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, draggableRootId);
                                                        if (draggableRoot == null) {
                                                            id = draggableRootId;
                                                        } else {
                                                            int emojiPanelId = AppResources.id.emojiPanel;
                                                            FrameLayout emojiPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, emojiPanelId);
                                                            if (emojiPanel == null) {
                                                                id = emojiPanelId;
                                                            } else {
                                                                int inputBoxId = AppResources.id.inputBox;
                                                                LinearLayout inputBox = (LinearLayout) ViewBindings.findChildViewById(rootView, inputBoxId);
                                                                if (inputBox == null) {
                                                                    id = inputBoxId;
                                                                } else {
                                                                    int messageLengthCounterTextViewId = AppResources.id.message_length_counter_text_view;
                                                                    ZMPrismTextView messageLengthCounterTextView = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, messageLengthCounterTextViewId);
                                                                    if (messageLengthCounterTextView == null) {
                                                                        id = messageLengthCounterTextViewId;
                                                                    } else {
                                                                        int moreOptionsDivederViewId = AppResources.id.moreOptionsDivederView;
                                                                        // No cast: any view type at this id is accepted, and
                                                                        // only its absence fails.
                                                                        View moreOptionsDivederView = ViewBindings.findChildViewById(rootView, moreOptionsDivederViewId);
                                                                        if (moreOptionsDivederView == null) {
                                                                            id = moreOptionsDivederViewId;
                                                                        } else {
                                                                            // Not looked up: the root itself is cast, so a root
                                                                            // that is not a ConstraintLayout throws
                                                                            // ClassCastException here. This happens only after
                                                                            // all earlier lookups succeeded, and getRoot()'s
                                                                            // ConstraintLayout return type relies on it.
                                                                            ConstraintLayout panelActions = (ConstraintLayout) rootView;
                                                                            int panelActionsBottomId = AppResources.id.panelActionsBottom;
                                                                            LinearLayout panelActionsBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, panelActionsBottomId);
                                                                            if (panelActionsBottom == null) {
                                                                                id = panelActionsBottomId;
                                                                            } else {
                                                                                int panelActionsTopId = AppResources.id.panelActionsTop;
                                                                                LinearLayout panelActionsTop = (LinearLayout) ViewBindings.findChildViewById(rootView, panelActionsTopId);
                                                                                if (panelActionsTop == null) {
                                                                                    id = panelActionsTopId;
                                                                                } else {
                                                                                    int panelSendId = AppResources.id.panelSend;
                                                                                    ConstraintLayout panelSend = (ConstraintLayout) ViewBindings.findChildViewById(rootView, panelSendId);
                                                                                    if (panelSend == null) {
                                                                                        id = panelSendId;
                                                                                    } else {
                                                                                        int panelSendLeftButtonId = AppResources.id.panelSendLeftButton;
                                                                                        FrameLayout panelSendLeftButton = (FrameLayout) ViewBindings.findChildViewById(rootView, panelSendLeftButtonId);
                                                                                        if (panelSendLeftButton == null) {
                                                                                            id = panelSendLeftButtonId;
                                                                                        } else {
                                                                                            int panelSendTextId = AppResources.id.panelSendText;
                                                                                            LinearLayout panelSendText = (LinearLayout) ViewBindings.findChildViewById(rootView, panelSendTextId);
                                                                                            if (panelSendText == null) {
                                                                                                id = panelSendTextId;
                                                                                            } else {
                                                                                                int previewContainerId = AppResources.id.preview_container;
                                                                                                LinearLayout previewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, previewContainerId);
                                                                                                if (previewContainer == null) {
                                                                                                    id = previewContainerId;
                                                                                                } else {
                                                                                                    int recyclerViewOptsId = AppResources.id.recyclerViewOpts;
                                                                                                    // Only the RecyclerView objects are fetched; no
                                                                                                    // adapter or layout manager is set here, so the
                                                                                                    // caller must supply them before the lists show
                                                                                                    // anything.
                                                                                                    RecyclerView recyclerViewOpts = (RecyclerView) ViewBindings.findChildViewById(rootView, recyclerViewOptsId);
                                                                                                    if (recyclerViewOpts == null) {
                                                                                                        id = recyclerViewOptsId;
                                                                                                    } else {
                                                                                                        int smartReplyId = AppResources.id.smart_reply;
                                                                                                        RecyclerView smartReply = (RecyclerView) ViewBindings.findChildViewById(rootView, smartReplyId);
                                                                                                        if (smartReply == null) {
                                                                                                            id = smartReplyId;
                                                                                                        } else {
                                                                                                            int subCommandEditTextId = AppResources.id.subCommandEditText;
                                                                                                            // The stub must still be in the tree when bind runs.
                                                                                                            // After a stub is inflated it is removed from its
                                                                                                            // parent, so binding the same root again would no
                                                                                                            // longer find a ViewStub under this id.
                                                                                                            ViewStub subCommandEditText = (ViewStub) ViewBindings.findChildViewById(rootView, subCommandEditTextId);
                                                                                                            if (subCommandEditText == null) {
                                                                                                                id = subCommandEditTextId;
                                                                                                            } else {
                                                                                                                int subVoiceRecordViewId = AppResources.id.subVoiceRecordView;
                                                                                                                ViewStub subVoiceRecordView = (ViewStub) ViewBindings.findChildViewById(rootView, subVoiceRecordViewId);
                                                                                                                if (subVoiceRecordView == null) {
                                                                                                                    id = subVoiceRecordViewId;
                                                                                                                } else {
                                                                                                                    int subVoiceTalkViewId = AppResources.id.subVoiceTalkView;
                                                                                                                    ViewStub subVoiceTalkView = (ViewStub) ViewBindings.findChildViewById(rootView, subVoiceTalkViewId);
                                                                                                                    if (subVoiceTalkView == null) {
                                                                                                                        id = subVoiceTalkViewId;
                                                                                                                    } else {
                                                                                                                        int textMenusGroupViewId = AppResources.id.textMenusGroupView;
                                                                                                                        TextView textMenusGroupView = (TextView) ViewBindings.findChildViewById(rootView, textMenusGroupViewId);
                                                                                                                        if (textMenusGroupView == null) {
                                                                                                                            id = textMenusGroupViewId;
                                                                                                                        } else {
                                                                                                                            int topPaddingViewId = AppResources.id.top_padding_view;
                                                                                                                            // Plain View again, with no cast and no type
                                                                                                                            // requirement.
                                                                                                                            View topPaddingView = ViewBindings.findChildViewById(rootView, topPaddingViewId);
                                                                                                                            if (topPaddingView == null) {
                                                                                                                                id = topPaddingViewId;
                                                                                                                            } else {
                                                                                                                                int txtCharatersLeftId = AppResources.id.txtCharatersLeft;
                                                                                                                                TextView txtCharatersLeft = (TextView) ViewBindings.findChildViewById(rootView, txtCharatersLeftId);
                                                                                                                                if (txtCharatersLeft == null) {
                                                                                                                                    id = txtCharatersLeftId;
                                                                                                                                } else {
                                                                                                                                    int upholderViewId = AppResources.id.upholder_view;
                                                                                                                                    // Last lookup; the binding is created only if this
                                                                                                                                    // one and every earlier one found a view.
                                                                                                                                    View upholderView = ViewBindings.findChildViewById(rootView, upholderViewId);
                                                                                                                                    if (upholderView != null) {
                                                                                                                                        // The root view is passed twice: once as the
                                                                                                                                        // constructor's rootView and once in the
                                                                                                                                        // panelActions position, so both fields hold the
                                                                                                                                        // same object.
                                                                                                                                        return new ZmChatInputMetaBinding(panelActions, appPanel, btnCancelSchedule, btnEditMsgCancel, btnEditMsgDone, btnEditSchedule, btnEmoji, btnHoldToTalk, btnMoreOpts, btnSend, btnSetModeVoice, chatInputDraggableView, draggableComposeLayout, draggableRoot, emojiPanel, inputBox, messageLengthCounterTextView, moreOptionsDivederView, panelActions, panelActionsBottom, panelActionsTop, panelSend, panelSendLeftButton, panelSendText, previewContainer, recyclerViewOpts, smartReply, subCommandEditText, subVoiceRecordView, subVoiceTalkView, textMenusGroupView, topPaddingView, txtCharatersLeft, upholderView);
                                                                                                                                    }
                                                                                                                                    // Reached only when every other view was found and
                                                                                                                                    // upholderView alone is missing.
                                                                                                                                    id = upholderViewId;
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
        // getResourceName turns the numeric id into a readable name in the form
        // package:type/entry, so a missing btnSend gives "Missing required view with ID: "
        // followed by that package-qualified id/btnSend name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
