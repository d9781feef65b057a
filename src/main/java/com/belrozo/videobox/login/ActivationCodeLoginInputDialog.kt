/*
 * Asks the user for an activation code split across four text fields and hands the joined code
 * back as a fragment result. show() queues an event task, and the task adds the dialog only when
 * the target is an active ZMActivity. onCreateDialog inflates the fields, and onShow fetches the
 * OK button, disables it and attaches the watchers. Each watcher re-checks whether 16 characters
 * are typed. Pressing OK joins the fields with hyphens and posts the result under
 * RESULT_REQUEST_KEY and BUNDLE_KEY.
 */
package com.belrozo.videobox.login

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import us.zoom.proguard.EventTask
import us.zoom.proguard.EventTarget
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ActivationCodeLoginInputDialog : ZMDialogFragment(), DialogInterface.OnShowListener {
    companion object {
        const val RESULT_REQUEST_KEY = "REQUEST_KEY_ENTER_ACTIVATION_CODE"
        const val BUNDLE_KEY = "BUNDLE_KEY_ACTIVATION_CODE"

        @JvmStatic
        fun show(zmActivity: ZMActivity) {
            // Queued instead of shown directly; when it runs, the task decides whether the UI can
            // host the dialog.
            zmActivity.nonNullEventTaskManagerOrThrowException.push(ShowDialogTask())
        }

        class ShowDialogTask : EventTask() {
            override fun run(ui: EventTarget) {
                val fragment = ActivationCodeLoginInputDialog().apply { arguments = Bundle() }

                // Any other target, or an inactive activity, drops the fragment and shows nothing.
                if (ui is ZMActivity && ui.isActive) {
                    fragment.show(ui.supportFragmentManager, ActivationCodeLoginInputDialog::class.java.name)
                }
            }
        }
    }

    /**
     * Assigned in onShow, so it stays null until then, and refreshConfirmState does nothing in the
     * meantime.
     */
    private var confirmButton: Button? = null

    private var codeInput1: EditText? = null
    private var codeInput2: EditText? = null
    private var codeInput3: EditText? = null
    private var codeInput4: EditText? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        // Without a context the fields stay null, so every later ?. call on them does nothing.
        if (context == null) {
            return createEmptyDialog()
        }

        val inflaterService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflaterService.inflate(R.layout.zm_dialog_enter_activation_code, null)
        codeInput1 = contentView.findViewById(R.id.et_activation_code_1)
        codeInput2 = contentView.findViewById(R.id.et_activation_code_2)
        codeInput3 = contentView.findViewById(R.id.et_activation_code_3)
        codeInput4 = contentView.findViewById(R.id.et_activation_code_4)


        val builder = ZmAlertDialog.AlertDialogBuilder(context)
            .setTitle(R.string.zm_enter_activation_code_556066)
            .setView(contentView)
            .setPositiveButton(R.string.zm_btn_ok) { _, _ -> onConfirmClick() }
            .setNegativeButton(R.string.zm_btn_cancel) { _, _ -> }
            .setCancelable(true)

        return builder.create().apply {
            setOnShowListener(this@ActivationCodeLoginInputDialog)
        }
    }

    override fun onShow(dialog: DialogInterface?) {
        // Any other dialog type leaves the button unset and attaches no watchers.
        if (dialog !is ZmAlertDialog) {
            return
        }

        confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        confirmButton?.isEnabled = false

        // Each field takes four characters; focus moves on once a field is full.
        codeInput1?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only an exact length of 4 moves focus, so deleting back to 3 characters keeps
                // focus here.
                if (s?.length == 4) {
                    codeInput2?.requestFocus()
                }

                refreshConfirmState()
            }
        })

        codeInput2?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 4) {
                    codeInput3?.requestFocus()
                }

                refreshConfirmState()
            }
        })

        codeInput3?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 4) {
                    codeInput4?.requestFocus()
                }

                refreshConfirmState()
            }
        })

        codeInput4?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The last field has no next field to focus; it only re-checks the total.
                refreshConfirmState()
            }
        })
    }

    /**
     * Enables OK only when the four lengths add up to 16. For example, 4+4+4+3 gives 15 and keeps
     * it disabled. A null field counts as 0.
     */
    private fun refreshConfirmState() {
        confirmButton?.apply {
            isEnabled = ((codeInput1?.length() ?: 0)
                + (codeInput2?.length() ?: 0)
                + (codeInput3?.length() ?: 0)
                + (codeInput4?.length() ?: 0)) == 16
        }
    }

    private fun onConfirmClick() {
        // For the fields ABCD, EFGH, IJKL and MNOP this gives ABCD-EFGH-IJKL-MNOP; a null field
        // adds an empty part between hyphens.
        val codeStr = "${codeInput1?.text ?: ""}-${codeInput2?.text ?: ""}-${codeInput3?.text ?: ""}-${codeInput4?.text ?: ""}"
        val result = bundleOf(BUNDLE_KEY to codeStr)
        // Delivered through the parent fragment manager to a listener registered for
        // RESULT_REQUEST_KEY, before the dialog is dismissed.
        setFragmentResult(RESULT_REQUEST_KEY, result)
        dismiss()
    }
}
