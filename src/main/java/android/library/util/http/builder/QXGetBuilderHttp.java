/*
 * Made through the static with(url); builder(callback) passes this instance to
 * QXHttpBuildUtil.createGetRequest and hands the returned request, with the callback, to the
 * inherited request method.
 */
package android.library.util.http.builder;

import android.library.util.http.ApiCallBack;
import android.library.util.http.other.QXHttpBuildUtil;

public class QXGetBuilderHttp extends QXHttpBuilder {

    public QXGetBuilderHttp(String url) {
        super(url);
    }

    public static QXGetBuilderHttp with(String url) {
        return new QXGetBuilderHttp(url);
    }

    @Override
    public void builder(ApiCallBack apiCallBack) {
        super.request(QXHttpBuildUtil.createGetRequest(this), apiCallBack);
    }


}
