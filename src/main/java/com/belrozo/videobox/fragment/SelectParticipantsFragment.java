/*
 * Base page for picking participants from a QuickSearchListView with a search field. A subclass
 * supplies the title, optional header and footer layouts, a ParticipantsAdapter and an item click
 * listener through the setters. Each setter acts only while the view exists, so it has effect only
 * after onCreateView. refreshParticipants runs on every search edit and on each resume. It asks
 * the adapter to reload with the trimmed search text, or null when that is empty, refreshes the
 * list, and shows the clear button and the empty tip to match. Close goes through dismiss, which
 * finishes the fragment.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.databinding.ZmSelectParticipantsBinding;

/**
 * A page that picks meeting participants from a searchable list: the subclass names the title,
 * the optional header / footer layouts, the list's adapter and what a tap does; the typed search
 * text filters the list.
 */
public class SelectParticipantsFragment extends ZMDialogFragment implements View.OnClickListener {

    /** The list's rows, reloaded (and filtered by the search text) on each refresh. */
    public abstract static class ParticipantsAdapter extends QuickSearchListView.QuickSearchListDataAdapter {
        /**
         * A null filter means no search text; otherwise the filter is trimmed and non-empty.
         */
        public abstract void reload(@Nullable String filter);
    }

    /**
     * Null outside the view's lifetime; every method that uses it checks for that first.
     */
    @Nullable
    private ZmSelectParticipantsBinding binding;
    /**
     * Kept after onDestroyView, but a new view's list only gets it through another
     * setParticipantsAdapter call.
     */
    @Nullable
    private ParticipantsAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmSelectParticipantsBinding.inflate(inflater, container, false);
        binding.btnClose.setOnClickListener(this);
        binding.btnClearSearchView.setOnClickListener(this);
        // Read once when the view is made, so changing what isDefaultListMode returns later has no
        // effect on this view.
        binding.attendeesListView.setQuickSearchEnabled(isDefaultListMode());
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including the clear from the clear button.
                refreshParticipants();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume keeps the list current with changes made while the page was
        // paused.
        refreshParticipants();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** Whether the list is the plain alphabetical one (with its quick-search side bar); a picker says false. */
    public boolean isDefaultListMode() {
        return true;
    }

    public void setTitleRes(@StringRes int titleRes) {
        if (binding != null) {
            binding.txtTitle.setText(titleRes);
        }
    }

    public void setHeaderLayout(@LayoutRes int layoutRes) {
        if (binding != null) {
            binding.headerViewPlaceholder.setLayoutResource(layoutRes);
            binding.headerViewPlaceholder.inflate();
        }
    }

    public void setFooterLayout(@LayoutRes int layoutRes) {
        if (binding != null) {
            binding.footerViewPlaceholder.setLayoutResource(layoutRes);
            binding.footerViewPlaceholder.inflate();
        }
    }

    public void setParticipantsAdapter(@Nullable ParticipantsAdapter adapter) {
        this.adapter = adapter;
        if (binding != null) {
            // Passing null detaches the list's adapter, and refreshParticipants then does nothing.
            binding.attendeesListView.setAdapter(adapter);
        }
    }

    public void setAdapterListener(@Nullable AdapterView.OnItemClickListener listener) {
        if (binding != null) {
            binding.attendeesListView.setOnItemClickListener(listener);
        }
    }

    @Nullable
    public Object getItemAtPosition(int position) {
        // Null when there is no view.
        return binding == null ? null : binding.attendeesListView.getItemAtPosition(position);
    }

    public void refreshParticipants() {
        if (binding == null || adapter == null) {
            return;
        }
        // For example, "  ann " reloads with "ann", and "   " reloads with null.
        String filter = binding.edtSearch.getText().toString().trim();
        adapter.reload(filter.isEmpty() ? null : filter);
        binding.attendeesListView.refresh();
        binding.btnClearSearchView.setVisibility(filter.isEmpty() ? View.GONE : View.VISIBLE);
        // The empty tip follows the adapter's count after the reload, so it also shows when a
        // search matches nothing.
        binding.tipNoParticipants.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Closes the page (the whole page when it is an activity's, as the pickers are opened). */
    @Override
    public void dismiss() {
        // Finishes through finishFragment instead of only closing the dialog, so the close button
        // leaves the whole page.
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        if (binding == null) {
            return;
        }
        if (v == binding.btnClose) {
            dismiss();
        } else if (v == binding.btnClearSearchView) {
            // Setting empty text triggers the watcher, which refreshes the list and hides the
            // clear button.
            binding.edtSearch.setText("");
        }
    }
}
