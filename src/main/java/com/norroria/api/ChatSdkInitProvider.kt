/*
 * Starts the chat SDK when the Android system creates this content provider, which happens before
 * Application.onCreate; every data operation is an empty stub.
 */
package com.norroria.api

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log

/**
 * Initializes chat SDK using ContentProvider.
 *
 */
class ChatSdkInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        Log.i("ChatSdkInitProvider", "Initializing...")
        ChatManager.init(context!!)
        // Returning true tells the system the provider loaded successfully.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // The provider exposes no data: queries and getType return null, and updates and deletes
        // report zero rows.
        return null
    }

    override fun insert(
        p0: Uri,
        p1: ContentValues?
    ): Uri? {
        return null
    }

    override fun update(
        p0: Uri,
        p1: ContentValues?,
        p2: String?,
        p3: Array<out String>?
    ): Int {
        return 0
    }

    override fun delete(
        p0: Uri,
        p1: String?,
        p2: Array<out String>?
    ): Int {
        return 0
    }

    override fun getType(p0: Uri): String? {
        return null
    }
}
