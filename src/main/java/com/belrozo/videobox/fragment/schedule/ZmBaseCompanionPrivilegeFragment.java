/*
 * Lets the user pick one companion privilege from a list and reports it to a subclass through
 * onPrivilegeSelected. The CompanionPrivilegeItem list comes from saved state when the fragment is
 * recreated, and otherwise from the ARG_COMPANION_PRIVILEGE_LIST argument. refreshAdapterData
 * turns that list into a matching list of description strings plus the index of the checked item
 * for the nested adapter. A row click moves the adapter's highlight and, through the listener,
 * updates the checked flags and selectedItem. Back submits selectedItem, and onSaveInstanceState
 * writes the list back so the checked flags survive recreation.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * 预约页面：选择 Companion 权限
 */

public abstract class ZmBaseCompanionPrivilegeFragment extends ZMDialogFragment implements View.OnClickListener {

    @Nullable
    private CompanionPrivilegeAdapter adapter;
    /**
     * Indexed the same as privilegeItems; refreshAdapterData refills it and hands the same list
     * to the adapter.
     */
    @NonNull
    private final ArrayList<String> descriptions = new ArrayList<>();

    @NonNull
    private
    List<CompanionPrivilegeItem> privilegeItems  = new ArrayList<>() ;

    /**
     * Stays null until an item is found checked or a row is clicked. If neither happens,
     * onPrivilegeSelected receives null.
     */
    @Nullable
    private CompanionPrivilegeItem selectedItem;

    /**
     * Collects each description and remembers the last checked item. Example: [A unchecked, B
     * checked, C checked] gives descriptions [A, B, C], selectIndex 2 and selectedItem C. With
     * nothing checked, selectIndex stays -1, no row shows the icon, and selectedItem keeps its
     * earlier value.
     */
    private void refreshAdapterData() {
        int selectIndex = -1;
        descriptions.clear();
        for (int i = 0; i < privilegeItems.size(); i++) {
            if (privilegeItems.get(i).ismChecked()) {
                selectedItem = privilegeItems.get(i);
                selectIndex = i;
            }
            descriptions.add(privilegeItems.get(i).getmDescription());
        }
        if (adapter != null) {
            // setDescriptions resets the adapter's selected position to -1, so setSelectedPosition
            // has to come after it.
            adapter.setDescriptions(descriptions);
            adapter.setSelectedPosition(selectIndex);
            // A full refresh is used because both the row list and the highlighted row may have
            // changed.
            adapter.notifyDataSetChanged();
        }
    }

    public abstract void onPrivilegeSelected(@Nullable CompanionPrivilegeItem item);

    private void submitSelection() {
        onPrivilegeSelected(selectedItem);
    }

    public void handleBackPress() {
        submitSelection();
    }

    public void onClick(@Nullable View view) {
        if (view != null && view.getId() == us.zoom.videomeetings.R.id.btnBack) {
            submitSelection();
        }

    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        // The status bar is set only outside dark mode, so lightMode is true whenever this branch
        // runs.
        if (!DisplayUtils.isDarkMode()) {
            boolean lightMode = !DisplayUtils.isDarkMode();
            StatusBarHelper.setStatusBarColor(activity, lightMode, us.zoom.videomeetings.R.color.zm_white, ActivityColorHelper.getColorMode(this.getActivity()));
        }

        View view = inflater.inflate(us.zoom.videomeetings.R.layout.zm_fragment_companion_privilege, container, false);
        RecyclerView rv = view.findViewById(us.zoom.videomeetings.R.id.lvSelectCompanionPrivilege);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        View btnBack = view.findViewById(us.zoom.videomeetings.R.id.btnBack);
        // The back button's spoken label is built by filling a format string with the back text.
        btnBack.setContentDescription(getResources().getString(us.zoom.videomeetings.R.string.zm_accessibility_button_99142,getResources().getString(us.zoom.videomeetings.R.string.zm_btn_back)));
        btnBack.setOnClickListener(this);
        adapter = new CompanionPrivilegeAdapter();
        rv.setAdapter(adapter);
        // Runs after the adapter's own click handler has moved its highlight. It keeps the checked
        // flags and selectedItem in step with the highlight without another data refresh.
        adapter.setmOnItemClickListener(new CompanionPrivilegeAdapter.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // Leaves exactly the clicked item checked. A position outside the list clears
                // every flag and leaves selectedItem unchanged.
                for (int i = 0; i < privilegeItems.size(); i++) {
                    if (i == position) {
                        privilegeItems.get(position).setmChecked(true);
                        selectedItem = privilegeItems.get(position);
                        continue;
                    }
                    privilegeItems.get(i).setmChecked(false);

                }


            }
        });
        // A bundle that lacks the list makes requireNonNull throw a NullPointerException. With no
        // arguments at all, privilegeItems stays empty.
        if (savedInstanceState != null) {
            privilegeItems = Objects.requireNonNull(savedInstanceState.getParcelableArrayList("ARG_COMPANION_PRIVILEGE_LIST"));
        } else {
            Bundle argument = getArguments();
            if (argument != null) {
                privilegeItems = Objects.requireNonNull(argument.getParcelableArrayList("ARG_COMPANION_PRIVILEGE_LIST"));
            }
        }
        // Runs after privilegeItems is replaced, so the adapter and selectedItem reflect the
        // loaded list.
        refreshAdapterData();
        return view;

    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because privilegeItems is only ever assigned an ArrayList, either here in
        // the field initializer or from getParcelableArrayList.
        outState.putParcelableArrayList("ARG_COMPANION_PRIVILEGE_LIST", (ArrayList) privilegeItems);
    }

    /**
     * Shows one row per description, with a check icon at selectedPosition, where -1 means none.
     * It keeps the list reference it is given and reads from it at bind time.
     */
    public static class CompanionPrivilegeAdapter extends RecyclerView.Adapter<CompanionPrivilegeAdapter.PrivilegeViewHolder> {
        private List<String> descriptions = new ArrayList<>();
        private int selectedPosition = -1;
        @Nullable
        private OnItemClickListener onItemClickListener;

        public CompanionPrivilegeAdapter() {
        }

        public void setDescriptions(@NonNull List<String> descriptions) {
            this.descriptions = descriptions;
            this.selectedPosition = -1;
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        public int getItemCount() {
            return descriptions == null ? 0 : descriptions.size();
        }

        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public void onBindViewHolder(@NonNull PrivilegeViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public PrivilegeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(us.zoom.videomeetings.R.layout.zm_item_data_companion_privilege, parent, false);
            return new PrivilegeViewHolder(view);
        }

        public class PrivilegeViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            ImageView selectedIcon;

            public PrivilegeViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(us.zoom.videomeetings.R.id.txtTitle);
                selectedIcon = itemView.findViewById(us.zoom.videomeetings.R.id.imgSelected);
            }

            public void bind(final int position) {
                // Visibility is set in both branches because holders are recycled and may carry a
                // previous row's state.
                if (position == selectedPosition) {
                    selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    selectedIcon.setVisibility(View.GONE);
                }
                String description = descriptions.get(position);
                // An empty or null description leaves the text view unchanged.
                if (!StringUtils.isEmpty(description)) {
                    titleText.setText(description);
                }
                // Each bind installs a new listener that captures this row's position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Redraws only the old and new rows. Clicking the current row skips the
                        // redraw but still notifies the listener.
                        if (selectedPosition != position) {
                            int oldPosition = selectedPosition;
                            selectedPosition = position;
                            if (oldPosition >= 0) {
                                notifyItemChanged(oldPosition);
                            }

                            notifyItemChanged(selectedPosition);
                        }

                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }

                    }
                });
            }
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
