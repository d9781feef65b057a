/*
 * Builds a file card view holder in code and checks the ConstraintLayout parameters on three of
 * its children. The icon is centered vertically in the parent and 32dp wide. The file name starts
 * at the icon's end with an 8dp left margin. The description sits under the file name.
 */
package us.zoom.zmsg.view.mm.message.filecard;

import static org.junit.Assert.assertEquals;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FileCardViewHolder;
import us.zoom.videomeetings.AppResources;

/** A new file card's children carry their constraints together with the sizes and margins they were added with. */
@RunWith(RobolectricTestRunner.class)
public class FileCardHelperTest {

    @Test
    public void createViewHolderConstrainsChildren() {
        FileCardViewHolder vh = FileCardHelper.createViewHolder(RuntimeEnvironment.getApplication());

        ConstraintLayout.LayoutParams icon = (ConstraintLayout.LayoutParams) vh.getIconView().getLayoutParams();
        // Top and bottom both tied to the parent center the icon vertically in the card.
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, icon.topToTop);
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, icon.bottomToBottom);
        // The expected width goes through the same dip2px conversion, so the check holds at any
        // screen density.
        assertEquals(DisplayUtils.dip2px(32f), icon.width);

        ConstraintLayout.LayoutParams name = (ConstraintLayout.LayoutParams) vh.getFileNameView().getLayoutParams();
        // startToEnd holds the icon's view id, so the icon must carry
        // AppResources.ViewIds.fileCardIcon for this constraint to resolve.
        assertEquals(AppResources.ViewIds.fileCardIcon, name.startToEnd);
        assertEquals(DisplayUtils.dip2px(8f), name.leftMargin);

        ConstraintLayout.LayoutParams description =
                (ConstraintLayout.LayoutParams) vh.getDescriptionView().getLayoutParams();
        // The description is placed below the name by the name's id, not by a fixed offset.
        assertEquals(AppResources.ViewIds.fileCardFileName, description.topToBottom);
    }
}
