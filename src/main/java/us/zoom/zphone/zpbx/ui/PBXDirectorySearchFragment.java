package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.TabletResultHost;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.databinding.ZmSipDirectorySearchBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The phone directory picker: the user searches the directory and picks one of a contact's numbers
 * (through the contact's label sheet). The pick goes back to the page that opened it: as an activity
 * result on phones, or through the tablet result host on tablets.
 */
public class PBXDirectorySearchFragment extends ZMDialogFragment implements TabletResultHost {

    public static final String RESULT_PHONE_NUMBER = "RESULT_PHONE_NUMBER";
    public static final String RESULT_DISPLAY_NAME = "RESULT_DISPLAY_NAME";
    /** Set only for a forward pick, which names the contact as well as the number. */
    public static final String RESULT_JID = "result_jid";

    private static final String ARG_REQUEST_CODE = "request_code";

    /** Opens the picker as its own page; the pick comes back to the host's onActivityResult. */
    public static void show(@Nullable Fragment host, int requestCode) {
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        SimpleActivity.show(host, PBXDirectorySearchFragment.class.getName(), args, requestCode);
    }

    /**
     * Opens the picker inside a tablet container; the pick comes back as a fragment result under
     * resultTargetId. A host that is already a container takes the page in.
     */
    public static void show(@Nullable Fragment host, @Nullable String resultTargetId, int requestCode) {
        Bundle args = new Bundle();
        FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        if (host instanceof ZmContainerDialogFragment) {
            PBXDirectorySearchFragment fragment = new PBXDirectorySearchFragment();
            fragment.setArguments(args);
            ((ZmContainerDialogFragment) host).showFragment(fragment);
        } else {
            ZmContainerDialogFragment.show(host != null ? host.getChildFragmentManager() : null,
                    PBXDirectorySearchFragment.class.getName(), args);
        }
    }

    /** Returns the picked number and name from the picker's activity and closes it. */
    public static void show(@Nullable Activity activity, @Nullable String number, @Nullable String displayName) {
        finishWithResult(activity, pickResult(number, displayName));
    }

    /** Hands the picked number and name to the tablet host, which closes the picker. */
    public static void showInTablet(@Nullable TabletResultHost host, @Nullable String number,
            @Nullable String displayName) {
        if (host != null) {
            host.setTabletFragmentResult(pickResult(number, displayName));
        }
    }

    /** A forward pick: the number, the contact's name and jid go back to the activity's opener. */
    public static void showForward(@Nullable Activity activity, @Nullable String number,
            @NonNull ZmBuddyMetaInfo buddy) {
        finishWithResult(activity, forwardResult(number, buddy));
    }

    public static void showForwardInTablet(@Nullable TabletResultHost host, @Nullable String number,
            @NonNull ZmBuddyMetaInfo buddy) {
        if (host != null) {
            host.setTabletFragmentResult(forwardResult(number, buddy));
        }
    }

    @NonNull
    private static Bundle pickResult(@Nullable String number, @Nullable String displayName) {
        Bundle result = new Bundle();
        result.putString(RESULT_PHONE_NUMBER, number);
        result.putString(RESULT_DISPLAY_NAME, displayName);
        return result;
    }

    @NonNull
    private static Bundle forwardResult(@Nullable String number, @NonNull ZmBuddyMetaInfo buddy) {
        Bundle result = pickResult(number, buddy.getScreenName());
        result.putString(RESULT_JID, buddy.getJid());
        return result;
    }

    private static void finishWithResult(@Nullable Activity activity, @NonNull Bundle result) {
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
        activity.finish();
    }

    @Nullable
    private ZmSipDirectorySearchBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmSipDirectorySearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(view.getContext())) {
            binding.topBar.setNavigationAction(2);
        }
        binding.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                finishFragment(true);
            }

            @Override
            public void onCancel() {
                finishFragment(true);
            }
        });
        binding.directoryListView.setEmptyView(binding.txtEmptyView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle result) {
        if (result == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, result);
        dismiss();
    }
}
