/*
 * Opens the Stripe web payment screen and routes its outcome back to the caller. payWap builds a
 * URL-encoded query and appends it to the base address. startStripeWebView then passes the URL and
 * each raw value as intent extras. The caller's callback is parked in RESULT_WEB, which
 * StripePayWebviewActivity invokes and clears when the page reports success or cancel, or when the
 * user presses back.
 */
package com.lanrotor.lansatra.view.pay.stripe

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.lanrotor.lansatra.util.LanguageUtil

object StripePayUtil {

    /**
     * Result callback shared with the web activity. payWap sets it only while null, and success,
     * cancel or back clears it.
     */
    var RESULT_WEB: ((Boolean) -> Unit)? = null

    fun payWap(
        context: Context,
        access_token: String?,
        loginCustomerId: String?,
        mvno: String?,
        outTradeNo: String?,
        publishKey:String?,
        sessionId:String?,
        stripeEnvironment:String?,
        result: ((Boolean) -> Unit)?
    ) {
        var query = StringBuilder()
        try {
            query.append("outTradeNo=").append(Uri.encode(outTradeNo))
                .append("&").append("access_token=").append(Uri.encode(access_token))
                .append("&").append("loginCustomerId=").append(Uri.encode(loginCustomerId))
                .append("&").append("publishKey=").append(Uri.encode(publishKey))
                .append("&").append("sessionId=").append(Uri.encode(sessionId))
                .append("&").append("projectName=").append(Uri.encode("stripe.App.$mvno"))
                .append("&").append("langType=")
                .append(LanguageUtil.getLangType())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var url =stripeEnvironment + query.toString()
        // Nulls become empty strings here, so every extra the activity reads is non-null, and a
        // missing mvno yields the project name "stripe.App.".
        val params = LinkedHashMap<String, String?>()
        params["access_token"] = access_token ?: ""
        params["loginCustomerId"] = loginCustomerId ?: ""
        params["mvno"] = mvno ?: ""
        params["outTradeNo"] = outTradeNo ?: ""
        params["publishKey"] = publishKey ?: ""
        params["sessionId"] = sessionId ?: ""
        startStripeWebView(context, url, params)
        // The callback is stored only when the slot is empty: if an earlier payment left it set,
        // this call's result is not kept and the earlier callback receives the next outcome
        // instead.
        if (RESULT_WEB == null) {
            RESULT_WEB = {
                result?.invoke(it)
            }
        }
    }

    private fun startStripeWebView(
        context: Context,
        url: String,
        params: Map<String, String?>
    ) {
        val intent = Intent(context, StripePayWebviewActivity::class.java)
        intent.putExtra(StripePayWebviewActivity.INTENT_URL, url)
        intent.putExtra(StripePayWebviewActivity.INTENT_PARAMS_OUTTRADENO, params["outTradeNo"])
        intent.putExtra(
            StripePayWebviewActivity.INTENT_PARAMS_ACCESS_TOKEN,
            params["access_token"]
        )
        intent.putExtra(
            StripePayWebviewActivity.INTENT_PARAMS_LOGINCUSTOMERID,
            params["loginCustomerId"]
        )
        // Rebuilt from mvno with the same "stripe.App." prefix the query uses, so the extra and
        // the URL parameter carry the same project name.
        intent.putExtra(StripePayWebviewActivity.INTENT_PARAMS_PROJECTNAME, "stripe.App.${params["mvno"]}")
        intent.putExtra(StripePayWebviewActivity.INTENT_PARAMS_PUBLISHKEY, params["publishKey"])
        intent.putExtra(StripePayWebviewActivity.INTENT_PARAMS_SESSIONID, params["sessionId"])
        // Required because context may be an application or service context rather than an
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
