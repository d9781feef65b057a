/*
 * A dialog fragment that lets the user check and uncheck countries in a searchable list, then
 * reports the change. onCreate loads the country list and the opening selection from the saved
 * state or the arguments, and onSaveInstanceState writes both back under the same keys. Row taps,
 * Select and Clear flip the selected flags on the shared list, and the inner adapter redraws the
 * list from it. On OK, onClick compares each flag with the opening selection and passes the
 * differences to returnDialInCountries. applyChanges is a static helper that merges such a result
 * into an existing list of codes.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.utils.ZmUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;

/**
 * The country picker of the scheduler's audio and approve/block regions pages (phone ZmSelectDialInCountryFragment,
 * tablet ZmTabletSelectDialInCountryFragment): the countries in ARG_DIALIN_COUNTRIES, those in
 * ARG_DIALIN_SELECT_COUNTRIES checked. OK answers with the countries checked since (added) and unchecked since
 * (removed) through returnDialInCountries; Cancel leaves without an answer.
 */
public abstract class ZmBaseSelectDialInCountryFragment extends ZMDialogFragment implements View.OnClickListener {

    /** A country of the picker: its code and whether it is checked. Parcelable: the list travels in the arguments. */
    public static class CountryItem implements Parcelable {
        @NonNull
        private final String id;
        private boolean selected;

        public CountryItem(@NonNull String id, boolean selected) {
            this.id = id;
            this.selected = selected;
        }

        /**
         * Must read in the same order writeToParcel writes: the code, then the flag as one byte.
         * String.valueOf turns a null string into the text "null", so id is never null.
         */
        protected CountryItem(@NonNull Parcel in) {
            id = String.valueOf(in.readString());
            selected = in.readByte() != 0;
        }

        public static final Creator<CountryItem> CREATOR = new Creator<CountryItem>() {
            @Override
            public CountryItem createFromParcel(Parcel in) {
                return new CountryItem(in);
            }

            @Override
            public CountryItem[] newArray(int size) {
                return new CountryItem[size];
            }
        };

        @NonNull
        public String getId() {
            return id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeByte((byte) (selected ? 1 : 0));
        }
    }

    /** The picker's Cancel button (null until the view is made). */
    @Nullable
    protected View cancelView;
    /**
     * The same list object is read by the adapter and by onClick. onCreate may replace it with the
     * list from the bundle, and it is sorted in place.
     */
    @NonNull
    private ArrayList<CountryItem> countries = new ArrayList<>();
    /** The countries checked when the picker opened. */
    @NonNull
    private ArrayList<String> initialSelection = new ArrayList<>();
    /**
     * Built with the fragment, before onCreate runs. It reads the countries field on every call,
     * so it sees the list that onCreate assigns.
     */
    @NonNull
    private final CountryAdapter adapter = new CountryAdapter();

    /** The user confirmed: the countries checked and unchecked since the picker opened. */
    public abstract void returnDialInCountries(@Nullable ArrayList<String> addList, @Nullable ArrayList<String> unSelectedList);

    /** Runs after Clear unchecked every country. */
    public void onCountrySelectionCleared() {
    }

    public int getLayoutResId() {
        return R.layout.zm_select_dialin_country;
    }

    public void setupCancelClickListener() {
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }
    }

    /** Leaves the picker without an answer. */
    public void cancelSelection() {
        finishFragment(true);
    }

    public void onKeyboardClosed() {
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so after a restore the user's toggles come back
        // instead of the original input.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state == null) {
            return;
        }
        ArrayList<CountryItem> items = state.getParcelableArrayList("ARG_DIALIN_COUNTRIES");
        if (items != null) {
            countries = items;
        }
        ArrayList<String> selected = state.getStringArrayList("ARG_DIALIN_SELECT_COUNTRIES");
        if (selected != null) {
            initialSelection = selected;
        }
        // Only on a first creation are the flags reset from the selection list, overriding any
        // flags carried in the parcel. A restored list keeps its flags and its sorted order.
        if (savedInstanceState == null) {
            for (CountryItem item : countries) {
                item.setSelected(initialSelection.contains(item.getId()));
            }
            // The quick-search index runs over the names in order.
            countries.sort(Comparator.comparing(item -> ZmUtils.formatRegion(item.getId())));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("ARG_DIALIN_COUNTRIES", countries);
        // The opening selection is saved unchanged, so after a restore OK still compares against
        // what was checked when the picker first opened.
        outState.putStringArrayList("ARG_DIALIN_SELECT_COUNTRIES", initialSelection);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        // Cancel gets its listener through setupCancelClickListener below, not through
        // setClickListener like the other buttons.
        cancelView = root.findViewById(R.id.btnCancel);
        setClickListener(root, R.id.btnOK);
        setClickListener(root, R.id.txtBtnClear);
        setClickListener(root, R.id.txtBtnSelect);
        QuickSearchListView listView = root.findViewById(R.id.phoneNumberListView);
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // The item comes through the list view rather than from countries.get(position),
                // so any other kind of row is ignored.
                Object item = listView.getItemAtPosition(position);
                if (item instanceof CountryItem) {
                    ((CountryItem) item).setSelected(!((CountryItem) item).isSelected());
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Runs after cancelView is found. If the layout has no btnCancel, nothing is attached.
        setupCancelClickListener();
        return root;
    }

    private void setClickListener(@NonNull View root, int id) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOK) {
            ArrayList<String> added = new ArrayList<>();
            ArrayList<String> removed = new ArrayList<>();
            for (CountryItem item : countries) {
                // Example: opened with [A, B] checked, now B and C are checked. C is added, A is
                // removed, and B is in neither list. A code in the opening selection that is not
                // among the countries is never reported.
                boolean wasSelected = initialSelection.contains(item.getId());
                if (item.isSelected() && !wasSelected) {
                    added.add(item.getId());
                } else if (!item.isSelected() && wasSelected) {
                    removed.add(item.getId());
                }
            }
            returnDialInCountries(added, removed);
        } else if (id == R.id.btnCancel) {
            cancelSelection();
        } else if (id == R.id.txtBtnClear || id == R.id.txtBtnSelect) {
            // Select checks every country and Clear unchecks every country. Only Clear then calls
            // onCountrySelectionCleared.
            for (CountryItem item : countries) {
                item.setSelected(id == R.id.txtBtnSelect);
            }
            adapter.notifyDataSetChanged();
            if (id == R.id.txtBtnClear) {
                onCountrySelectionCleared();
            }
        }
    }

    /** A page's countries after the picker's answer: the removed ones taken out, then the added ones appended once. */
    @NonNull
    public static ArrayList<String> applyChanges(@Nullable List<String> current, @Nullable List<String> added, @Nullable List<String> removed) {
        // Works on a copy, so current is never changed. A null list counts as empty.
        ArrayList<String> result = current == null ? new ArrayList<>() : new ArrayList<>(current);
        if (removed != null) {
            // removeAll drops every copy of each removed code, including duplicates in current.
            result.removeAll(removed);
        }
        if (added != null) {
            for (String country : added) {
                // Skips codes already present, so duplicates in added are appended once. Example:
                // current [A, B, C], removed [B], added [C, D, D] gives [A, C, D].
                if (!result.contains(country)) {
                    result.add(country);
                }
            }
        }
        return result;
    }

    /** The rows: country name (sorted by it in the quick-search index) with a check mark on the chosen ones. */
    private class CountryAdapter extends QuickSearchListView.QuickSearchListDataAdapter {
        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Nullable
        @Override
        public String getItemSortKey(Object item) {
            // The same text the row shows, so the quick-search index and the list's sort order
            // agree. Any other kind of item has no key.
            return item instanceof CountryItem ? ZmUtils.formatRegion(((CountryItem) item).getId()) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused. Its name and check mark are then overwritten for the new
            // position.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_select_dialin_country_item, parent, false);
            CountryItem item = countries.get(position);
            TextView name = row.findViewById(R.id.txtCountryName);
            ImageView check = row.findViewById(R.id.imgSelected);
            name.setText(ZmUtils.formatRegion(item.getId()));
            // INVISIBLE rather than GONE keeps the check mark's space, so the row layout stays the
            // same whether or not the country is checked.
            check.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            return row;
        }
    }
}
