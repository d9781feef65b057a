/*
 * Adapts one target object to many unrelated callback interfaces by casting it to the type each
 * static helper expects. A target of the wrong type fails with ClassCastException only when the
 * callback fires. Most methods have a single fixed route and ignore kind, while call,
 * onTransaction and then branch on it. The longest path, loadModelConfig, runs as a chain of
 * stages. It parses a file of named float arrays, renames them through ModelConfig.keyMapping and
 * builds a ModelConfig. Then, for each ModelEntry held in target, it either downloads that entry's
 * rule file or passes the local file straight to a callback.
 */
package app.dispatch8

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import crashguard.ExceptionGuard
import download.DownloadTask
import download.FileCallback
import extractor.SeekTimestampConverter
import extractor.StreamMetadata
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import media.MediaUtil
import mtml.ArrayBuffer
import mtml.ModelConfig
import mtml.ModelEntry
import mtml.ModelLoader
import org.json.JSONObject
import scope.ScopeLambda
import us.zoom.clinical.notes.pt.ClinicalNotesPtLogic
import us.zoom.component.businessline.meeting.feature.sharescreen.view.ShareScreenFuncBar
import us.zoom.proguard.AnnotationBoundsHelper
import us.zoom.proguard.ChatMessageFilter
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.DialogHelper
import us.zoom.proguard.FragmentTransactionHelper
import us.zoom.proguard.FragmentTransactionRunner
import us.zoom.proguard.PrismMenu
import us.zoom.proguard.ValueCollector
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager
import us.zoom.zimmsg.chats.BookmarkUiListener
import us.zoom.zimmsg.chats.MMBookmarkFragment

// Shared callback object: forwards each interface call to the target; kind picks the target method where several share one.
class ObjectDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Continuation<Any?, Any?>,
    FileCallback,
    SeekTimestampConverter,
    DialogHelper.Action.Callback,
    ChatMessageFilter,
    AnnotationBoundsHelper.BoundsProvider,
    FragmentTransactionRunner.Callback,
    ZMBaseRecyclerViewAdapter.OnItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<Any?>,
    ZMPrismChipTabLayout.OnChipSelectedListener,
    PrismMenu.OnItemListener,
    ReuseUniteSafeWebViewManager.LocaleChangeReceiver.Listener,
    FragmentResultListener,
    ValueCollector.Source {

    /**
     * The result is whatever getCollectedValues returns for the target, with no copying or
     * filtering here.
     */
    override fun get(): Map<*, *> {
        return ClinicalNotesPtLogic.getCollectedValues(target as ClinicalNotesPtLogic)
    }

    override fun onMessage(item: ChatMessageItem): Boolean {
        return BookmarkUiListener.dispatchBookmarkRemovalEvent(target as MMBookmarkFragment, item)
    }

    override fun onMenuItem(item: us.zoom.proguard.PrismMenuItem) {
        us.zoom.unite.navigation.DefaultDetailNavigationConfigHandler.onMenuItemSelected(target as us.zoom.unite.navigation.DefaultDetailNavigationConfigHandler, item)
    }

    override fun onChipSelected(item: us.zoom.prism.chip.tab.ZMPrismChipTabLayout.ChipTabItem, layout: us.zoom.prism.chip.tab.ZMPrismChipTabLayout) {
        us.zoom.unite.navigation.SubNavigationHandler.onChipSelected(target as us.zoom.unite.navigation.SubNavigationHandler, item, layout)
    }

    /**
     * Kinds 4, 5 and 6 each pick their own dialog helper. Every other kind falls through to
     * applyFeatureStatic, so the target must then be a ZmAicTurnOnAIFeatureDialogFragment.
     */
    override fun call() {
        val t = target
        when (kind) {
            4 -> us.zoom.aicplus.conf.dialog.ohter.ZmAicPracticeSessionStartDialogFragment.onPromptShown(t as us.zoom.aicplus.conf.dialog.ohter.ZmAicPracticeSessionStartDialogFragment)
            5 -> us.zoom.aicplus.conf.dialog.regulated.ZmAicTurnOnAiInRegulatedDialogFragment.onConfirm(t as us.zoom.aicplus.conf.dialog.regulated.ZmAicTurnOnAiInRegulatedDialogFragment)
            6 -> us.zoom.aicplus.conf.dialog.turnoff.ZmAicPanelConfirmTurnOffDialogFragment.dispatchStop(t as us.zoom.aicplus.conf.dialog.turnoff.ZmAicPanelConfirmTurnOffDialogFragment)
            else -> us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOnAIFeatureDialogFragment.applyFeatureStatic(t as us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOnAIFeatureDialogFragment)
        }
    }

    /**
     * Works in three stages, and each yields null on failure, which skips all later stages: parse
     * the file into name-to-buffer pairs, rename the names, then construct ModelConfig. Only when
     * all three succeed are the entries in target, an ArrayList of ModelEntry, processed.
     * Otherwise the method returns without any visible effect.
     */
    override fun loadModelConfig(file: File) {
        val rules = target as ArrayList<ModelEntry>
        val modelConfig = ModelConfig.keyMapping
        // Layout: 4-byte little-endian JSON length, JSON of name -> shape, then the float data of each name in sorted order.
        val modelDataMap = if (!ExceptionGuard.isBlocked(ModelLoader::class.java)) {
            // Parsing runs only while ExceptionGuard does not block ModelLoader; when blocked, the
            // map is null and nothing further happens.
            try {
                val fis = FileInputStream(file)
                val buf = fis.use {
                    val dis = DataInputStream(fis)
                    // For a file stream, available() is the count of bytes left to read, so the
                    // buffer takes the whole file, and readFully either fills it or throws
                    // EOFException.
                    val b = ByteArray(fis.available())
                    dis.readFully(b)
                    dis.close()
                    b
                }
                val size = buf.size
                var result: HashMap<String, ArrayBuffer>? = null
                // A file under 4 bytes has no length header, so result stays null.
                if (size >= 4) {
                    val bb = ByteBuffer.wrap(buf, 0, 4)
                    bb.order(ByteOrder.LITTLE_ENDIAN)
                    // The length is read little-endian: header bytes 10 00 00 00 give 16, so the
                    // JSON text is buf[4..19] and the first data block starts at offset 20.
                    val jsonSize = bb.getInt()
                    // If the header claims more JSON than the file holds, result stays null. A
                    // negative length makes the String constructor throw, and the catch below
                    // turns that into null.
                    if (size >= 4 + jsonSize) {
                        val jsonObj = JSONObject(String(buf, 4, jsonSize, Charsets.UTF_8))
                        // An empty JSON object makes names() return null, so length() throws and
                        // the load ends as null through the catch.
                        val keysArray = jsonObj.names()
                        val keyCount = keysArray.length()
                        val keys = arrayOfNulls<String>(keyCount)
                        for (i in 0 until keyCount) keys[i] = keysArray.getString(i)
                        // Sorting fixes the order in which data blocks are read, so blocks must be
                        // laid out in sorted key order whatever order the JSON lists them in.
                        if (keyCount > 1) java.util.Arrays.sort(keys)
                        var offset = 4 + jsonSize
                        val maps = HashMap<String, ArrayBuffer>()
                        var truncated = false
                        var i = 0
                        while (i < keyCount) {
                            val key = keys[i]
                            if (key != null) {
                                val arr = jsonObj.getJSONArray(key)
                                val dimCount = arr.length()
                                val shape = IntArray(dimCount)
                                // total is the product of the dimensions: shape [2, 3] gives 6
                                // floats, or 24 bytes. An empty shape gives 1 float.
                                var total = 1
                                for (j in 0 until dimCount) {
                                    shape[j] = arr.getInt(j)
                                    total *= shape[j]
                                }
                                val dataLen4 = total * 4
                                // A block that would run past the end marks the file truncated,
                                // and the names already read are discarded rather than returned as
                                // a partial map.
                                if (offset + dataLen4 > size) {
                                    truncated = true
                                    break
                                }
                                val valBb = ByteBuffer.wrap(buf, offset, dataLen4)
                                valBb.order(ByteOrder.LITTLE_ENDIAN)
                                val buffer = ArrayBuffer(shape)
                                // The byte order must be set before asFloatBuffer, since the view
                                // keeps the order in force when it is made. The view starts at
                                // offset and copies total floats into the buffer's array.
                                valBb.asFloatBuffer().get(buffer.floats, 0, total)
                                maps.put(key, buffer)
                                offset += dataLen4
                            }
                            i++
                        }
                        if (!truncated) result = maps
                    }
                }
                result
            } catch (e: Exception) {
                null
            } catch (t: Throwable) {
                ExceptionGuard.handleThrowable(t, ModelLoader::class.java)
                null
            }
        } else {
            null
        }

        val remapped = if (modelDataMap != null) {
            val newMap = HashMap<String, ArrayBuffer>()
            // The mapping is fetched again under ModelConfig's own guard, and a blocked or failing
            // fetch leaves it null.
            val modelKeyMapping: Map<String, String?>? = if (!ExceptionGuard.isBlocked(ModelConfig::class.java)) {
                try {
                    ModelConfig.keyMapping
                } catch (t: Throwable) {
                    ExceptionGuard.handleThrowable(t, ModelConfig::class.java)
                    null
                }
            } else null
            var missingKey = false
            for (entry in modelDataMap.entries) {
                var key: String? = entry.key
                // With no mapping, every name becomes null and the whole load fails. A name
                // present in the mapping takes its mapped value, which may itself be null. A name
                // absent from the mapping keeps its own spelling. Example: mapping {a: x} turns
                // names a and b into x and b. If two names land on the same key, whichever HashMap
                // iteration reaches last wins.
                if (modelKeyMapping == null || modelKeyMapping.containsKey(entry.key)) {
                    key = modelKeyMapping?.get(entry.key)
                }
                if (key == null) {
                    missingKey = true
                    break
                }
                newMap[key] = entry.value
            }
            if (missingKey) null else newMap
        } else {
            null
        }

        val loadedModelConfig = if (remapped != null) {
            try {
                // If construction throws an Exception, the config stays null and no entries are
                // handled.
                ModelConfig(remapped)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (loadedModelConfig != null) {
            // Each entry's file sits in ModelLoader's model directory. It is downloaded only when
            // the entry has a ruleUrl and the file does not exist yet. Otherwise the callback gets
            // the local path directly, even when the URL is null and the file is absent.
            for (entry in rules) {
                val fileName = androidx.appcompat.widget.a.s(StringBuilder().append(entry.name).append('_'), "_rule", entry.version)
                val callback = com.google.firebase.firestore.e_2(25, entry, loadedModelConfig)
                val file2 = File(ModelLoader.getModelDir(), fileName)
                val url = entry.ruleUrl
                if (url != null && !file2.exists()) {
                    DownloadTask(url, file2, callback).execute()
                } else {
                    callback.b(file2)
                }
            }
        }
    }

    /**
     * Only the listed kinds select a specific helper; all other kinds fall through to
     * runDismissAction, which needs a ZmChatAppContextMenuFragment target. Kind 14 calls a
     * PListActivity helper but with a ZmRecyclerPListFragment target.
     */
    override fun onTransaction(helper: FragmentTransactionHelper) {
        val t = target
        when (kind) {
            10 -> us.zoom.component.features.chat.UI.fragment.MMCommMsgInputFragment.applyInputSettings(t as us.zoom.component.features.chat.UI.fragment.MMCommMsgInputFragment, helper)
            14 -> us.zoom.plist.view.PListActivity.applyTransaction(t as us.zoom.plist.newplist.fragment.ZmRecyclerPListFragment, helper)
            15 -> us.zoom.premeeting.ui.ZmMeetingListFragment.Companion.attachTo(t as us.zoom.premeeting.ui.ZmMeetingListFragment, helper)
            16 -> us.zoom.uicommon.activity.ZMActivity.applyTransaction(t as us.zoom.uicommon.activity.ZMActivity, helper)
            17 -> us.zoom.uicommon.fragment.ZMDialogFragment.applyTransaction(t as us.zoom.uicommon.fragment.ZMDialogFragment, helper)
            18 -> us.zoom.uicommon.fragment.ZMFragment.applyTransaction(t as us.zoom.uicommon.fragment.ZMFragment, helper)
            19 -> us.zoom.uicommon.fragment.ZMTipFragment.applyTransaction(t as us.zoom.uicommon.fragment.ZMTipFragment, helper)
            20 -> us.zoom.uicommon.fragment.ZmBaseActionSheet.configureRetainTransaction(t as us.zoom.uicommon.fragment.ZmBaseActionSheet, helper)
            25 -> us.zoom.zimmsg.chats.IMThreadsFragment.applyTransaction(t as us.zoom.zimmsg.chats.IMThreadsFragment, helper)
            27 -> us.zoom.zimmsg.chats.ShareDocsFileFragment.removeSelf(t as us.zoom.zimmsg.chats.ShareDocsFileFragment, helper)
            28 -> us.zoom.zimmsg.chats.ShareTextFragment.removeSelf(t as us.zoom.zimmsg.chats.ShareTextFragment, helper)
            else -> us.zoom.zimmsg.chats.ZmChatAppContextMenuFragment.runDismissAction(t as us.zoom.zimmsg.chats.ZmChatAppContextMenuFragment, helper)
        }
    }

    override fun timeUsToTargetTime(frameUs: Long): Long {
        val metadata = target as StreamMetadata
        // Converts microseconds to a sample index, multiplying before dividing so whole-second
        // rounding is avoided. At a sampleRate of 44100, 500000 us gives 500000 * 44100 / 1000000
        // = 22050, which constrainValue receives with bounds 0 and totalSamples - 1.
        return MediaUtil.constrainValue(frameUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 0 continues with the Task returned by the ScopeLambda. Any other kind runs the
        // target as a Runnable and continues with an already completed Task holding null. The
        // incoming task's result is not read on either branch.
        if (kind != 0) {
            (target as Runnable).run()
            return Tasks.forResult(null)
        }
        return (target as ScopeLambda).call() as Task<*>
    }
    override fun onFragmentResult(key: String, bundle: Bundle) {
        us.zoom.zapp.onzoom.authverify.EntryUiLogic.handleFragmentResult(target as us.zoom.zapp.onzoom.authverify.EntryUiLogic, key, bundle)
    }

    /**
     * data is cast to a nullable Uri, so a null result passes through, but a value of any other
     * type throws ClassCastException.
     */
    override fun onActivityResult(data: Any?) {
        us.zoom.hybrid.ActivityResultLauncher.dispatchDocumentResult(
            target as us.zoom.hybrid.ActivityResultLauncher.DocumentConfig,
            data as android.net.Uri?
        )
    }

    override fun onItemClick(adapter: us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter<*>, view: android.view.View, position: Int) {
        us.zoom.feature.annotate.toolbar.popup.toolbarpopup.MenuPopup.dispatchItemClick(target as us.zoom.feature.annotate.toolbar.popup.toolbarpopup.MenuPopup, adapter, view, position)
    }

    override fun onLocaleChanged() {
        us.zoom.unite.reuse.ReuseUniteController.triggerRefresh(target as us.zoom.unite.reuse.ReuseUniteController)
    }

    override fun getBounds(): AnnotationBoundsHelper.Bounds? {
        return ShareScreenFuncBar.createAnnotationBounds(target as ShareScreenFuncBar)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        us.zoom.feature.videoeffects.ui.avatar.customized.ZmCreateCustomized3DAvatarActivity.configureTab(target as us.zoom.feature.videoeffects.ui.avatar.customized.ZmCreateCustomized3DAvatarActivity, tab, position)
    }
}
