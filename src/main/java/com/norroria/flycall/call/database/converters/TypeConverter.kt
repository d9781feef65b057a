/*
 * Converts string lists to Gson JSON text and back, annotated so Room can store list columns as
 * text.
 */
package com.norroria.flycall.call.database.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TypeConverter {
    @androidx.room.TypeConverter
    fun fromUserList(value: String?): ArrayList<String>? {
        // The anonymous TypeToken subclass keeps the generic list type Gson needs when parsing.
        val listType = object : TypeToken<ArrayList<String?>?>() {
        }.type
        return Gson().fromJson(value, listType)
    }

    @androidx.room.TypeConverter
    fun toUserList(list: ArrayList<String>?): String? {
        return Gson().toJson(list)
    }
}
