/*
 * Builder for put-form requests: with() wraps a base URL, and builder() turns this object's
 * settings into a request through QXHttpBuildUtil.
 */
package android.library.util.http;

import android.library.util.http.builder.QXHttpBuilder;
import android.library.util.http.other.QXHttpBuildUtil;

/**
 * description:PutForm构造器
 */
public class QXPutFormBuilderHttp extends QXHttpBuilder {

    public QXPutFormBuilderHttp(String baseUrl){
        super(baseUrl);
    }

    public static QXPutFormBuilderHttp with(String baseUrl) {
        return new QXPutFormBuilderHttp(baseUrl);
    }

    /**
     * Call this last, because the request is built from this builder's state at the moment of the
     * call.
     */
    public void builder(ApiCallBack apiCallBack){
        super.request(QXHttpBuildUtil.createPutFormRequest(this),apiCallBack);
    }
}
