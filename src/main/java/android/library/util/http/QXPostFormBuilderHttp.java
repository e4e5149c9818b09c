/*
 * Builder for post-form requests: with() wraps a base URL, and builder() turns this object's
 * settings into a request through QXHttpBuildUtil.
 */
package android.library.util.http;

import android.library.util.http.builder.QXHttpBuilder;
import android.library.util.http.other.QXHttpBuildUtil;

/**
 * description:PostForm构造器
 */
public class QXPostFormBuilderHttp extends QXHttpBuilder {

    public QXPostFormBuilderHttp(String baseUrl){
        super(baseUrl);
    }

    public static QXPostFormBuilderHttp with(String baseUrl) {
        return new QXPostFormBuilderHttp(baseUrl);
    }

    /**
     * Call this last, because the request is built from this builder's state at the moment of the
     * call.
     */
    public void builder(ApiCallBack apiCallBack){
        super.request(QXHttpBuildUtil.createPostFormRequest(this),apiCallBack);
    }
}
