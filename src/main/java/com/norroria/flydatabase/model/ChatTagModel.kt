/*
 * Mutable chat tag holding an id, name, info, member ids, current user id and a sort order.
 */
package com.norroria.flydatabase.model

import androidx.annotation.Keep

@Keep
class ChatTagModel(
    var tagid: String? = "",
    var tagname: String? = "",
    var taginfo: String? = null,
    var memberidlist: ArrayList<String>? = null,
    isRecommentedTag:Boolean = false,
    var currentUserId: String? = null,
    var order:Int = 0
)
{
    /**
     * The constructor flag is not a property; its value is copied here once, and
     * setisRecommentedTag changes only this field.
     */
    var isRecomendedTag:Boolean = isRecommentedTag
    fun geTagId(): String? {
        return tagid
    }

    fun getcurrentUserId(): String? {
        return currentUserId
    }

    fun setCurentUserId(currentUserId : String?)
    {
        this.currentUserId = currentUserId

    }
    fun setTagId(id : String?)
    {
        this.tagid = id
    }
    fun setisRecommentedTag(isRecomended : Boolean)
    {
        this.isRecomendedTag = isRecomended
    }

}
