package us.zoom.proguard;

/** One choice of a filter list: the filter type it stands for and whether it is chosen. */
public class FilterItem {
    private int filterType;
    private boolean checked;

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
