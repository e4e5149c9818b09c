/*
 * Made through the static with(url); builder(callback) passes this instance to
 * QXHttpBuildUtil.createPutFormRequest and hands the returned request, with the callback, to the
 * inherited request method.
 */
package android.library.util.http.builder;

import android.library.util.http.ApiCallBack;
import android.library.util.http.other.QXHttpBuildUtil;

public class QXPutFormBuilderHttp extends QXHttpBuilder {

    public QXPutFormBuilderHttp(String url) {
        super(url);
    }


    public static QXPutFormBuilderHttp with(String url) {
        return new QXPutFormBuilderHttp(url);
    }

    @Override
    public void builder(ApiCallBack apiCallBack) {
        super.request(QXHttpBuildUtil.createPutFormRequest(this), apiCallBack);
    }


}
