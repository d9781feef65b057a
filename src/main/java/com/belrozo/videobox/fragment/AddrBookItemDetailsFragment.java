/*
 * Shows one contact's details from the ZmBuddyMetaInfo passed in the arguments. onCreate reads the
 * contact, and onCreateView inflates the layout and picks the back or the close button from the
 * dialog flag. refresh, run on every onResume, fills the header, the directory fields and a
 * RecyclerView of phone rows. Directory fields come from the contact's ZoomBuddy and phone rows
 * from its IBuddyExtendInfo; showText hides a panel whose value is empty, and addRow drops empty
 * numbers. The binding is held only between onCreateView and onDestroyView, and refresh does
 * nothing outside that span or without a contact.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmAddrbookItemDetailsBinding;
import us.zoom.videomeetings.databinding.ZmAddrbookItemLabelValueBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/**
 * The page of one contact (the ZmBuddyMetaInfo in "contact"): avatar, presence, name, email, the external-user tag,
 * the directory fields the messenger holds for it (job title, department, company, location, manager, time zone;
 * a field without a value is hidden) and its phone numbers. Back leaves the page (dismissDetails), close leaves the
 * whole flow (closeDetails); shown as a dialog ("isShownAsDialog", the tablet form AddrBookItemDetailsDialogFragment)
 * it offers close instead of back.
 */
public class AddrBookItemDetailsFragment extends ZMDialogFragment implements View.OnClickListener {
    public static final String ARG_CONTACT = "contact";
    public static final String ARG_IS_SHOWN_AS_DIALOG = "isShownAsDialog";

    @Nullable
    private ZmBuddyMetaInfo contact;
    @Nullable
    private ZmAddrbookItemDetailsBinding binding;

    /** Back: leaves this page. */
    public void dismissDetails() {
        finishFragment(true);
    }

    /** Close: leaves the page and the flow it was opened in. */
    public void closeDetails() {
        finishFragment(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing argument or an object of another type leaves contact null, and refresh then
        // leaves the views as inflated.
        Serializable item = args == null ? null : args.getSerializable(ARG_CONTACT);
        if (item instanceof ZmBuddyMetaInfo) {
            contact = (ZmBuddyMetaInfo) item;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmAddrbookItemDetailsBinding b = ZmAddrbookItemDetailsBinding.inflate(inflater, container, false);
        binding = b;
        // Exactly one of back and close is visible: close in dialog form, back otherwise.
        boolean shownAsDialog = getArguments() != null && getArguments().getBoolean(ARG_IS_SHOWN_AS_DIALOG, false);
        b.btnBack.setVisibility(shownAsDialog ? View.GONE : View.VISIBLE);
        b.btnClose.setVisibility(shownAsDialog ? View.VISIBLE : View.GONE);
        b.btnBack.setOnClickListener(this);
        b.btnClose.setOnClickListener(this);
        b.detailRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return b.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume re-reads every field from the held contact and builds a new
        // adapter, so values changed while the page was hidden appear on return.
        refresh();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            dismissDetails();
        } else if (v.getId() == R.id.btnClose) {
            closeDetails();
        }
    }

    private void refresh() {
        // Copied into locals so the null checks hold for the whole method.
        ZmAddrbookItemDetailsBinding b = binding;
        ZmBuddyMetaInfo info = contact;
        if (b == null || info == null) {
            return;
        }
        String name = StringUtils.safeString(info.getScreenName());
        b.avatarView.setNameAndColor(name, info.getJid());
        b.imgPresence.setState(info);
        b.txtScreenName.setText(name);
        // The email line has no separate panel, so an empty email hides the sub-name text itself.
        showText(b.txtScreenSubName, b.txtScreenSubName, info.getAccountEmail());
        b.txtExternalUser.setVisibility(info.isExternalUserForUi() ? View.VISIBLE : View.GONE);

        // Without a ZoomBuddy every directory field gets null and all six panels are hidden.
        ZoomBuddy buddy = info.getBuddy();
        showText(b.panelJobTitle, b.txtJobTitle, buddy == null ? null : buddy.getJobTitle());
        showText(b.pannelDepartment, b.txtDepartment, buddy == null ? null : buddy.getDepartment());
        showText(b.pannelCompany, b.txtCompany, buddy == null ? null : buddy.getCompanyName());
        showText(b.panelLocation, b.txtLocation, buddy == null ? null : buddy.getLocation());
        showText(b.panelManager, b.txtManager, buddy == null ? null : buddy.getManagerName());
        // The time zone is shown by its display name in the default locale, not by its id; an id
        // TimeZone does not know yields GMT's name, and an empty id hides the panel.
        String timeZoneId = buddy == null ? null : buddy.getTimezoneId();
        showText(b.pannelTimeZone, b.txtTimeZone,
                StringUtils.isEmpty(timeZoneId) ? null : TimeZone.getTimeZone(timeZoneId).getDisplayName());

        // A new adapter per refresh replaces the old rows rather than updating them.
        b.detailRecyclerView.setAdapter(new NumberAdapter(collectNumbers(info.getBuddyExtendInfo())));
    }

    /** The value in textView, its panel shown only while the value is not empty. */
    private static void showText(@NonNull View panel, @NonNull TextView textView, @Nullable String value) {
        boolean empty = StringUtils.isEmpty(value);
        // The text is cleared as well as hidden, so a reused view never keeps an older value.
        textView.setText(empty ? "" : value);
        panel.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** The rows of the contact's numbers: direct number, extension, own number, then each additional number. */
    @NonNull
    private List<String[]> collectNumbers(@Nullable IBuddyExtendInfo extendInfo) {
        // Each row is a two-element array, label text at index 0 and number at index 1, as
        // NumberAdapter reads them.
        List<String[]> rows = new ArrayList<>();
        // Without extend info the list is empty and the RecyclerView shows no rows.
        if (extendInfo == null) {
            return rows;
        }
        addRow(rows, R.string.zm_title_direct_number_31439, extendInfo.getCloudDefaultPhoneNo());
        addRow(rows, R.string.zm_title_extension_35373, extendInfo.getExtensionNumber());
        addRow(rows, R.string.zm_lbl_web_phone_number_124795, extendInfo.getBuddyPhoneNumber());
        // Every additional number gets the same label, in the order the list returns them.
        List<String> additional = extendInfo.getCompletedAdditionalNumbers();
        if (additional != null) {
            for (String number : additional) {
                addRow(rows, R.string.zm_lbl_others_phone_number_124795, number);
            }
        }
        return rows;
    }

    private void addRow(@NonNull List<String[]> rows, int labelRes, @Nullable String value) {
        // Rows with an empty value are left out; for example, a contact with only an extension
        // gets exactly one row.
        if (!StringUtils.isEmpty(value)) {
            // The label is resolved here with getString, so this needs the fragment attached.
            rows.add(new String[] {getString(labelRes), value});
        }
    }

    /**
     * Adapter over a fixed list: its rows are not changed after construction, and refresh swaps in
     * a whole new adapter instead.
     */
    private static class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.Holder> {
        @NonNull
        private final List<String[]> rows;

        NumberAdapter(@NonNull List<String[]> rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ZmAddrbookItemLabelValueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.binding.label.setText(rows.get(position)[0]);
            holder.binding.value.setText(rows.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            @NonNull
            final ZmAddrbookItemLabelValueBinding binding;

            Holder(@NonNull ZmAddrbookItemLabelValueBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
