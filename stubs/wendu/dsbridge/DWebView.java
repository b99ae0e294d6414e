package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import com.tencent.smtt.sdk.WebView;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for DSBridge's wendu.dsbridge.DWebView, X5 flavour (served only by JitPack): an X5
 * WebView with DSBridge's page-to-native bridge. The page's dsbridge script calls
 * window._dsbridge.call("namespace.method", '{"data":..,"_dscbstub":"callbackName"}'); the method
 * of the object added under that namespace (annotated @JavascriptInterface) runs with the data:
 * method(Object) answers at once ({"code":0,"data":result}), method(Object, CompletionHandler)
 * answers later through the page's callback. Unknown namespaces and methods answer code -1.
 */
public class DWebView extends WebView {

    private static final String TAG = "dsBridge";
    private final java.util.Map<String, Object> javaScriptNamespaceInterfaces = new java.util.HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** Adds the object whose @JavascriptInterface methods the page may call under the namespace (null: ""). */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /**
     * With disable false the page's alert/confirm/prompt dialogs show and wait for the user, as
     * the WebView does by itself; answering them unseen (true) is not part of this stand-in.
     */
    public void disableJavascriptDialogBlock(boolean disable) {
        if (disable) {
            throw new UnsupportedOperationException("Answering page dialogs unseen is not supported here");
        }
    }

    private final class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                int dot = methodName.lastIndexOf('.');
                Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
                String name = methodName.substring(dot + 1);
                JSONObject args = new JSONObject(argStr);
                Object data = args.opt("data");
                String callback = args.optString("_dscbstub", null);
                Method async = target == null ? null : find(target, name, Object.class, CompletionHandler.class);
                Method sync = target == null || async != null ? null : find(target, name, Object.class);
                if (async != null) {
                    async.invoke(target, data, (CompletionHandler<Object>) value -> answer(callback, value));
                    ret.put("code", 0);
                } else if (sync != null) {
                    ret.put("data", sync.invoke(target, data));
                    ret.put("code", 0);
                } else {
                    Log.w(TAG, "No @JavascriptInterface method " + methodName);
                }
            } catch (Exception e) {
                Log.e(TAG, "Call " + methodName + " failed", e);
            }
            return ret.toString();
        }
    }

    private static Method find(Object target, String name, Class<?>... parameterTypes) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            method.setAccessible(true);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Hands an asynchronous answer to the page's callback, on the main thread. */
    private void answer(String callback, Object value) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            try {
                String result = URLEncoder.encode(new JSONObject().put("code", 0).put("data", value).toString(), "UTF-8")
                        .replace("+", "%20");
                evaluateJavascript("try{" + callback + "(JSON.parse(decodeURIComponent(\"" + result + "\")).data);delete window."
                        + callback + ";}catch(e){};", null);
            } catch (JSONException | java.io.UnsupportedEncodingException e) {
                Log.e(TAG, "Answer to " + callback + " failed", e);
            }
        });
    }
}
