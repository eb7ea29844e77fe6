package org.telnerix.learnrussianapp;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;

/**
 * Test set-up of Glide with direct executors, so that one idle of the main looper shows an image.
 */
final class DirectGlide {
    static void install(Context context) {
        // Setup can happen only once per process; later calls keep the first setup.
        if (!Glide.isSetup()) {
            // Resize and disk cache work then runs on the calling thread.
            ExecutorService direct = MoreExecutors.newDirectExecutorService();
            Glide.setup(new GlideBuilder(context).setResizeService(direct).setDiskCacheService(direct));
        }
    }
}
