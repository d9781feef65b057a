/*
 * Groups the contacts in a sync response into created, updated and deleted lists, each bound by
 * Gson to the key of the same name.
 */
package com.norroria.flycommons.models;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class Contuscontactlist {
    /**
     * The fields are package-private; a list is null, not empty, when its key is absent from the
     * JSON.
     */
    @SerializedName("updated")
    List<ContusContacts> updated;

    @SerializedName("deleted")
    List<ContusContacts> deleted;

    @SerializedName("created")
    List<ContusContacts> created;

    public List<ContusContacts> getCreated() {
        return created;
    }

    public List<ContusContacts> getDeleted() {
        return deleted;
    }

    public List<ContusContacts> getUpdated() {
        return updated;
    }

    public void setCreated(List<ContusContacts> created) {
        this.created = created;
    }

    public void setDeleted(List<ContusContacts> deleted) {
        this.deleted = deleted;
    }

    public void setUpdated(List<ContusContacts> updated) {
        this.updated = updated;
    }
}
