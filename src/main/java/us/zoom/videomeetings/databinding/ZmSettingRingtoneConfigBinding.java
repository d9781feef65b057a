/*
 * Binds the ringtone config layout, which has the same shape as the ringtone settings binding but
 * types its list as a plain RecyclerView. Both inflate overloads load the layout and pass the root
 * to bind. bind resolves the list and the top bar by id, casts the root to LinearLayout, and
 * builds the immutable binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * ZmSettingRingtoneConfigBinding
 * 该类为视图绑定类，用于处理XML布局文件的视图与代码的绑定关系
 * 主要功能：
 * 1. 将XML布局文件中的视图组件映射为Java对象
 * 2. 提供对视图组件的直接访问
 */
public final class ZmSettingRingtoneConfigBinding implements ViewBinding {
    /**
     * rootView
     * 根视图引用
     */
    @NonNull private final LinearLayout rootView;

    /**
     * recyclerView
     * 视图组件
     */
    @NonNull public final RecyclerView recyclerView;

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
    public static ZmSettingRingtoneConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without container layout params; the caller
        // attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params during inflation and receives the root through addView
     * only when attachToParent is true, so a parent is required in that case.
     */
    @NonNull
    public static ZmSettingRingtoneConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_setting_ringtone_config, parent, false);
        if (attachToParent) {
            // Attaching before bind means a bind failure still leaves the root inside the parent.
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
     * ZmSettingRingtoneConfigBinding
     * 主构造函数，初始化视图组件
     */
    private ZmSettingRingtoneConfigBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    /**
     * bind
     * 在根视图的子视图中查找并绑定视图组件，
     * 缺少必需视图时抛出 NullPointerException
     */
    @NonNull
    public static ZmSettingRingtoneConfigBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.ViewIds.recyclerView;
            // Because the field type is plain RecyclerView, any RecyclerView subclass under this
            // id is accepted here.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root; another root type throws ClassCastException
            // even when both children exist.
            return new ZmSettingRingtoneConfigBinding((LinearLayout) rootView, recyclerView, topBar);
        }
        // When both children are missing, recyclerView is reported, since it is looked up first
        // and the first break ends the search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
