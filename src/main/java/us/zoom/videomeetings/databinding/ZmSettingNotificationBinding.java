/*
 * Binds the notification settings layout: a top bar, a ScrollView options panel, two option rows
 * each paired with a ZMCheckedTextView, a chat settings tips text and a ZMSettingsCategory.
 * Callers either go through an inflate overload or wrap an existing root with bind. Both paths end
 * in bind, which resolves the eight children in field order and stops at the first missing id. The
 * fields are final and are set once by the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * ZmSettingNotificationBinding
 * 该类为视图绑定类，用于处理XML布局文件的视图与代码的绑定关系
 * 主要功能：
 * 1. 将XML布局文件中的视图组件映射为Java对象
 * 2. 提供对视图组件的直接访问
 */
public final class ZmSettingNotificationBinding implements ViewBinding {
    /**
     * rootView
     * 根视图引用
     */
    @NonNull private final LinearLayout rootView;

    /**
     * chkOthers
     * 视图组件
     */
    @NonNull public final ZMCheckedTextView chkOthers;

    /**
     * chkPromotions
     * 视图组件
     */
    @NonNull public final ZMCheckedTextView chkPromotions;

    /**
     * optionOthers
     * 视图组件
     */
    @NonNull public final LinearLayout optionOthers;

    /**
     * optionPromotions
     * 视图组件
     */
    @NonNull public final LinearLayout optionPromotions;

    /**
     * panelOptions
     * 视图组件
     */
    @NonNull public final ScrollView panelOptions;

    /**
     * topBar
     * 视图组件
     */
    @NonNull public final ZMPrismDefaultTopBar topBar;

    /**
     * txtChatSettingTips
     * 视图组件
     */
    @NonNull public final TextView txtChatSettingTips;

    /**
     * viewBlurSnapshot
     * 视图组件
     */
    @NonNull public final ZMSettingsCategory viewBlurSnapshot;

    /**
     * inflate
     * 处理逻辑：
     * 1. 加载布局文件
     * 2. 绑定视图组件
     */
    @NonNull
    public static ZmSettingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent yields a detached root with no container layout params; the caller must
        // attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout params, and attachToParent decides
     * whether addView is called afterwards. A true flag with a null parent cannot work, so callers
     * pass a parent whenever they ask to attach.
     */
    @NonNull
    public static ZmSettingNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_setting_notification, parent, false);
        if (attachToParent) {
            // This runs before bind, so a layout that lacks a required id is already attached when
            // the exception is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * getRoot
     * 返回根视图
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * ZmSettingNotificationBinding
     * 主构造函数，初始化视图组件
     */
    private ZmSettingNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCheckedTextView chkOthers, @NonNull ZMCheckedTextView chkPromotions,
            @NonNull LinearLayout optionOthers, @NonNull LinearLayout optionPromotions,
            @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull TextView txtChatSettingTips, @NonNull ZMSettingsCategory viewBlurSnapshot) {
        // Only bind calls this constructor, after every lookup succeeded, so each public field is
        // guaranteed non-null.
        this.rootView = rootView;
        this.chkOthers = chkOthers;
        this.chkPromotions = chkPromotions;
        this.optionOthers = optionOthers;
        this.optionPromotions = optionPromotions;
        this.panelOptions = panelOptions;
        this.topBar = topBar;
        this.txtChatSettingTips = txtChatSettingTips;
        this.viewBlurSnapshot = viewBlurSnapshot;
    }

    /**
     * bind
     * 在根视图的子视图中查找并绑定视图组件，
     * 缺少必需视图时抛出 NullPointerException
     */
    @NonNull
    public static ZmSettingNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The checkboxes are looked up before their option rows. A layout missing both
            // chkPromotions and optionOthers therefore reports chkPromotions.
            id = AppResources.ViewIds.chkOthers;
            ZMCheckedTextView chkOthers = ViewBindings.findChildViewById(rootView, id);
            if (chkOthers == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkPromotions;
            ZMCheckedTextView chkPromotions = ViewBindings.findChildViewById(rootView, id);
            if (chkPromotions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionOthers;
            LinearLayout optionOthers = ViewBindings.findChildViewById(rootView, id);
            if (optionOthers == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionPromotions;
            LinearLayout optionPromotions = ViewBindings.findChildViewById(rootView, id);
            if (optionPromotions == null) {
                break missingId;
            }

            // The views inside this ScrollView are found either way, because findChildViewById
            // searches the full subtree under each child of rootView, not just direct children.
            id = AppResources.ViewIds.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtChatSettingTips;
            TextView txtChatSettingTips = ViewBindings.findChildViewById(rootView, id);
            if (txtChatSettingTips == null) {
                break missingId;
            }

            // The resource id is view_blurSnapshot while the field is viewBlurSnapshot, so an
            // error message shows the underscore form.
            id = AppResources.ViewIds.view_blurSnapshot;
            ZMSettingsCategory viewBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
            if (viewBlurSnapshot == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root. Any other root type throws ClassCastException
            // here, after all eight children were found.
            return new ZmSettingNotificationBinding((LinearLayout) rootView, chkOthers,
                    chkPromotions, optionOthers, optionPromotions, panelOptions, topBar,
                    txtChatSettingTips, viewBlurSnapshot);
        }
        // getResourceName turns the id of the failed lookup into a package:id/name string, for
        // example one ending in id/txtChatSettingTips, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
