/*
 * Carries the data for creating a group (an id, a name, a profile image and a member list) and
 * passes it between Android components as a Parcelable by writing itself as one JSON string.
 */
package com.norroria.xmpp.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.flycommons.FlyUtils;

import java.util.List;

@Keep
public class CreateGroupModel implements Parcelable {
    /**
     * The fields are package-private and have no initializers, so each is null until it is set or
     * read from JSON.
     */
    String groupId;
    String groupName;
    String groupProfileImage;
    List<String> groupMembers;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This method and createFromParcel both use the Gson from FlyUtils.getGSONInstance(), so
        // any settings it carries apply equally to writing and to reading.
        dest.writeString(FlyUtils.getGSONInstance().toJson(this));
    }

    public static final Parcelable.Creator<CreateGroupModel> CREATOR = new Parcelable.Creator<CreateGroupModel>() {
        public CreateGroupModel createFromParcel(Parcel in) {
            return (CreateGroupModel) FlyUtils.getGSONInstance().fromJson(in.readString(), CreateGroupModel.class);
        }

        public CreateGroupModel[] newArray(int size) {
            return new CreateGroupModel[size];
        }
    };

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupProfileImage() {
        return groupProfileImage;
    }

    public List<String> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupProfileImage(String groupProfileImage) {
        this.groupProfileImage = groupProfileImage;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up in
     * getGroupMembers and in the next parcel.
     */
    public void setGroupMembers(List<String> groupMembers) {
        this.groupMembers = groupMembers;
    }
}
