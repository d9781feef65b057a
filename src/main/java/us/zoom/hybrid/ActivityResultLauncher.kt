/*
 * Keeps Activity Result launchers for one fragment, built from a ContractsConfig: one
 * CreateDocument launcher per configured MIME type and, if a permission callback is set, one
 * RequestPermission launcher. The init block adds a PermissionObserver, which registers the
 * launchers when the fragment reaches ON_CREATE and unregisters them on ON_DESTROY. launch2 then
 * picks the right launcher by Type, and each launcher's result goes straight to the matching
 * callback in the config.
 */
package us.zoom.hybrid

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.proguard.Logger2

@StabilityInferred(parameters = 0)
class ActivityResultLauncher(
    private val fragment: Fragment,
    val config: ContractsConfig
) {
    /**
     * Holds one CreateDocument launcher per MIME type; it is assigned only at ON_CREATE, so it
     * cannot be read before then.
     */
    lateinit var documents: HashMap<String, androidx.activity.result.ActivityResultLauncher<String>>
    lateinit var permission: androidx.activity.result.ActivityResultLauncher<String>

    init {
        fragment.lifecycle.apply {
            addObserver(PermissionObserver(this@ActivityResultLauncher, this))
        }
    }

    /**
     * For DOCUMENT, param is the String passed as the CreateDocument input to the launcher for
     * mimeType. For PERMISSION, param is the permission name. A non-String param returns from the
     * whole method. A null mimeType, an unregistered MIME type or an unconfigured permission
     * launcher makes the call do nothing.
     */
    fun <T> launch2(type: Type, param: T, mimeType: String? = null) {
        Logger2.e(TAG, "launch type=$type mimeType=$mimeType")
        when (type) {
            Type.DOCUMENT -> {
                if (mimeType != null) {
                    param?.let { key ->
                        if (key !is String) return
                        documents[mimeType]?.launch(key)
                    }
                }
            }

            Type.PERMISSION -> {
                param?.let { key ->
                    if (key !is String) return
                    if (this::permission.isInitialized) permission.launch(key)
                }
            }
        }

    }

    private fun registerDocuments() {
        Logger2.e(TAG, "initDocuments")
        documents = hashMapOf()

        // With no DocumentConfig the map stays empty, so every later DOCUMENT launch is ignored.
        config.document?.let {
            it.mimeTypes.forEach { mimeType ->
                documents[mimeType] = fragment.registerForActivityResult(
                    ActivityResultContracts.CreateDocument(mimeType)
                ) { uri -> it.result(uri) }
            }
        }

    }

    private fun unregisterLaunchers() {
        Logger2.e(TAG, "unregister")
        documents.forEach {
            it.value.unregister()
        }
        // The permission launcher exists only when ContractsConfig.permission was non-null, hence
        // the initialization check.
        if (this::permission.isInitialized) permission.unregister()
    }

    data class ContractsConfig(
        val document: DocumentConfig? = null,
        val permission: ((Boolean)->Unit)? = null
    )

    data class DocumentConfig(
        val mimeTypes: ArrayList<String>,
        val result: (Uri?)->Unit
    )

    data class DocumentLauncher(
        private val mimeType: String,
        val launcher: androidx.activity.result.ActivityResultLauncher<String>
    )

    enum class Type {
        DOCUMENT, PERMISSION
    }

    // Registers the launchers once the fragment is created and releases them on destroy.
    class PermissionObserver(
        private val launcher: ActivityResultLauncher,
        private val lifecycle: Lifecycle
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when(event){
                Lifecycle.Event.ON_CREATE -> {
                    launcher.registerDocuments()

                    // Each result is passed unchanged to the configured callback; with no callback
                    // the lateinit permission field stays unset.
                    launcher.config.permission?.let {callback ->
                        launcher.permission = launcher.fragment.registerForActivityResult(
                            ActivityResultContracts.RequestPermission()
                        ) { granted: Boolean -> callback.invoke(granted) }
                    }

                }
                Lifecycle.Event.ON_DESTROY -> {
                    launcher.unregisterLaunchers()
                    // Detaching after ON_DESTROY stops the lifecycle from keeping this observer,
                    // and through it the launcher and its fragment, referenced.
                    lifecycle.removeObserver(this)
                }
                else -> {}
            }
        }
    }

    companion object {
        private const val TAG = "ActivityResultLauncher"
    }
}
