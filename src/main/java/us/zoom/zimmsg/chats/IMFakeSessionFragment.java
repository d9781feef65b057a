/*
 * Shows a chat screen for one session that holds only a title, two hint texts and a positive and a
 * negative button. Their texts and click behavior come from a FakeSessionActionModel, which
 * onCreateView picks from the fragment arguments. The external-consent variant is an
 * activity-scoped ViewModel and also registers a messenger UI listener. That listener closes the
 * screen when a pending contact is removed from the same group, or when a group action of type 3
 * arrives for it, and onDestroyView unregisters it. Button clicks go to the model with a callback
 * that closes the screen. The model is initialized in onViewCreated, after onCreateView has built
 * it.
 */
package us.zoom.zimmsg.chats;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.Unit;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.FakeSessionActionModel;
import us.zoom.proguard.FakeSessionActionModelImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.viewmodel.IMFakeSessionActionModelExternalConsentImpl;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;

public class IMFakeSessionFragment extends ZMDialogFragment implements ChatContext2, View.OnClickListener{

    private static final String TAG = "IMFakeSessionFragment";

    @Nullable
    private ZMPrismDefaultTopBar topBar;
    /**
     * Set once in onCreateView from the fake_session_type argument. It stays null when the
     * fragment has no arguments, and then no texts are filled and no click listeners are attached.
     */
    @Nullable
    FakeSessionActionModel actionModel;
    /**
     * Group id from the arguments, compared by the messenger listener to decide whether an event
     * concerns this screen.
     */
    @Nullable
    private String sessionId = null;
    /**
     * Non-null only for the external-consent variant, so onDestroyView unregisters exactly what
     * onCreateView registered.
     */
    @Nullable
    private IZoomMessengerUIListener messengerUIListener = null;

    /**
     * Both callbacks close the screen only when the group id in the event equals sessionId. Events
     * for other groups and null payloads are ignored.
     */
    @NonNull
    private IZoomMessengerUIListener createUIListener() {
        return new SimpleZoomMessengerUIListener() {

            @Override
            public void On_RemovedPendingContact(int i, IMProtos.GroupPendingContactCallBackInfo groupPendingContactCallBackInfo, String s) {
                if (groupPendingContactCallBackInfo == null) {
                    return;
                }
                if (StringUtils.isSameString(groupPendingContactCallBackInfo.getGroupID(), sessionId)) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onGroupAction(int groupAction, GroupAction gAction, @Nullable String args, @NonNull MessengerInstance messengerInst) {
                if (gAction == null) {
                    return;
                }
                // Only action type 3 is handled, and any other type for the same group leaves the
                // screen open.
                if (gAction.getActionType() == 3) {
                    if(StringUtils.isSameString(gAction.getGroupId(), sessionId)) {
                        dismissAllowingStateLoss();
                    }
                }
            }
        };
    }

    /**
     * On tablets, as ZmDeviceUtils.isTabletNew reports, the dialog itself is dismissed. Elsewhere
     * the hosting activity is finished instead, and with no activity attached nothing happens.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (ZmDeviceUtils.isTabletNew()){
            super.dismissAllowingStateLoss();
        } else if(getActivity() != null) {
            getActivity().finish();
        }
    }

    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched against the button layouts, not the inner text views, because
        // onCreateView attaches this listener to the layouts. Both branches pass a callback
        // returning Unit.INSTANCE so the model can close the screen when it is done.
        if (v.getId() == AppResources.ViewIds.zm_fake_channel_positive_btn_layout) {
            if(actionModel != null) {
                // The positive path also needs the context, view lifecycle owner, activity and
                // fragment manager of type 1. It must run while the view exists, because
                // getViewLifecycleOwner throws otherwise.
                actionModel.handlePositiveClick(getMessengerInst(), getNavContext(), requireContext(), getViewLifecycleOwner(), requireActivity(), getFragmentManagerByType(1), () -> {
                    dismissAllowingStateLoss();
                    return Unit.INSTANCE;
                });
            }
        } else if (v.getId() == AppResources.ViewIds.zm_fake_channel_negative_btn_layout) {
            if(actionModel != null) {
                actionModel.handleNegativeClick(getMessengerInst(), () -> {
                    dismissAllowingStateLoss();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = requireContext();
        if (context == null) {
            return;
        }
        // A tablet in landscape gets navigation action 2 on the top bar and every other case gets
        // action 1, so rotating a tablet switches between the two.
        if (ZmDeviceUtils.isTabletNew(context) && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (topBar != null) {
                topBar.setNavigationAction(2);
            }
        } else {
            if (topBar != null) {
                topBar.setNavigationAction(1);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflator = LayoutInflater.from(getContext());
        View root = layoutInflator.inflate(AppResources.layout.zm_fake_channel, container, false);
        // topBar is dereferenced right away, so the layout must contain the topBar view. Back and
        // cancel both close the screen through the same device-dependent path as the buttons.
        topBar = root.findViewById(AppResources.ViewIds.topBar);
        topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {
                dismissAllowingStateLoss();
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            String chatName = arguments.getString("chatName");
            String sessionId = arguments.getString("sessionId");
            String accountName = arguments.getString("accountName");
            String fakeSessionType =  arguments.getString("fake_session_type");
            // Stored before the listener is created so its group-id checks compare against this
            // session.
            this.sessionId = sessionId;
            if(topBar!=null) {
                topBar.setTitle(chatName);
            }
            // The activity-scoped ViewModelProvider returns the same model instance for every
            // fragment using this activity. setData refreshes that instance with the current
            // arguments.
            if(StringUtils.isSameString(fakeSessionType, "FAKE_SESSION_TYPE_EXTERNAL_CONSENT")) {
                IMFakeSessionActionModelExternalConsentImpl vm = new ViewModelProvider(requireActivity()).get(IMFakeSessionActionModelExternalConsentImpl.class);
                vm.setData(sessionId, chatName, accountName);
                actionModel = vm;
                messengerUIListener = createUIListener();
                ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
            } else {
                // Any other type, including a missing one, gets a plain model built from the same
                // three values, and no messenger listener is registered.
                actionModel = new FakeSessionActionModelImpl(sessionId, chatName, accountName);
            }
        }
        // Each view is looked up and filled only if present, so a layout lacking one of them still
        // shows the rest.
        if(actionModel!=null) {
            TextView hintTitle = root.findViewById(AppResources.ViewIds.zm_fake_channel_hint_title);
            if (hintTitle != null && actionModel != null) {
                hintTitle.setText(actionModel.getHintTitle(requireContext()));
            }
            TextView hint = root.findViewById(AppResources.ViewIds.zm_fake_channel_hint);
            if (hint != null && actionModel != null) {
                hint.setText(actionModel.getHintText(getMessengerInst(), requireContext()));
            }
            TextView positiveButton = root.findViewById(AppResources.ViewIds.zm_fake_channel_positive_btn);
            if (positiveButton != null && actionModel != null) {
                positiveButton.setText(actionModel.getPositiveButtonText(requireContext()));
            }
            TextView negativeButton = root.findViewById(AppResources.ViewIds.zm_fake_channel_negative_btn);
            if (negativeButton != null && actionModel != null) {
                negativeButton.setText(actionModel.getNegativeButtonText(requireContext()));
            }
            View negativeBtnLayout = root.findViewById(AppResources.ViewIds.zm_fake_channel_negative_btn_layout);
            View positiveBtnLayout = root.findViewById(AppResources.ViewIds.zm_fake_channel_positive_btn_layout);

            if (negativeBtnLayout!=null)
                negativeBtnLayout.setOnClickListener(this);
            if (positiveBtnLayout!=null)
                positiveBtnLayout.setOnClickListener(this);
        }
        root.setBackgroundResource(AppResources.color.zm_white);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is cleared after removal, so a repeated onDestroyView does not remove the
        // listener twice. A recreated view registers a fresh listener in onCreateView.
        if (messengerUIListener != null) {
            ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
            messengerUIListener = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize runs here rather than in onCreateView, so the view hierarchy and all texts
        // are already set when the model starts.
        if (actionModel != null) {
            actionModel.initialize();
        }
    }
}
