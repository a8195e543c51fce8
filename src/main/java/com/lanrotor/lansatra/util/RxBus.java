/*
 * Provides one process-wide event bus built on a serialized PublishSubject. post pushes an event
 * into the subject. Each toObservable call subscribes a consumer that sees only events of the
 * given class. Events posted before a subscription are not delivered to it.
 */
package com.lanrotor.lansatra.util;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post() hands an event to every current subscriber of its type.
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * toSerialized allows post to be called from several threads at once without overlapping
     * onNext calls on the subject.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    /**
     * This is double-checked locking. The volatile field makes the fully built instance visible to
     * threads that skip the lock.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable toObservable(Class<T> eventType, Consumer<T> onNext) {
        // ofType also passes subclasses of eventType. Errors are printed rather than thrown, and
        // they end that subscription.
        return bus.ofType(eventType).subscribe(onNext, Throwable::printStackTrace);
    }

    public <T> Disposable toObservable(Class<T> eventType, Scheduler subscribeOn, Scheduler observeOn, Consumer<T> onNext) {
        return bus.ofType(eventType).subscribeOn(subscribeOn).observeOn(observeOn).subscribe(onNext, Throwable::printStackTrace);
    }
}
