/*
 * Exposes the manage storage screen as typed fields: a top bar plus two parallel sections, cache
 * and chat files, each with a container, a title, a description, a size text and a clear button.
 * Both inflate overloads load the layout and pass the root to bind. bind looks up each of the
 * eleven child views by id, in the same order the constructor takes them, and only then builds the
 * immutable binding. Snake_case resource ids map to camelCase fields, and a failure message names
 * the resource id, not the field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

/**
 * ZmSettingManageStorageBinding
 * 该类为视图绑定类，用于处理XML布局文件的视图与代码的绑定关系
 * 主要功能：
 * 1. 将XML布局文件中的视图组件映射为Java对象
 * 2. 提供对视图组件的直接访问
 */
public final class ZmSettingManageStorageBinding implements ViewBinding {
    /**
     * rootView
     * 根视图引用
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * cacheClearButton
     * 视图组件
     */
    @NonNull public final Button cacheClearButton;

    /**
     * cacheDescriptionTextView
     * 视图组件
     */
    @NonNull public final ZMTextView cacheDescriptionTextView;

    /**
     * cacheSection
     * 视图组件
     */
    @NonNull public final ConstraintLayout cacheSection;

    /**
     * cacheSizeTextView
     * 视图组件
     */
    @NonNull public final ZMTextView cacheSizeTextView;

    /**
     * cacheTitleTextView
     * 视图组件
     */
    @NonNull public final ZMTextView cacheTitleTextView;

    /**
     * chatFileClearButton
     * 视图组件
     */
    @NonNull public final Button chatFileClearButton;

    /**
     * chatFileDescriptionTextView
     * 视图组件
     */
    @NonNull public final ZMTextView chatFileDescriptionTextView;

    /**
     * chatFileSection
     * 视图组件
     */
    @NonNull public final ConstraintLayout chatFileSection;

    /**
     * chatFileSizeTextView
     * 视图组件
     */
    @NonNull public final ZMTextView chatFileSizeTextView;

    /**
     * chatFileTitleTextView
     * 视图组件
     */
    @NonNull public final ZMTextView chatFileTitleTextView;

    /**
     * topBar
     * 视图组件
     */
    @NonNull public final ZMPrismDefaultTopBar topBar;

    /**
     * inflate
     * 处理逻辑：
     * 1. 加载布局文件
     * 2. 绑定视图组件
     */
    @NonNull
    public static ZmSettingManageStorageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is created detached and gets no layout params from a
        // container, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only to give the root matching layout params; attaching is
     * always false in that call and is done afterwards by hand. attachToParent true requires a
     * non-null parent.
     */
    @NonNull
    public static ZmSettingManageStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_setting_manage_storage, parent, false);
        if (attachToParent) {
            // Attaching here instead of in the inflater keeps the inflated layout root as the
            // returned view rather than the parent. Because this runs before bind, a bind failure
            // leaves the root already added to the parent.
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
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received, which is the inflated layout root when
        // the binding came from inflate.
        return rootView;
    }

    /**
     * ZmSettingManageStorageBinding
     * 主构造函数，初始化视图组件
     */
    private ZmSettingManageStorageBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button cacheClearButton, @NonNull ZMTextView cacheDescriptionTextView,
            @NonNull ConstraintLayout cacheSection, @NonNull ZMTextView cacheSizeTextView,
            @NonNull ZMTextView cacheTitleTextView, @NonNull Button chatFileClearButton,
            @NonNull ZMTextView chatFileDescriptionTextView,
            @NonNull ConstraintLayout chatFileSection, @NonNull ZMTextView chatFileSizeTextView,
            @NonNull ZMTextView chatFileTitleTextView, @NonNull ZMPrismDefaultTopBar topBar) {
        // Called only from bind, with each view already checked non-null, so none of these final
        // fields is ever null.
        this.rootView = rootView;
        this.cacheClearButton = cacheClearButton;
        this.cacheDescriptionTextView = cacheDescriptionTextView;
        this.cacheSection = cacheSection;
        this.cacheSizeTextView = cacheSizeTextView;
        this.cacheTitleTextView = cacheTitleTextView;
        this.chatFileClearButton = chatFileClearButton;
        this.chatFileDescriptionTextView = chatFileDescriptionTextView;
        this.chatFileSection = chatFileSection;
        this.chatFileSizeTextView = chatFileSizeTextView;
        this.chatFileTitleTextView = chatFileTitleTextView;
        this.topBar = topBar;
    }

    /**
     * bind
     * 在根视图的子视图中查找并绑定视图组件，
     * 缺少必需视图时抛出 NullPointerException
     */
    @NonNull
    public static ZmSettingManageStorageBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup skip the constructor call and jump straight to
        // the error. id is set before each lookup, so it is definitely assigned on every break.
        missingId: {
            id = AppResources.ViewIds.cache_clear_button;
            // findChildViewById checks the whole subtree of each child of rootView, so this button
            // is found even if it sits inside cacheSection. rootView's own id is never matched.
            Button cacheClearButton = ViewBindings.findChildViewById(rootView, id);
            if (cacheClearButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cache_description_text_view;
            ZMTextView cacheDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (cacheDescriptionTextView == null) {
                break missingId;
            }

            // Lookups follow alphabetical field order, not layout nesting, so the section
            // container is checked between its description and size views. When several views are
            // missing, the first in this order is the one reported.
            id = AppResources.ViewIds.cache_section;
            ConstraintLayout cacheSection = ViewBindings.findChildViewById(rootView, id);
            if (cacheSection == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cache_size_text_view;
            ZMTextView cacheSizeTextView = ViewBindings.findChildViewById(rootView, id);
            if (cacheSizeTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cache_title_text_view;
            ZMTextView cacheTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (cacheTitleTextView == null) {
                break missingId;
            }

            // The chat file views repeat the cache pattern with their own ids. A layout missing
            // both cache_title_text_view and chat_file_clear_button reports only
            // cache_title_text_view.
            id = AppResources.ViewIds.chat_file_clear_button;
            Button chatFileClearButton = ViewBindings.findChildViewById(rootView, id);
            if (chatFileClearButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chat_file_description_text_view;
            ZMTextView chatFileDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (chatFileDescriptionTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chat_file_section;
            ConstraintLayout chatFileSection = ViewBindings.findChildViewById(rootView, id);
            if (chatFileSection == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chat_file_size_text_view;
            ZMTextView chatFileSizeTextView = ViewBindings.findChildViewById(rootView, id);
            if (chatFileSizeTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chat_file_title_text_view;
            ZMTextView chatFileTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (chatFileTitleTextView == null) {
                break missingId;
            }

            // topBar is looked up last, so a layout missing only the top bar fails here after ten
            // successful searches.
            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The cast expects the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here even when all eleven children exist.
            return new ZmSettingManageStorageBinding((ConstraintLayout) rootView, cacheClearButton,
                    cacheDescriptionTextView, cacheSection, cacheSizeTextView, cacheTitleTextView,
                    chatFileClearButton, chatFileDescriptionTextView, chatFileSection,
                    chatFileSizeTextView, chatFileTitleTextView, topBar);
        }
        // The message names the resource, for example one ending in id/chat_file_size_text_view,
        // so search the layout for that snake_case id rather than for the field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
