/*
 * Switches the date picker between month-year selection and a calendar grid.
 */
package us.zoom.prism.datetimepicker

enum class PickerMode {
    MONTH_YEAR_SELECT,
    CALENDAR_GRID
}
