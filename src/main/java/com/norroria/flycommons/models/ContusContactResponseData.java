/*
 * Gson target for a contact-sync response: a status block (error flag, status, message) plus
 * counts of created, updated and deleted contacts, with the contacts themselves grouped in a
 * Contuscontactlist under data. The accessors only copy fields.
 */
package com.norroria.flycommons.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ContusContactResponseData {
    /**
     * Null when the response has no data key, so callers must check it before reading the created,
     * updated or deleted lists.
     */
    @SerializedName("data")
    private Contuscontactlist data;

    /**
     * The counts are plain ints, so a missing key reads as 0 and cannot be told apart from a real
     * zero.
     */
    @SerializedName("createdCount")
    private int createdCount;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private boolean error;

    @SerializedName("status")
    private String status;

    @SerializedName("updatedCount")
    private int updatedCount;

    @SerializedName("deletedCount")
    private int deletedCount;

    public int getCreatedCount() {
        return createdCount;
    }

    public Contuscontactlist getData() {
        return data;
    }

    public int getDeletedCount() {
        return deletedCount;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getUpdatedCount() {
        return updatedCount;
    }

    public boolean isError() {
        return error;
    }

    public void setCreatedCount(int createdCount) {
        this.createdCount = createdCount;
    }

    public void setData(Contuscontactlist data) {
        this.data = data;
    }

    public void setDeletedCount(int deletedCount) {
        this.deletedCount = deletedCount;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedCount(int updatedCount) {
        this.updatedCount = updatedCount;
    }
}
