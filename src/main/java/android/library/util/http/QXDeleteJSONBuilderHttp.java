/*
 * Builder for delete-JSON requests: with() wraps a base URL, and builder() turns this object's
 * settings into a request through QXHttpBuildUtil.
 */
package android.library.util.http;

import android.library.util.http.builder.QXHttpBuilder;
import android.library.util.http.other.QXHttpBuildUtil;

/**
 * description:DeleteJSON构造器
 */
public class QXDeleteJSONBuilderHttp extends QXHttpBuilder {

    public QXDeleteJSONBuilderHttp(String baseUrl){
        super(baseUrl);
    }

    public static QXDeleteJSONBuilderHttp with(String baseUrl) {
        return new QXDeleteJSONBuilderHttp(baseUrl);
    }

    /**
     * Call this last, because the request is built from this builder's current state and then
     * passed to request() with the callback.
     */
    public void builder(ApiCallBack apiCallBack){
        super.request(QXHttpBuildUtil.createDeleteJSONRequest(this),apiCallBack);
    }
}
