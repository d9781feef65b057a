package us.zoom.proguard

import java.io.File
import java.security.MessageDigest
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil

/**
 * Where the local speech-recognition models live and what was checked about them: each model is unzipped into
 * <root>/models/<name>; the zip's hash and the unzipped folder's hash are kept per model, so a model whose folder
 * changed since it was unzipped counts as invalid.
 */
object AsrModelStore {
    private const val ROOT_DIR_NAME = "asr"
    private const val MODELS_DIR_NAME = "models"
    private const val KEY_ZIP_HASH = "asr_model_zip_hash_"
    private const val KEY_FOLDER_HASH = "asr_model_folder_hash_"

    fun getRootDir(): String {
        val base = ZmBaseApplication.getAppContext()?.filesDir?.absolutePath ?: ""
        return FileUtils.joinPath(base, ROOT_DIR_NAME)
    }

    fun getDownloadDir(): String = FileUtils.joinPath(getRootDir(), MODELS_DIR_NAME)

    /** The hash of the model's zip when it was unzipped; null when the model was never stored. */
    fun getLocalHash(modelName: String): String? = PreferenceUtil.readStringValue(KEY_ZIP_HASH + modelName, null)

    fun saveZipHash(modelName: String, hash: String) {
        PreferenceUtil.saveStringValue(KEY_ZIP_HASH + modelName, hash)
    }

    fun saveFolderHash(modelName: String, hash: String) {
        PreferenceUtil.saveStringValue(KEY_FOLDER_HASH + modelName, hash)
    }

    /** The model's folder exists, holds files and has the hash saved when it was unzipped. */
    fun isModuleFolderValid(modelName: String): Boolean {
        val folder = File(getDownloadDir(), modelName)
        if (!folder.isDirectory || folder.listFiles().isNullOrEmpty()) {
            return false
        }
        val saved = PreferenceUtil.readStringValue(KEY_FOLDER_HASH + modelName, null)
        return !StringUtils.isEmpty(saved) && saved == computeFolderHash(folder)
    }

    /** How many models are stored and valid. */
    fun getDownloadedCount(): Int =
        File(getDownloadDir()).listFiles()?.count { it.isDirectory && isModuleFolderValid(it.name) } ?: 0

    /** MD5 over the folder's files (relative path and content hash, in path order). */
    fun computeFolderHash(folder: File): String {
        val digest = MessageDigest.getInstance("MD5")
        folder.walkTopDown().filter { it.isFile }.sortedBy { it.relativeTo(folder).path }.forEach { file ->
            digest.update(file.relativeTo(folder).path.toByteArray())
            digest.update(FileUtils.computeMd5(file).toByteArray())
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
