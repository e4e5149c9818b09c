/*
 * Builder for put-JSON requests: with() wraps a base URL, and builder() turns this object's
 * settings into a request through QXHttpBuildUtil.
 */
package android.library.util.http;

import android.library.util.http.builder.QXHttpBuilder;
import android.library.util.http.other.QXHttpBuildUtil;

/**
 * description:PutJSON构造器
 */
public class QXPutJSONBuilderHttp extends QXHttpBuilder {

    public QXPutJSONBuilderHttp(String baseUrl){
        super(baseUrl);
    }

    public static QXPutJSONBuilderHttp with(String baseUrl) {
        return new QXPutJSONBuilderHttp(baseUrl);
    }

    /**
     * Call this last, because the request is built from this builder's state at the moment of the
     * call.
     */
    public void builder(ApiCallBack apiCallBack){
        super.request(QXHttpBuildUtil.createPutJSONRequest(this),apiCallBack);
    }
}
