/*
 * Base bottom sheet that shows an emoji panel and turns a tapped emoji into an outgoing meeting
 * emoji; subclasses supply refreshContent. onCommonEmojiClick picks one of three senders: dynamic
 * emojis when DynamicEmojiHelper says to send them, otherwise bullet emojis when they are allowed
 * now, otherwise a plain reaction through ReactionHelper. For a custom emoji on the dynamic path,
 * the local file is fetched asynchronously. By its file type it is then either decoded as a GIF
 * into frames or loaded through Glide as one bitmap before sending. Adding a custom emoji runs
 * permission request 149, then image-picker request 150, whose result opens the preview page.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.confapp.meeting.reaction.DynamicEmojiHelper;
import com.belrozo.videobox.confapp.meeting.reaction.GifDecodeResult;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.EmailOrLimitHelper;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.EmojiFileListener;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SpanRange;
import us.zoom.proguard.FileOpener;
import us.zoom.proguard.EmojiItem;
import us.zoom.proguard.EmojiStatsHelper;
import us.zoom.proguard.CustomEmojiLoader;
import us.zoom.proguard.EmojiSelectionListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.emoji.ZmMeetTabletEmojiPanelView;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiPreviewFragment;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiSettingFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;

public abstract class ZmBaseFullEmojiSheet extends ZMBaseBottomSheetFragment implements
        EmojiSelectionListener,
        ZmMeetTabletEmojiPanelView.CustomEmojiClickEvent {
    protected final static String TAG = "ZmBaseFullEmojiSheet";

    /**
     * Bound in onViewCreated, where the sheet registers itself for ordinary emoji clicks and for
     * the custom emoji add and setting actions.
     */
    private ZmMeetTabletEmojiPanelView emojiPanel;

    @NonNull
    private final ReactionHelper reactionHelper = new ReactionHelper();

    /**
     * Called once the panel is bound and again after each accepted click, right after dismiss is
     * requested.
     */
    public abstract void refreshContent();

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_full_emoji_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emojiPanel = view.findViewById(R.id.emojiView);
        emojiPanel.setOnCommonEmojiClickListener(this);
        emojiPanel.setICustomEmojiClickEvent(this);
        refreshContent();
    }

    @Override
    public void onCommonEmojiClick(EmojiItem item) {
        Logger2.debug(TAG, "onCommonEmojiClick: " + item.getEmoji() + ", " + item.getName() + ", " + item.getKey());
        // Disabled items are ignored. Restricted items are ignored when the locale is restricted
        // or the feature check fails, so a restricted item proceeds only in a non-restricted
        // locale with the feature enabled.
        if (item.isDisabled() || (item.isRestricted() && (LocaleUtils.isRestrictedLocale() || !EmailOrLimitHelper.isFeatureEnabled()))) {
            return;
        }
        String emoji = String.valueOf(item.getKey());
        String content = String.valueOf(item.getEmoji());
        // An item counts as custom when its category equals the name of the CustomEmoji special
        // category. That choice selects the file-based path below, and the type value 2 instead of
        // 1 on the other paths.
        boolean isCustomEmoji = StringUtils.isSameString(item.getCategory(), EmojiParseHandler.SpecialCategory.CustomEmoji.name());
        if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            CustomEmojiMgr customEmojiMgr = MeetingMessengerHolder.getInstance().getCustomEmojiMgr();
            if (isCustomEmoji) {
                String sessionId = item.getFileId();
                if (customEmojiMgr != null && sessionId != null) {
                    // Without the manager or a file id, the custom emoji is not sent, but the send
                    // is still recorded and the sheet still closes.
                    customEmojiMgr.createCustomEmojiFileInfoByFileID(sessionId);
                    // onResult can arrive after dismiss below has already run. It reaches the
                    // senders through the static helpers, passing this sheet explicitly.
                    CustomEmojiLoader.requestLocalPath(MeetingMessengerHolder.getInstance(), this, sessionId, new EmojiFileListener() {
                        @Override
                        public void onDestroy() {}

                        @Override
                        public void onError(@NonNull String sessionId, int errorCode) {
                            Logger2.debug(TAG, androidx.appcompat.widget.a.f(errorCode, "[onCommonEmojiClick], requestLocalPathAndFileTypeOfCustomEmoji failed, code = "));
                        }

                        @Override
                        public void onLoadStarted(@NonNull String sessionId) {}

                        @Override
                        public void onResult(@NonNull String sessionId, @NonNull String filePath) {
                            MMFileContentMgr selfFileMgr = MeetingMessengerHolder.getInstance().getFileContentMgr();
                            if (selfFileMgr != null) {
                                ZoomFile zoomFile = selfFileMgr.getFileWithWebFileID(sessionId);
                                if (zoomFile != null) {
                                    // The file object is destroyed right after its type is read.
                                    // Type 5 goes to the GIF decoder, types 1 and 4 go to the
                                    // single-image loader, and any other type sends nothing.
                                    int fileType = zoomFile.getFileType();
                                    selfFileMgr.destroyFileObject(zoomFile);
                                    if (fileType == 5) {
                                        sendGifEmoji(ZmBaseFullEmojiSheet.this, filePath);
                                    } else if (fileType == 1 ||
                                            fileType == 4) {
                                        sendImageEmoji(ZmBaseFullEmojiSheet.this, filePath);
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(emoji);
            }
            EmojiStatsHelper.recordSend();
        } else {
            // Bullet emojis and reactions both send the file id with 2 for a custom emoji and the
            // key with 1 for a standard one. Only the bullet call also carries the emoji text.
            if (ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow()) {
                if (isCustomEmoji) {
                    String sessionId = String.valueOf(item.getFileId());
                    ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(sessionId, content, 2);
                } else {
                    String emojiKey = String.valueOf(item.getKey());
                    ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(emojiKey, content, 1);
                }
            } else {
                if (isCustomEmoji) {
                    String fileId = String.valueOf(item.getFileId());
                    reactionHelper.sendEmojiReaction(fileId, 2);
                } else {
                    String emojiKey = String.valueOf(item.getKey());
                    reactionHelper.sendEmojiReaction(emojiKey, 1);
                }
            }
            EmojiStatsHelper.recordSendDone();
        }
        // The sheet closes after every accepted click, whichever sender was used.
        dismiss();
        refreshContent();
    }

    @Override
    public void onZoomEmojiClick(@Nullable SpanRange item) {
        Logger2.debug(TAG, "onZoomEmojiClick");
    }

    /**
     *  Launch custom emoji selection
     *  After user selects custom emoji, open custom emoji preview page
     */
    @Override
    public void onCustomEmojiAdd() {
        // If the permission is already held, the picker opens at once. Otherwise request 149 is
        // answered in onRequestPermissionsResult, which opens the same picker.
        if (ZmPermissionUIUtils.checkAndRequestPermission(this, 149)) {
            FileOpener.openImagePicker(this, R.string.zm_select_a_image, 150);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 149 is handled here, and the picker opens only if the permission check now
        // passes.
        if (requestCode == 149 &&
                ZmPermissionUIUtils.isPermissionGranted(this)) {
            FileOpener.openImagePicker(this, R.string.zm_select_a_image, 150);
        }
    }

    /**
     * send gif dynamic emoji
     * @param path local path
     */
    private void sendEmojiReactionWithGif(@NonNull String path) {
        // Reads the whole file into memory, decodes it into frames with delays, and sends them as
        // one dynamic emoji. If the file cannot be opened, the error is logged and nothing is
        // sent. If the sheet has no context, the stream is only closed. A null delays array also
        // sends nothing.
        InputStream inStream = null;
        GifDecodeResult gifDecodeResult = null;
        try {
            inStream = java.nio.file.Files.newInputStream(java.nio.file.Paths.get(path));
        } catch (Exception e) {
            Logger2.error(TAG, androidx.appcompat.widget.a.k("[sendEmojiReactionWithGif], e=", e));
        }
        if (inStream != null && getContext() != null) {
            ByteBuffer buffer;
            try {
                buffer = ByteBuffer.wrap(readStream(inStream));
                gifDecodeResult = DynamicEmojiHelper.INSTANCE.decodeGifToBitmapLists(getContext(), buffer);
                List<Bitmap> result = gifDecodeResult.getBitmapList();
                int[] delays = gifDecodeResult.getDelays();
                if (delays != null) {
                    DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(result, delays, delays.length);
                }
            } catch (IOException e) {
                Logger2.error(TAG, "[sendEmojiReactionWithGif], e=" + e);
            } finally {
                // The finally block runs whether sending succeeded or threw, so the stream is
                // always closed here. Bitmaps are recycled only when decoding produced a result.
                if (gifDecodeResult != null) {
                    gifDecodeResult.recycleBitmaps();
                }
                closeQuietly(inStream);
            }
        } else if (inStream != null) {
            closeQuietly(inStream);
        }
    }

    /**
     * Close failures are logged and swallowed, so cleanup never replaces the caller's outcome.
     */
    private void closeQuietly(@NonNull InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            Logger2.error(TAG, "[closeQuietly], e=" + e);
        }
    }

    /**
     * Copies the stream into a byte array in reads of up to 1024 bytes until read returns -1. A
     * 2500-byte file takes at least three reads, for example 1024, 1024 and 452. The stream is
     * left open; the caller closes it.
     */
    private byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = in.read(buffer, 0, buffer.length)) != -1) {
            bos.write(buffer, 0, len);
        }
        return bos.toByteArray();

    }

    /**
     * Loads the path or URL as a bitmap through Glide, tied to the sheet's context, and sends it
     * as a single-frame dynamic emoji. With no context, nothing is loaded.
     */
    private void sendEmojiFromUrl(@NonNull String url) {
        Context context = getContext();
        if (context != null) {
            Glide.with(context).asBitmap().load(url)
                    .into(new CustomTarget() {
                        private void sendBitmap(
                                @NonNull Bitmap resource, @Nullable Transition transition) {
                            // The loaded bitmap is copied into a mutable ARGB_8888 bitmap, and
                            // that copy is what is sent. The delays array has one entry, which is
                            // zero.
                            Bitmap bitmapCopy = resource.copy(Bitmap.Config.ARGB_8888, true);
                            List<Bitmap> bitmapList = new ArrayList<>();
                            bitmapList.add(bitmapCopy);
                            DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(bitmapList, new int[1], 1);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}

                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            sendBitmap((Bitmap) resource, transition);
                        }

                    });
        }

    }

    /**
     * Static entry points used by the custom-emoji file callback, which passes the sheet
     * explicitly.
     */
    public static void sendImageEmoji(@NonNull ZmBaseFullEmojiSheet sheet, @NonNull String url) {
        sheet.sendEmojiFromUrl(url);
    }

    public static void sendGifEmoji(@NonNull ZmBaseFullEmojiSheet sheet, @NonNull String path) {
        sheet.sendEmojiReactionWithGif(path);
    }

    /**
     * Launch custom emoji setting page
     */
    @Override
    public void onCustomEmojiSetting() {
        // The setting page opens only when the host activity is a ZMActivity; otherwise the tap
        // does nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            MeetingCustomEmojiSettingFragment.launch((ZMActivity) activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for picker request 150 with a non-null data URI opens the
        // preview page, and only from a ZMActivity host.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 150 && data != null) {
                FragmentActivity activity = getActivity();
                if (activity instanceof ZMActivity) {
                    Uri uri = data.getData();
                    if(uri != null) {
                        MeetingCustomEmojiPreviewFragment.launch((ZMActivity) activity, uri);
                    }
                }
            }

        }
    }

}
