/*
 * Maps a list of strings to one comma-joined column value and back, for greenDAO.
 */
package com.norroria.flydatabase;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.dao.converter.PropertyConverter;

/**
 * Stores a list of ids (JIDs, user ids) in one TEXT column as comma-separated values.
 */
public class ListToStringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Without this, split would return a list holding one empty element.
        if (databaseValue.isEmpty()) {
            return new ArrayList<>();
        }
        // "a,b" gives [a, b], and trailing empty pieces are dropped; copying into an ArrayList
        // makes the result growable.
        return new ArrayList<>(Arrays.asList(databaseValue.split(",")));
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : TextUtils.join(",", entityProperty);
    }
}
