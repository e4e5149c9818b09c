/*
 * Builder for GET requests: with() wraps a base URL, and builder() turns this object's settings
 * into a request through QXHttpBuildUtil.
 */
package android.library.util.http;

import android.library.util.http.builder.QXHttpBuilder;
import android.library.util.http.other.QXHttpBuildUtil;

/**
 * description:Get构造器
 */
public class QXGetBuilderHttp extends QXHttpBuilder {

    public QXGetBuilderHttp(String baseUrl){
        super(baseUrl);
    }

    public static QXGetBuilderHttp with(String baseUrl) {
        return new QXGetBuilderHttp(baseUrl);
    }

    /**
     * Call this last, because the request reflects this builder's state at the moment of the call.
     */
    public void builder(ApiCallBack apiCallBack){
        super.request(QXHttpBuildUtil.createGetRequest(this),apiCallBack);
    }
}
