/*
 * Provides static helpers for an Android app. They classify runtime permissions and offer a
 * Snackbar for missing call permissions, copy streams, load a binary built-ins package after a
 * version check, build JVM member names and annotation proxies, fetch App Check and auth tokens
 * synchronously, turn storage URLs into gs URIs, and parse timestamps. For calls,
 * checkCallPermissions builds a permission list from the call type and SDK level, and
 * partitionDeniedPermissions sorts it through getPermissionStatus. showPermissionSnackBar then
 * reclassifies the same list to choose the Snackbar action. readAllBytes drains a stream through
 * copyStream. The companion holds no fields, and each token helper can block its calling thread
 * for up to 30 seconds.
 */
package com.norroria.shadow.stetho.inspector.protocol.module

import action.SnackbarActionListener
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import appcheck.AppCheckProvider
import auth.AuthProvider
import authresult.GetTokenResult
import builtins.BuiltInsBinaryVersion
import builtins.BuiltInsSerializerProtocol
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.ixvodor.ixvodor_plugin.call.CallKitUiActivity
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import descriptors.ClassDescriptor
import descriptors.ModuleDescriptor
import endpoint.StorageConstants
import fragment.BuiltInsPackageFragment
import jvm.ClassMapper
import name.FqName
import name.FqNameUnsafe
import flutter.bridge.DateCellClickListener
import flutter.bridge.PermissionStatus
import platform.KotlinJavaClassMap
import proto.Package
import protobuf.CodedInputStream
import protobuf.ExtensionRegistry
import providers.MapValueProvider
import proxy.AnnotationInvocationHandler
import reader.BinaryVersionReader
import resolve.DescriptorUtils
import result.Pair2
import storage.StorageManager
import suppliers.AnnotationValueProvider
import tokens.AppCheckProviderImpl
import tokens.AppCheckTokenResult
import typemapping.TypeMappings
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

abstract class AppUtils2 {

        /**
         * Subclasses return an AppUtils2 for the given payload, which may be null.
         */
        abstract fun withPayload(payload: Serializable?): AppUtils2

        companion object{
            /**
             * Maps one permission to one of three statuses, using its current grant state and
             * whether Android would show a rationale. shouldShowRequestPermissionRationale is
             * false both after "don't ask again" and for a permission that was never requested, so
             * a denied permission that was never asked for is also classed as PERMANENTLY_DENIED.
             */
            @JvmStatic
            fun getPermissionStatus(activity: Activity, permission: String): PermissionStatus {
                val permissionStatus = ContextCompat.checkSelfPermission(activity, permission)
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                Log.d("isPermissionAllowed", "$permission--->$permissionStatus shouldShowRationale $shouldShowRationale")

                // GRANTED is tested first, so the rationale flag only matters for permissions that
                // are not granted, and a denied permission whose rationale flag is true falls to
                // DENIED.
                return when {
                    permissionStatus == PackageManager.PERMISSION_GRANTED -> PermissionStatus.GRANTED
                    !shouldShowRationale && permissionStatus == PackageManager.PERMISSION_DENIED -> PermissionStatus.PERMANENTLY_DENIED
                    else -> PermissionStatus.DENIED
                }
            }
            /**
             * Returns (denied, permanentlyDenied) in input order and drops granted permissions;
             * callers read first as denied and second as permanently denied. A duplicate in the
             * input appears twice in the output, and an empty input gives two empty lists.
             */
            @JvmStatic
            fun partitionDeniedPermissions(activity: CallKitUiActivity, permissions: ArrayList<String>): Pair2<List<String>, List<String>> {
                val denied = ArrayList<String>()
                val permanentlyDenied = ArrayList<String>()

                for(permission in permissions){
                    when(getPermissionStatus(activity, permission)){
                        PermissionStatus.DENIED -> denied.add(permission)
                        PermissionStatus.PERMANENTLY_DENIED -> permanentlyDenied.add(permission)
                        else -> {}
                    }
                }

                return Pair2(denied, permanentlyDenied)
            }
            /**
             * Always shows an indefinite Snackbar with the message. When permissions is non-null,
             * each one is classified again against this activity to choose the "OK" action. When
             * permissions is null or every permission is granted, the Snackbar has no action
             * button and, being indefinite, does not time out.
             */
            @JvmStatic
            fun showPermissionSnackBar(activity: CallKitUiActivity, view: View, message: String, permissions: Array<String>?) {

                val snackbar = Snackbar.make(view,  message, Snackbar.LENGTH_INDEFINITE)

                // Each permission is checked once per filter, so getPermissionStatus and its debug
                // log run twice for every entry.
                permissions?.let { perms ->
                    val deniedPermissions = perms.filterTo(ArrayList<String>()) { getPermissionStatus(activity, it) == PermissionStatus.DENIED }
                    val permanentlyDeniedPermissions = perms.filterTo(ArrayList<String>()) { getPermissionStatus(activity, it) == PermissionStatus.PERMANENTLY_DENIED }

                    LogMessage.d("showPermissionSnackBar","permanentlyDeniedPermissions $permanentlyDeniedPermissions deniedPermissions $deniedPermissions")

                    when {
                        // Permanently denied is tested first. With one permanently denied and one
                        // denied permission, SnackbarActionListener gets the action and the denied
                        // list is never passed on.
                        permanentlyDeniedPermissions.isNotEmpty() -> {

                            snackbar.setAction("OK", SnackbarActionListener(1, snackbar, activity))
                        }
                        deniedPermissions.isNotEmpty() -> {

                            // Only the permissions still DENIED are handed to this listener;
                            // granted ones have already been filtered out.
                            snackbar.setAction("OK",DateCellClickListener(snackbar,activity,deniedPermissions,0))
                        }
                    }
                }
                snackbar.show()
            }

            /**
             * Acts only on an incoming call of type "audio" or "video" whose CallManager check
             * reports missing call or notification permissions; any other direction or type does
             * nothing. Statuses are computed against permissionActivity, but the Snackbar receives
             * activity, which reclassifies the list against that activity.
             */
            @JvmStatic
            fun checkCallPermissions(permissionActivity: CallKitUiActivity, activity: CallKitUiActivity, view: View) {
                if (CallManager.getCallDirection() == "incoming_call") {
                    if (CallManager.getCallType() == "audio" &&
                        (!CallManager.isAudioCallPermissionsGranted(false) || !CallManager.isNotificationPermissionsGranted())
                    ) {
                        // Check needed microphone permission for audio calls
                        val permissions = arrayListOf(Manifest.permission.RECORD_AUDIO)
                        // The list grows with the SDK level. On API 33, audio asks for
                        // RECORD_AUDIO, BLUETOOTH_CONNECT, POST_NOTIFICATIONS and
                        // READ_PHONE_STATE; on API 30, only RECORD_AUDIO and READ_PHONE_STATE.
                        if (Build.VERSION.SDK_INT >= 31) {
                            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                        }
                        if (Build.VERSION.SDK_INT >= 33) {
                            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
                        }
                        permissions.add(Manifest.permission.READ_PHONE_STATE)

                        val deniedResult = partitionDeniedPermissions(permissionActivity, permissions)
                        val denied = deniedResult.first
                        val permanentlyDenied = deniedResult.second
                        LogMessage.d("Returned denied Permissions", denied.toString())
                        LogMessage.d("Returned permanently denied Permissions", permanentlyDenied.toString())

                        // The API 31 text names Nearby devices because BLUETOOTH_CONNECT is only
                        // added from that level.
                        val message = if(Build.VERSION.SDK_INT >= 31)
                            "Microphone, PhoneState and Nearby devices permissions are needed for Audio calling features"
                        else
                            "Microphone and PhoneState permissions are needed for Audio calling features"

                        // The Snackbar gets the full list, not just the denied part, and filters
                        // it again. It appears only if at least one entry is denied in either way,
                        // so a fully granted list skips it even when the CallManager check failed.
                        if(permanentlyDenied.isNotEmpty() || denied.isNotEmpty()){
                            showPermissionSnackBar(activity, view, message, permissions.toTypedArray())
                        }
                    } else if (CallManager.getCallType() == "video" &&
                        (!CallManager.isVideoCallPermissionsGranted(false) || !CallManager.isNotificationPermissionsGranted())
                    ) {
                        // Check needed microphone & camera permission for video calls
                        val permissions = arrayListOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                        // Uses the same SDK additions as the audio branch, but CAMERA,
                        // RECORD_AUDIO and READ_PHONE_STATE come first, so the list has five
                        // entries on API 33.
                        if (Build.VERSION.SDK_INT >= 31) {
                            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                        }
                        if (Build.VERSION.SDK_INT >= 33) {
                            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
                        }

                        val deniedResult = partitionDeniedPermissions(permissionActivity, permissions)
                        val denied = deniedResult.first
                        val permanentlyDenied = deniedResult.second
                        LogMessage.d("Returned denied Permissions", denied.toString())
                        LogMessage.d("Returned permanently denied Permissions", permanentlyDenied.toString())

                        val message = if(Build.VERSION.SDK_INT >= 31)
                            "Microphone, Camera, PhoneState and Nearby devices permissions are needed for Video calling features"
                        else
                            "Microphone, Camera and PhoneState permissions are needed for Video calling features"

                        // Uses the same rule as the audio branch: no Snackbar unless something is
                        // denied.
                        if(permanentlyDenied.isNotEmpty() || denied.isNotEmpty()){
                            showPermissionSnackBar(activity, view, message, permissions.toTypedArray())
                        }
                    }
                }
            }

            /**
             * Copies bytes until read returns -1, writing exactly the count each read reports, and
             * returns the running total. For example, 10000 bytes with an 8192-byte buffer read as
             * 8192, then 1808, then -1, returning 10000. Empty input returns 0 without writing.
             * Neither stream is closed or flushed here. Java sees the receiver as the first
             * argument.
             */
            @JvmStatic
            fun InputStream.copyStream(stream: OutputStream, bufferSize: Int): Long {
                val bytes = ByteArray(bufferSize)
                var readBytes = this.read(bytes)
                var stmt = 0L
                while (readBytes >= 0) {
                    stream.write(bytes, 0, readBytes)
                    stmt += readBytes
                    readBytes = this.read(bytes)
                }
                return stmt
            }

            /**
             * Reads a version header and then a Package message from the stream, and wraps both in
             * a BuiltInsPackageFragment. stream.use closes the stream when the block ends, whether
             * it ends normally or by exception.
             */
            @JvmStatic
            fun readBuiltInsPackageFragment(
                fqName: FqName,
                storageManager: StorageManager,
                module: ModuleDescriptor,
                stream: InputStream
            ): BuiltInsPackageFragment {
                val (version, proto) = stream.use { stream ->
                    val version = BinaryVersionReader.read(stream)

                    val ourVersion = BuiltInsBinaryVersion.ourVersion
                    // A zero major version must match exactly; otherwise the minor version may not be newer than ours
                    val isCompatibleVersion = if (version.major == 0) {
                        // With our version at 0.5, only a file at 0.5 passes; a file at 0.4 or 1.0
                        // fails.
                        ourVersion.major == 0 && version.minor == ourVersion.minor
                    } else {
                        // With our version at 1.4, files at 1.3 and 1.4 pass, while 1.5 and 2.0
                        // fail.
                        version.major == ourVersion.major && version.minor <= ourVersion.minor
                    }
                    val proto = if (isCompatibleVersion) {
                        // The built-ins extensions must be registered before parsing so that their
                        // fields are recognized.
                        val registry = ExtensionRegistry()
                        BuiltInsSerializerProtocol.registerAllExtensions(registry)
                        // The coded stream wraps the same stream after the header was consumed, so
                        // parsing starts right after the version.
                        val codedInputStream = CodedInputStream(stream)
                        // A partial parse does not enforce required fields; the two checks below
                        // handle the stream end and initialization separately.
                        val message = Package.PARSER.parsePartialFrom(codedInputStream, registry)
                        try {
                            // A value other than 0 here means the message did not end cleanly; the
                            // resulting exception is passed back to the caller.
                            codedInputStream.checkLastTagWas(0)
                        } catch (e: InvalidProtocolBufferException) {
                            e.p = message
                            throw e
                        }
                        // A message with unset required fields becomes an
                        // InvalidProtocolBufferException that carries the uninitialized-message
                        // text.
                        if (!message.isInitialized()) {
                            val exception = InvalidProtocolBufferException(UninitializedMessageException().message)
                            exception.p = message
                            throw exception
                        }
                        message as Package
                    } else {
                        // For an incompatible version, nothing after the header is read, and the
                        // null proto triggers the exception below.
                        null
                    }

                    // Returning the pair out of use ensures the stream is closed before the
                    // fragment is built.
                    version to proto
                }

                val ourVersion = BuiltInsBinaryVersion.ourVersion
                if (proto != null) {
                    return BuiltInsPackageFragment(fqName, storageManager, module, proto, version)
                } else {
                    // The message reports both the expected and the actual version.
                    throw UnsupportedOperationException(
                        "Kotlin built-in definition format version is not supported: expected $ourVersion, actual $version. " +
                                "Please update Kotlin"
                    )
                }
            }

            /**
             * Loads the rest of the stream into memory. Initial capacity is max(8192,
             * available()): 3000 available bytes give 8192, and 50000 give 50000. available() is
             * only an estimate, and the buffer grows as needed. The input stream is not closed.
             */
            @JvmStatic
            fun readAllBytes(inputStream: InputStream): ByteArray {
                val readStream = ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, inputStream.available()))
                inputStream.copyStream(readStream, DEFAULT_BUFFER_SIZE)
                return readStream.toByteArray()
            }
            /**
             * Builds "<internal class name>.<member>"; an internal name "a/b/C" with "run" gives
             * "a/b/C.run".
             */
            @JvmStatic
            fun getJvmMemberName(classDescriptor: ClassDescriptor, memberName: String): String {
                val internalName = classDescriptor.let { klass ->
                    val fqNameUnsafe = DescriptorUtils.getFqNameSafe(klass).toUnsafe()
                    val fqName: FqNameUnsafe = fqNameUnsafe
                    val classId = KotlinJavaClassMap.toJavaClassId(fqName)
                    // When KotlinJavaClassMap returns a class id, ClassMapper supplies the
                    // internal name; for null, TypeSignatures computes it from the descriptor with
                    // TypeMappings.DEFAULT.
                    val internalName: String = if (classId != null) {
                        ClassMapper.byClassId(classId).internalName
                    } else {
                        TypeSignatures.computeInternalName(klass, TypeMappings.DEFAULT)
                    }
                    internalName
                }
                return internalName.toString() + "." + memberName
            }

            /**
             * Swaps the argument order: name goes first and value second, so newPair(5, "x")
             * yields Pair2("x", 5). Either may be null.
             */
            @JvmStatic
            fun newPair(value: Any?, name: String?): Pair2<String?, Any?> {
            return Pair2(name, value)
            }

            /**
             * Creates a JDK dynamic proxy that implements annotationClass in that class's loader,
             * so every method call on the result goes to AnnotationInvocationHandler.
             * annotationClass must be an interface, as annotation types are, or newProxyInstance
             * throws IllegalArgumentException. The result is never null despite the Any? type.
             */
            @JvmStatic
            fun createAnnotationProxy(annotationClass: Class<*>, members: Map<String, Any?>, methods: List<Method>): Any? {

                // Both providers read the same members map, and the handler receives each wrapped
                // by LazyUtils.lazyOf.
                val defaultsSupplier = LazyUtils.lazyOf(MapValueProvider(members, 23))

                val lazyFunctionProxy =
                    LazyUtils.lazyOf(AnnotationValueProvider(6, annotationClass, members))

                return Proxy.newProxyInstance(
                    annotationClass.classLoader,
                    arrayOf(annotationClass),
                    AnnotationInvocationHandler(
                        annotationClass,
                        members,
                        lazyFunctionProxy,
                        defaultsSupplier,
                        methods
                    )
                )
            }

            /** Synchronous helper method to fetch a token from the App Check SDK. */
            @JvmStatic
            fun getAppCheckToken(firebaseAppCheckProvider: AppCheckProvider?): String? {
                // A null provider returns null without waiting. Tasks.await blocks for up to 30000
                // ms and throws IllegalStateException on the main thread, so call this from a
                // background thread. The cast requires an AppCheckProviderImpl.
                if (firebaseAppCheckProvider == null) return null
                try {
                    val appCheckTokenResult = Tasks.await(
                        (firebaseAppCheckProvider as AppCheckProviderImpl).getToken(false),
                        30000L,
                        TimeUnit.MILLISECONDS
                    ) as AppCheckTokenResult
                    // An error in the result is only logged; the token on the result is still
                    // returned.
                    if (appCheckTokenResult.error != null) {
                        Log.w(
                            "StorageUtil",
                            "Error getting App Check token; using placeholder token instead. Error: " + appCheckTokenResult.error
                        )
                    }
                    return appCheckTokenResult.token
                } catch (ee: ExecutionException) {
                    // Failure, interruption and timeout are logged and then fall through to the
                    // null return.
                    Log.e("StorageUtil", "Unexpected error getting App Check token: $ee")
                } catch (ie: InterruptedException) {
                    Log.e("StorageUtil", "Unexpected error getting App Check token: $ie")
                } catch (te: TimeoutException) {
                    Log.e("StorageUtil", "Unexpected error getting App Check token: $te")
                }
                return null
            }

            /**
             * Blocks for up to 30 seconds under the same main-thread rule. A null provider, an
             * empty token or any of the three caught exceptions gives null. The cast requires
             * FirebaseAuth.
             */
            @JvmStatic
            fun getAuthToken(authProvider: AuthProvider?): String? {
                try {
                    val token = if (authProvider != null) {
                        val taskImpl = authProvider as FirebaseAuth
                        (Tasks.await(
                            taskImpl.h(taskImpl.f, false),
                            30000L,
                            TimeUnit.MILLISECONDS
                        ) as GetTokenResult).token
                    } else null
                    // TextUtils.isEmpty is true for both null and "", so both reach the warning.
                    if (!TextUtils.isEmpty(token)) {
                        return token
                    }
                    Log.w(
                        "StorageUtil",
                        "no auth token for request"
                    )
                } catch (ee: ExecutionException) {
                    Log.e("StorageUtil", "error getting token $ee")
                } catch (ie: InterruptedException) {
                    Log.e("StorageUtil", "error getting token $ie")
                } catch (te: TimeoutException) {
                    Log.e("StorageUtil", "error getting token $te")
                }

                return null
            }

            @JvmStatic
            fun toStorageUri(url: String): Uri? {
                var url = url
                if (TextUtils.isEmpty(url)) {
                    return null
                }

                val firebaseRef = StorageConstants.storageUri
                val path: String

                if (url.toLowerCase().startsWith("gs://")) {
                    path = url.substring(5)
                    val decodedPath = PathUtils.decodeObjectPath(path)
                    var objectPath = ""
                    if (!TextUtils.isEmpty(decodedPath)) {
                        // Uri.encode escapes "/" as well, so "%2F" is turned back to keep path
                        // separators; "a b/c" becomes "a%20b/c".
                        val encodedObjectPath = Uri.encode(decodedPath)
                        com.google.android.gms.common.internal.u.j(encodedObjectPath)
                        objectPath = encodedObjectPath.replace(
                            "%2F",
                            "/"
                        )
                    }

                    return androidx.core.content.a.c("gs://", objectPath)
                }

                val uri = Uri.parse(url)
                val scheme = uri.scheme
                if (scheme != null && (com.google.android.gms.common.internal.u.n(
                        scheme.toLowerCase(),
                        "http"
                    ) || com.google.android.gms.common.internal.u.n(scheme.toLowerCase(), "https"))
                ) {

                    // This is the offset of the storage host inside the lowercased URL authority:
                    // 0 means the authority starts with it, and -1 means it is absent.
                    val idx = uri.authority!!.toLowerCase().indexOf(firebaseRef.authority!!)

                    val encodedPath = uri.encodedPath
                    com.google.android.gms.common.internal.u.j(encodedPath)
                    // Encoded slashes become real ones before splitting, so "images%2Fcat.png"
                    // becomes "images/cat.png".
                    url = encodedPath!!.replace("%2F", "/")

                    val authority: String
                    val endIndex: Int
                    // idx 0 with a leading slash selects path-style parsing. Otherwise only idx
                    // above 1 is accepted; -1, 0 without a leading slash, and 1 are rejected.
                    if (idx != 0 || !url.startsWith("/")) {
                        if (idx > 1) {
                            // Authority "my-bucket.<host>" gives idx 10, and substring(0, 9)
                            // yields "my-bucket", dropping the separator before the host. The
                            // whole path becomes the object path.
                            authority = uri.authority!!.substring(0, idx - 1)
                            path = url
                        } else {
                            Log.w(
                                "StorageUtil",
                                "Firebase Storage URLs must point to an object in your Storage Bucket. Please obtain a URL using the Firebase Console or getDownloadUrl()."
                            )
                            throw IllegalArgumentException("Firebase Storage URLs must point to an object in your Storage Bucket. Please obtain a URL using the Firebase Console or getDownloadUrl().")
                        }
                    } else {
                        // Trace: "/v0/b/my-bucket/o/images/cat.png" gives secondLevel 3,
                        // firstSlash 15 and thirdSlash 15, so the bucket is substring(6, 15) =
                        // "my-bucket", and the object path starts at 18 as "images/cat.png".
                        val secondLevel = url.indexOf("/b/", 0)
                        val firstSlash = url.indexOf("/", secondLevel + 3)
                        val thirdSlash = url.indexOf("/o/", 0)
                        // A path without "/b/", or without a slash after the bucket, cannot name a
                        // bucket.
                        if (secondLevel == -1 || firstSlash == -1) {
                            Log.w(
                                "StorageUtil",
                                "Firebase Storage URLs must point to an object in your Storage Bucket. Please obtain a URL using the Firebase Console or getDownloadUrl()."
                            )
                            throw IllegalArgumentException("Firebase Storage URLs must point to an object in your Storage Bucket. Please obtain a URL using the Firebase Console or getDownloadUrl().")
                        }

                        authority = url.substring(secondLevel + 3, firstSlash)
                        if (thirdSlash != -1) {
                            endIndex = thirdSlash + 3
                            path = url.substring(endIndex)
                        } else {
                            // Without "/o/", the object path is empty and the URI names only the
                            // bucket.
                            path = ""
                        }
                    }

                    com.google.android.gms.common.internal.u.g(authority, "No bucket specified")
                    // Yields scheme "gs", the bucket as authority, and the object path as given.
                    return Uri.Builder().scheme("gs").authority(authority).encodedPath(path).build()
                }

                // Reached when the scheme is null or anything other than http or https.
                Log.w("StorageUtil", "FirebaseStorage is unable to support the scheme:$scheme")
                throw IllegalArgumentException("Uri scheme")
            }

            /**
             * Converts a yyyy-MM-dd'T'HH:mm:ss.SSSZ string to epoch milliseconds. Null or
             * unparseable input returns 0L.
             */
            @JvmStatic
            fun parseTimestampMillis(time: String?): Long {

                if(time == null) return 0L

                // SimpleDateFormat's Z parses numeric offsets such as -0000, not the letter Z. A
                // trailing Z becomes "-0000" (UTC), so "...:05.123Z" becomes "...:05.123-0000",
                // while "+0100" passes unchanged.
                val fixedTime = time.replace("Z$".toRegex(), "-0000")
                // A new format is built on each call; SimpleDateFormat is not thread-safe, so
                // sharing one instance would need synchronization.
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
                val date: Date
                try {
                    // DateFormat.parse reads from the start of the string and may ignore trailing
                    // text.
                    date = format.parse(fixedTime)
                } catch (ex: ParseException) {
                    Log.w("StorageUtil", "unable to parse datetime:$fixedTime", ex)
                    return 0L
                }

                return date.time
            }

        }


    }
