package com.norroria.flycommons.models;

import androidx.annotation.Keep;

import serialization.JsonKey;

/**
 * Wraps the created, updated and deleted counts together with the contact lists in data. The
 * counts are 0 when never set.
 */
@Keep
public class ContusContactResponseData {
    /**
     * Null when never set, so check it before calling getCreated, getUpdated or getDeleted.
     */
    @JsonKey("data")
    private Contuscontactlist data;

    @JsonKey("createdCount")
    private int createdCount;

    @JsonKey("message")
    private String message;

    /**
     * False when never set.
     */
    @JsonKey("error")
    private boolean error;

    @JsonKey("status")
    private String status;

    @JsonKey("updatedCount")
    private int updatedCount;

    @JsonKey("deletedCount")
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
