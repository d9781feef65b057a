/*
 * Shared-spaces tab screen that inflates its layout and keeps the binding so the top bar can be
 * found later. It also supplies the tab key and a toolbar config with default start and end
 * buttons, and it offers no filtering.
 */
package us.zoom.zimmsg.sharedspaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.FilterState
import us.zoom.proguard.FilterViewModel2
import us.zoom.videomeetings.databinding.LayoutTeamChatTabSharedspacesBinding
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.list.ToolbarConfig

class IMSharedSpacesFragment : AbsSecondaryFragment<Unit, FilterState>() {
    /**
     * Always null, so this tab has no filter view model.
     */
    override val filterViewModel: FilterViewModel2<FilterState>?
        get() = null

    /**
     * Stays null until onCreateView runs, so topBar is null before then.
     */
    private var binding: LayoutTeamChatTabSharedspacesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the returned root to the framework.
        val binding = LayoutTeamChatTabSharedspacesBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override val tabKey: String
        get() = MMCLTabItemDef.SHARED_SPACES.tabKey()

    override val topBar: ZMPrismDefaultTopBar?
        get() = binding?.topBar?.viewTopBar

    override val topBarConfig: ToolbarConfig
        get() = ToolbarConfig().apply {
            setPosition(MMCLTabItemDef.SHARED_SPACES.tabNameRes())
            setStartButton(ToolbarConfig.DefaultButtonConfig())
            setEndButton(ToolbarConfig.DefaultButtonConfig())
        }
}
