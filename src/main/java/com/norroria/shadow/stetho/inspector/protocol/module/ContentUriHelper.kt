/*
 * Turns content and file URIs into display names and local file paths, copying the bytes into
 * folders under FilePathUtils.getExternalStorage() when no direct path can be read.
 * resolveFilePath calls getDataColumn first. Above API 29 that copies into a Sent folder; at or
 * below, it reads the "_data" column and falls back to copyToTempFile. Any exception from it leads
 * resolveFilePath to make its own copy through copyUriToPath, while copyToSentFolder and
 * copyToTempFile write through copyUriToFile. The companion also walks class literals and
 * annotation instances into visitor objects by reflection, and maps Address lists to string maps.
 * Subclasses supply getDescription, which toString returns.
 */
package com.norroria.shadow.stetho.inspector.protocol.module

import android.content.Context
import android.database.Cursor
import android.location.Address
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import com.norroria.flycommons.LogMessage
import com.norroria.utils.FilePathUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.util.Calendar
import java.util.Locale
import java.util.StringTokenizer

abstract class ContentUriHelper {
    /**
     * Fixed at 9 for every instance, so toString always takes the getDescription branch.
     */
    @JvmField
    val variant: Int = 9

    companion object {
        const val NONE: Int = 0

        /**
         * Uses the resolver's "_display_name" when it reports a MIME type; otherwise it uses the
         * last segment of a resolved file path, or the tail of the URI string.
         */
        @JvmStatic
        fun getFileName(context: Context, uri: Uri): String? {
            val type = context.contentResolver.getType(uri)
            var fileName: String? = null
            if (type == null) {
                val path = FilePathUtils.getPath(context, uri)
                if (path == null) {
                    val uriString = uri.toString()
                    if (uriString != null) {
                        fileName = uriString.substring(uriString.lastIndexOf('/') + 1)
                    }
                } else {
                    fileName = File(path).name
                }
            } else {
                // Returns null when the query gives no cursor, the column is absent, or the cursor
                // is empty.
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    val columnIndex = it.getColumnIndex("_display_name")
                    if (columnIndex >= 0 && it.moveToFirst()) {
                        fileName = it.getString(columnIndex)
                    }
                }
            }
            return fileName
        }

        /**
         * Exceptions from getDataColumn are caught here, including the NPE from a null queryUri at
         * or below API 29. The fallback then copies the URI into the "UI Kit/File/Sent" folder.
         */
        @JvmStatic
        fun resolveFilePath(context: Context, sourceUri: Uri, queryUri: Uri?): String? {
            var path: String? = null
            try {
                path = getDataColumn(context, queryUri, sourceUri, null, null)
            } catch (e: Exception) {
                LogMessage.e("B", e)
                val separator = File.separator
                val sentFolder = "${FilePathUtils.getExternalStorage()}${separator}UI Kit${separator}File${separator}Sent"
                val fileName = getFileName(context, sourceUri)
                // Only the last name segment is used so the copy stays inside the Sent folder
                val file = File(sentFolder, if (fileName == null) "" else File(fileName).name)
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }
                val absolutePath = file.absolutePath
                // If getFileName returned null, the target becomes the Sent folder itself. Opening
                // a directory for writing fails, so copyUriToPath returns false and null is
                // returned.
                if (copyUriToPath(context, sourceUri, absolutePath)) {
                    path = absolutePath
                }
            }
            return path
        }

        /**
         * Above API 29 the content of [sourceUri] is copied into the Sent folder and that copy's path is
         * returned; on older versions the "_data" column of [queryUri] is read instead.
         */
        @JvmStatic
        fun getDataColumn(
            context: Context,
            queryUri: Uri?,
            sourceUri: Uri,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var path: String? = null
            var cursor: Cursor? = null
            // The copying branch returns on its own and never reads queryUri, selection or
            // selectionArgs.
            if (Build.VERSION.SDK_INT > 29) {
                val separator = File.separator
                var extension = ""
                // The space is stripped here, so this branch writes to ".../UIKit/File/Sent", not
                // the "UI Kit" folder that resolveFilePath's fallback and copyToSentFolder use.
                val sentFolder = "${FilePathUtils.getExternalStorage()}$separator" +
                        "${"UI Kit".replace(" ", "")}${separator}File${separator}Sent"
                val documentFile = DocumentFile.fromSingleUri(context, sourceUri)
                var name = documentFile!!.name
                val folder = File(sentFolder)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val type: String
                // Content URIs take their MIME type from the resolver; other schemes derive it
                // from the URL's extension through MimeTypeMap. A missing type becomes "", which
                // counts as non-media below.
                if ("content" == sourceUri.scheme) {
                    type = context.contentResolver.getType(sourceUri) ?: ""
                } else {
                    val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(sourceUri.toString())
                    val singleton = MimeTypeMap.getSingleton()
                    type = singleton.getMimeTypeFromExtension(fileExtensionFromUrl!!.lowercase(Locale.ROOT)) ?: ""
                }
                if (name == null) {
                    name = "temp_file"
                }
                // Only the last name segment is used so the copy stays inside the Sent folder
                name = File(name).name
                val targetFile: File
                // Non-media files keep their own name, while image and video types get a timestamp
                // name plus the original extension. The match ignores case, so "IMAGE/png" counts
                // as an image.
                if (!type.startsWith("image", true) && !type.startsWith("video", true)) {
                    val directory = File(sentFolder)
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }
                    targetFile = File(sentFolder, name)
                } else {
                    if (name.contains(".")) {
                        // The extension keeps its dot and is lowercased: "Clip.MP4" gives ".mp4".
                        // A name without a dot gets no extension.
                        extension = name.substring(name.lastIndexOf("."), name.length)
                            .lowercase(Locale.getDefault())
                    }
                    val calendar = Calendar.getInstance()
                    // Fields are not zero-padded, and Calendar.MONTH is zero-based, hence the +1.
                    // A minute of 7 appears as "7".
                    val timestamp = "${calendar.get(Calendar.DAY_OF_MONTH)}-${calendar.get(Calendar.MONTH) + 1}-" +
                            "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.HOUR_OF_DAY)}-" +
                            "${calendar.get(Calendar.MINUTE)}-${calendar.get(Calendar.SECOND)}-" +
                            "${calendar.get(Calendar.MILLISECOND)}"
                    val directory = File(sentFolder)
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }
                    targetFile = File(sentFolder, timestamp + extension)
                }
                // An existing file with the same name is returned as is and nothing is copied.
                // This mostly affects non-media files, since timestamp names change every
                // millisecond.
                if (targetFile.exists()) {
                    path = targetFile.path
                } else {
                    // If the resolver gives no stream, path stays null and no file is created.
                    val input = context.contentResolver.openInputStream(sourceUri)
                    if (input != null) {
                        input.use {
                            FileOutputStream(targetFile).use { output ->
                                val buffer = ByteArray(1024)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read == -1) {
                                        break
                                    }
                                    output.write(buffer, 0, read)
                                }
                            }
                        }
                        path = targetFile.path
                    }
                }
                return path
            }
            // At or below API 29, the path comes from the provider's "_data" column of queryUri.
            val projection = arrayOf("_data")
            try {
                cursor = context.contentResolver.query(queryUri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    // A missing "_data" column makes getColumnIndexOrThrow throw, and the content
                    // is then copied to the temp folder instead. A present but null value is
                    // returned as null.
                    val data = try {
                        cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                    } catch (e: Exception) {
                        copyToTempFile(context, queryUri)
                    }
                    return data
                }
            } finally {
                cursor?.close()
            }
            return null
        }

        @JvmStatic
        fun getFileNameFromPath(uri: Uri?): String? {
            var fileName: String? = null
            if (uri == null) {
                return null
            }
            // A non-null Uri whose path is null throws here.
            val path = uri.path!!
            var index = path.lastIndexOf('/')
            if (index != -1) {
                index++
                fileName = path.substring(index)
            }
            return fileName
        }

        @JvmStatic
        fun copyUriToPath(context: Context, uri: Uri, destinationPath: String): Boolean {
            var copied = false
            try {
                val input = context.contentResolver.openInputStream(uri)
                input.use {
                    // The destination is opened, and so created or truncated, before the null
                    // check on the input. A null stream therefore leaves an empty file and returns
                    // false.
                    BufferedOutputStream(FileOutputStream(destinationPath)).use { output ->
                        if (input != null) {
                            val buffer = ByteArray(4096)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                output.write(buffer, 0, read)
                            }
                            output.flush()
                            copied = true
                        }
                    }
                }
            } catch (e: IOException) {
                LogMessage.e("B", e)
            }
            return copied
        }

        @JvmStatic
        fun copyUriToFile(context: Context, file: File, uri: Uri?): Boolean {
            try {
                val input = context.contentResolver.openInputStream(uri!!)
                input.use {
                    FileOutputStream(file).use { output ->
                        val stream = input!!
                        val buffer = ByteArray(4096)
                        while (true) {
                            val read = stream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                    }
                }
                return true
            } catch (e: Exception) {
                LogMessage.e("B", e)
                return false
            }
        }

        @JvmStatic
        fun boxIfPrimitive(possiblyPrimitiveType: Any, needBoxedType: Boolean): Any {
            var type = possiblyPrimitiveType
            if (needBoxedType) {
                type = type as sb.l
                if (type is sb.k_2) {
                    val primitiveType = type.i
                    if (primitiveType != null) {
                        val internalName = Hb.b_2.c(primitiveType.wrapperFqName).e()
                        type = sb.g_2.d(internalName)
                    }
                }
            }
            return type
        }

        @JvmStatic
        fun copyToTempFile(context: Context, uri: Uri?): String? {
            val fileName = getFileNameFromPath(uri)
            // A name without a dot is only logged; the copy still goes ahead.
            if (fileName != null && !fileName.contains(".")) {
                LogMessage.d("fileName :", getFileNameFromPath(uri))
            }
            val separator = File.separator
            val tempFolder = "${FilePathUtils.getExternalStorage()}${separator}UI Kit${separator}temp"
            if (!TextUtils.isEmpty(fileName)) {
                val folder = File(tempFolder)
                if (!folder.exists()) {
                    // mkdir creates only the last level, so if "UI Kit" does not exist the folder
                    // is not made, copyUriToFile fails, and null is returned.
                    folder.mkdir()
                }
                val file = File("$tempFolder$separator$fileName")
                return if (copyUriToFile(context, file, uri)) file.absolutePath else null
            }
            return null
        }

        @JvmStatic
        fun getClassLiteralValue(clazz: Class<*>): Eb.f {
            var currentClass: Class<*> = clazz
            var dimensions = 0
            while (currentClass.isArray) {
                dimensions++
                currentClass = currentClass.componentType
            }
            if (currentClass.isPrimitive) {
                // Void.TYPE is handled before the primitive lookup, which is keyed by
                // Class.getName, such as "int".
                if (currentClass == Void.TYPE) {
                    return Eb.f(zb.b_2.j(Ya.n.d.g()), dimensions)
                }
                val primitiveType = Hb.c_2.get(currentClass.name).primitiveType
                // For primitive arrays one level moves into the array type name: int[][] gives
                // arrayTypeFqName with dimensions 1, and int gives typeFqName with 0.
                if (dimensions > 0) {
                    return Eb.f(zb.b_2.j(primitiveType.arrayTypeFqName), dimensions - 1)
                }
                return Eb.f(zb.b_2.j(primitiveType.typeFqName), dimensions)
            }
            val classId = hb.d_2.a(currentClass)
            val fqName = classId.b()
            // Java classes that have a Kotlin counterpart are reported under the Kotlin class id
            val mappedClassId = ab.d_2.h_2.get(fqName.i()) as zb.b_2?
            return Eb.f(mappedClassId ?: classId, dimensions)
        }

        @JvmStatic
        fun composeAnnotations(first: cb.h, second: cb.h): cb.h {
            var result = first
            if (first.isEmpty()) {
                result = second
            } else if (!second.isEmpty()) {
                result = cb.i(arrayOf(first, second))
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deleteFile(file: File) {
            try {
                // deleteIfExists returns false for a missing file, so a file that is already gone
                // is not an error.
                Files.deleteIfExists(file.toPath())
            } catch (e: IOException) {
                // The original exception is not attached as the cause; only its text is kept in
                // the message.
                throw IOException("Failed to delete file $file: $e")
            }
        }

        @JvmStatic
        fun copyToSentFolder(context: Context, uri: Uri): String? {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            val displayName = cursor?.use {
                val columnIndex = it.getColumnIndex("_display_name")
                if (columnIndex >= 0 && it.moveToFirst()) it.getString(columnIndex) else null
            } ?: ""
            val separator = File.separator
            val sentFolder = "${FilePathUtils.getExternalStorage()}${separator}UI Kit${separator}File${separator}Sent"
            var path: String? = null
            if (!TextUtils.isEmpty(displayName)) {
                val folder = File(sentFolder)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                // Only the last name segment is used so the copy stays inside the Sent folder
                val file = File("$sentFolder$separator${File(displayName).name}")
                // An existing file of the same name is overwritten, because FileOutputStream
                // truncates it.
                if (copyUriToFile(context, file, uri)) {
                    path = file.absolutePath
                }
            }
            return path
        }

        @JvmStatic
        fun getValueCount(values: Wa.g_2): Int {
            return values.a().size
        }

        @JvmStatic
        fun visitAnnotationArguments(visitor: sb.n, annotation: Annotation, annotationType: Class<*>) {
            val declaredMethods = annotationType.declaredMethods
            for (method in declaredMethods) {
                val value: Any
                try {
                    // A null result throws at !!. Only IllegalAccessException skips the element.
                    value = method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = zb.g_2.f(method.name)
                var clazz: Class<*> = value.javaClass
                if (clazz == Class::class.java) {
                    visitor.u(name, getClassLiteralValue(value as Class<*>))
                } else if (gb.c_2.a.contains(clazz)) {
                    visitor.j(name, value)
                } else if (Enum::class.java.isAssignableFrom(clazz)) {
                    // Enum constants with a body are subclasses of the enum class
                    if (!clazz.isEnum) {
                        // Enum constants with a body are subclasses of the enum, and
                        // enclosingClass returns the enum type itself.
                        clazz = clazz.enclosingClass
                    }
                    visitor.t(name, hb.d_2.a(clazz), zb.g_2.f((value as Enum<*>).name))
                } else if (Annotation::class.java.isAssignableFrom(clazz)) {
                    val interfaces = clazz.interfaces
                    // Annotation instances are proxies whose class implements the annotation
                    // interface. single() throws unless exactly one interface is present.
                    val annotationClass: Class<*> = interfaces.single()
                    val nestedVisitor = visitor.y(hb.d_2.a(annotationClass), name)
                    if (nestedVisitor != null) {
                        visitAnnotationArguments(nestedVisitor, value as Annotation, annotationClass)
                    }
                } else {
                    if (!clazz.isArray) {
                        // Any other non-array value aborts the whole walk with this exception.
                        throw UnsupportedOperationException("Unsupported annotation argument value ($clazz): $value")
                    }
                    val arrayVisitor = visitor.l(name)
                    if (arrayVisitor != null) {
                        val componentType = clazz.componentType
                        // The array branch is chosen by component type, and each element goes to
                        // the matching method of arrayVisitor. A null nested visitor skips that
                        // element or array.
                        if (componentType.isEnum) {
                            val enumClassId = hb.d_2.a(componentType)
                            for (element in value as Array<*>) {
                                arrayVisitor.r0(enumClassId, zb.g_2.f((element as Enum<*>).name))
                            }
                        } else if (componentType == Class::class.java) {
                            for (element in value as Array<*>) {
                                arrayVisitor.V(getClassLiteralValue(element as Class<*>))
                            }
                        } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                            for (element in value as Array<*>) {
                                val elementVisitor = arrayVisitor.j0(hb.d_2.a(componentType))
                                if (elementVisitor != null) {
                                    visitAnnotationArguments(elementVisitor, element as Annotation, componentType)
                                }
                            }
                        } else {
                            for (element in value as Array<*>) {
                                arrayVisitor.p(element)
                            }
                        }
                        // Closes the array visitor only after all elements are reported.
                        arrayVisitor.i()
                    }
                }
            }
            visitor.i()
        }

        @JvmStatic
        fun toAddressMaps(addresses: List<Address>): ArrayList<HashMap<String, String?>> {
            val result = ArrayList<HashMap<String, String?>>(addresses.size)
            for (address in addresses) {
                val map = HashMap<String, String?>()
                val addressLine = address.getAddressLine(0)
                var street: String? = null
                // The street is the first comma-separated part of the address line
                if (addressLine != null && addressLine.isNotEmpty()) {
                    // StringTokenizer skips empty tokens and does not trim, so ",B, C" gives "B"
                    // and "A, B" gives "A".
                    val tokenizer = StringTokenizer(addressLine, ",", false)
                    if (tokenizer.hasMoreTokens()) {
                        street = tokenizer.nextToken()
                    }
                }
                map["name"] = address.featureName
                map["street"] = street
                map["isoCountryCode"] = address.countryCode
                map["country"] = address.countryName
                map["thoroughfare"] = address.thoroughfare
                map["subThoroughfare"] = address.subThoroughfare
                map["postalCode"] = address.postalCode
                map["administrativeArea"] = address.adminArea
                map["subAdministrativeArea"] = address.subAdminArea
                map["locality"] = address.locality
                map["subLocality"] = address.subLocality
                result.add(map)
            }
            return result
        }
    }

    /**
     * Supplies the text that toString returns.
     */
    abstract fun getDescription(): String

    override fun toString(): String {
        // With variant fixed at 9, the else branch never runs.
        return when (variant) {
            9 -> getDescription()
            else -> super.toString()
        }
    }
}
