/*
 * Applies picture-in-picture UI state from flows to the views of a PipFloatingWindow, with one
 * collector class serving three flows told apart by kind. Kind 0 maps layer state to the
 * visibility of the action panel, hint text and cover views. Kind 1 maps action panel state to
 * button visibility, icons, content descriptions and a styled hint text, and any other kind
 * receives Boolean values. Each view field is null-checked first, so missing views are skipped.
 * Each emit finishes without suspending and returns Unit.INSTANCE.
 */
package pip;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import us.zoom.proguard.av3;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.uu3;
import us.zoom.videomeetings.R;

import kotlin.Unit;

public final class PipWindowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final PipFloatingWindow window;

    public PipWindowCollector(PipFloatingWindow window, int kind) {
        this.kind = kind;
        this.window = window;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0: {
                // The cast assumes the kind 0 flow emits only av3 values; any other type throws
                // ClassCastException.
                av3 layerState = (av3) value;
                Logger2.log("PipWindow", "globalLayerUIStateFlow=" + layerState);
                PipFloatingWindow pipWindow = window;
                View actionPanel = pipWindow.actionContainer;
                if (actionPanel != null) {
                    actionPanel.setVisibility(layerState.h() ? View.VISIBLE : View.GONE);
                }
                View panel = pipWindow.actionContainer;
                if (panel != null) {
                    panel.setVisibility(layerState.e() ? View.VISIBLE : View.GONE);
                }
                // The controller's action panel hide timer restarts on every emission with e()
                // true, not only when the panel first becomes visible.
                if (layerState.e()) {
                    pipWindow.pipController.startActionPanelHiddenTimer();
                }
                View hintView = pipWindow.hintText;
                if (hintView != null) {
                    hintView.setVisibility(layerState.f() ? View.VISIBLE : View.GONE);
                }
                // The cover view and its icon both follow g(), so when both exist they show or
                // hide together.
                View coverView = pipWindow.coverView;
                if (coverView != null) {
                    coverView.setVisibility(layerState.g() ? View.VISIBLE : View.GONE);
                }
                View coverIcon = pipWindow.coverIcon;
                if (coverIcon != null) {
                    coverIcon.setVisibility(layerState.g() ? View.VISIBLE : View.GONE);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                uu3 panelState = (uu3) value;
                Logger2.log("PipWindow", "actionPanelUiState=" + panelState);
                PipFloatingWindow pipWindow = window;
                View audioView = pipWindow.audioButton;
                if (audioView != null) {
                    audioView.setVisibility(panelState.e() ? View.VISIBLE : View.GONE);
                }
                View videoView = pipWindow.videoButton;
                if (videoView != null) {
                    videoView.setVisibility(panelState.f() ? View.VISIBLE : View.GONE);
                }
                // g() drives the audio icon and h() the video icon; both are read again below to
                // build the hint text.
                boolean audioOn = panelState.g();
                Logger2.log("PipWindow", "refreshAudioUI, isAudioOn=" + audioOn);
                AppCompatImageButton audioButton = pipWindow.audioButton;
                if (audioButton != null) {
                    String description;
                    if (audioOn) {
                        // When audio is on the button gets the mute icon, and when off the unmute
                        // icon, each with its own content description for accessibility services.
                        audioButton.setImageResource(R.drawable.ic_pip_mute);
                        description = "unmute audio";
                    } else {
                        audioButton.setImageResource(R.drawable.ic_pip_unmute);
                        description = "mute audio";
                    }
                    audioButton.setContentDescription(description);
                }
                boolean videoOn = panelState.h();
                Logger2.log("PipWindow", "refreshVideoUI, isVideoOn=" + videoOn);
                AppCompatImageButton videoButton = pipWindow.videoButton;
                if (videoButton != null) {
                    String description;
                    if (videoOn) {
                        videoButton.setImageResource(R.drawable.ic_pip_stop_video);
                        description = "stop video";
                    } else {
                        videoButton.setImageResource(R.drawable.ic_pip_start_video);
                        description = "start video";
                    }
                    videoButton.setContentDescription(description);
                }
                boolean hintAudioOn = panelState.g();
                boolean hintVideoOn = panelState.h();
                Logger2.log("PipWindow",
                        "refreshHintUI() called, isAudioOn=" + hintAudioOn + ", isVideoOn=" + hintVideoOn);
                TextView hintView = pipWindow.hintText;
                if (hintView != null) {
                    Logger2.log("PipWindow",
                            "getHintText() called, isAudioOn=" + hintAudioOn + ", isVideoOn=" + hintVideoOn);
                    // Only the ON or OFF words get the red colour and 1.2 times size. With audio
                    // on, "Your audio is " puts audioStart at 14 and the span covers 14 to 16; the
                    // newline and the second prefix then put videoStart at 31, or 32 when audio is
                    // OFF.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("Your audio is ");
                    int audioStart = builder.length();
                    builder.append(hintAudioOn ? "ON" : "OFF");
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended at either edge, such as the
                    // following newline, out of the span.
                    builder.setSpan(new ForegroundColorSpan(Color.RED), audioStart, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new RelativeSizeSpan(1.2F), audioStart, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append("\n");
                    builder.append("Your video is ");
                    int videoStart = builder.length();
                    builder.append(hintVideoOn ? "ON" : "OFF");
                    builder.setSpan(new ForegroundColorSpan(Color.RED), videoStart, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new RelativeSizeSpan(1.2F), videoStart, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The finished builder, spans included, replaces the hint text in one call.
                    hintView.setText(builder);
                }
                return Unit.INSTANCE;
            }
            default:
                // Only true (the hide timer ran out) hides the action panel. False is ignored. A null
                // value would throw NullPointerException on unboxing.
                if ((Boolean) value) {
                    // The video status is set first and the UI state refreshed afterwards;
                    // swapping the two calls would refresh before the status change.
                    window.pipController.setMyVideoStatus(false);
                    window.pipController.refreshUIState();
                }
                return Unit.INSTANCE;
        }
    }
}
