package com.norroria.media.newfilecompression.encryption

import java.io.File

data class Encryption(
    var isEncryptionNeed:Boolean=false,
    var encryptionFile: File? = null,
    var randomKeyString:String=""
){
    /**
     * Same layout as the generated data-class string; all three fields are listed, with the
     * value of randomKeyString masked.
     */
    override fun toString(): String {
        return "Encryption(isEncryptionNeed=$isEncryptionNeed, encryptionFile=$encryptionFile, randomKeyString=***)"
    }


}
