/*
 * Lists per-app call control preferences and opens an option screen for the row that is tapped.
 * onActivityCreated loads the list from SipApi's call control API and closes the screen when that
 * list is empty. A row tap launches PhoneSettingCallControlOptionFragment with the row's app id,
 * option name and duration. Its result returns through onActivityResult, which updates the
 * matching row, redraws the list and saves the whole list back through the same API.
 */
package us.zoom.zphone.zpbx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.CallControlAppAdapter;
import us.zoom.proguard.CallControlOptions;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.PbxCallControlPreferenceData;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

public class PhoneSettingCallControlFragment extends ZMDialogFragment {
    private CallControlAppAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * A dialog instance is dismissed. Otherwise the hosting activity is finished, because the
     * screen then fills it.
     */
    private void closeSelf() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public PhoneSettingCallControlFragment() {
    }

    /**
     * Opens the screen inside SimpleActivity with an empty arguments bundle and passes 0 in the
     * slot where the option screen passes FINISH_REQUEST_CODE.
     */
    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        SimpleActivity.show(
                fragment,
                PhoneSettingCallControlFragment.class.getName(),
                args,
                0,
                3,
                false,
                0
        );
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View contentView = inflater.inflate(
                R.layout.zm_fragment_call_control_settings, container, false);
        ZMPrismDefaultTopBar topBar = contentView.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            // Back and cancel both close the screen without saving; saving happens only in
            // onActivityResult.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeSelf();
                }

                @Override
                public void onCancel() {
                    closeSelf();
                }
            });
        }

        recyclerView = contentView.findViewById(R.id.recyclerView);
        // The adapter is created here, before onActivityCreated, which calls setData on it.
        adapter = new CallControlAppAdapter(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewListener(
                new ListDataAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View _v, int _position) {
                        // Taps on positions that have no model are ignored.
                        PbxCallControlPreferenceData model = adapter.getItem(_position);
                        if (model == null) {
                            return;
                        }

                        // Passing this fragment routes the option screen's result back to this
                        // fragment's onActivityResult.
                        PhoneSettingCallControlOptionFragment.show(
                                PhoneSettingCallControlFragment.this,
                                model.getAppId(),
                                model.getOptionName(),
                                model.getDuration()
                        );
                    }

                    @Override
                    public boolean onItemLongClick(View _v, int _position) {
                        // Returning false leaves long clicks unconsumed.
                        return false;
                    }
                }
        );
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no API the list stays empty but the screen stays open. This differs from an empty
        // query result, which closes the screen.
        ISIPCallControlAPI api = SipApi.getCallControlApi();
        if (api == null) {
            return;
        }

        List<PbxCallControlPreferenceData> list = api.queryAppCallControlPreference();
        if (CollectionUtils.isEmpty(list)) {
            closeSelf();
            return;
        }
        adapter.setData(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code, the result code and a non-null intent must all match. Intent extras
        // that are absent come back as null for the app id and -1 for the duration.
        if (requestCode == PhoneSettingCallControlOptionFragment.FINISH_REQUEST_CODE
                && resultCode == PhoneSettingCallControlOptionFragment.FINISH_RESULT_CODE
                && data != null) {
            String appId = data.getStringExtra(PhoneSettingCallControlOptionFragment.ARG_APP_ID);
            PbxCallControlPreferenceData model = adapter.getItemByAppId(appId);
            if (model != null) {
                // Title, description and duration are all derived from one value, so the row's
                // text matches its stored duration.
                long value = data.getLongExtra(PhoneSettingCallControlOptionFragment.ARG_CURRENT_DURATION, -1);
                model.setOption(CallControlOptions.Option.getTitleForDuration(value),
                        CallControlOptions.Option.getDescriptionForDuration(value));
                model.setDuration(value);
                adapter.notifyDataSetChanged();

                ISIPCallControlAPI api = SipApi.getCallControlApi();
                if (api == null) {
                    return;
                }
                // Saves the adapter's entire list, not just the changed row. Without an API, the
                // in-memory change made above remains but is not saved.
                api.saveAppCallControlPreference(adapter.getData());
            }
        }
    }
}
