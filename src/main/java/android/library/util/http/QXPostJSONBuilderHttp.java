/*
 * Builder for post-JSON requests: with() wraps a base URL, and builder() turns this object's
 * settings into a request through QXHttpBuildUtil.
 */
package android.library.util.http;

import android.library.util.http.builder.QXHttpBuilder;
import android.library.util.http.other.QXHttpBuildUtil;

/**
 * description:PostJSON构造器
 */
public class QXPostJSONBuilderHttp extends QXHttpBuilder {

    public QXPostJSONBuilderHttp(String baseUrl){
        super(baseUrl);
    }

    public static QXPostJSONBuilderHttp with(String baseUrl) {
        return new QXPostJSONBuilderHttp(baseUrl);
    }

    /**
     * Call this last, because the request is built from this builder's state at the moment of the
     * call.
     */
    public void builder(ApiCallBack apiCallBack){
        super.request(QXHttpBuildUtil.createPostJSONRequest(this),apiCallBack);
    }
}
