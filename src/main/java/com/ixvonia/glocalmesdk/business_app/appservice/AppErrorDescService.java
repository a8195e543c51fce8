/*
 * Builds a request for a string map in the client's configured language and returns an Observable
 * that delivers it, with thread hops, error mapping, body unwrapping and token-timeout retry
 * applied in that order.
 */
package com.ixvonia.glocalmesdk.business_app.appservice;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appapi.AppErrorDescApi;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetI18nRequest;
import com.ixvonia.glocalmesdk.common.func.BaseBeanDataFunc;
import com.ixvonia.glocalmesdk.common.http.func.HttpResponseFunc;
import com.ixvonia.glocalmesdk.common.http.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AppErrorDescService
{
	public static Observable<HashMap<String, String>> GetI18n(AppErrorDescApi api)
	{
		// A null api yields an Observable that completes at once with no map, rather than an
		// error.
		if (api == null)
		{
			return Observable.empty();
		}

		GetI18nRequest request = new GetI18nRequest();
		// Every underscore in the configured value becomes a hyphen, so "zh_CN" is sent as
		// "zh-CN".
		request.setLang(LansaTraClient.getInstance().getConfig().getLangType().replace("_", "-"));
		return RxUtil
			.getDeferObserver(api.GetI18n(request))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.onErrorResumeNext(new HttpResponseFunc<HashMap<String, String>>())
			.observeOn(Schedulers.io())
			.map(new BaseBeanDataFunc<HashMap<String, String>>())
			.compose(RxUtil.<HashMap<String, String>>retryWhenTokenTimeOut());
	}

}
