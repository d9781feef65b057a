package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.sharedspaces.IMShareSpaceChannelsFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Shared spaces tab page (IMShareSpaceChannelsFragment). */
class SharedSpacesSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.SHARED_SPACES.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { IMShareSpaceChannelsFragment::class.java.name }

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == IMShareSpaceChannelsFragment::class.java.name) IMShareSpaceChannelsFragment() else null
}
