/*
 * Provides two retry policies with the function shape RxJava 1's retryWhen takes. Each policy maps
 * the stream of errors to a stream of delayed signals, and every emitted signal triggers a
 * resubscription. An error emitted in place of a signal ends the retry and reaches the subscriber.
 * The attempt counter is instance state, so a policy object keeps counting across every stream it
 * is attached to.
 */
package com.tencent.PmdCampus.comm.utils;

import android.util.Log;

import com.tencent.PmdCampus.intercepter.CreateInterceptor;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryUtils {
    /**
     * Retry interceptor
     */
    public static final class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

        private final int maxRetries;
        private final int delayMillis;
        /**
         * Never reset, so reusing one instance on a second subscription starts with the retries
         * already used.
         */
        private int retryCount;

        public RetryWithDelay(final int maxRetries, final int delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
            this.retryCount = 0;
        }

        @Override
        public Observable<?> call(Observable<? extends Throwable> attempts) {
            return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
                @Override
                public Observable<?> call(final Throwable throwable) {
                    // The count is pre-incremented, so with maxRetries 3 and delayMillis 1000 the
                    // first error waits 1000 ms, the second waits 2000 ms and the third is passed
                    // on. That makes at most maxRetries - 1 retries.
                    if (++retryCount < maxRetries) {
                        // Wait retryCount * delayMillis before the next attempt.
                        return Observable.timer(retryCount * delayMillis,
                                TimeUnit.MILLISECONDS);
                    }
                    // Max retries hit. Just pass the error along.
                    return Observable.error(throwable);
                }
            });
        }
    }


    /**
     * Retry interceptor, retries only on {@link CreateInterceptor.CreateInterceptorExceptioin}
     */
    public static final class RetryOnInterceptor implements Func1<Observable<? extends Throwable>, Observable<?>> {

        private final int maxRetries;
        private final int delayMillis;
        /**
         * Shared across attempts in the same way as in RetryWithDelay.
         */
        private int retryCount;

        public RetryOnInterceptor(final int maxRetries, final int delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
            this.retryCount = 0;
        }

        @Override
        public Observable<?> call(Observable<? extends Throwable> attempts) {
            return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
                @Override
                public Observable<?> call(final Throwable throwable) {
                    // ++retryCount runs before the instanceof test, so a non-matching error still
                    // advances the count before being passed on. Only CreateInterceptorExceptioin
                    // errors below the limit are delayed and retried.
                    if (++retryCount < maxRetries && throwable instanceof CreateInterceptor.CreateInterceptorExceptioin) {
                        //do retry
                        Log.e("RetryWhen202Happen", "call: " + retryCount);
                        // The delay grows linearly: retryCount * delayMillis ms, computed in int
                        // arithmetic.
                        return Observable.timer(retryCount * delayMillis,
                                TimeUnit.MILLISECONDS);
                    }
                    // Otherwise pass the error along.
                    return Observable.error(throwable);
                }
            });
        }
    }

}
