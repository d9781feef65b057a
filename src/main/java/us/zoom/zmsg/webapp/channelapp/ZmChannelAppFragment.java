/*
 * A lazily loaded fragment that hosts a channel app screen and hands its lifecycle to one
 * ZmMediaStreamLogic bound to it. showAsActivity packs the channel app arguments into a Bundle
 * under the KEY_ constants and opens the fragment by class name in a SimpleActivity. getInstance
 * builds an instance whose arguments carry no app values. Creation, view creation and destruction
 * are forwarded to the logic object, and the deferred lazy load runs its navigate step.
 */
package us.zoom.zmsg.webapp.channelapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.ChannelAppArgs;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.ZmMediaStreamLogic;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;

public class ZmChannelAppFragment extends ZMILazyLoadFragment implements FileViewerReopenListener {
    /**
     * Argument keys under which showAsActivity stores the channel app values.
     */
    public static final String KEY_ACTION_ID = "key_action_id";
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_IS_GROUP = "key_is_group";
    public static final String KEY_OPEN_SRC = "key_open_src";
    public static final String KEY_ROUTING_URL = "key_routing_url";
    public static final String KEY_SESSION_ID = "key_session_id";
    @NonNull
    private final ZmMediaStreamLogic uniteZmMediaStreamLogic = new ZmMediaStreamLogic(this);

    @Override // us.zoom.uicommon.fragment.ZMILazyLoadFragment
    public void lazyLoadData() {
        // Runs when the lazy-load base class decides data should load, not at view creation.
        this.uniteZmMediaStreamLogic.executeBusinessForNavigate();
    }

    public static void showAsActivity(@NonNull ZMActivity zMActivity, @NonNull ChannelAppArgs channelAppArgs) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_APP_ID, channelAppArgs.getAppId());
        bundle.putString(KEY_ROUTING_URL, channelAppArgs.getRoutingUrl());
        bundle.putString(KEY_SESSION_ID, channelAppArgs.getSessionId());
        bundle.putString(KEY_ACTION_ID, channelAppArgs.getActionId());
        bundle.putString(KEY_OPEN_SRC, channelAppArgs.getOpenSrc());
        bundle.putBoolean(KEY_IS_GROUP, channelAppArgs.isGroup());
        bundle.putInt("module_type", 36);
        SimpleActivity.show(zMActivity, ZmChannelAppFragment.class.getName(), bundle, 0, 1, false, 1);
    }

    public static ZmChannelAppFragment getInstance() {
        Bundle bundle = a.b(36, "module_type");
        ZmChannelAppFragment zmChannelAppFragment = new ZmChannelAppFragment();
        zmChannelAppFragment.setArguments(bundle);
        return zmChannelAppFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.uniteZmMediaStreamLogic.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The view comes entirely from the logic object and may be null, which matches the
        // Nullable return.
        return this.uniteZmMediaStreamLogic.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // In both onDestroyView and onDestroy the logic is torn down before the superclass call,
        // while the fragment's view and state are still in place.
        this.uniteZmMediaStreamLogic.onDestroyView();
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        this.uniteZmMediaStreamLogic.onDestroy();
        super.onDestroy();
    }
}
