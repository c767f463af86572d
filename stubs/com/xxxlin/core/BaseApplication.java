// Stand-in for the outside com.xxxlin.core library's base Application: the members the app calls.
package com.xxxlin.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication extends Application {
    /** The main thread's handler. */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Runs background work. */
    public static final ExecutorService threadPool = Executors.newCachedThreadPool();
    /** The running application. */
    public static Application app;

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
