// Stand-in for the kotlinx.android.synthetic accessors (Kotlin Android Extensions) of the layout
// pay_activity_stripe_webview: each view of the layout as a property of the Activity, kept once
// found (as the plugin's view cache does), so a view taken out of the layout is still returned.
package kotlinx.android.synthetic.main.pay_activity_stripe_webview

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import com.lanrotor.lansatra.R
import java.util.WeakHashMap
import wendu.dsbridge.DWebView

private val cache = WeakHashMap<Activity, HashMap<Int, View>>()

@Suppress("UNCHECKED_CAST")
private fun <T : View> Activity.cached(id: Int): T =
    cache.getOrPut(this) { HashMap() }.getOrPut(id) { findViewById<T>(id)!! } as T

val Activity.dWebview: DWebView
    get() = cached(R.id.dWebview)

val Activity.progressBar: ProgressBar
    get() = cached(R.id.progressBar)
