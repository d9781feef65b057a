/*
 * Wraps the kubi setting list item layout: a LinearLayout root holding a ZMDynTextSizeTextView for
 * the name and a ZMCommonTextView for the status. inflate loads the layout and passes its root to
 * bind. bind finds both children by id before the private constructor stores them in final fields.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;

/**
 * ZmSettingMeetingKubiItemBinding
 * 该类为视图绑定类，用于处理XML布局文件的视图与代码的绑定关系
 * 主要功能：
 * 1. 将XML布局文件中的视图组件映射为Java对象
 * 2. 提供对视图组件的直接访问
 */
public final class ZmSettingMeetingKubiItemBinding implements ViewBinding {
    /**
     * rootView
     * 根视图引用
     */
    @NonNull private final LinearLayout rootView;

    /**
     * txtKubiName
     * 视图组件
     */
    @NonNull public final ZMDynTextSizeTextView txtKubiName;

    /**
     * txtKubiStatus
     * 视图组件
     */
    @NonNull public final ZMCommonTextView txtKubiStatus;

    /**
     * inflate
     * 处理逻辑：
     * 1. 加载布局文件
     * 2. 绑定视图组件
     */
    @NonNull
    public static ZmSettingMeetingKubiItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root stays detached and has no container layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * The parent shapes the root's layout params; attaching is done after inflation by addView,
     * and only when attachToParent is true, in which case the parent must be non-null.
     */
    @NonNull
    public static ZmSettingMeetingKubiItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_setting_meeting_kubi_item, parent, false);
        if (attachToParent) {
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
     * ZmSettingMeetingKubiItemBinding
     * 主构造函数，初始化视图组件
     */
    private ZmSettingMeetingKubiItemBinding(@NonNull LinearLayout rootView,
            @NonNull ZMDynTextSizeTextView txtKubiName, @NonNull ZMCommonTextView txtKubiStatus) {
        this.rootView = rootView;
        this.txtKubiName = txtKubiName;
        this.txtKubiStatus = txtKubiStatus;
    }

    /**
     * bind
     * 在根视图的子视图中查找并绑定视图组件，
     * 缺少必需视图时抛出 NullPointerException
     */
    @NonNull
    public static ZmSettingMeetingKubiItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The name view is looked up first, so a layout missing both views reports
            // txtKubiName.
            id = AppResources.ViewIds.txtKubiName;
            ZMDynTextSizeTextView txtKubiName = ViewBindings.findChildViewById(rootView, id);
            if (txtKubiName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtKubiStatus;
            ZMCommonTextView txtKubiStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtKubiStatus == null) {
                break missingId;
            }

            // Both children have been found by this point; only a root that is not a LinearLayout
            // can still fail, with ClassCastException.
            return new ZmSettingMeetingKubiItemBinding((LinearLayout) rootView, txtKubiName,
                    txtKubiStatus);
        }
        // Reached only through a break. id still holds the failed lookup, which getResourceName
        // turns into a package:id/name string for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
