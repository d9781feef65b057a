package us.zoom.telemetry.jni;

/**
 * 根据 mode 调度 TelemetryCacheManager 的生产者写盘或消费者处理
 */
public final class TelemetryCacheRunnable implements Runnable {

    public final TelemetryCacheManager manager;
    /**
     * 0 执行生产者写盘，其他值执行消费者处理
     */
    public final int mode;
    public TelemetryCacheRunnable(TelemetryCacheManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public void run() {
        // Mode 0 flushes the producer, and any other value drains the consumer. The manager posts
        // only 0 and 1.
        switch (mode) {
            case 0:
                TelemetryCacheManager.runFlushProducer(manager);
                break;
            default:
                TelemetryCacheManager.runDrainConsumer(manager);
                break;
        }
    }
}
