/*
 * Gives each thread it creates a running number. The first is named flutter-worker-0, the next
 * flutter-worker-1, and so on.
 */
package app.flutter;

import java.util.concurrent.ThreadFactory;

public final class FlutterThreadFactory implements ThreadFactory {
    public int threadCounter;

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("flutter-worker-" + threadCounter);
        threadCounter++;
        return thread;
    }
}
