/*
 * An interface that supplies the RxJava schedulers for main-thread, I/O and computation work, plus
 * a transformer that applies a subscribe/observe thread pairing to an Observable.
 */
package app.net;

import androidx.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * <pre>
 *     desc  : a simple scheduler provider.
 * </pre>
 */
public interface SchedulerProvider {

    @NonNull
    Scheduler mainThread();

    @NonNull
    Scheduler ioThread();

    @NonNull
    <T> ObservableTransformer<T, T> composeTransformer();

    @NonNull
    Scheduler computationThread();
}
