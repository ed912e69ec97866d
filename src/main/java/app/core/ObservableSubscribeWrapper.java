/*
 * Stream wrapper that runs an action on the upstream Disposable before the downstream observer
 * sees its subscription. Subscribing wraps the observer in OnSubscribeObserver, which forwards one
 * success or error. If the action throws, the upstream is disposed, the downstream gets an error
 * instead, and later signals are suppressed.
 */
package app.core;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class ObservableSubscribeWrapper<T> extends ValueStream<T> {
    public final Subscribable<T> source;
    public final ThrowingConsumer<? super Disposable> subscribeAction;

    public ObservableSubscribeWrapper(Subscribable<T> source, ThrowingConsumer<? super Disposable> subscribeAction) {
        this.source = source;
        this.subscribeAction = subscribeAction;
    }

    @Override
    public final void subscribeActual(ValueObserver<? super T> observer) {
        this.source.subscribe(new OnSubscribeObserver(observer, this.subscribeAction));
    }

    public static final class OnSubscribeObserver<T> implements ValueObserver<T> {
        public boolean done;
        public final ValueObserver<? super T> downstream;
        public final ThrowingConsumer<? super Disposable> subscribeConsumer;

        public OnSubscribeObserver(ValueObserver<? super T> observer, ThrowingConsumer<? super Disposable> subscribeConsumer) {
            this.downstream = observer;
            this.subscribeConsumer = subscribeConsumer;
        }

        @Override
        public final void onError(Throwable th) {
            // After a failed action the downstream has already received an error, so any further
            // error goes to the global handler.
            if (this.done) {
                ErrorPlugins.onError(th);
            } else {
                this.downstream.onError(th);
            }
        }

        @Override
        public final void onSuccess(T t) {
            if (!this.done) {
                this.downstream.onSuccess(t);
            }
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            try {
                this.subscribeConsumer.accept(disposable);
            } catch (Throwable th) {
                // Fatal errors are rethrown; only other throwables are turned into a stream error.
                FatalErrors.throwIfFatal(th);
                this.done = true;
                disposable.dispose();
                // Gives the downstream an empty disposable and then the error, so it still
                // receives onSubscribe before onError.
                EmptyDisposable.error(th, this.downstream);
                return;
            }
            this.downstream.onSubscribe(disposable);
        }
    }
}
