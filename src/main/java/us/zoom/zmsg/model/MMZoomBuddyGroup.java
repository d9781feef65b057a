package us.zoom.zmsg.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;

/**
 * A contact group as the contact lists and pickers hold it (it travels in intents, e.g. a picked group's
 * "RESULT_GROUP"): its ids, name, kind and member count when it was read.
 */
public class MMZoomBuddyGroup implements Serializable {
    /** A group the user made. */
    public static final int TYPE_PERSONAL = 500;

    @Nullable
    private String id;
    @Nullable
    private String xmppGroupID;
    @Nullable
    private String name;
    private int type;
    private int buddyCount;

    @NonNull
    public static MMZoomBuddyGroup fromZoomBuddyGroup(@NonNull ZoomBuddyGroup group) {
        MMZoomBuddyGroup item = new MMZoomBuddyGroup();
        item.id = group.getID();
        item.xmppGroupID = group.getXmppGroupID();
        item.name = group.getName();
        item.type = group.getType();
        item.buddyCount = group.getBuddyCount();
        return item;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getXmppGroupID() {
        return xmppGroupID;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getBuddyCount() {
        return buddyCount;
    }
}
