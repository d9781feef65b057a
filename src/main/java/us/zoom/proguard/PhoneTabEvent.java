package us.zoom.proguard;

/** An event of the phone tab posted on the event bus (type 0: its select bar is shown). */
public class PhoneTabEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
