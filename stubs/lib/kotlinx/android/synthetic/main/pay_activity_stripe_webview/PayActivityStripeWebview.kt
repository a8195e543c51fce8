// Stand-in for the kotlinx.android.synthetic accessors (Kotlin Android Extensions) of the layout
// pay_activity_stripe_webview: each view of the layout as a property of the Activity.
package kotlinx.android.synthetic.main.pay_activity_stripe_webview

import android.app.Activity
import android.widget.ProgressBar
import com.lanrotor.lansatra.R
import wendu.dsbridge.DWebView

val Activity.dWebview: DWebView
    get() = findViewById<DWebView>(R.id.dWebview)!!

val Activity.progressBar: ProgressBar
    get() = findViewById<ProgressBar>(R.id.progressBar)!!
