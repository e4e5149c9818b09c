/*
 * Turns a builder's url, params and tag into an OkHttp Request for each method and body style,
 * then passes it through the optional ApiInitListener. GET puts the params into the query string,
 * the form variants put them into a url-encoded body, and the JSON variants put them into one JSON
 * object. The download request carries no params. Each request carries the builder's tag, which
 * QXHttpBuilder.cancel matches.
 */
package android.library.util.http.other;

import android.library.util.http.ApiInitListener;
import android.library.util.http.builder.QXDownloadHttpBuilder;
import android.library.util.http.builder.QXHttpBuilder;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the OkHttp request of each builder; every request it builds passes the ApiInitListener.
 */
public class QXHttpBuildUtil {
    /**
     * Sent as the Content-Type of every JSON body.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Static and shared by every builder, so setting it affects all later requests, downloads
     * included, until it is replaced or set to null.
     */
    private static ApiInitListener apiInitListener;

    /**
     * The listener gets every request before it is sent, and the request it returns is sent.
     */
    public static void setApiInitListener(ApiInitListener apiInitListener) {
        QXHttpBuildUtil.apiInitListener = apiInitListener;
    }

    public static Request createGetRequest(QXHttpBuilder builder) {
        // HttpUrl.get throws IllegalArgumentException for a url it cannot parse, so a bad url
        // fails here on the caller's thread before any callback.
        HttpUrl.Builder url = HttpUrl.get(builder.getUrl()).newBuilder();
        for (Map.Entry<String, String> param : builder.getParams().entrySet()) {
            // addQueryParameter percent-encodes values, so q = "a b" becomes q=a%20b. The
            // LinkedHashMap keeps the params in insertion order.
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return init(new Request.Builder().url(url.build()).tag(builder.getTag()));
    }

    public static Request createPostFormRequest(QXHttpBuilder builder) {
        return init(create(builder).post(formBody(builder)));
    }

    public static Request createPutFormRequest(QXHttpBuilder builder) {
        return init(create(builder).put(formBody(builder)));
    }

    public static Request createDeleteFormRequest(QXHttpBuilder builder) {
        return init(create(builder).delete(formBody(builder)));
    }

    public static Request createPostJSONRequest(QXHttpBuilder builder) {
        return init(create(builder).post(jsonBody(builder)));
    }

    public static Request createPutJSONRequest(QXHttpBuilder builder) {
        return init(create(builder).put(jsonBody(builder)));
    }

    public static Request createDeleteJSONRequest(QXHttpBuilder builder) {
        return init(create(builder).delete(jsonBody(builder)));
    }

    public static Request createDownloadRequest(QXDownloadHttpBuilder builder) {
        return init(new Request.Builder().url(builder.getUrl()).tag(builder.getTag()));
    }

    private static Request.Builder create(QXHttpBuilder builder) {
        return new Request.Builder().url(builder.getUrl()).tag(builder.getTag());
    }

    private static RequestBody formBody(QXHttpBuilder builder) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : builder.getParams().entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        return body.build();
    }

    private static RequestBody jsonBody(QXHttpBuilder builder) {
        // JSONObject is built from the map, so every value becomes a JSON string: page=2 is sent
        // as {"page":"2"}.
        return RequestBody.create(new JSONObject(builder.getParams()).toString(), JSON);
    }

    private static Request init(Request.Builder request) {
        // With no listener the built request is sent as is; otherwise whatever the listener
        // returns is sent.
        return apiInitListener == null ? request.build() : apiInitListener.initHttp(request.build());
    }
}
