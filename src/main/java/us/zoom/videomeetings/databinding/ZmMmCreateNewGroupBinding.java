/*
 * Collects typed references to the twenty-four named views of the zm_mm_create_new_group layout,
 * which sit below a LinearLayout root. inflate builds the tree and defers to bind. bind searches
 * for each id in field order and constructs the binding through the private constructor only when
 * every search succeeds. The first absent id ends the searches and is reported by name in a
 * NullPointerException, so a binding that exists always has all fields non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmMmCreateNewGroupBinding implements ViewBinding {
    /**
     * Root of the bound tree, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The capitalised field name matches the id AppResources.ViewIds.PanelAccessHistory as
     * written. Renaming the field does not change which id bind searches for.
     */
    @NonNull
    public final ZMSettingsCategory PanelAccessHistory;

    @NonNull
    public final ZMSettingsCategory PanelClassificationLevel;

    /**
     * bind assigns whatever view carries this id to a LinearLayout variable. If the layout
     * declares another class for it, binding fails with ClassCastException rather than returning
     * null, and the same holds for every typed field here.
     */
    @NonNull
    public final LinearLayout advancedPermissionBtn;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final LinearLayout btnPassword;

    /**
     * chkAccessHistory and chkOnlyOrganization share the type ZMCheckedTextView, so the compiler
     * cannot catch the two being swapped in the constructor call.
     */
    @NonNull
    public final ZMCheckedTextView chkAccessHistory;

    @NonNull
    public final ZMCheckedTextView chkOnlyOrganization;

    @NonNull
    public final EditText edtGroupName;

    @NonNull
    public final ImageView imgPrivateGroupType;

    @NonNull
    public final ImageView imgPublicGroupType;

    /**
     * The field name is camel case, but bind searches for the snake-case id
     * layout_txt_classification_level. The same split holds for txtClassificationLevel and
     * txtDefaultClassificationLevel, so the layout must be searched by the id, not the field name.
     */
    @NonNull
    public final LinearLayout layoutTxtClassificationLevel;

    @NonNull
    public final LinearLayout optionClassificationLevel;

    @NonNull
    public final LinearLayout optionOnlyOrganization;

    @NonNull
    public final LinearLayout panelPrivateGroup;

    @NonNull
    public final LinearLayout panelPublicGroup;

    /**
     * Typed as ZMIOSStyleTitlebarLayout, so the layout must declare this id with that class or a
     * subclass of it.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView tvPrivate;

    @NonNull
    public final TextView tvPublic;

    @NonNull
    public final TextView txtClassificationLevel;

    @NonNull
    public final TextView txtDefaultClassificationLevel;

    /**
     * Typed as ZMDynTextSizeTextView rather than plain TextView. A layout that declares a plain
     * TextView under this id fails the cast in bind.
     */
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final TextView txtUnreadHintDes;

    @NonNull
    public static ZmMmCreateNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmMmCreateNewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens below, so bind sees the
        // layout's own LinearLayout root and not the parent.
        View root = inflater.inflate(AppResources.layout.zm_mm_create_new_group, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only way to build an instance. Arguments follow field order, and
     * neighbours often share a type, such as the runs of LinearLayouts, the two ImageViews and the
     * TextViews. A swapped argument would still compile, so edits must keep the order in step with
     * the call in bind.
     */
    private ZmMmCreateNewGroupBinding(@NonNull LinearLayout rootView,
            @NonNull ZMSettingsCategory PanelAccessHistory,
            @NonNull ZMSettingsCategory PanelClassificationLevel, @NonNull LinearLayout advancedPermissionBtn,
            @NonNull AvatarView avatar, @NonNull Button btnCancel, @NonNull Button btnNext,
            @NonNull LinearLayout btnPassword, @NonNull ZMCheckedTextView chkAccessHistory,
            @NonNull ZMCheckedTextView chkOnlyOrganization, @NonNull EditText edtGroupName,
            @NonNull ImageView imgPrivateGroupType, @NonNull ImageView imgPublicGroupType,
            @NonNull LinearLayout layoutTxtClassificationLevel, @NonNull LinearLayout optionClassificationLevel,
            @NonNull LinearLayout optionOnlyOrganization, @NonNull LinearLayout panelPrivateGroup,
            @NonNull LinearLayout panelPublicGroup, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull TextView tvPrivate, @NonNull TextView tvPublic, @NonNull TextView txtClassificationLevel,
            @NonNull TextView txtDefaultClassificationLevel, @NonNull ZMDynTextSizeTextView txtTitle,
            @NonNull TextView txtUnreadHintDes) {
        this.rootView = rootView;
        this.PanelAccessHistory = PanelAccessHistory;
        this.PanelClassificationLevel = PanelClassificationLevel;
        this.advancedPermissionBtn = advancedPermissionBtn;
        this.avatar = avatar;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.btnPassword = btnPassword;
        this.chkAccessHistory = chkAccessHistory;
        this.chkOnlyOrganization = chkOnlyOrganization;
        this.edtGroupName = edtGroupName;
        this.imgPrivateGroupType = imgPrivateGroupType;
        this.imgPublicGroupType = imgPublicGroupType;
        this.layoutTxtClassificationLevel = layoutTxtClassificationLevel;
        this.optionClassificationLevel = optionClassificationLevel;
        this.optionOnlyOrganization = optionOnlyOrganization;
        this.panelPrivateGroup = panelPrivateGroup;
        this.panelPublicGroup = panelPublicGroup;
        this.panelTitleBar = panelTitleBar;
        this.tvPrivate = tvPrivate;
        this.tvPublic = tvPublic;
        this.txtClassificationLevel = txtClassificationLevel;
        this.txtDefaultClassificationLevel = txtDefaultClassificationLevel;
        this.txtTitle = txtTitle;
        this.txtUnreadHintDes = txtUnreadHintDes;
    }

    @NonNull
    public static ZmMmCreateNewGroupBinding bind(@NonNull View rootView) {
        // viewId is overwritten before each lookup, so at a break it holds the id of the view that
        // was not found.
        int viewId;

        // A missing child leaves the block with its id kept for the error message.
        missingId: {
            // The searches run top to bottom, and the first failure skips all later ones. For
            // example, if avatar is missing, the three views before it are found, viewId becomes
            // avatar's id, and the error names avatar while btnCancel onward are never searched.
            viewId = AppResources.ViewIds.PanelAccessHistory;
            ZMSettingsCategory PanelAccessHistory = ViewBindings.findChildViewById(rootView, viewId);
            if (PanelAccessHistory == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.PanelClassificationLevel;
            ZMSettingsCategory PanelClassificationLevel = ViewBindings.findChildViewById(rootView, viewId);
            if (PanelClassificationLevel == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.advancedPermissionBtn;
            LinearLayout advancedPermissionBtn = ViewBindings.findChildViewById(rootView, viewId);
            if (advancedPermissionBtn == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, viewId);
            if (avatar == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, viewId);
            if (btnCancel == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, viewId);
            if (btnNext == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.btnPassword;
            LinearLayout btnPassword = ViewBindings.findChildViewById(rootView, viewId);
            if (btnPassword == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.chkAccessHistory;
            ZMCheckedTextView chkAccessHistory = ViewBindings.findChildViewById(rootView, viewId);
            if (chkAccessHistory == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.chkOnlyOrganization;
            ZMCheckedTextView chkOnlyOrganization = ViewBindings.findChildViewById(rootView, viewId);
            if (chkOnlyOrganization == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.edtGroupName;
            EditText edtGroupName = ViewBindings.findChildViewById(rootView, viewId);
            if (edtGroupName == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.imgPrivateGroupType;
            ImageView imgPrivateGroupType = ViewBindings.findChildViewById(rootView, viewId);
            if (imgPrivateGroupType == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.imgPublicGroupType;
            ImageView imgPublicGroupType = ViewBindings.findChildViewById(rootView, viewId);
            if (imgPublicGroupType == null) {
                break missingId;
            }

            // The id is snake case although the local and field are camel case.
            viewId = AppResources.ViewIds.layout_txt_classification_level;
            LinearLayout layoutTxtClassificationLevel = ViewBindings.findChildViewById(rootView, viewId);
            if (layoutTxtClassificationLevel == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.optionClassificationLevel;
            LinearLayout optionClassificationLevel = ViewBindings.findChildViewById(rootView, viewId);
            if (optionClassificationLevel == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.optionOnlyOrganization;
            LinearLayout optionOnlyOrganization = ViewBindings.findChildViewById(rootView, viewId);
            if (optionOnlyOrganization == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.panelPrivateGroup;
            LinearLayout panelPrivateGroup = ViewBindings.findChildViewById(rootView, viewId);
            if (panelPrivateGroup == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.panelPublicGroup;
            LinearLayout panelPublicGroup = ViewBindings.findChildViewById(rootView, viewId);
            if (panelPublicGroup == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, viewId);
            if (panelTitleBar == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.tvPrivate;
            TextView tvPrivate = ViewBindings.findChildViewById(rootView, viewId);
            if (tvPrivate == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.tvPublic;
            TextView tvPublic = ViewBindings.findChildViewById(rootView, viewId);
            if (tvPublic == null) {
                break missingId;
            }

            // Snake-case id, as with txt_default_classification_level below; the field names drop
            // the underscores.
            viewId = AppResources.ViewIds.txt_classification_level;
            TextView txtClassificationLevel = ViewBindings.findChildViewById(rootView, viewId);
            if (txtClassificationLevel == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.txt_default_classification_level;
            TextView txtDefaultClassificationLevel = ViewBindings.findChildViewById(rootView, viewId);
            if (txtDefaultClassificationLevel == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, viewId);
            if (txtTitle == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.txtUnreadHintDes;
            TextView txtUnreadHintDes = ViewBindings.findChildViewById(rootView, viewId);
            if (txtUnreadHintDes == null) {
                break missingId;
            }

            // Reached only after all twenty-four searches return non-null. The root must be a
            // LinearLayout, or this cast throws ClassCastException even though every child was
            // found.
            return new ZmMmCreateNewGroupBinding((LinearLayout) rootView, PanelAccessHistory, PanelClassificationLevel,
                advancedPermissionBtn, avatar, btnCancel, btnNext, btnPassword, chkAccessHistory, chkOnlyOrganization,
                edtGroupName, imgPrivateGroupType, imgPublicGroupType, layoutTxtClassificationLevel,
                optionClassificationLevel, optionOnlyOrganization, panelPrivateGroup, panelPublicGroup,
                panelTitleBar, tvPrivate, tvPublic, txtClassificationLevel, txtDefaultClassificationLevel,
                txtTitle, txtUnreadHintDes);
        }

        // Thrown for the first missing id only. getResourceName renders it as package:type/entry,
        // so fixing one missing view may reveal the next one on the following bind.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
