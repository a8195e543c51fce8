// Stand-in for the DSBridge library (wendu.dsbridge), a WebView with a JavaScript bridge.
// Pages call native methods through window._dsbridge.call("[namespace.]method", '{"data":arg}'),
// which runs the matching @JavascriptInterface method of an object added with addJavascriptObject
// and answers '{"code":0,"data":result}' (code -1 when there is no such method).
// callHandler runs the page's global function of that name with the given arguments.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptObjects = new ConcurrentHashMap<>();

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /**
     * A null namespace puts the object's methods at the top level.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    /**
     * The handler gets the raw JSON text from evaluateJavascript, cast unchecked to T, so a string
     * result arrives quoted, and the function is looked up as a window global; DSBridge instead
     * calls functions that the page registered with dsBridge.register and passes the decoded
     * value.
     */
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        final String script = "(function(){var f=window['" + method.replace("'", "\\'") + "'];"
                + "return typeof f==='function'?f.apply(window," + toJson(args) + "):null;})()";
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, new ValueCallback<String>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onReceiveValue(String value) {
                        if (handler != null) {
                            handler.onValue((T) value);
                        }
                    }
                });
            }
        });
    }

    private static String toJson(Object[] args) {
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.put(JSONObject.wrap(arg));
            }
        }
        return array.toString();
    }

    public class Bridge {
        @JavascriptInterface
        public String call(String name, String argJson) {
            JSONObject answer = new JSONObject();
            try {
                int dot = name.lastIndexOf('.');
                Object target = javaScriptObjects.get(dot < 0 ? "" : name.substring(0, dot));
                String methodName = name.substring(dot + 1);
                Object arg = argJson == null ? null : new JSONObject(argJson).opt("data");
                Method method = null;
                if (target != null) {
                    for (Method m : target.getClass().getMethods()) {
                        // Only methods with at most one parameter match here, so an asynchronous
                        // method taking a CompletionHandler, which DSBridge supports, answers code
                        // -1 in this stub.
                        if (m.getName().equals(methodName) && m.isAnnotationPresent(JavascriptInterface.class)
                                && m.getParameterTypes().length <= 1) {
                            method = m;
                            break;
                        }
                    }
                }
                if (method == null) {
                    answer.put("code", -1);
                    answer.put("data", "Java method " + name + " not found");
                } else {
                    Object result = method.getParameterTypes().length == 0
                            ? method.invoke(target) : method.invoke(target, arg);
                    answer.put("code", 0);
                    answer.put("data", result == null ? "" : result);
                }
            } catch (Exception e) {
                try {
                    answer.put("code", -1);
                    answer.put("data", String.valueOf(e));
                } catch (Exception ignored) {
                }
            }
            return answer.toString();
        }
    }
}
