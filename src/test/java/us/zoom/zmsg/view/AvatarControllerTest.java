package us.zoom.zmsg.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.NameAvatarDrawable;
import us.zoom.proguard.PresenceAvatarDrawable;
import us.zoom.proguard.UserStatus;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** The avatar of a chat row: which source wins, the deactivated look, and the presence badge. */
@RunWith(RobolectricTestRunner.class)
public class AvatarControllerTest {

    @Test
    public void avatarShowsChannelIconNameOnlyWhenDeactivatedAndPresence() {
        Context context = RuntimeEnvironment.getApplication();
        ZMPrismAvatarView view = new ZMPrismAvatarView(context);
        view.setAvatarSize(ZMPrismAvatarView.SIZE_40DP);
        AvatarController controller = AvatarHelper.getAvatarController(view);
        assertSame(controller, AvatarHelper.getAvatarController(view));

        // A channel icon wins over the default icon set on the same builder.
        controller.applyParamsBuilder(new AvatarController.ParamsBuilder(0)
                .setDefaultIcon(android.R.drawable.ic_menu_gallery, "room@x")
                .setChannelIcon("\uD83C\uDF89", Color.BLUE));
        assertTrue(shown(view) instanceof ChannelIconDrawable);

        // A deactivated account (status 1) shows only the initials of its name, greyed out.
        controller.applyParamsBuilder(new AvatarController.ParamsBuilder(1)
                .setName("Ann Lee", "ann@x").setIconUrl("https://localhost/ann.png"));
        assertTrue(shown(view) instanceof NameAvatarDrawable);
        assertEquals("Ann Lee", view.getName());

        controller.setPresence(3);
        assertSame(UserStatus.Available.INSTANCE, view.getPresenceStatus());
        // The peer of a pending contact request shows no presence.
        ZmBuddyMetaInfo pending = ZmBuddyMetaInfo.initContactRequestScreenNameItem(true, "Bob", null);
        controller.setStatus(pending);
        assertSame(UserStatus.None.INSTANCE, view.getPresenceStatus());
    }

    /** The picture inside the avatar's shape. */
    private static Drawable shown(ZMPrismAvatarView view) {
        Drawable d = view.getDrawable();
        return d instanceof PresenceAvatarDrawable ? ((PresenceAvatarDrawable) d).getAvatar() : d;
    }
}
