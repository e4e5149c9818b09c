/*
 * Builder for delete-form requests: with() wraps a base URL, and builder() turns this object's
 * settings into a request through QXHttpBuildUtil.
 */
package android.library.util.http;

import android.library.util.http.builder.QXHttpBuilder;
import android.library.util.http.other.QXHttpBuildUtil;

/**
 * description:DeleteForm构造器
 */
public class QXDeleteFormBuilderHttp extends QXHttpBuilder {

    public QXDeleteFormBuilderHttp(String baseUrl){
        super(baseUrl);
    }

    public static QXDeleteFormBuilderHttp with(String baseUrl) {
        return new QXDeleteFormBuilderHttp(baseUrl);
    }

    /**
     * Call this last, because the request is built from whatever state this builder holds at that
     * moment.
     */
    public void builder(ApiCallBack apiCallBack){
        super.request(QXHttpBuildUtil.createDeleteFormRequest(this),apiCallBack);
    }
}
