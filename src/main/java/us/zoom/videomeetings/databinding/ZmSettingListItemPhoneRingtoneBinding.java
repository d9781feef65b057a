/*
 * Holds typed references to the phone ringtone list item layout: its ZMPrismLinearLayout root, an
 * inner linearContent container and three text views. Either inflate overload loads the layout and
 * hands the root to bind, which finds every child by id and only then builds the instance through
 * the private constructor. bind can also wrap a view inflated elsewhere. Once built, the fields
 * never change.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * ZmSettingListItemPhoneRingtoneBinding
 * 该类为视图绑定类，用于处理XML布局文件的视图与代码的绑定关系
 * 主要功能：
 * 1. 将XML布局文件中的视图组件映射为Java对象
 * 2. 提供对视图组件的直接访问
 */
public final class ZmSettingListItemPhoneRingtoneBinding implements ViewBinding {
    /**
     * rootView
     * 根视图引用
     */
    @NonNull private final ZMPrismLinearLayout rootView;

    /**
     * linearContent
     * 视图组件
     */
    @NonNull public final ZMPrismLinearLayout linearContent;

    /**
     * tvName
     * 视图组件
     */
    @NonNull public final ZMPrismTextView tvName;

    /**
     * tvNumber
     * 视图组件
     */
    @NonNull public final ZMPrismTextView tvNumber;

    /**
     * tvRingtone
     * 视图组件
     */
    @NonNull public final ZMPrismTextView tvRingtone;

    /**
     * inflate
     * 处理逻辑：
     * 1. 加载布局文件
     * 2. 绑定视图组件
     */
    @NonNull
    public static ZmSettingListItemPhoneRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without layout params from any container, so
        // the caller must add getRoot() to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is still given to the inflater so the root's layout params match that parent's
     * type, but attaching is always false there and done below with addView. When attachToParent
     * is true the parent must be non-null. addView runs before bind, so if bind then throws, the
     * root has already been added.
     */
    @NonNull
    public static ZmSettingListItemPhoneRingtoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_setting_list_item_phone_ringtone, parent, false);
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
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    /**
     * ZmSettingListItemPhoneRingtoneBinding
     * 主构造函数，初始化视图组件
     */
    private ZmSettingListItemPhoneRingtoneBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMPrismLinearLayout linearContent, @NonNull ZMPrismTextView tvName,
            @NonNull ZMPrismTextView tvNumber, @NonNull ZMPrismTextView tvRingtone) {
        this.rootView = rootView;
        this.linearContent = linearContent;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvRingtone = tvRingtone;
    }

    /**
     * bind
     * 在根视图的子视图中查找并绑定视图组件，
     * 缺少必需视图时抛出 NullPointerException
     */
    @NonNull
    public static ZmSettingListItemPhoneRingtoneBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so after any break it names exactly the
        // view that was not found.
        int id;
        missingId: {
            id = AppResources.ViewIds.linearContent;
            // findChildViewById searches the views beneath rootView, never rootView itself.
            // Lookups run in field order, so if tvName and tvRingtone are both absent, only tvName
            // is reported.
            ZMPrismLinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
            if (linearContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvName;
            ZMPrismTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvNumber;
            ZMPrismTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvRingtone;
            ZMPrismTextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
            if (tvRingtone == null) {
                break missingId;
            }

            // The cast is checked only after all four children are found. A root of another view
            // type fails here with ClassCastException, not with the missing-view message.
            return new ZmSettingListItemPhoneRingtoneBinding((ZMPrismLinearLayout) rootView, linearContent, tvName,
                    tvNumber, tvRingtone);
        }
        // Only a break reaches this line. getResourceName turns the numeric id into a
        // package:id/name string, for example one ending in id/tvNumber, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
