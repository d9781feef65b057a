/*
 * Binds the ringtone settings layout: a LinearLayout root with a ZMPrismDefaultTopBar and a
 * ZMPrismRecyclerView. inflate loads the layout and passes its root to bind. bind finds both
 * children by id, casts the root, and stores all three in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * ZmSettingRingtoneBinding
 * 该类为视图绑定类，用于处理XML布局文件的视图与代码的绑定关系
 * 主要功能：
 * 1. 将XML布局文件中的视图组件映射为Java对象
 * 2. 提供对视图组件的直接访问
 */
public final class ZmSettingRingtoneBinding implements ViewBinding {
    /**
     * rootView
     * 根视图引用
     */
    @NonNull private final LinearLayout rootView;

    /**
     * recyclerView
     * 视图组件
     */
    @NonNull public final ZMPrismRecyclerView recyclerView;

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
    public static ZmSettingRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is detached and has no container layout params until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params; the root is added to it only when attachToParent is true,
     * which requires a non-null parent.
     */
    @NonNull
    public static ZmSettingRingtoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_setting_ringtone, parent, false);
        if (attachToParent) {
            // addView runs before bind, so if a child is missing the exception comes after the
            // root is already attached.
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
     * ZmSettingRingtoneBinding
     * 主构造函数，初始化视图组件
     */
    private ZmSettingRingtoneBinding(@NonNull LinearLayout rootView,
            @NonNull ZMPrismRecyclerView recyclerView, @NonNull ZMPrismDefaultTopBar topBar) {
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
    public static ZmSettingRingtoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The recyclerView id is also used by the ringtone config binding, but lookups stay
            // within this rootView's tree. The view found here must be a ZMPrismRecyclerView, or
            // the assignment fails with ClassCastException.
            id = AppResources.ViewIds.recyclerView;
            ZMPrismRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Only a root that is not a LinearLayout can still fail here, with ClassCastException.
            return new ZmSettingRingtoneBinding((LinearLayout) rootView, recyclerView, topBar);
        }
        // id holds whichever lookup broke out, recyclerView before topBar, and getResourceName
        // gives its package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
