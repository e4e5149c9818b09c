/*
 * Made through the static with(url); builder(callback) passes this instance to
 * QXHttpBuildUtil.createPutJSONRequest and hands the returned request, with the callback, to the
 * inherited request method.
 */
package android.library.util.http.builder;

import android.library.util.http.ApiCallBack;
import android.library.util.http.other.QXHttpBuildUtil;

public class QXPutJSONBuilderHttp extends QXHttpBuilder {

    public QXPutJSONBuilderHttp(String url) {
        super(url);
    }


    public static QXPutJSONBuilderHttp with(String url) {
        return new QXPutJSONBuilderHttp(url);
    }

    @Override
    public void builder(ApiCallBack apiCallBack) {
        super.request(QXHttpBuildUtil.createPutJSONRequest(this), apiCallBack);
    }

}
