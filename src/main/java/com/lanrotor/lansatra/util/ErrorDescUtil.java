/*
 * Loads the map of error descriptions for the current language by trying four sources in turn: the
 * in-memory map held by UserDataManager, a JSON file in the app cache directory, the network via
 * LansaTraClient, and a bundled JSON asset. Observable.concat subscribes to each source only after
 * the previous one completes, and first() takes the first map emitted and then disposes the chain,
 * so later sources run only when earlier ones emit nothing. A map read from the cache file is
 * copied into memory, and a network map is stored both in memory and in the cache file. If no
 * source emits, the callback's error path receives a NoSuchElementException.
 */
package com.lanrotor.lansatra.util;

import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCCallbackWrapper;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.http.utils.RxUtil;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.UserDataManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.NoSuchElementException;

public class ErrorDescUtil {

    public static UCSubscription GetAllErrorDesc(final UCCallback callback) {
        final Observable<HashMap<String, String>> memoryObservable = Observable.create(new ObservableOnSubscribe<HashMap<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<String, String>> e) throws Exception {
                LogUtils.d("从内存中去获取错误描述资源");
                HashMap<String, String> errorDescMap;
                errorDescMap = UserDataManager.getInstance().getErrorDescMap();
                // A null or empty map emits nothing, so the chain moves on to the cache file.
                if (errorDescMap != null && errorDescMap.size() > 0) {
                    e.onNext(errorDescMap);
                }

                e.onComplete();
            }
        });

        // The language code is read once per call and picks both the cache file and the asset. For
        // langType "en", the cache file is "errorDesc/remoteErrorDesc_en.json" and the asset is
        // "en-http-errorDesc.json".
        final String langType = LanguageUtil.getLangType();

        final Observable<HashMap<String, String>> localObservable = Observable.create(new ObservableOnSubscribe<HashMap<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<String, String>> e) throws Exception {LogUtils.d("从本地緩存文件去误描述资源");
                HashMap<String, String> errorDescMap = null;
                //从本地文件中读取
                File file = new File(ContextKeeper.getAppCtx().getCacheDir(), "errorDesc");
                // The directory name matches the parent path used when the network result is saved
                // below.
                if (file.exists() && file.isDirectory()) {
                    File[] listFiles = file.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            File f = new File(dir, name);
                            // The name must contain the prefix and the language code, ignoring
                            // case. When several files match, listFiles[0] is used, and listFiles
                            // guarantees no order.
                            return f.isFile() &&
                                    f.canRead() &&
                                    !TextUtils.isEmpty(name) &&
                                    name.contains("remoteErrorDesc_") &&
                                    StringUtils.containsIgnoreCase(name, langType);
                        }
                    });

                    if (listFiles != null && listFiles.length > 0) {
                        LogUtils.d("本地有错误描述文件");
                        String json = FileUtil.readFileToString(listFiles[0].getAbsolutePath());
                        errorDescMap = (HashMap) JsonHelper.parseMap(json);
                    }
                }

                //将錯誤描述資料保存到缓存中
                if (errorDescMap != null && errorDescMap.size() > 0) {
                    // Copying the map into memory lets the next call stop at the memory source.
                    e.onNext(errorDescMap);
                    //保存到內存中
                    UserDataManager.getInstance().setErrorDescMap(errorDescMap);
                }

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());

        // Network errors are swallowed into an empty result, so a failed request lets concat fall
        // through to the bundled asset instead of failing the whole chain.
        final Observable<HashMap<String, String>> fileObservable = LansaTraClient.ERRORDESC.GetI18n()
                .observeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends HashMap<String, String>>>() {
                    @Override
                    public ObservableSource<? extends HashMap<String, String>> apply(Throwable throwable) throws Exception {
                        return Observable.empty();
                    }
                })
                .filter(new Predicate<HashMap<String, String>>() {
                    @Override
                    public boolean test(HashMap<String, String> errorDescMap) throws Exception {
                        // A null or empty response is dropped, so it neither wins first() nor
                        // overwrites the cached copies.
                        return errorDescMap != null && !errorDescMap.isEmpty();
                    }
                })
                .doAfterNext(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> errorDescMap) throws Exception {
                        // doAfterNext saves only after the map has been passed downstream, so
                        // saving does not delay delivery of the result.
                        if (!errorDescMap.isEmpty()) {
                            LogUtils.d("从网络获取错误码");
                            //将錯誤描述資料保存到缓存中
                            //保存到內存中
                            UserDataManager.getInstance().setErrorDescMap(errorDescMap);

                            //保存到本地
                            String relativePath = "errorDesc/remoteErrorDesc_" + langType + ".json";
                            File file = new File(ContextKeeper.getAppCtx().getCacheDir(), relativePath);
                            // Creates the errorDesc directory on first save; the reading source
                            // above needs it to exist.
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }

                            if (!file.exists()) {
                                file.createNewFile();
                            }

                            String jsonString = JsonHelper.toJSONString(errorDescMap);
                            FileUtil.saveFile(jsonString, relativePath);
                        }
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends HashMap<String, String>>>() {
                    @Override
                    public ObservableSource<? extends HashMap<String, String>> apply(Throwable throwable) throws Exception {
                        return Observable.empty();
                    }
                });

        // Last fallback: a JSON asset named after the language, read through GetJsonDataUtil. It
        // emits only a non-empty parsed map.
        final Observable<HashMap<String, String>> rawObservable = Observable.create(new ObservableOnSubscribe<HashMap<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<String, String>> e) throws Exception {LogUtils.d("从RAW文件去获取错误文件");
                HashMap<String, String> errorDescMap;
                //從RAW文件去获取
                String json = new GetJsonDataUtil().getJson(ContextKeeper.getAppCtx(), String.format("%s-http-errorDesc.json", langType));
                errorDescMap = (HashMap) JsonHelper.parseMap(json);
                if (errorDescMap != null && errorDescMap.size() > 0) {
                    e.onNext(errorDescMap);
                }

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());


        // The wrapper turns the single callback into the onNext, onError and onComplete consumers
        // passed to subscribe.
        UCCallbackWrapper wrapper = new UCCallbackWrapper<>(callback);
        // switchIfEmpty converts an empty concat into an error, so the default map given to
        // first() is never emitted. The caller gets either a map or the NoSuchElementException.
        Disposable disposable = Observable.concat(memoryObservable, localObservable, fileObservable, rawObservable).switchIfEmpty(new ObservableSource<HashMap<String, String>>() {
            @Override
            public void subscribe(Observer<? super HashMap<String, String>> observer) {
                observer.onError(new NoSuchElementException());
            }
        })
                .first(new HashMap<String, String>())
                .toObservable()
                .subscribeOn(Schedulers.io())
                .compose(RxUtil._io_main())
                .subscribe(wrapper.getOnNext(), wrapper.getOnError(), wrapper.getOnComplete());

        // The returned subscription wraps the Disposable, so the caller can cancel a lookup that
        // is still in progress.
        return new UCSubscriptionImpl(disposable);
    }
}
