package com.belrozo.videobox.push.strategy;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import us.zoom.proguard.StartupOptimizer;
import us.zoom.proguard.SipTraceLogger;
import us.zoom.proguard.CpuAffinityMgr;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * The ZMPushCallStrategy class represents an abstract strategy for handling call related operations.
 * It extends the ZMPushBaseStrategy class and defines a common structure for call-related tasks.
 */
abstract class ZMPushCallStrategy extends ZMPushBaseStrategy {

    /**
     * A flag indicating whether the call strategy has been initialized.
     */
    protected boolean isInit = false;

    public ZMPushCallStrategy() {}

    /**
     * Initialize the main board within the call strategy.
     * This method performs necessary initialization tasks for the main board.
     */
    public void initMainBoardInStrategy() {
        // Posting to the main looper means the isInit check and set always happen on one thread.
        // Repeat calls therefore run the setup once per instance.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isInit) {
                    // Runs on the main thread, so this is the main thread's id that gets pinned to
                    // a core.
                    int mainTid = android.os.Process.myTid();
                    CpuAffinityMgr startupOptimizer = CpuAffinityMgr.getOrCreate();
                    if (startupOptimizer != null) {
                        int core = startupOptimizer.bindToMainCore(mainTid);
                        String desc = "bind thread %d to mian cpu, result : %d";
                        Object[] args = new Object[]{mainTid, core};
                        String msgs = String.format(desc, args);
                        SipTraceLogger.getInstance().write(-1, "ZMPushCallStrategy", "initMainBoardInStrategy", msgs);
                        MemLogEx.memlog("2EyLe5LJLXM", 1001, 2, "ZMPushCallStrategy.initMainBoardInStrategy", ",thread=", mainTid, ",core=", core);

                    } else {
                        ZMFirebaseMessagingService.logger.info("ZMPushCallStrategy", "no startupOptimize");
                    }

                    StartupOptimizer.getInstance().applyStartupOptimization(VideoBoxApplication.getNonNullAppContext());
                    CmmSIPCallManager.getInstance().initSip(true);

                    // Set only after the optimizer and the pre-login SIP setup have both returned.
                    isInit = true;
                }
            }
        });

    }

}
