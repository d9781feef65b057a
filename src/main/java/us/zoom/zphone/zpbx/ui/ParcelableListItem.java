/*
 * Menu item that can be passed in a Parcel and carries a label and an integer type. Only these two
 * values are written and read back, label first and then type. The reading constructor must keep
 * the same order as writeToParcel, or the fields come back mismatched.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import us.zoom.proguard.BaseMenuItem;

public class ParcelableListItem extends BaseMenuItem implements Parcelable {

    public interface ItemType {
        int TYPE_NORMAL = 0;
        int TYPE_MEMBER = 1;
        int TYPE_OTHER = 2;
    }

    /**
     * Defaults to TYPE_NORMAL (0) for items built without a parcel.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ParcelableListItem() {

    }

    public ParcelableListItem(@NonNull Parcel in) {
        super();
        setLabel(in.readString());
        type = in.readInt();
    }

    public static final Creator<ParcelableListItem> CREATOR = new Creator<ParcelableListItem>() {
        @NonNull
        @Override
        public ParcelableListItem createFromParcel(Parcel in) {
            return new ParcelableListItem(in);
        }

        @Override
        public ParcelableListItem[] newArray(int size) {
            return new ParcelableListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(getLabel());
        dest.writeInt(type);
    }
}
