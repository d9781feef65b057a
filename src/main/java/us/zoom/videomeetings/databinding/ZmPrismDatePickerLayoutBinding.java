/*
 * Wraps the date picker layout and exposes its header, month buttons, calendar flipper and grid,
 * and month-year selector as typed fields. Either inflate overload inflates the layout and passes
 * the root to bind. bind finds ten children by id in a fixed order, throws NullPointerException
 * for the first one absent, then casts the root to ZMPrismLinearLayout. Every public field is
 * non-null once a binding exists, and getRoot returns the same root that inflate produced.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.datetimepicker.ZMPrismMothYearSelectorView;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismGridLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismDatePickerLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismFrameLayout calendarContainer;

    /**
     * A platform ViewFlipper, not a Prism widget. If the view under this id has a different class,
     * bind fails with ClassCastException.
     */
    @NonNull
    public final ViewFlipper calendarFlipper;

    @NonNull
    public final ZMPrismGridLayout calendarGrid;

    /**
     * The header, its container, title and chevron are separate views with separate ids, and bind
     * requires every one of them.
     */
    @NonNull
    public final ZMPrismConstraintLayout header;

    @NonNull
    public final ZMPrismImageView headerChevron;

    @NonNull
    public final ZMPrismLinearLayout headerContainer;

    @NonNull
    public final ZMPrismTextView headerTitle;

    @NonNull
    public final ZMPrismMothYearSelectorView monthYearSelector;

    @NonNull
    public final ZMPrismImageButton nextMonth;

    @NonNull
    public final ZMPrismImageButton previousMonth;

    @NonNull
    public static ZmPrismDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false. The root comes back detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. The conditional addView then does the attaching.
        View root = inflater.inflate(AppResources.layout.zm_prism_date_picker_layout, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    private ZmPrismDatePickerLayoutBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismFrameLayout calendarContainer, @NonNull ViewFlipper calendarFlipper, @NonNull ZMPrismGridLayout calendarGrid, @NonNull ZMPrismConstraintLayout header, @NonNull ZMPrismImageView headerChevron, @NonNull ZMPrismLinearLayout headerContainer, @NonNull ZMPrismTextView headerTitle, @NonNull ZMPrismMothYearSelectorView monthYearSelector, @NonNull ZMPrismImageButton nextMonth, @NonNull ZMPrismImageButton previousMonth) {
        this.rootView = rootView;
        this.calendarContainer = calendarContainer;
        this.calendarFlipper = calendarFlipper;
        this.calendarGrid = calendarGrid;
        this.header = header;
        this.headerChevron = headerChevron;
        this.headerContainer = headerContainer;
        this.headerTitle = headerTitle;
        this.monthYearSelector = monthYearSelector;
        this.nextMonth = nextMonth;
        this.previousMonth = previousMonth;
    }

    @NonNull
    public static ZmPrismDatePickerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment precedes its lookup. When a lookup returns null, the break leaves id
        // naming that view, and the code after the block reports it.
        missingId: {
            id = AppResources.ids.calendarContainer;
            ZMPrismFrameLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
            if (calendarContainer == null) {
                break missingId;
            }
            id = AppResources.ids.calendarFlipper;
            ViewFlipper calendarFlipper = ViewBindings.findChildViewById(rootView, id);
            if (calendarFlipper == null) {
                break missingId;
            }
            id = AppResources.ids.calendarGrid;
            ZMPrismGridLayout calendarGrid = ViewBindings.findChildViewById(rootView, id);
            if (calendarGrid == null) {
                break missingId;
            }
            id = AppResources.ids.header;
            ZMPrismConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = AppResources.ids.headerChevron;
            ZMPrismImageView headerChevron = ViewBindings.findChildViewById(rootView, id);
            if (headerChevron == null) {
                break missingId;
            }
            id = AppResources.ids.headerContainer;
            ZMPrismLinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            id = AppResources.ids.headerTitle;
            ZMPrismTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            id = AppResources.ids.monthYearSelector;
            // The variable's declared type fixes the type findChildViewById returns, so a view of
            // another class under this id fails with ClassCastException here.
            ZMPrismMothYearSelectorView monthYearSelector = ViewBindings.findChildViewById(rootView, id);
            if (monthYearSelector == null) {
                break missingId;
            }
            id = AppResources.ids.nextMonth;
            ZMPrismImageButton nextMonth = ViewBindings.findChildViewById(rootView, id);
            if (nextMonth == null) {
                break missingId;
            }
            id = AppResources.ids.previousMonth;
            ZMPrismImageButton previousMonth = ViewBindings.findChildViewById(rootView, id);
            if (previousMonth == null) {
                break missingId;
            }
            // Runs only after all ten lookups succeeded. The root cast can still throw
            // ClassCastException if the root is not a ZMPrismLinearLayout.
            return new ZmPrismDatePickerLayoutBinding((ZMPrismLinearLayout) rootView, calendarContainer, calendarFlipper, calendarGrid, header, headerChevron, headerContainer, headerTitle, monthYearSelector, nextMonth, previousMonth);
        }
        // getResourceName yields the full resource name. If previousMonth alone is absent, for
        // example, the message ends with the previousMonth id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
