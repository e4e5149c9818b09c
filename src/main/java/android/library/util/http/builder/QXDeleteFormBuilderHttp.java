/*
 * Made through the static with(url); builder(callback) passes this instance to
 * QXHttpBuildUtil.createDeleteFormRequest and hands the returned request, with the callback, to
 * the inherited request method.
 */
package android.library.util.http.builder;

import android.library.util.http.ApiCallBack;
import android.library.util.http.other.QXHttpBuildUtil;

public class QXDeleteFormBuilderHttp extends QXHttpBuilder {

    public QXDeleteFormBuilderHttp(String url) {
        super(url);
    }


    public static QXDeleteFormBuilderHttp with(String url) {
        return new QXDeleteFormBuilderHttp(url);
    }

    @Override
    public void builder(ApiCallBack apiCallBack) {
        super.request(QXHttpBuildUtil.createDeleteFormRequest(this), apiCallBack);
    }


}
