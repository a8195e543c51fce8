/*
 * Shares one login request among all callers that ask for a fresh token while a login is still
 * running. getNetTokenLocked sets mRefreshing with a compare-and-set, and only the caller that
 * flips it from false to true starts a request. That request builds a new replaying subject and
 * subscribes the login pipeline into it. Every other caller gets the same replaying Observable and
 * so sees the same LoggedInfo or error. The pipeline clears mRefreshing on its result, error or
 * end, so the next call after that starts a new login.
 */
package com.ixvonia.glocalmesdk.business_app.refreshtoken;

import android.util.Log;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.User;
import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class TokenLoader {

    public static final String TAG = TokenLoader.class.getSimpleName();
    /**
     * Built once in the constructor; each subscription runs its own login call.
     */
    private Observable<LoggedInfo> mTokenObservable;
    /**
     * True from the winning compare-and-set until the login emits, fails or terminates; while
     * true, callers reuse mTokenResult.
     */
    private AtomicBoolean mRefreshing = new AtomicBoolean(false);
    // 热点发射器
    private PublishSubject<LoggedInfo> mPublishSubject;
    // Replays the subject's events to callers that subscribe after the request has finished
    private Observable<LoggedInfo> mTokenResult;

    public static TokenLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The stored user is read on each refresh, so a refresh after an account switch logs in the
     * current user.
     */
    private TokenLoader() {
        // 这个就是真正请求token话的地方，封装到observer里面
        Observable<LoggedInfo> observable = Observable.defer(new Callable<ObservableSource<LoggedInfo>>() {
            @Override
            public ObservableSource<LoggedInfo> call() {
                User user = LansaTraDataManger.getInstance().getUser();
                return LansaTraClient.APP.login(user.getUserCode(), user.getPassword(), user.getCountryCode(), user.getImei());
            }
        });
        mTokenObservable = observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        HttpLog.i("+++doOnSubscribe+++" + disposable.isDisposed());
                    }
                })
                //这两个方法会在最终的Observable之前执行
                .doOnNext(new Consumer<LoggedInfo>() {
                    @Override
                    public void accept(LoggedInfo loggedInfo) throws Exception {
                        Log.d(TAG, "请求完成标识");
                        // Cleared on the result itself, before the subject forwards it, so a
                        // caller arriving right after this point starts another login instead of
                        // reusing this one.
                        mRefreshing.set(false);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "请求失败标识");
                        mRefreshing.set(false);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        HttpLog.i("+++doFinally+++");
                        // Also after a login that ends without a result (no stored user).
                        mRefreshing.set(false);
                    }
                });
    }

    /**
     * Synchronized so that flipping the flag, creating the subject and assigning mTokenResult
     * finish before another caller reads mTokenResult; without it a second caller could get a
     * stale or null result. The first call always finds the flag false, so mTokenResult is set
     * before it is first returned.
     */
    public synchronized Observable<LoggedInfo> getNetTokenLocked() {
        if (mRefreshing.compareAndSet(false, true)) {
            Log.d(TAG, "没有请求，发起一次新的Token请求");
            startTokenRequest();
        } else {
            Log.d(TAG, "已经有请求，直接返回等待");
        }
        // 直接返回等待，当observer请求完成之后，会发射结果到PublishSubject
        return mTokenResult;
    }

    /**
     * 启动Token请求
     */
    private void startTokenRequest() {
        // 启动一个新的热点发射器
        mPublishSubject = PublishSubject.create();
        // autoConnect(0) connects to the subject at once, before any caller subscribes, and replay
        // keeps every event, so a result emitted before or after a caller subscribes still reaches
        // that caller.
        mTokenResult = mPublishSubject.replay().autoConnect(0);

        // 粘性回调，只要mTokenObservable发射（onNext、onError、onCompleted）事件，那么mPublishSubject也会马上发射
        mTokenObservable.subscribe(mPublishSubject);
    }

    private static class Holder {
        private static final TokenLoader INSTANCE = new TokenLoader();
    }
}
