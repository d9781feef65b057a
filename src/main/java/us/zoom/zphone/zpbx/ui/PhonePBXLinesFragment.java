/*
 * The view inflates the shared lines layout, points its settings button at
 * IntergreatedPhoneFragment.show, and fills the list as soon as the view is created.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.databinding.ZmFragmentPbxSharedLinesBinding;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;

/** The phone tab's lines page: the shared lines list; its settings button opens the phone settings. */
public class PhonePBXLinesFragment extends ZMFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmFragmentPbxSharedLinesBinding binding = ZmFragmentPbxSharedLinesBinding.inflate(inflater, container, false);
        binding.ibSettings.setOnClickListener(v -> IntergreatedPhoneFragment.show(this));
        // The list rows are rebuilt each time the view is created.
        binding.sharedLineRecyclerView.loadData();
        return binding.getRoot();
    }
}
