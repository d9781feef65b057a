/*
 * Inflates the dial pad layout, or wraps an existing view of it, and resolves each named child
 * view into a final field so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, which looks the children up one at a time in a fixed order and builds the binding
 * only when every lookup succeeds. If a child is missing, bind throws a NullPointerException
 * naming the resource of the first missing id in that order. The root must be a ConstraintLayout,
 * because bind casts it for both rootView and wholeLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.ConnectAlertView;
import us.zoom.zphone.zpbx.ui.PbxDialKeyBoardSearchListView;

public final class ZmSipDialpadBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind fills it and wholeLayout from the same cast root, so the two
     * fields always refer to one ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final ImageView btnDial;

    @NonNull
    public final LinearLayout content;

    /**
     * The lookup result is cast to this field's declared class. A view of another class under this
     * id therefore makes bind throw ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final PbxDialKeyBoardSearchListView directoryListView;

    @NonNull
    public final ZMPrismImageButton icoRegisterAlert;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final ZMPrismImageButton ivCellularMode;

    @NonNull
    public final ImageView ivNoEmergencyCall;

    @NonNull
    public final ImageView ivOutOfRange;

    @NonNull
    public final LinearLayout layoutBelowTopBar;

    @NonNull
    public final ZMPrismLinearLayout layoutError;

    @NonNull
    public final LinearLayout panelCallBtns;

    @NonNull
    public final ConnectAlertView panelConnectionAlert;

    @NonNull
    public final DialKeyboardView panelKeybord;

    @NonNull
    public final ZMPrismLinearLayout panelRegisterSipNo;

    @NonNull
    public final LinearLayout titleBar;

    /**
     * Held as a ViewStub that bind only checks for and never inflates. Once the stub is inflated
     * it leaves the hierarchy, and this field still points at the stub rather than at the view
     * that replaced it.
     */
    @NonNull
    public final ViewStub titlebarStub;

    @NonNull
    public final EditText txtDialNum;

    @NonNull
    public final TextView txtDialUserName;

    @NonNull
    public final ZMPrismTextView txtRegisterSipNo;

    @NonNull
    public final TextView txtRestricted;

    @NonNull
    public final ZMAlertView txtSipUnavailable;

    @NonNull
    public final TextView txtTitle;

    /**
     * No id lookup backs this field: it is the root view itself, kept under a second name
     * alongside rootView.
     */
    @NonNull
    public final ConstraintLayout wholeLayout;

    /**
     * With no parent, the root gets no layout params from a parent and is not attached anywhere.
     */
    @NonNull
    public static ZmSipDialpadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipDialpadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching waits for the next
        // step.
        View root = inflater.inflate(AppResources.layout.zm_sip_dialpad, parent, false);
        // addView runs before bind, so the view is already attached when bind runs, including when
        // bind then throws for a missing child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, after it has found every argument non-null.
     */
    private ZmSipDialpadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
            @NonNull ImageView btnDial, @NonNull LinearLayout content,
            @NonNull PbxDialKeyBoardSearchListView directoryListView,
            @NonNull ZMPrismImageButton icoRegisterAlert, @NonNull ImageView imgDelete,
            @NonNull ImageView imgSearch, @NonNull ZMPrismImageButton ivCellularMode,
            @NonNull ImageView ivNoEmergencyCall, @NonNull ImageView ivOutOfRange,
            @NonNull LinearLayout layoutBelowTopBar, @NonNull ZMPrismLinearLayout layoutError,
            @NonNull LinearLayout panelCallBtns, @NonNull ConnectAlertView panelConnectionAlert,
            @NonNull DialKeyboardView panelKeybord,
            @NonNull ZMPrismLinearLayout panelRegisterSipNo, @NonNull LinearLayout titleBar,
            @NonNull ViewStub titlebarStub, @NonNull EditText txtDialNum,
            @NonNull TextView txtDialUserName, @NonNull ZMPrismTextView txtRegisterSipNo,
            @NonNull TextView txtRestricted, @NonNull ZMAlertView txtSipUnavailable,
            @NonNull TextView txtTitle, @NonNull ConstraintLayout wholeLayout) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnDial = btnDial;
        this.content = content;
        this.directoryListView = directoryListView;
        this.icoRegisterAlert = icoRegisterAlert;
        this.imgDelete = imgDelete;
        this.imgSearch = imgSearch;
        this.ivCellularMode = ivCellularMode;
        this.ivNoEmergencyCall = ivNoEmergencyCall;
        this.ivOutOfRange = ivOutOfRange;
        this.layoutBelowTopBar = layoutBelowTopBar;
        this.layoutError = layoutError;
        this.panelCallBtns = panelCallBtns;
        this.panelConnectionAlert = panelConnectionAlert;
        this.panelKeybord = panelKeybord;
        this.panelRegisterSipNo = panelRegisterSipNo;
        this.titleBar = titleBar;
        this.titlebarStub = titlebarStub;
        this.txtDialNum = txtDialNum;
        this.txtDialUserName = txtDialUserName;
        this.txtRegisterSipNo = txtRegisterSipNo;
        this.txtRestricted = txtRestricted;
        this.txtSipUnavailable = txtSipUnavailable;
        this.txtTitle = txtTitle;
        this.wholeLayout = wholeLayout;
    }

    /**
     * Requires rootView to be a ConstraintLayout that contains every child id looked up below. A
     * root of another class passes all lookups and then fails the cast at the end with
     * ClassCastException.
     */
    @NonNull
    public static ZmSipDialpadBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Each lookup is nested inside the previous one's success, so the return is reached only
        // when all 24 children are found. The first null skips every later lookup and falls out of
        // this block with id still holding that child's id.
        missingId: {
            // id is set before each lookup so a failure below reports the right view. Setting it
            // afterwards would leave the previous child's id in place and name the wrong view.
            id = AppResources.ViewIds.btnClose;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose != null) {
                // For example, if btnClose is found but btnDial is not, id now holds btnDial's id.
                // The if fails, nothing later runs, and the message names btnDial's resource.
                id = AppResources.ViewIds.btnDial;
                ImageView btnDial = ViewBindings.findChildViewById(rootView, id);
                if (btnDial != null) {
                    id = AppResources.ViewIds.content;
                    LinearLayout content = ViewBindings.findChildViewById(rootView, id);
                    if (content != null) {
                        id = AppResources.ViewIds.directoryListView;
                        // The directory search binding looks up the same id constant with a
                        // different field class. Each layout must therefore place its own list
                        // view class under this id.
                        PbxDialKeyBoardSearchListView directoryListView = ViewBindings.findChildViewById(rootView, id);
                        if (directoryListView != null) {
                            id = AppResources.ViewIds.icoRegisterAlert;
                            ZMPrismImageButton icoRegisterAlert = ViewBindings.findChildViewById(rootView, id);
                            if (icoRegisterAlert != null) {
                                id = AppResources.ViewIds.imgDelete;
                                ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
                                if (imgDelete != null) {
                                    id = AppResources.ViewIds.imgSearch;
                                    ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
                                    if (imgSearch != null) {
                                        id = AppResources.ViewIds.ivCellularMode;
                                        ZMPrismImageButton ivCellularMode = ViewBindings.findChildViewById(rootView, id);
                                        if (ivCellularMode != null) {
                                            // Here the id constants are snake_case while the
                                            // fields are camelCase. The error message shows the
                                            // resource name behind the id, not the field name.
                                            id = AppResources.ViewIds.iv_no_emergency_call;
                                            ImageView ivNoEmergencyCall = ViewBindings.findChildViewById(rootView, id);
                                            if (ivNoEmergencyCall != null) {
                                                id = AppResources.ViewIds.iv_out_of_range;
                                                ImageView ivOutOfRange = ViewBindings.findChildViewById(rootView, id);
                                                if (ivOutOfRange != null) {
                                                    id = AppResources.ViewIds.layoutBelowTopBar;
                                                    LinearLayout layoutBelowTopBar = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutBelowTopBar != null) {
                                                        id = AppResources.ViewIds.layoutError;
                                                        ZMPrismLinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutError != null) {
                                                            id = AppResources.ViewIds.panelCallBtns;
                                                            LinearLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
                                                            if (panelCallBtns != null) {
                                                                id = AppResources.ViewIds.panelConnectionAlert;
                                                                ConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
                                                                if (panelConnectionAlert != null) {
                                                                    id = AppResources.ViewIds.panelKeybord;
                                                                    DialKeyboardView panelKeybord = ViewBindings.findChildViewById(rootView, id);
                                                                    if (panelKeybord != null) {
                                                                        id = AppResources.ViewIds.panelRegisterSipNo;
                                                                        ZMPrismLinearLayout panelRegisterSipNo = ViewBindings.findChildViewById(rootView, id);
                                                                        if (panelRegisterSipNo != null) {
                                                                            id = AppResources.ViewIds.titleBar;
                                                                            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
                                                                            if (titleBar != null) {
                                                                                id = AppResources.ViewIds.titlebarStub;
                                                                                // Finds the stub only while it is still in the
                                                                                // hierarchy. On a root whose stub was already
                                                                                // inflated, bind fails at this step unless another
                                                                                // view carries the same id.
                                                                                ViewStub titlebarStub = ViewBindings.findChildViewById(rootView, id);
                                                                                if (titlebarStub != null) {
                                                                                    id = AppResources.ViewIds.txtDialNum;
                                                                                    EditText txtDialNum = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (txtDialNum != null) {
                                                                                        id = AppResources.ViewIds.txtDialUserName;
                                                                                        TextView txtDialUserName = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (txtDialUserName != null) {
                                                                                            id = AppResources.ViewIds.txtRegisterSipNo;
                                                                                            ZMPrismTextView txtRegisterSipNo = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (txtRegisterSipNo != null) {
                                                                                                id = AppResources.ViewIds.txtRestricted;
                                                                                                TextView txtRestricted = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtRestricted != null) {
                                                                                                    id = AppResources.ViewIds.txtSipUnavailable;
                                                                                                    // The cast follows the declared field type
                                                                                                    // ZMAlertView, whatever the name's prefix suggests.
                                                                                                    ZMAlertView txtSipUnavailable = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (txtSipUnavailable != null) {
                                                                                                        id = AppResources.ViewIds.txtTitle;
                                                                                                        TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (txtTitle != null) {
                                                                                                            // The root is cast again for wholeLayout, so
                                                                                                            // wholeLayout and rootView are one object. This cast
                                                                                                            // is where a root that is not a ConstraintLayout
                                                                                                            // fails.
                                                                                                            ConstraintLayout wholeLayout = (ConstraintLayout) rootView;

                                                                                                            // Reached only with every lookup non-null, which
                                                                                                            // matches the constructor's @NonNull parameters.
                                                                                                            return new ZmSipDialpadBinding((ConstraintLayout) rootView, btnClose, btnDial, content, directoryListView, icoRegisterAlert, imgDelete, imgSearch, ivCellularMode, ivNoEmergencyCall, ivOutOfRange, layoutBelowTopBar, layoutError, panelCallBtns, panelConnectionAlert, panelKeybord, panelRegisterSipNo, titleBar, titlebarStub, txtDialNum, txtDialUserName, txtRegisterSipNo, txtRestricted, txtSipUnavailable, txtTitle, wholeLayout);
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

        // Runs only when the block ends without returning. getResourceName turns the stored int id
        // into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child always ends in this exception, so bind never returns null or a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
