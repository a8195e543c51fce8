// Stand-in for the DSBridge library (wendu.dsbridge): receives what a JavaScript function called
// through DWebView.callHandler returned.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
