package android.library.util.http.builder;

import android.library.util.http.ApiCallBack;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the request builders: holds the url, params and tag, sends the request and hands the
 * result to the ApiCallBack on the main thread.
 */
public abstract class QXHttpBuilder {
    /**
     * Shared with QXDownloadHttpBuilder, so cancel reaches downloads too.
     */
    static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every callback of both builder bases runs on the main thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

    private final String url;
    /**
     * Insertion order is kept, so fields go out in addParam order. Adding a key again replaces its
     * value and keeps its first place.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private Object tag;

    public QXHttpBuilder(String url) {
        this.url = url;
    }

    public QXHttpBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Marks the request, so that cancel(tag) can stop it.
     */
    public QXHttpBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Object getTag() {
        return tag;
    }

    public abstract void builder(ApiCallBack apiCallBack);

    protected void request(Request request, final ApiCallBack apiCallBack) {
        // Read from the request as it will be sent, after the init listener, so callbacks report
        // that method.
        final String method = request.method();
        // Posted before enqueue, so before always precedes the result on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                apiCallBack.before(url, method);
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, apiCallBack, method, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    boolean success = response.isSuccessful();
                    // The body is read on the worker thread, before it is closed. A failed answer
                    // passes code and message instead of the body.
                    deliver(call, apiCallBack, method, success,
                            success ? body.string() : response.code() + " " + response.message());
                } catch (IOException e) {
                    // A body that fails to read ends through the same error path as a network
                    // failure.
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * A call cancelled before its result reaches the main thread gets closed only.
     */
    private void deliver(final Call call, final ApiCallBack apiCallBack, final String method,
                         final boolean success, final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A cancelled call gets closed only: no success, error or complete.
                if (call.isCanceled()) {
                    apiCallBack.closed(url, method);
                    return;
                }
                if (success) {
                    apiCallBack.success(url, method, result);
                } else {
                    apiCallBack.error(url, method, result);
                }
                apiCallBack.complete(url, method);
            }
        });
    }

    /**
     * Cancels the requests and downloads that carry this tag, as a page does when it closes.
     */
    public static void cancel(Object tag) {
        // Queued calls are scanned as well as running ones, so calls still waiting for a
        // dispatcher slot stop too. The tag must not be null, and untagged calls never match.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
