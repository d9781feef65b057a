package us.zoom.module.api.zapp;

import androidx.annotation.Nullable;
import android.os.Bundle;

/** The apps module in the meeting process: the apps panel of the meeting. */
public interface IZmZappConfService extends IZmZappService {

    void showZappInConf(@Nullable Bundle arguments);

    void unBindZappUIFromZapp();

    void resetZAppConfUI();
}
