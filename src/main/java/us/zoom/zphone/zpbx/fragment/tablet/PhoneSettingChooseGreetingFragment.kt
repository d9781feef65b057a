/*
 * Shows a list of greetings from one of two voice libraries held in a shared
 * CallHandlingViewModel, lets the user mark one as current, and on save writes the list back and
 * records the chosen greeting. onViewCreated binds the views, reads the request code, builds the
 * adapter, registers a server callback and then picks and observes the library LiveData that the
 * request code selects. loadVoices and populateFromLiveData turn each Voice proto into a mutable
 * builder kept in voices, and the adapter shows those same builder instances. Taps move the
 * current flag between builders. A voice-info callback replaces the library in the view model, and
 * the observer then reloads the list.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.CallHandlingViewModel
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.VoiceItem
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.PbxCallHandlingSettingListener

open class PhoneSettingChooseGreetingFragment : ZMDialogFragment(), View.OnClickListener,
    ZMPrismDefaultTopBar.ActionListener, GreetingChoiceAdapter.ItemClickListener {

    companion object {
        private const val REQUEST_CODE = "request_code"
        private const val TAG = "PhoneSettingChooseGreetingFragment"

        @JvmStatic
        fun show(fragment: Fragment, requestCode: Int) {
            val bundle = Bundle().apply {
                putInt(REQUEST_CODE, requestCode)
            }
            SimpleActivity.show(
                fragment,
                PhoneSettingChooseGreetingFragment::class.java.name,
                bundle,
                requestCode,
                2
            )
        }
    }

    /**
     * Stays -1 if no arguments arrive; then neither library branch in observeVoices or
     * onRequestVoiceInfo matches, and the list stays empty.
     */
    private var requestCode: Int = -1

    /**
     * Runs at construction and is scoped to an app-wide store owner, so the libraries and selected
     * greeting are shared with other screens and outlive this fragment.
     */
    private val viewModel: CallHandlingViewModel = ViewModelProvider(
        AppContextHolder.getViewModelStoreOwner()
    ).get(
        CallHandlingViewModel::class.java
    )

    /**
     * Set in observeVoices from the current greeting of the chosen library. loadVoices matches its
     * label to mark an entry, and save overwrites its fields in place.
     */
    private var selectedVoice: VoiceItem? = null
    private var adapter: GreetingChoiceAdapter? = null
    /**
     * Holds the builders that are shown. Their indexes line up with the library's dataList, which
     * save depends on when it writes entries back by position.
     */
    private var voices: ArrayList<PhoneProtos.Voice.Builder>? = null
    private var topBar: ZMPrismDefaultTopBar? = null
    private var saveButton: ZMPrismButton? = null
    private var recyclerView: ZMPrismRecyclerView? = null
    private var voicesLiveData: LiveData<PhoneProtos.VoiceInfo.Builder>? = null


    /**
     * The request code must be read before observeVoices, since it picks the LiveData. The adapter
     * must exist before any list is submitted, because submitVoices does nothing while adapter is
     * null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar = view.findViewById(us.zoom.videomeetings.R.id.topBar)
        topBar?.setActionListener(this)
        saveButton = view.findViewById(us.zoom.videomeetings.R.id.saveBtn)
        recyclerView = view.findViewById(us.zoom.videomeetings.R.id.catChooseGreetingRecyclerView)

        arguments?.let { requestCode = it.getInt(REQUEST_CODE) }

        setupRecyclerView()
        setupClickListener()
        registerListener()
        observeVoices()
        populateFromLiveData()
    }

    /**
     * A null item is ignored and an empty library clears the adapter. Otherwise each builder keeps
     * the current flag from its proto, and this only ever sets the flag to true. For example, with
     * selectedVoice labelled "Main" and entries "Main" and "Alt", entry 0 gains current = true and
     * "Alt" keeps whatever flag it had.
     */
    private fun loadVoices(item: PhoneProtos.VoiceInfo.Builder?) {
        item?.let { voiceItem ->

            if (voiceItem.dataList.isEmpty()) {
                submitVoices(ArrayList())
                return
            }

            voices = arrayListOf()
            voiceItem.dataList.forEach { voiceItem1 ->
                voices?.add(voiceItem1.toBuilder())
            }

            voices?.forEach { cmmPbxVoiceItem ->
                if (StringUtils.isSameString(selectedVoice?.label, cmmPbxVoiceItem.label)) {
                    cmmPbxVoiceItem.setCurrent(true)
                }
            }
            submitVoices(voices!!)
        }
    }

    private fun submitVoices(newVoices: List<PhoneProtos.Voice.Builder>) {
        adapter?.setVoices(newVoices)
    }

    /**
     * Sets current on the entry equal to voiceWrapper and clears it on every other entry, then
     * resubmits the same list so the adapter redraws.
     */
    private fun onSelectVoices(voiceWrapper: PhoneProtos.Voice.Builder) {
        voices?.let { list ->
            list.forEach { voiceWrapper1 ->
                voiceWrapper1.setCurrent(voiceWrapper1 == voiceWrapper)
            }
            submitVoices(list)
        }
    }

    override fun onItemSelected(
        itemView: View,
        targetItem: PhoneProtos.Voice.Builder
    ) {
        // Tapping the entry that is already current changes nothing and does not enable save. This
        // method is the only place in the class that enables the save button.
        if (targetItem.current) return
        onSelectVoices(targetItem)
        saveButton?.isEnabled = true
    }

    private fun setupRecyclerView() {
        adapter = GreetingChoiceAdapter(
            context?.getString(us.zoom.videomeetings.R.string.zm_phone_sms_setting_choose_greeting_last_content_961192)
                .toString(),
            this
        )
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        recyclerView?.addItemDecoration(dividerItemDecoration)
        recyclerView?.adapter = adapter
    }

    private fun setupClickListener() {
        saveButton?.setOnClickListener(this)
    }

    /**
     * Back from the top bar closes with a false result, so nothing is written to the view model.
     */
    override fun onBack() {
        finishFragment(false)
    }

    /**
     * The top bar's action opens the add-greeting screen with the same request code, so it targets
     * the same library.
     */
    override fun onViewClicked(view: View) {
        super.onViewClicked(view)
        PhoneSettingAddGreetingFragment.show(this, requestCode)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            us.zoom.videomeetings.R.id.saveBtn -> {
                // Copies each builder back into the library by position, then copies the current
                // voice's fields into selectedVoice and stores it as the selected greeting. If
                // no greeting was current, a new VoiceItem takes the fields.
                val action = viewModel.getCurrentActionType().value
                // Action type 6 edits the alternate greeting library, any other the greeting library
                if (action != 6) {
                    val voiceItem = viewModel.getGreetingLibrary().value
                    voiceItem?.let { voiceItem1 ->
                        voices?.forEachIndexed { index, voice ->
                            if (voiceItem1.dataList.size > index) {
                                // Only indexes inside the library's size are written back. With 3
                                // library entries and 4 builders, index 3 is not stored, yet it
                                // can still become the selected greeting below.
                                voiceItem1.setData(index, voice.build())
                            }
                            if (!voice.current) {
                                return@forEachIndexed
                            }
                            if (selectedVoice == null) selectedVoice = VoiceItem(null, null, null, null)
                            selectedVoice?.setLabel(voice.label)
                            selectedVoice?.setUrl(voice.url)
                            selectedVoice?.setFileId(voice.fileId)
                            selectedVoice?.setPlayFileId(voice.playFileId)
                            // Runs once for each current builder, so if several are current, the
                            // last one by index is the one left selected.
                            viewModel.setSelectedGreeting(selectedVoice)
                        }
                        // Called once after the loop, so observers receive the library only after
                        // every entry has been replaced.
                        viewModel.updateGreetingLibrary(voiceItem1)
                    }
                } else {
                    val voiceItem = viewModel.getAlternateGreetingLibrary().value
                    voiceItem?.let { voiceItem1 ->
                        voices?.forEachIndexed { index, voice ->
                            if (voiceItem1.dataList.size > index) {
                                voiceItem1.setData(index, voice.build())
                            }
                            if (!voice.current) {
                                return@forEachIndexed
                            }
                            if (selectedVoice == null) selectedVoice = VoiceItem(null, null, null, null)
                            selectedVoice?.setLabel(voice.label)
                            selectedVoice?.setUrl(voice.url)
                            selectedVoice?.setFileId(voice.fileId)
                            selectedVoice?.setPlayFileId(voice.playFileId)
                            viewModel.setSelectedGreeting(selectedVoice)
                        }
                        viewModel.updateAlternateGreetingLibrary(voiceItem1)
                    }
                }
                // Closes with a true result even when the library value was null and nothing was
                // saved.
                finishFragment(true)
            }
        }
    }

    private fun closeFragment() {
        finishFragment(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            us.zoom.videomeetings.R.layout.zm_fragment_pbx_setting_choose_greeting,
            container,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, before any view exists.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches registerListener in onViewCreated, so callbacks can arrive while the fragment
        // lives, even between view teardown and destroy.
        unregisterListener()
    }

    private fun registerListener() {
        PbxCallHandlingSettingListener.getInstance()
            .addListener(listener)
    }

    private fun unregisterListener() {
        PbxCallHandlingSettingListener.getInstance()
            .removeListener(listener)
    }

    private fun observeVoices() {
        // Cleared first so that a request code other than 111 or 110 leaves nothing observed.
        voicesLiveData = null
        // Request code 111 picks from the greeting library, 110 from the alternate one
        if (requestCode == 111) {
            selectedVoice = viewModel.getCurrentGreeting().value
            voicesLiveData = viewModel.getGreetingLibrary()
        } else if (requestCode == 110) {
            selectedVoice = viewModel.getCurrentAlternateGreeting().value
            voicesLiveData = viewModel.getAlternateGreetingLibrary()
        }
        // Tied to the view's lifecycle, so updates stop when the view is destroyed. LiveData
        // delivers the current value once the view is started.
        voicesLiveData?.observe(viewLifecycleOwner) { item ->
            loadVoices(item)
        }
    }

    private fun populateFromLiveData() {
        // Fills the list right away from the current value, without matching selectedVoice's
        // label. The later observer delivery goes through loadVoices, which does the matching.
        val item = voicesLiveData?.value ?: return
        if (item.dataList.isEmpty()) {
            submitVoices(ArrayList())
            return
        }
        voices = arrayListOf()
        item.dataList.forEach { voiceItem ->
            voices?.add(voiceItem.toBuilder())
        }
        voices?.let { submitVoices(it) }
    }

    /**
     * Stops if there is no routing data, or if its action already equals the routing action's
     * ordinal. Otherwise it sends a serialized request holding the routing type (Null type when
     * unset), the key and any categories mapped to that key.
     */
    private fun sendRoutingRequest(key: Int) {
        val param = viewModel.getRoutingEx().value ?: return
        val action = viewModel.getRoutingAction().value
        if (action != null && param.getAction() == action.ordinal) {
            return
        }

        val paramList =
            PhoneProtos.CmmCallHandlingRequestAvailableLibrariesParam.newBuilder()
        val paramType = viewModel.getRoutingType().value
        paramList.setRoutingType(paramType?.ordinal ?: RoutingType.kRoutingType_Null.ordinal)
        paramList.setRoutingKey(key)
        PhoneSettingBusyCallFragment.getCategoryMap()[key]?.let { paramList.addCategoryList(it) }

        SipApi.getCallHandlingSettingsApi()?.getAvailableLibraries(paramList.build().toByteArray())
    }

    /**
     * Merges each routing entry into a fresh builder and pushes it into the view model one by one,
     * then closes without a result.
     */
    private fun handleOnUpdateRoutingExDone(routingList: PhoneProtos.CmmCallHandlingRoutingExList) {
        routingList.callHandlingRoutingListList.forEach { item ->
            val data =
                PhoneProtos.CmmCallHandlingRoutingEx.newBuilder()
            Logger2.info(TAG, "onUpdateRoutingExDone --- ${item.action}")
            data.mergeFrom(item)
            viewModel.updateRoutingEx(data)
        }
        onBack()
    }

    private val listener: PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback =
        object : PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback {
            override fun onRequestVoiceInfo(
                reqId: String?,
                res: Int,
                errMsg: String?,
                proto: PhoneProtos.VoiceInfo
            ) {
                super.onRequestVoiceInfo(reqId, res, errMsg, proto)
                Logger2.info(TAG, "onRequestAvailableLibrariesDone --- ")
                // On res 0 it copies the proto into a builder and replaces the library that the
                // request code selects, which fires the observer and reloads the list through
                // loadVoices. Any other res shows errMsg in a toast.
                if (res == 0) {
                    val voiceItem = PhoneProtos.VoiceInfo.newBuilder()
                    voiceItem.mergeFrom(proto)
                    if (requestCode == 111) {
                        viewModel.updateGreetingLibrary(voiceItem)
                    } else if (requestCode == 110) {
                        viewModel.updateAlternateGreetingLibrary(voiceItem)
                    }
                } else {
                    ZMPrismToast.make(
                        requireContext(),
                        errMsg.toString()
                    ).setSentimentIcon(
                        3
                    ).show()
                }

            }

            override fun onUpdateRoutingEx(
                reqId: String?,
                res: Int,
                errMsg: String?,
                protoList: PhoneProtos.CmmCallHandlingRoutingExList
            ) {
                super.onUpdateRoutingEx(reqId, res, errMsg, protoList)
                Logger2.info(TAG, "reqId : $reqId, res: $res, errMsg: $errMsg")
                // Only res 0 stores the routing data and closes the screen; other results are just
                // logged.
                if (res == 0) {
                    handleOnUpdateRoutingExDone(protoList)
                }
            }
        }
}
