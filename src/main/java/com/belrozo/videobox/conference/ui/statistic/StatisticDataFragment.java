/*
 * Shows one live statistics panel for an ongoing conference: overall, audio, video or share,
 * chosen by the "INDEX_NAME" argument. onCreateView inflates the layout for that panel and calls
 * one setup method. The setup method looks up the panel's views once, then starts a Timer that
 * posts a refresh to the main thread every PERIOD_MS. Each refresh pulls a fresh data object from
 * CmmConfAppMgr and writes formatted text into those views. The single timer field is shared by
 * all setup methods and is cancelled on re-creation and in onDestroy.
 */
package com.belrozo.videobox.conference.ui.statistic;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ConfContext2;
import us.zoom.videomeetings.R;

/**
 * @brief 会议中面板fragment
 */
public class StatisticDataFragment extends Fragment {
    /**
     * Argument key under which the caller stores one of the four KEY_INDEX_* values; any other
     * value gets the overall layout with no refresh timer.
     */
    public static final String KEY_INDEX_NAME = "INDEX_NAME";

    /**
     * Panel names compared with equals, so the caller must pass these exact strings.
     */
    public static final String KEY_INDEX_OVER_ALL = "INDEX_OVER_ALL";
    public static final String KEY_INDEX_AUDIO = "INDEX_AUDIO";
    public static final String KEY_INDEX_VIDEO = "INDEX_VIDEO";
    public static final String KEY_INDEX_SHARE = "INDEX_SHARE";
    
    /**
     * Log tag used only by the audio, video and share refreshers when their data object is null.
     */
    private final String TAG = "StatisticDataFragment";
    /**
     * Holds the one timer created by the latest setup call; null before the first view is created
     * and after onDestroy.
     */
    @Nullable
    private Timer timer;
    /**
     * Bound to the main looper so that timer ticks, which run on the Timer's own background
     * thread, can hand view updates to the UI thread.
     */
    @NonNull
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * First refresh runs 250 ms after setup, then Timer.schedule repeats it with a fixed delay of
     * 500 ms between runs.
     */
    private static final int INITIAL_DELAY_MS = 250;
    private static final int PERIOD_MS = 500;

    /**
     * Maps a panel name to its layout resource; video and share reuse the same layout because they
     * fill the same set of view ids.
     */
    private int getLayoutForIndex(@Nullable String indexName) {
        // Returns 0 (no layout) for a name that StringUtils.isEmpty reports as empty, which is
        // what onCreateView passes when no arguments are set.
        if (StringUtils.isEmpty(indexName)) {
            return 0;
        }

        if (indexName.equals(KEY_INDEX_OVER_ALL)) {
            return R.layout.statistic_content_layout;
        } else if (indexName.equals(KEY_INDEX_AUDIO)) {
            return R.layout.statistic_content_audio_layout;
        } else if (indexName.equals(KEY_INDEX_VIDEO)) {
            return R.layout.statistic_content_avs_layout;
        } else if (indexName.equals(KEY_INDEX_SHARE)) {
            return R.layout.statistic_content_avs_layout;
        }

        // Any non-empty name that matches no key falls back to the overall layout.
        return R.layout.statistic_content_layout;
    }

    /**
     * 全局面板数据设置
     */
    @SuppressLint("SetTextI18n")
    private void setupOverallPanel(@NonNull View view) {
        // Views are looked up once here and captured by the refresh runnable, so every tick writes
        // into the same inflated hierarchy.
        TextView band_width = view.findViewById(R.id.panel_band_width);
        TextView network_type = view.findViewById(R.id.panel_network_type);
        TextView proxy = view.findViewById(R.id.panel_proxy);
        TextView conn_type = view.findViewById(R.id.panel_conn_type);
        TextView data_center = view.findViewById(R.id.panel_data_center);
        TextView encryption = view.findViewById(R.id.panel_encryption);
        TextView version = view.findViewById(R.id.panel_version_name);
        ProgressBar progress_memory = view.findViewById(R.id.progress_memory);
        ProgressBar progress_memory_zoom = view.findViewById(R.id.progress_memory_zoom);
        TextView zoom_pss_memo = view.findViewById(R.id.zoom_pss_memory);
        TextView occupy_memo1 = view.findViewById(R.id.occupy_memory_1);
        TextView occupy_memo2 = view.findViewById(R.id.occupy_memory_2);
        TextView total_memory = view.findViewById(R.id.total_memory);

        // Replaces the shared timer field so onDestroy can cancel this refresh loop.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // Defers the work to the main thread, because Android views may only be changed on
                // the UI thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Fetched anew on every tick; when it is null the whole tick is skipped
                        // and every label keeps its previous text, with nothing logged.
                        ConfAppProtos.PanelOverallData panelOverallData = CmmConfAppMgr.getInstance().getPanelOverallData();
                        if (null != panelOverallData) {
                            //设置网络类型
                            String networkText = "";
                            // Maps the numeric network type to a label; any code not listed falls
                            // to default and leaves the label unchanged.
                            switch (panelOverallData.getNetWorkType()) {
                                case 0:
                                    networkText = "Wired LAN";
                                    network_type.setText(networkText);
                                    break;
                                case 1:
                                    networkText = "WIFI";
                                    network_type.setText(networkText);
                                    break;
                                case 2:
                                    networkText = "PPP";
                                    network_type.setText(networkText);
                                    break;
                                case 3:
                                    networkText = "3G";
                                    network_type.setText(networkText);
                                    break;
                                case 4:
                                    networkText = "Others";
                                    network_type.setText(networkText);
                                    break;
                                case -1:
                                    networkText = "Unknown Network";
                                    network_type.setText(networkText);
                                    break;
                                default:
                                    break;
                            }
                            //设置sproxy
                            if (StringUtils.isEmpty(panelOverallData.getProxyAddr())) {
                                proxy.setText("NA");
                            } else {
                                proxy.setText(panelOverallData.getProxyAddr());
                            }

                            //设置conn类型
                            String connText = "";
                            // Maps the connection type code to a label; unlisted codes leave the
                            // previous text in place.
                            switch (panelOverallData.getConnectionType()) {
                                case 0:
                                    connText = "Cloud";
                                    conn_type.setText(connText);
                                    break;
                                case 1:
                                    connText = "P2P";
                                    conn_type.setText(connText);
                                    break;
                                case -1:
                                    connText = "unknown";
                                    conn_type.setText(connText);
                                    break;
                                default:
                                    break;
                            }

                            //设置bandwidth
                            String bandwidthLimitText = "send " + panelOverallData.getBandwidthLimitUp()/1024 + " kb/s receive " + panelOverallData.getBandwidthLimitDown()/1024 + "kb/s";
                            band_width.setText("" + bandwidthLimitText);

                            //设置内存占用
                            float memoTotal = ZmDeviceUtils.getTotalMemorySizeInKB() / 1024.0f;
                            float memoOccup = memoTotal - ZmDeviceUtils.getAvailableMemory(VideoBoxApplication.getNonNullInstance());

                            // Share of memory in use as a whole percent, truncated by the int
                            // cast, e.g. 3072 used of 4096 gives 75.
                            int progressBar1 = (int)((memoOccup * 100) / memoTotal);
                            progress_memory.setProgress(progressBar1);
                            // Resident PSS of this process in MB, or 0 when it cannot be read.
                            int memoPss = getMemoryUsageMb();
                            // This process's share of the used memory; memoPss * 100 is an int,
                            // divided by the float memoOccup, e.g. 150 * 100 / 3000 gives 5.
                            progress_memory_zoom.setProgress((int) ((memoPss * 100) / memoOccup));

                            zoom_pss_memo.setText("zoom pss " + memoPss + " mb");
                            // Both labels show the same used-memory figure as a float, so it
                            // prints with a decimal part such as "3072.0 mb".
                            occupy_memo1.setText(memoOccup + " mb");
                            occupy_memo2.setText(memoOccup + " mb");
                            total_memory.setText("total " + memoTotal + " mb");

                            //设置数据中心
                            IDefaultConfContext defaultConfContext = ConfContext2.getInstance().getDefaultConfContext();
                            if (defaultConfContext != null) {
                                ArrayList<String> dcList = defaultConfContext.getDcRegions();
                                StringBuilder regionBuilder = new StringBuilder();
                                // Joins the region names with a space after each, and trim drops
                                // the trailing one, e.g. ["A", "B"] becomes "A B"; an empty list
                                // gives an empty label.
                                for (int i = 0; i < dcList.size();i++)  {
                                    regionBuilder.append(dcList.get(i) + " ");
                                }
                                data_center.setText(regionBuilder.toString().trim());

                                //加密类型
                                int encryType = defaultConfContext.getConfEncryptionAlg();

                                if (encryType == 1) {
                                    encryption.setText("AES256");
                                } else if (encryType == 2) {
                                    encryption.setText("AES256_GCM");
                                } else if (encryType == 0) {
                                    encryption.setText("ALG_NONE");
                                } else {
                                    encryption.setText("NA");
                                }

                            }

                            //设置版本号
                            try {
                                // Set on every tick but only while the fragment is attached to an
                                // activity; any exception is swallowed and the label keeps its
                                // text.
                                if (getActivity() != null) {
                                    version.setText(AppUtils2.getVersionName());
                                }
                            } catch (Exception e) {
                            }

                        }
                    }
                });
            }
        }, INITIAL_DELAY_MS, PERIOD_MS);
    }

    /**
     * 音频面板数据设置
     */
    @SuppressLint("SetTextI18n")
    private void setupAudioPanel(@NonNull View view) {
        // The audio layout provides these eight ids; the send and receive values are written side
        // by side each tick.
        TextView frequencySendView = view.findViewById(R.id.frequency_send);
        TextView frequencyReceiveView = view.findViewById(R.id.frequency_receive);
        TextView latencySendView = view.findViewById(R.id.latency_send);
        TextView latencyReceiveView = view.findViewById(R.id.latency_receive);
        TextView jitterSendView = view.findViewById(R.id.jitter_send);
        TextView jitterReceiveView = view.findViewById(R.id.jitter_receive);
        TextView packetlossSendView = view.findViewById(R.id.packet_loss_send);
        TextView packetlossReceiveView = view.findViewById(R.id.packet_loss_receive);

        // Same refresh loop as the overall panel, but for audio figures; it stores into the shared
        // timer field.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When the audio data is null the views are left as they are and an error
                        // is logged every tick until data arrives.
                        ConfAppProtos.PanelAudioData panelAudioData = CmmConfAppMgr.getInstance().getConfAudioData();
                        if (panelAudioData != null) {
                            frequencySendView.setText(panelAudioData.getFrequencySend() + "khz");
                            frequencyReceiveView.setText(panelAudioData.getFrequencyRecv() + "khz");
                            latencySendView.setText(panelAudioData.getLatencySend() + "ms");
                            latencyReceiveView.setText(panelAudioData.getLatencyRecv() + "ms");
                            jitterSendView.setText(panelAudioData.getJitterSend() + "ms");
                            jitterReceiveView.setText(panelAudioData.getJitterRecv() + "ms");
                            // Packet loss is rounded to the nearest whole number and suffixed with
                            // "%", e.g. 2.6 shows as "3%".
                            packetlossSendView.setText(Math.round(panelAudioData.getPacketlossSend() * 100.0f / 100.0f) + "%");
                            packetlossReceiveView.setText(Math.round(panelAudioData.getPacketlossRecv() * 100.0f / 100.0f) + "%");
                        } else {
                            Logger2.error(TAG, "get audio data meet error conf audio data is null");
                        }
                    }
                });

            }
        }, INITIAL_DELAY_MS, PERIOD_MS);
    }


    /**
     * 视频面板数据设置
     */
    @SuppressLint("SetTextI18n")
    private void setupVideoPanel(@NonNull View view) {
        // Reads the same view ids as the share panel, since both use the shared video/share
        // layout.
        TextView latencySendView = view.findViewById(R.id.latency_send);
        TextView latencyReceiveView = view.findViewById(R.id.latency_receive);
        TextView jitterSendView = view.findViewById(R.id.jitter_send);
        TextView jitterReceiveView = view.findViewById(R.id.jitter_receive);
        TextView packetlossSendView = view.findViewById(R.id.packet_loss_send);
        TextView packetlossReceiveView = view.findViewById(R.id.packet_loss_receive);
        TextView resolutionSendView = view.findViewById(R.id.resolution_send);
        TextView resolutionReceiveView = view.findViewById(R.id.resolution_receive);
        TextView fpsSendView = view.findViewById(R.id.frame_per_second_send);
        TextView fpsReceiveView = view.findViewById(R.id.frame_per_second_receive);
        // Refresh loop for video figures, using the same delay and period as the other panels.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Video and share data come from different getters but share one data
                        // type, so the two refreshers format them alike.
                        ConfAppProtos.PanelVideoASData confVideoData = CmmConfAppMgr.getInstance().getConfVideoData();
                        if (confVideoData != null) {
                            latencySendView.setText(confVideoData.getLatencySend() + "ms");
                            latencyReceiveView.setText(confVideoData.getLatencyRecv() + "ms");
                            jitterSendView.setText(confVideoData.getJitterSend() + "ms");
                            jitterReceiveView.setText(confVideoData.getJitterRecv() + "ms");
                            // For video, packet loss is shown as the raw value with no rounding
                            // and no "%" suffix, unlike the audio and share panels.
                            packetlossSendView.setText(confVideoData.getPacketlossSend() + "");
                            packetlossReceiveView.setText(confVideoData.getPacketlossRecv() + "");

                            // Resolution is packed as width in the low 16 bits, height in the high bits
                            int resolutionSend = confVideoData.getResolutionSend();

                            // Worked example: 0x02D00500 gives 0x0500 = 1280 as width and 0x02D0 =
                            // 720 as height, shown as "1280*720"; the arithmetic shift keeps the
                            // sign bit, so a negative packed value yields a negative height.
                            resolutionSendView.setText((resolutionSend & 0xFFFF) + "*" + (resolutionSend >> 16));
                            int resolutionReceive = confVideoData.getResolutionReceive();

                            resolutionReceiveView.setText((resolutionReceive & 0xFFFF) + "*" + (resolutionReceive >> 16));
                            fpsSendView.setText(confVideoData.getFpsSend() + "fps");
                            fpsReceiveView.setText(confVideoData.getFpsReceive() + "fps");
                        } else {
                            Logger2.error(TAG, "get video data meet error conf video data is null");
                        }
                    }
                });
            }
        }, INITIAL_DELAY_MS, PERIOD_MS);
    }

    /**
     * 分享面板数据设置
     */
    @SuppressLint("SetTextI18n")
    private void setupSharePanel(@NonNull View view) {
        // Same ids as the video panel; only the data source differs.
        TextView latencySendView = view.findViewById(R.id.latency_send);
        TextView latencyReceiveView = view.findViewById(R.id.latency_receive);
        TextView jitterSendView = view.findViewById(R.id.jitter_send);
        TextView jitterReceiveView = view.findViewById(R.id.jitter_receive);
        TextView packetlossSendView = view.findViewById(R.id.packet_loss_send);
        TextView packetlossReceiveView = view.findViewById(R.id.packet_loss_receive);
        TextView resolutionSendView = view.findViewById(R.id.resolution_send);
        TextView resolutionReceiveView = view.findViewById(R.id.resolution_receive);
        TextView fpsSendView = view.findViewById(R.id.frame_per_second_send);
        TextView fpsReceiveView = view.findViewById(R.id.frame_per_second_receive);

        // Scheduled with literal 250 and 500, the same values as INITIAL_DELAY_MS and PERIOD_MS,
        // so all panels refresh on one cadence.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfAppProtos.PanelVideoASData confShareData = CmmConfAppMgr.getInstance().getConfShareData();
                        if (confShareData != null) {

                            latencySendView.setText(confShareData.getLatencySend() + "ms");
                            latencyReceiveView.setText(confShareData.getLatencyRecv() + "ms");
                            jitterSendView.setText(confShareData.getJitterSend() + "ms");
                            jitterReceiveView.setText(confShareData.getJitterRecv() + "ms");
                            // Rounded to a whole percent like the audio panel, e.g. 0.4 shows as
                            // "0%".
                            packetlossSendView.setText(Math.round(confShareData.getPacketlossSend() * 100.0f / 100.0f) + "%");
                            packetlossReceiveView.setText(Math.round(confShareData.getPacketlossRecv() * 100.0f / 100.0f) + "%");
                            int resolutionSend = confShareData.getResolutionSend();

                            // Unpacks width and height with the same low/high 16-bit split as the
                            // video panel.
                            resolutionSendView.setText((resolutionSend & 0xFFFF) + "*" + (resolutionSend >> 16));
                            int resolutionReceive = confShareData.getResolutionReceive();

                            resolutionReceiveView.setText((resolutionReceive & 0xFFFF) + "*" + (resolutionReceive >> 16));
                            fpsSendView.setText(confShareData.getFpsSend() + "fps");
                            fpsReceiveView.setText(confShareData.getFpsReceive() + "fps");
                        } else {
                            // Logged on every tick while share data is null, with the views left
                            // unchanged.
                            Logger2.error(TAG, "get share data meet conf share data == null");
                        }
                    }
                });
            }
        }, 250, 500);
    }


    /**
     * Returns this process's total PSS in MB, or 0 when the context, the activity service or the
     * memory info cannot be obtained.
     */
    private int getMemoryUsageMb() {
        if (getContext() == null) {
            return 0;
        }

        // getSystemService is called again for each check, and each call must succeed before the
        // next step runs.
        if (getContext().getSystemService(Context.ACTIVITY_SERVICE) == null) {
            return 0;
        }

        if (getContext().getSystemService(Context.ACTIVITY_SERVICE) instanceof ActivityManager) {
            //目前只取app内存，暂不取整机内存
            ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return 0;
            }
            // Asks for memory info on exactly one pid, the current process, so a valid answer is
            // an array of length one.
            Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{Process.myPid()});
            if (memoryInfos != null && memoryInfos.length == 1) {
                Debug.MemoryInfo memoryInfo = memoryInfos[0];
                if (memoryInfo == null) {
                    return 0;
                }
                // Total PSS is reported in KB and divided by 1024 with integer division, e.g.
                // 153600 KB gives 150 MB.
                return memoryInfo.getTotalPss() / 1024;
            }
        }
        // Reached when the service is not an ActivityManager or the result array is null or not of
        // length one.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // With no arguments the name stays empty, so getLayoutForIndex yields 0 and no panel is
        // set up.
        Bundle arguments = getArguments();
        String indexName = "";
        if (arguments != null) {
            // getString returns null when the key is absent, which the null check before the
            // dispatch below covers.
            indexName = arguments.getString(KEY_INDEX_NAME);
        }

        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View v = layoutInflater.inflate(getLayoutForIndex(indexName),
                viewGroup, false);
        // Stops any loop left from an earlier view of this fragment before a new setup call
        // replaces the field, so only one timer keeps writing.
        if (timer != null) {
            timer.cancel();
        }
        // Exactly one setup method runs for a known name; an unknown name gets the overall layout
        // but no refresh timer.
        if (indexName != null) {
            if (indexName.equals(KEY_INDEX_OVER_ALL)) {
                setupOverallPanel(v);
            } else if (indexName.equals(KEY_INDEX_AUDIO)) {
                setupAudioPanel(v);
            } else if (indexName.equals(KEY_INDEX_VIDEO)) {
                setupVideoPanel(v);
            } else if (indexName.equals(KEY_INDEX_SHARE)) {
                setupSharePanel(v);
            }
        }
        return v;
    }

    /**
     * Cancelling stops further ticks; the field is cleared so a later onCreateView does not cancel
     * a timer twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
