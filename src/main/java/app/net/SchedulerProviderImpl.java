/*
 * A lazily created singleton that returns the Android main-thread scheduler and RxJava's shared io
 * and computation schedulers; composeTransformer combines the io and main schedulers.
 */
package app.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProviderImpl implements SchedulerProvider {

    @Nullable
    public static SchedulerProviderImpl instance;

    /**
     * The method synchronizes on the class, so concurrent first calls still create only one
     * instance.
     */
    public static synchronized SchedulerProviderImpl getInstance() {
        if (instance == null) {
            instance = new SchedulerProviderImpl();
        }
        return instance;
    }

    @NonNull
    @Override
    public Scheduler mainThread() {
        // This scheduler runs work on the main Looper, which is the only thread allowed to touch
        // views.
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public Scheduler computationThread() {
        return Schedulers.computation();
    }

    @NonNull
    @Override
    public <T> ObservableTransformer<T, T> composeTransformer() {
        // Work subscribes on ioThread() and results are delivered on the Android main
        // thread.
        return upstream -> upstream.subscribeOn(ioThread()).observeOn(mainThread());
    }

    @NonNull
    @Override
    public Scheduler ioThread() {
        return Schedulers.io();
    }
}
