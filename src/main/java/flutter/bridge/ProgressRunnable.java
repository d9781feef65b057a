package flutter.bridge;

public final class ProgressRunnable implements Runnable {

    public final int eventType;
    public final int progress;

    /**
     * The argument order is progress then eventType, the reverse of the field declarations.
     */
    public ProgressRunnable(int progress, int eventType) {
        this.eventType = eventType;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // 0 sends progress as the backup event and 1 as the restore event. Any other value sends
        // nothing.
        switch (this.eventType) {
            case 0:
                FlutterEventBridge.updateChatSink(progress, "contus.ixvodor/onBackupProgressChanged");
                break;
            case 1:
                FlutterEventBridge.updateChatSink(progress, "contus.ixvodor/onRestoreProgressChanged");
                break;
            default:
                break;
        }
    }
}
