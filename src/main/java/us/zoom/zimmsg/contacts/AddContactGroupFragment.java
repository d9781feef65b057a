package us.zoom.zimmsg.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMmAddContactGroupBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A new contact group of the user's own: its name is typed, Next asks the messenger to create it (empty) and
 * hands the name back to the page that asked ({@link #RESULT_GROUP_NAME}: the activity's result, or the result target
 * in the arguments). The tablet subclass shows it as a dialog.
 */
public class AddContactGroupFragment extends ZMDialogFragment {

    public static final String RESULT_GROUP_NAME = "contactGroupName";

    @Nullable
    private ZmMmAddContactGroupBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmMmAddContactGroupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            return;
        }
        binding.txtTitle.setText(R.string.zm_msg_add_contact_group_68451);
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnNext.setOnClickListener(v -> createGroup());
        binding.btnNext.setEnabled(false);
        binding.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding != null) {
                    binding.btnNext.setEnabled(!StringUtils.isEmpty(groupName()));
                }
            }
        });
    }

    @NonNull
    private String groupName() {
        return binding == null ? "" : binding.edtName.getText().toString().trim();
    }

    /** Nothing is created without a name or a messenger; a request the messenger refuses keeps the page open. */
    private void createGroup() {
        String name = groupName();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (StringUtils.isEmpty(name) || messenger == null) {
            return;
        }
        if (messenger.createPersonalBuddyGroup(name, new ArrayList<>()) == null) {
            return;
        }
        Bundle result = new Bundle();
        result.putString(RESULT_GROUP_NAME, name);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
        }
        // The tablet dialog's caller hears it through the result target in the arguments.
        FragmentResultHelper.sendResult(this, result);
        dismiss();
    }
}
