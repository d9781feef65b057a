package us.zoom.proguard;

import androidx.annotation.NonNull;

/** One row of the new breakout-room picker: a room, whether the user picked it and whether the user is in it. */
public class BORoomItem2 {
    @NonNull
    private final BORoom room;
    private boolean selected;
    private boolean current;

    public BORoomItem2(@NonNull BORoom room) {
        this.room = room;
    }

    public long getId() {
        return room.getId();
    }

    @NonNull
    public String getName() {
        return room.getName();
    }

    public long getUserCount() {
        return room.getUserCount();
    }

    public boolean isFull() {
        return room.isFull();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
