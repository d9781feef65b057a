/*
 * Records telemetry calls as a method name plus arguments, keeps them in a JSON file in the app
 * cache directory, and later replays them by reflection on TelemetryHelper. cacheTelemetry adds a
 * record to an in-memory producer buffer and posts a flush 2 s later on the main looper. The flush
 * moves the buffer into diskCache, trims it to the newest 100 records and rewrites the file.
 * startConsumer drains diskCache ten records at a time, rewriting the file after each batch and
 * posting the next batch 500 ms later until it is empty. diskCache is loaded from the file when
 * the singleton is built, so records left in the file by an earlier run are replayed as well.
 */
package us.zoom.telemetry.jni;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import us.zoom.proguard.Logger2;

/**
 * 遥测数据缓存管理器，采用生产者消费者模式统一管理遥测数据的缓存和处理
 * 生产者：收集遥测数据缓存到内存中，并定时写入磁盘缓存
 * 消费者：按批次通过反射调用 TelemetryHelper 中缓存的方法
 */
public class TelemetryCacheManager {
    private static final String TAG = "TelemetryCacheManager";
    /**
     * Stored under context.getCacheDir(), which the system may clear; losing the file only loses
     * pending records.
     */
    private static final String CACHE_FILE_NAME = "telemetry_cache.json";

    /**
     * One limit with two effects: the producer buffer drops new records once it holds 100, and
     * diskCache drops its oldest records once it holds more than 100.
     */
    private static final int MAX_BUFFER_SIZE = 100;

    private static final int BATCH_SIZE = 10;

    /**
     * 定时刷新时长
     **/
    private static final long FLUSH_DELAY_MS = 2_000L;
    /**
     * 消费者批次间隔
     **/
    private static final long RETRY_DELAY_MS = 500L;

    /**
     * Written by Gson's default reflection and read back by TelemetryTaskWrapperDeserializer;
     * argTypeNames is kept because the JSON of args alone does not say which Java type each value
     * had.
     */
    public static class CachedTask {
        public String methodName;
        public Object[] args;
        public String[] argTypeNames;
        public long timestamp;

        private CachedTask(String methodName, Object[] args, String[] argTypeNames) {
            this.methodName = methodName;
            this.args = args;
            this.argTypeNames = argTypeNames;
            // Set at creation and kept through the round trip; here it is only read when a trimmed
            // record is logged.
            this.timestamp = System.currentTimeMillis();
        }

        /**
         * Used only by the deserializer, which fills every field itself.
         */
        private CachedTask() {
        }

        /**
         * 创建任务并主动保存类型信息，避免 Gson 丢失类型导致反序列化失败。
         */
        public static CachedTask create(String methodName, Object... args) {
            // A null element in args makes wrapperTypeOf throw on getClass(); cacheTelemetry
            // catches this, logs it and stores nothing.
            Class<?>[] paramTypes = new Class[args.length];
            String[] paramTypeNames = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                // 包装类型的值记录为对应的基本类型，便于反射时匹配方法签名
                paramTypes[i] = wrapperTypeOf(args[i]);
                paramTypeNames[i] = paramTypes[i].getName();
            }
            return new CachedTask(methodName, args, paramTypeNames);
        }

        public void invoke() {
            try {
                Class<?>[] paramTypes = new Class[argTypeNames.length];
                for (int i = 0; i < argTypeNames.length; i++) {
                    paramTypes[i] = resolveClass(argTypeNames[i]);
                }
                // getDeclaredMethod needs exact parameter types on TelemetryHelper itself. For an
                // argument whose runtime class is ArrayList, a method declared with a List
                // parameter is not found.
                Method method = TelemetryHelper.class.getDeclaredMethod(methodName, paramTypes);

                // Allows private TelemetryHelper methods to be called.
                method.setAccessible(true);
                method.invoke(TelemetryHelper.getInstance(), args);
                
                Logger2.debug(TAG, "Successfully executed cached telemetry method: " + methodName);
            } catch (Exception e) {
                // Failures are only logged; drainConsumer has already removed the record, so it is
                // not retried.
                Logger2.error(TAG, e, "Failed to execute cached telemetry method: " + methodName);
            }
        }

        /**
         * 获取参数值对应的参数类型。
         * 例如 Boolean 的值返回 boolean 基本类型，其他对象返回其自身的类。
         */
        private static Class<?> wrapperTypeOf(Object arg) {
            // Maps boxed primitives to their primitive class; any other object keeps its runtime
            // class.
            if (arg instanceof Integer) return int.class;
            if (arg instanceof Boolean) return boolean.class;
            if (arg instanceof Long) return long.class;
            if (arg instanceof Float) return float.class;
            if (arg instanceof Double) return double.class;
            if (arg instanceof Byte) return byte.class;
            if (arg instanceof Short) return short.class;
            if (arg instanceof Character) return char.class;
            if (arg instanceof String) return String.class;
            return arg.getClass();
        }

        /**
         * 将类型名解析为 Class，保持与原始声明一致（包含基本类型）。
         */
        public static Class<?> resolveClass(String typeName) throws ClassNotFoundException {
            // Handles the names Class.getName gives primitives, because Class.forName cannot load
            // names such as int.
            switch (typeName) {
                case "int": return int.class;
                case "boolean": return boolean.class;
                case "long": return long.class;
                case "float": return float.class;
                case "double": return double.class;
                case "byte": return byte.class;
                case "short": return short.class;
                case "char": return char.class;
                default: return Class.forName(typeName);

            }
        }
    }

    public static class TelemetryTaskWrapperDeserializer implements JsonDeserializer<CachedTask> {
        @Override
        public CachedTask deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Reads the four fields that Gson writes for CachedTask; the field names here must
            // match the class's field names.
            JsonObject obj = json.getAsJsonObject();

            // 解析 methodName
            String methodName = obj.get("methodName").getAsString();

            // 解析 args 和 argTypeNames
            JsonArray argsArray = obj.getAsJsonArray("args");
            JsonArray typeNamesArray = obj.getAsJsonArray("argTypeNames");

            // 解析 timestamp
            long timestamp = obj.get("timestamp").getAsLong();

            // 重新构造对象，按 argTypeNames 动态反序列化 args
            int size = typeNamesArray.size();
            Object[] args = new Object[size];
            String[] argTypeNames = new String[size];

            for (int i = 0; i < typeNamesArray.size(); i++) {
                argTypeNames[i] = typeNamesArray.get(i).getAsString();
            }

            for (int i = 0; i < size; i++) {
                try {
                    Class<?> cls = CachedTask.resolveClass(argTypeNames[i]);
                    // Deserializing to the recorded class restores the type. Example: 5 with type
                    // int comes back as Integer 5, where Gson would give Double 5.0 for a plain
                    // Object.
                    args[i] = context.deserialize(argsArray.get(i), cls);
                } catch (ClassNotFoundException e) {
                    // Aborts the whole list parse; loadCacheFromDisk then catches it and starts
                    // with an empty cache.
                    throw new JsonParseException("Unknown class: " + argTypeNames[i], e);
                }
            }

            CachedTask task = new CachedTask();
            task.methodName = methodName;
            task.args = args;
            task.argTypeNames = argTypeNames;
            task.timestamp = timestamp;
            return task;
        }
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TelemetryCacheManager instance;
    /**
     * The application context, so the singleton does not hold on to an Activity.
     */
    private final Context context;

    /**
     * Scheduled flushes and the later drain batches run on the main thread, including their file
     * I/O and reflective calls.
     */
    private final Handler handler;
    // 复用同一个 Gson 实例，已注册 CachedTask 的反序列化器
    private final Gson gson;

    /**
     * 生产者的缓存
     */
    private final List<CachedTask> producerBuffer;

    /**
     * 磁盘缓存在内存中的副本，每次变更后写回文件
     */
    private final List<CachedTask> diskCache;

    /**
     * 生产者是否有被调度到，防止重复执行
     */
    private final AtomicBoolean producerPending;
    /**
     * 消费者是否在执行，防止重复执行
     */
    private final AtomicBoolean consumerRunning;

    /**
     * Only the first caller's context is used; later context arguments are ignored.
     */
    public static TelemetryCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TelemetryCacheManager.class) {
                if (instance == null) {
                    instance = new TelemetryCacheManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 供 TelemetryCacheRunnable 调度消费者
     */
    public static void runDrainConsumer(TelemetryCacheManager manager) {
        // Static entry points that let TelemetryCacheRunnable reach the private steps: kind 0
        // flushes and kind 1 drains.
        manager.drainConsumer();
    }

    /**
     * 供 TelemetryCacheRunnable 调度生产者
     */
    public static void runFlushProducer(TelemetryCacheManager manager) {
        manager.flushProducer();
    }

    private TelemetryCacheManager(Context context) {
        this.context = context.getApplicationContext();
        this.gson = new GsonBuilder()
                .registerTypeAdapter(CachedTask.class, new TelemetryTaskWrapperDeserializer())
                .create();

        this.handler = new Handler(Looper.getMainLooper());
        this.producerPending = new AtomicBoolean(false);
        this.consumerRunning = new AtomicBoolean(false);
        this.producerBuffer = new ArrayList<>();

        // Reads the file synchronously during the first getInstance call.
        this.diskCache = loadCacheFromDisk();
    }

    /**
     * 缓存遥测任务
     *
     * @param methodName 方法名
     * @param args       方法参数
     */
    public void cacheTelemetry(String methodName, Object... args) {
        try {
            CachedTask task = CachedTask.create(methodName, args);
            synchronized (producerBuffer) {
                // 内存保护，缓存已满时丢弃新数据
                if (producerBuffer.size() >= MAX_BUFFER_SIZE) {
                    Logger2.debug(TAG, "Producer buffer full, skipping method: " + methodName);
                    return;
                }
                // 先缓存到内存，由生产者统一写入磁盘
                producerBuffer.add(task);
                Logger2.debug(TAG, "Producer cached method: " + methodName + ", buffer size: " + producerBuffer.size());
            }

            // 调度生产者
            scheduleFlush();
        } catch (Exception e) {
            Logger2.error(TAG, e, "Producer failed to cache method: " + methodName);
        }
    }

    /**
     * 使用 AtomicBoolean 防重复调度生产者
     */
    private void scheduleFlush() {
        // compareAndSet 的操作，既判断了状态，也设置了状态
        if (producerPending.compareAndSet(false, true)) {
            // 延迟 2 秒统一写盘，减少磁盘IO的处理
            handler.postDelayed(new TelemetryCacheRunnable(this, 0), FLUSH_DELAY_MS);
        }
    }

    /**
     * 生产者将内存缓存写入磁盘
     */
    private void flushProducer() {
        // Runs from the posted runnable; producerPending stays true until this finishes, so calls
        // in between add to the buffer without posting another flush.
        List<CachedTask> snapshot;
        synchronized (producerBuffer) {
            if (producerBuffer.isEmpty()) {
                // Nothing to write, so the flag is released and the next cacheTelemetry call
                // schedules a new flush.
                producerPending.set(false);
                return;
            }
            // 复制数据，写盘时不持有 producerBuffer 的锁
            snapshot = new ArrayList<>(producerBuffer);
            // Copying and clearing under the lock lets the file write below run without blocking
            // cacheTelemetry callers.
            producerBuffer.clear();
        }

        // Only stores the records; nothing is replayed until startConsumer is called.
        appendToCache(snapshot);

        // Records that arrived during the write get a fresh flush 2 s later; otherwise the flag is
        // released.
        synchronized (producerBuffer) {
            // 新数据到, 下一轮调度
            if (!producerBuffer.isEmpty()) {
                // 重置可调度的标记，并执行调度
                producerPending.set(false);
                scheduleFlush();
            } else {
                // 释放
                producerPending.set(false);
            }
        }
    }

    /**
     * 消费者按批次执行磁盘缓存中的任务，有剩余则延迟继续处理，无则释放
     */
    private void drainConsumer() {
        // The whole batch, including the reflective calls and the file rewrite, runs under the
        // diskCache lock, so a concurrent append waits.
        synchronized (diskCache) {
            if (diskCache.isEmpty()) {
                consumerRunning.set(false);
                Logger2.debug(TAG, "Consumer: No cached telemetry data to process");
                return;
            }
            int processed = 0;
            while (!diskCache.isEmpty() && processed < BATCH_SIZE) {
                // Oldest first, and removed before invoke, so a failing record is dropped instead
                // of blocking the queue.
                CachedTask removed = diskCache.remove(0);
                removed.invoke();
                processed++;
            }
            Logger2.debug(TAG, "Consumer processed " + processed + " tasks, remaining: " + diskCache.size());

            // The file shrinks only after a batch finishes; if the process dies mid-batch, that
            // batch is still in the file at the next load.
            writeCacheToDisk(diskCache);

            if (!diskCache.isEmpty()) {
                // Example: 25 records are replayed as 10 now, 10 after 500 ms and 5 after another
                // 500 ms, and then consumerRunning is cleared.
                handler.postDelayed(new TelemetryCacheRunnable(this, 1), RETRY_DELAY_MS);
            } else {
                consumerRunning.set(false);
                Logger2.debug(TAG, "Consumer finished processing all cached telemetry data");
            }
        }
    }

    /**
     * 从磁盘加载持久化的遥测缓存数据
     *
     * @return List<CachedTask> 缓存数据
     */
    private List<CachedTask> loadCacheFromDisk() {
        try {
            File cacheFile = new File(context.getCacheDir(), CACHE_FILE_NAME);
            if (!cacheFile.exists()) {
                return new ArrayList<>();
            }

            StringBuilder json = new StringBuilder();
            BufferedReader reader = new BufferedReader(new FileReader(cacheFile));
            String line;
            // Lines are joined without separators, which is enough for the single-line JSON that
            // Gson's default toJson produces.
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            reader.close();

            // An empty file gives an empty cache.
            if (json.length() == 0) {
                return new ArrayList<>();
            }

            Type listType = new TypeToken<List<CachedTask>>() {
            }.getType();

            List<CachedTask> tasks = gson.fromJson(json.toString(), listType);
            // fromJson returns null for JSON that is just null; this turns it into an empty list.
            return tasks != null ? tasks : new ArrayList<>();
        } catch (Exception e) {
            // Any read or parse failure, including one record with an unknown type, discards the
            // whole file's contents in memory.
            Logger2.error(TAG, e, "Failed to read tasks from file");
            return new ArrayList<>();
        }
    }

    /**
     * 将生产者的缓存数据添加到消费者
     * @param tasks 生产者的缓存数据
     */
    private void appendToCache(List<CachedTask> tasks) {
        synchronized (diskCache) {
            diskCache.addAll(tasks);

            // Example: 95 stored plus 10 appended gives 105, so the five oldest are removed and
            // logged.
            while (diskCache.size() > MAX_BUFFER_SIZE) {
                CachedTask removed = diskCache.remove(0);
                Logger2.warn(TAG, "Producer: Cache full, removed oldest task: "
                        + removed.methodName + " (timestamp: " + removed.timestamp + ")");
            }

            // Writes the trimmed list, so the file never holds more than 100 records.
            writeCacheToDisk(diskCache);
            Logger2.debug(TAG, "Producer appended " + tasks.size() + " tasks, total cache: " + diskCache.size());
        }
    }

    /**
     * 将遥测数据写入磁盘
     * @param diskCache 消费者的缓存数据
     */
    private void writeCacheToDisk(List<CachedTask> diskCache) {
        try {
            File cacheFile = new File(context.getCacheDir(), CACHE_FILE_NAME);
            // Serializes the whole list each time; the file always mirrors diskCache instead of
            // being appended to.
            String json = gson.toJson(diskCache);

            // FileWriter truncates the file, so the previous contents are replaced.
            FileWriter writer = new FileWriter(cacheFile);
            try {
                writer.write(json);
            } finally {
                writer.close();
            }
            Logger2.debug(TAG, "Wrote " + diskCache.size() + " tasks to file");
        } catch (Exception e) {
            // A failed write is only logged; diskCache still holds the records, and the next
            // successful write persists them.
            Logger2.error(TAG, e, "Failed to write tasks to file");
        }
    }

    /**
     * 清空当前未写入磁盘的缓存数据，和已经缓存的遥测数据
     */
    public void clearAll() {
        // The flags are not reset here; a pending flush or drain finds its list empty and clears
        // its own flag.
        synchronized (producerBuffer) {
            producerBuffer.clear();
        }
        synchronized (diskCache) {
            diskCache.clear();
            File cacheFile = new File(context.getCacheDir(), CACHE_FILE_NAME);
            if (cacheFile.exists()) {
                // Done under the diskCache lock, which every file write also holds, so no append
                // or drain can rewrite the file between clearing and deleting.
                cacheFile.delete();
            }
        }
        Logger2.debug(TAG, "Cleared all telemetry cache");
    }

    public String describeState() {
        // The only method that holds both locks, always diskCache first; every other method takes
        // them one at a time.
        synchronized (diskCache) {
            synchronized (producerBuffer) {
                return "Disk cache: " + diskCache.size()
                        + ", Producer buffer: " + producerBuffer.size()
                        + ", Producer pending: " + producerPending.get()
                        + ", Consumer running: " + consumerRunning.get();
            }
        }
    }

    public void startConsumer() {
        // If a drain is already marked running, this returns; otherwise the first batch runs on
        // the calling thread and the following batches run on the main looper.
        if (consumerRunning.get()) {
            Logger2.debug(TAG, "Consumer already running, skip this request");
            return;
        }
        consumerRunning.set(true);
        drainConsumer();
    }
}
