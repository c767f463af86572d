package com.bumptech.glide.load.engine.executor;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The Robolectric host's Glide: as the host draws widgets on its main thread, Glide loads there
 * too, so a widget's blocking submit().get() finds its image ready (Glide refuses to wait on the
 * main thread). In this package for GlideExecutor's constructor.
 */
public final class HostGlide {
    public static void install(Context context) {
        GlideExecutor direct = new GlideExecutor(new AbstractExecutorService() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }

            @Override
            public void shutdown() {
            }

            @Override
            public List<Runnable> shutdownNow() {
                return Collections.emptyList();
            }

            @Override
            public boolean isShutdown() {
                return false;
            }

            @Override
            public boolean isTerminated() {
                return false;
            }

            @Override
            public boolean awaitTermination(long timeout, TimeUnit unit) {
                return true;
            }
        });
        Glide.init(context, new GlideBuilder().setSourceExecutor(direct).setDiskCacheExecutor(direct));
    }
}
