/*
 * Shows a bottom action sheet of menu items that a page describes as JSON strings, and reports the
 * chosen item's data string back through a single callback. The companion parses each string into
 * a NativeMenuItem, packs the list into the fragment arguments as parcelables and shows the sheet
 * synchronously. The sheet later reads that list back from its arguments. Cancel-flagged items are
 * removed from the visible rows; instead they decide whether the sheet can be cancelled and what
 * data a cancel reports. Each item works out its own text color and icon tint from its flag bits
 * when it is constructed, which also happens when it is read back from a Parcel.
 */
package us.zoom.docs.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.json.JSONException
import org.json.JSONObject
import us.zoom.proguard.ActionSheetAdapter
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.BottomSheetDialog
import us.zoom.proguard.IconRepository
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.fragment.ZmBaseActionSheet
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.videomeetings.R

class ZmDocActionSheet : ZmBaseClientActionSheet() {
    companion object {
        private const val TAG = "ZmDocActionSheet"

        private const val ARG_LIST_KEY = "ARG_LIST"

        /**
         * Returns the result of dismissing any sheet already shown under TAG in the activity's
         * fragment manager, or false when the activity is null.
         */
        fun canShowIn(activity: FragmentActivity?): Boolean {
            activity?.let {
                return ZmBaseActionSheet.dismiss(it.supportFragmentManager, TAG)
            }
            return false
        }

        /** The page's menu: each entry is one item as a JSON object (NativeMenuItem.fromJson); unreadable ones are skipped. */
        @JvmName("show")
        fun showPageMenu(fragmentManager: FragmentManager, items: ArrayList<String>): ZmDocActionSheet? {
            // A string's position in the input list is the default index, and a JSON "index" key
            // overrides it. Strings that fail to parse are dropped, so indexes can skip: inputs
            // [valid, bad, valid] yield items with indexes 0 and 2.
            val menu = ArrayList<NativeMenuItem>()
            items.forEachIndexed { index, json -> NativeMenuItem.fromJson(index, json)?.let { menu.add(it) } }
            return show(fragmentManager, menu)
        }

        @JvmName("showMenuItems")
        fun show(fragmentManager: FragmentManager, data: ArrayList<NativeMenuItem>): ZmDocActionSheet? {
            // Returns null without creating a sheet when shouldShow rejects TAG. Otherwise the
            // list goes into the arguments Bundle, so a recreated fragment still has it, and
            // showNow attaches the sheet before it is returned.
            return if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
                ZmDocActionSheet().apply {
                    arguments = bundleOf(ARG_LIST_KEY to data)
                    showNow(fragmentManager, TAG)
                }
            } else null
        }
    }

    /**
     * Receives the data string of a tapped enabled item, or the cancel item's data on cancel. It
     * is a plain field and not part of the arguments, so an instance recreated from saved state
     * starts with it null.
     */
    var callback: ((String) -> Unit)? = null

    /**
     * Holds the data of the first cancel-flagged item and is set in onViewCreated; while it is
     * null, a cancel reports nothing.
     */
    private var cancelData: String? = null

    private fun getItemList(): ArrayList<NativeMenuItem>? {
        return arguments?.getParcelableArrayList(ARG_LIST_KEY)
    }

    /**
     * The adapter must exist before setData runs, because setData returns early without one.
     */
    override fun initDataSet() {
        val ctx = context ?: return
        mMenuAdapter = MenuAdapter(ctx)
        setData(ctx)
    }

    /**
     * Disabled items never reach the callback: they only show their disabledToast when it is
     * non-empty, then return false. Enabled items pass their data to the callback and return true.
     */
    override fun onActionClick(item: Any): Boolean {
        if (item !is NativeMenuItem) return false

        if (item.isDisabled()) {

            if (item.disabledToast.isNotEmpty()) {
                ToastUtils.showToast(item.disabledToast, Toast.LENGTH_LONG)
            }

            return false
        }

        callback?.invoke(item.data)
        return true
    }

    /**
     * Reached by cancelling the dialog rather than tapping a row; onViewCreated turns cancelling
     * off when there is no cancel item.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        cancelData?.let {
            callback?.invoke(it)
        }
    }

    /**
     * The cancel button reports cancelData before the base class handles the click.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btnCancel) {
            cancelData?.let {
                callback?.invoke(it)
            }
        }

        super.onClick(v)
    }

    override fun onGetlayout(): Int {
        return R.layout.zm_action_sheet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Check if cancel item should exist or not
        val cancelItem = getItemList()?.find { it.isCancelItem }
        cancelData = cancelItem?.data

        // Without a cancel item, touching outside and cancelling are turned off on a
        // BottomSheetDialog, and the cancel button is hidden.
        val canBeCancelled = cancelItem != null
        (dialog as? BottomSheetDialog)?.apply {
            setCanceledOnTouchOutside(canBeCancelled)
            setCancelable(canBeCancelled)
        }

        // Show/Hide Cancel button
        mCancelBtn?.visibility = if (canBeCancelled) View.VISIBLE else View.GONE
    }

    override fun setData(context: Context) {
        val adapter = mMenuAdapter ?: return
        val menuList = getItemList() ?: return
        // Cancel items are reached through the cancel button instead of appearing as rows.
        adapter.setData(menuList.filter { !it.isCancelItem })
    }

    class MenuAdapter(
        context: Context
    ) : ActionSheetAdapter<NativeMenuItem>(context) {

        override fun bindMenuItem(holder: ListDataAdapter.RecyclerViewHolder, item: NativeMenuItem) {
            super.bindMenuItem(holder, item)

            val textView = holder.itemView.findViewById<View>(R.id.menu_text)
                ?: return
            // Screen readers get the item's label wrapped in a format string rather than the bare
            // text.
            textView.contentDescription = mContext?.getString(R.string.zm_accessibility_button_99142 , item.label)
        }
    }

    /**
     * type is a bit set: bit 0 marks destructive, bit 1 disabled and bit 3 cancel. For example,
     * type 3 is a disabled destructive item and type 8 is a cancel item. When original is true,
     * the icon keeps its own colors except in the destructive case.
     */
    data class NativeMenuItem(
        val index: Int,
        val name: String,
        val icon: String,
        val data: String,
        val type: Int,
        val disabledToast: String,
        val original: Boolean = false,
    ) : BaseMenuItem(index, name), Parcelable {

        companion object {
            const val FLAG_NONE = 0
            private const val FLAG_DESTRUCTIVE = 1 shl 0
            private const val FLAG_DISABLED = 1 shl 1
            private const val FLAG_CANCEL = 1 shl 3

            @JvmField
            val CREATOR: Parcelable.Creator<NativeMenuItem> = MenuItemCreator()

            /** One menu item the page sent ({"name", "icon", "data", "type", "disabledToast", "original"}); null when unreadable. */
            fun fromJson(index: Int, json: String): NativeMenuItem? {
                // org.json's optString yields an empty string for a missing key, and type defaults
                // to FLAG_NONE; only text that does not parse as a JSON object returns null. For
                // example, {"name":"Copy","type":2} at position 0 gives index 0, a disabled item
                // and empty data.
                return try {
                    val obj = JSONObject(json)
                    NativeMenuItem(
                        obj.optInt("index", index),
                        obj.optString("name"),
                        obj.optString("icon"),
                        obj.optString("data"),
                        obj.optInt("type", FLAG_NONE),
                        obj.optString("disabledToast"),
                        obj.optBoolean("original", false),
                    )
                } catch (e: JSONException) {
                    null
                }
            }
        }

        val isCancelItem: Boolean
            get() = (type and FLAG_CANCEL) != 0

        val isDestructive: Boolean
            get() = (type and FLAG_DESTRUCTIVE) != 0

        override fun isDisabled(): Boolean = (type and FLAG_DISABLED) != 0

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Runs on every construction, including createFromParcel, so colors and the icon are
         * recomputed rather than stored in the Parcel. Nothing is styled when no application
         * context is available.
         */
        init {
            // Context from ZmBaseApplication
            ZmBaseApplication.getAppContext()?.let { ctx ->

                var textColor = ContextCompat.getColor(ctx, R.color.zm_v2_txt_primary)
                val defaultDisabledTextColor = ContextCompat.getColor(ctx, R.color.zm_v2_primary_btn_white_disabled)
                val defaultDestructiveTextColor = ContextCompat.getColor(ctx, R.color.zm_v2_btn_desctructive)
                val defaultDestructiveDisabledTextColor = ContextCompat.getColor(ctx, R.color.zm_v2_btn_desctructive_disabled)
                var iconDrawable = IconRepository.Loader.loadIcon(icon)
                // Despite its name, true here means the icon is tinted with textColor.
                val skipTinit: Boolean
                // Destructive items tint with the destructive color, or its disabled variant when
                // disabled, regardless of original.
                if (isDestructive) {
                    textColor = if (isDisabled()) {
                        defaultDestructiveDisabledTextColor
                    } else {
                        defaultDestructiveTextColor
                    }
                    skipTinit = true
                } else {
                    if (isDisabled()) {
                        // A disabled original icon is dimmed to half alpha (128 of 255) and left
                        // untinted; other disabled icons take the disabled text color as their
                        // tint.
                        if (original) {
                            iconDrawable?.alpha = 128
                            skipTinit = false
                        } else {
                            skipTinit = true
                        }
                        textColor = defaultDisabledTextColor
                    } else {
                        // Enabled non-destructive items tint with the primary text color unless
                        // original is set.
                        skipTinit = !original
                    }
                }

                // The icon is shown only when loadIcon returned a drawable.
                var hasIcon = false
                iconDrawable?.let {
                    if (skipTinit) it.setTint(textColor)
                    hasIcon = true
                } ?: run {
                    hasIcon = false
                }

                setShowIcon(hasIcon)
                setIcon(iconDrawable)
                setTextColor(textColor)
            }
        }

        /**
         * The write order must match createFromParcel's read order exactly; the boolean is written
         * as 1 or 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(index)
            dest.writeString(name)
            dest.writeString(icon)
            dest.writeString(data)
            dest.writeInt(type)
            dest.writeString(disabledToast)
            dest.writeInt(if (original) 1 else 0)
        }

        class MenuItemCreator : Parcelable.Creator<NativeMenuItem> {

            override fun createFromParcel(parcel: Parcel): NativeMenuItem {
                // Reads the fields in writeToParcel's order. The strings are asserted non-null,
                // which holds for values written by writeToParcel.
                return NativeMenuItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<out NativeMenuItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
