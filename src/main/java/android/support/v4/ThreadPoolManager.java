/*
 * Provides a process-wide pair of thread pools that is created lazily on the first getInstance
 * call.
 */
package android.support.v4;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    public final ThreadPoolExecutor primaryExecutor;

    public final ThreadPoolExecutor secondaryExecutor;

    public ThreadPoolManager() {
        // Each pool has 10 core threads, a maximum of 100 and a 10-minute keep-alive, but the
        // unbounded LinkedBlockingDeque accepts every task, so ThreadPoolExecutor never grows past
        // the 10 core threads.
        this.primaryExecutor = new ThreadPoolExecutor(10, 100, 10, TimeUnit.MINUTES, new LinkedBlockingDeque<>());
        this.secondaryExecutor = new ThreadPoolExecutor(10, 100, 10, TimeUnit.MINUTES, new LinkedBlockingDeque<>());
        new ThreadPoolExecutor(10, 100, 10, TimeUnit.MINUTES, new LinkedBlockingDeque<>());
    }

    public static ThreadPoolManager getInstance() {
        // The holder class is initialized on the first call, and JVM class initialization makes
        // that creation happen once even across threads.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 延迟初始化的单例持有者
     */
    private static final class SingletonHolder {
        static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }
}
