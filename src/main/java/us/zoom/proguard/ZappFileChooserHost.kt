package us.zoom.proguard

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/** A page whose app pages may ask for files (an input type=file): it opens the picker and hands the result back. */
interface ZappFileChooserHost {
    fun handleFileChooser(filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams)

    fun fileChooserCallback(uris: Array<Uri>?)
}
