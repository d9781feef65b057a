/*
 * Serializable contact payload holding a name plus nullable lists of phone numbers and active
 * statuses, built empty or all at once.
 */
package com.norroria.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
 class ContactBody : Serializable{
     var name: String? = null
     var phone_number: List<String>? = null
     var active_status: List<String>? = null

     constructor()

     /**
      * Nothing here checks that the two lists have matching lengths.
      */
     constructor(name: String?, phoneNumber: List<String>?, activeStatus: List<String>?) {
         this.name = name
         this.phone_number = phoneNumber
         this.active_status = activeStatus
     }

 }
