/*
 * Lets the user pick one value for a tracking field, either from a list of preset values or by
 * typing a custom value. onViewCreated reads a parcelled tracking field from the arguments, builds
 * the items list from its preset string through loadItems, and then wires the list adapter and the
 * click handlers. The shared items list and the selectedValue field hold the current choice:
 * picking a list row clears the typed-value mark, and picking the typed value clears every row. A
 * custom value is entered through showValueDialog, whose result goes to showSelectedValue. Back
 * passes selectedValue to the subclass through onBackSelected.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.TrackValueItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.TrackValueAdapter;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseTrackingFieldOptionFragment extends ZMDialogFragment
        implements View.OnClickListener, TrackValueAdapter.OnItemClickListener {

    private ImageView selectedIcon;
    private TextView valueText;
    private TextView editButton;
    private TrackValueAdapter adapter;
    /**
     * The value reported on back. It starts as the field's current value and is replaced by a row
     * click, a tap on the typed-value panel, or the dialog's Done button.
     */
    private String selectedValue;
    private View inputValuePanel;
    private View addValueView;
    /**
     * Filled once by loadItems and passed to the adapter after every selection change. The
     * dialog's duplicate check also reads it through getItems.
     */
    @NonNull
    private List<TrackValueItem> items = new ArrayList<>();

    public ZmBaseTrackingFieldOptionFragment() {
    }

    /**
     * Receives selectedValue as it stands, so it is null when the field had no value and nothing
     * was picked.
     */
    public abstract void onBackSelected(@Nullable String value);

    /**
     * Prefills the dialog with the typed value now shown, so Done starts enabled when that text is
     * non-empty.
     */
    private void editValue() {
        String oldValue = this.valueText.getText().toString();
        this.showValueDialog(oldValue);
    }

    /**
     * Returns early when the typed value is already the choice, so a repeated tap neither
     * refreshes the list nor announces again. Otherwise it clears every row's mark, so the typed
     * value becomes the only marked choice.
     */
    private void selectTypedValue() {
        if (!StringUtils.isEmpty(this.selectedValue)) {
            if (this.selectedValue.equals(this.valueText.getText().toString())) {
                return;
            }
        }

        this.selectedIcon.setVisibility(View.VISIBLE);
        this.selectedValue = this.valueText.getText().toString();

        for (TrackValueItem item : this.items) {
            item.setmSelect(false);
        }

        this.adapter.setData(this.items);
        this.updateContentDescription(true);
    }

    /**
     * Sets the panel's description to the selected or unselected label followed by the panel text.
     * Only the selected case is announced, and only while touch exploration is on. Nothing happens
     * before onViewCreated has found both views.
     */
    private void updateContentDescription(boolean isSelected) {
        if (this.valueText != null && this.inputValuePanel != null) {
            String hashKey = isSelected ? this.getString(R.string.zm_accessibility_icon_item_selected_19247)
                    : this.getString(R.string.zm_accessibility_icon_item_unselected_151495);
            hashKey = hashKey + this.valueText.getText().toString();
            this.inputValuePanel.setContentDescription(hashKey);
            Context context = this.getContext();
            if (isSelected) {
                if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
                    AccessibilityUtils.announceForAccessibility(this.inputValuePanel, hashKey);
                }
            }
        }
    }

    /**
     * Announces the row's value followed by its selected or unselected label, but only while touch
     * exploration is on and a row view was supplied.
     */
    private void updateItemAccessibility(View view, @NonNull TrackValueItem item) {
        Context context = this.getContext();
        if (view != null) {
            if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
                String statusDescription;
                if (item.ismSelect()) {
                    statusDescription = context.getString(R.string.zm_accessibility_icon_item_selected_19247);
                } else {
                    statusDescription = context.getString(R.string.zm_accessibility_icon_item_unselected_151495);
                }

                statusDescription = item.getmTrackValue() + statusDescription;
                AccessibilityUtils.announceForAccessibility(view, statusDescription);
            }
        }
    }

    /**
     * Passing true shows the typed-value panel, its check icon and the edit button, and hides the
     * add-value entry. Passing false does the reverse. The text is written only when the panel is
     * shown, so the value is ignored for false.
     */
    private void toggleInputPanel(boolean isShutDown, String value) {
        this.addValueView.setVisibility(isShutDown ? View.GONE : View.VISIBLE);
        this.inputValuePanel.setVisibility(isShutDown ? View.VISIBLE : View.GONE);
        this.selectedIcon.setVisibility(isShutDown ? View.VISIBLE : View.GONE);
        if (isShutDown) {
            this.valueText.setText(value);
        }

        this.editButton.setVisibility(!isShutDown ? View.GONE : View.VISIBLE);
    }

    private void showValueDialog(String oldValue) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Inflated with no parent because the dialog supplies its own container.
            View txtInputValue = LayoutInflater.from(activity).inflate(R.layout.zm_add_value_layout, null, false);
            EditText editText = (EditText)txtInputValue.findViewById(R.id.edtValue);
            editText.setText(oldValue);
            // Places the cursor after the prefilled text.
            editText.setSelection(editText.length());
            ZmAlertDialog builder = (new ZmAlertDialog.AlertDialogBuilder(activity)).setView(txtInputValue).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FragmentActivity activity = ZmBaseTrackingFieldOptionFragment.this.getActivity();
                    if (activity != null) {
                        KeyboardUtils.hideSoftKeyboard(activity, editText);
                    }

                }
            }).setPositiveButton(R.string.zm_btn_done, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FragmentActivity activity = ZmBaseTrackingFieldOptionFragment.this.getActivity();
                    if (activity != null) {
                        // The text is read before the keyboard is hidden. It is then shown as the
                        // new choice through setValueFromDialog.
                        String value = editText.getText().toString();
                        KeyboardUtils.hideSoftKeyboard(activity, editText);
                        ZmBaseTrackingFieldOptionFragment.setValueFromDialog(ZmBaseTrackingFieldOptionFragment.this, value);
                    }

                }
            }).create();
            builder.show();
            // -1 is DialogInterface.BUTTON_POSITIVE, the Done button, fetched after show(). Done
            // starts enabled only for a non-empty prefill.
            final Button button = builder.getButton(-1);
            if (button != null) {
                button.setEnabled(!StringUtils.isEmpty(oldValue));
            }

            // The watcher is attached after setText, so the prefill itself does not trigger it.
            // Only later edits do.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Done is enabled only for non-empty text that exactly matches no preset. The
                    // comparison is case-sensitive. With presets "A" and "B", typing "B" disables
                    // Done and typing "Bc" enables it.
                    if (s != null && !StringUtils.isEmpty(s.toString())) {
                        boolean isSame = false;

                        for (TrackValueItem item : ZmBaseTrackingFieldOptionFragment.getItems(ZmBaseTrackingFieldOptionFragment.this)) {
                            if (item.getmTrackValue().equals(s.toString())) {
                                isSame = true;
                                break;
                            }
                        }

                        if (button != null) {
                            if (!isSame) {
                                button.setEnabled(true);
                            } else {
                                button.setEnabled(false);
                            }
                        }

                    } else if (button != null) {
                        // an empty value cannot be saved
                        button.setEnabled(false);
                    }
                }
            });
        }
    }

    /**
     * Does the same view switch as toggleInputPanel(true, value) and also makes the value the
     * choice. Unlike selectTypedValue it has no early return, so a dialog result is always
     * applied.
     */
    private void showSelectedValue(@NonNull String value) {
        this.addValueView.setVisibility(View.GONE);
        this.inputValuePanel.setVisibility(View.VISIBLE);
        this.selectedIcon.setVisibility(View.VISIBLE);
        this.valueText.setText(value);
        this.editButton.setVisibility(View.VISIBLE);
        this.selectedValue = value;

        for (TrackValueItem item : this.items) {
            item.setmSelect(false);
        }

        this.adapter.setData(this.items);
        this.updateContentDescription(true);
    }

    /**
     * Appends to items without clearing them, so it expects to run once per view. It also relies
     * on the views being found before it is called, because toggleInputPanel uses them.
     */
    private void loadItems(@Nullable String value, @Nullable String selectedValue) {
        boolean hasSelected = false;
        int count = 0;
        if (!StringUtils.isEmpty(value)) {
            // values are separated by "^^^"
            String[] values = value.split("\\^\\^\\^");
            if (values.length > 0) {
                count = values.length;

                for (int i = 0; i < values.length; ++i) {
                    TrackValueItem item = new TrackValueItem();
                    item.setmTrackValue(values[i]);
                    // Example: "Red^^^Blue" with selection "Blue" gives two rows with Blue marked,
                    // so the add-value entry is shown. With selection "Green" nothing matches, so
                    // the typed panel shows "Green".
                    if (!StringUtils.isEmpty(selectedValue) && selectedValue.equals(values[i])) {
                        item.setmSelect(true);
                        hasSelected = true;
                    } else {
                        item.setmSelect(false);
                    }

                    this.items.add(item);
                }
            }
        }

        if (!hasSelected && !StringUtils.isEmpty(selectedValue)) {
            this.toggleInputPanel(true, selectedValue);
        } else if (count < 100) {
            this.toggleInputPanel(false, "");
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id to the handlers wired in onViewCreated.
        int id = view.getId();
        if (id == R.id.btnBack) {
            this.onBackSelected(this.selectedValue);
        } else if (id == R.id.btnEdit) {
            this.editValue();
        } else if (id == R.id.zmInputValuePanel) {
            this.selectTypedValue();
        } else if (id == R.id.txtAddValue) {
            this.showValueDialog("");
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root parameters are not resolved against a
        // container.
        return inflater.inflate(R.layout.zm_track_field_value_item_option, (ViewGroup)null);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Out-of-range positions are ignored, and tapping a row that is already selected does
        // nothing.
        if (position < this.items.size()) {
            TrackValueItem item = (TrackValueItem)this.items.get(position);
            if (!item.ismSelect()) {
                item.setmSelect(true);
                // INVISIBLE hides the typed value's check icon but keeps its space. The
                // description is updated to unselected without an announcement.
                this.selectedIcon.setVisibility(View.INVISIBLE);
                this.updateContentDescription(false);
                this.selectedValue = item.getmTrackValue();
                this.updateItemAccessibility(view, item);

                // Clears every other row, so the tapped row is the only marked one before the
                // adapter is refreshed.
                for (int i = 0; i < this.items.size(); ++i) {
                    if (i != position) {
                        ((TrackValueItem)this.items.get(i)).setmSelect(false);
                    }
                }

                this.adapter.setData(this.items);
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = this.getArguments();
        // Without arguments or the parcelled field, no views are bound and no clicks are wired.
        if (args != null) {
            TrackingFieldInfo trackingField = args.getParcelable("ARG_SELECT_TRACK_FIELD_ITEM");
            if (trackingField != null) {
                this.addValueView = view.findViewById(R.id.txtAddValue);
                this.inputValuePanel = view.findViewById(R.id.zmInputValuePanel);
                this.selectedIcon = view.findViewById(R.id.imgSelected);
                this.valueText = view.findViewById(R.id.txtTrackValue);
                this.editButton = view.findViewById(R.id.btnEdit);
                this.selectedValue = trackingField.getTrackingMtValue();
                // Must follow the findViewById calls, because loadItems switches these views. It
                // runs before the adapter exists, which is why loadItems never touches the
                // adapter.
                this.loadItems(trackingField.getTrackingValue(), this.selectedValue);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                ImageButton btnBack = (ImageButton)view.findViewById(R.id.btnBack);
                TextView mTxtTitle = (TextView)view.findViewById(R.id.txtTitle);
                TextView trackFieldTitle = (TextView)view.findViewById(R.id.txtTrackField);
                // The same field name is shown in both the toolbar title and the field label, and
                // each is null-checked. The back button and the list are not null-checked.
                String fieldName = StringUtils.safeString(trackingField.getTrackingField());
                if (mTxtTitle != null) {
                    mTxtTitle.setText(fieldName);
                }

                if (trackFieldTitle != null) {
                    trackFieldTitle.setText(fieldName);
                }

                btnBack.setOnClickListener(this);
                this.editButton.setOnClickListener(this);
                this.inputValuePanel.setOnClickListener(this);
                this.addValueView.setOnClickListener(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
                boolean isA11y = AccessibilityUtils.isTouchExplorationEnabled(this.getContext());
                this.adapter = new TrackValueAdapter(isA11y);
                // While touch exploration is on, item animations are turned off and stable ids are
                // used.
                if (isA11y) {
                    recyclerView.setItemAnimator((RecyclerView.ItemAnimator)null);
                    this.adapter.setHasStableIds(true);
                }

                recyclerView.setAdapter(this.adapter);
                this.adapter.setmOnItemClickListener(this);
                this.adapter.setData(this.items);
            }
        }

    }

    /**
     * Static accessors that the anonymous dialog listeners use to reach the fragment's private
     * members.
     */
    public static void setValueFromDialog(ZmBaseTrackingFieldOptionFragment fragment, String value) {
        fragment.showSelectedValue(value);
    }

    public static List<TrackValueItem> getItems(ZmBaseTrackingFieldOptionFragment fragment) {
        return fragment.items;
    }

}
