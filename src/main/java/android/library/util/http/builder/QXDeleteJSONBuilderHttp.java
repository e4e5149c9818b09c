/*
 * Made through the static with(url); builder(callback) passes this instance to
 * QXHttpBuildUtil.createDeleteJSONRequest and hands the returned request, with the callback, to
 * the inherited request method.
 */
package android.library.util.http.builder;

import android.library.util.http.ApiCallBack;
import android.library.util.http.other.QXHttpBuildUtil;

public class QXDeleteJSONBuilderHttp extends QXHttpBuilder {

    public QXDeleteJSONBuilderHttp(String url) {
        super(url);
    }


    public static QXDeleteJSONBuilderHttp with(String url) {
        return new QXDeleteJSONBuilderHttp(url);
    }

    @Override
    public void builder(ApiCallBack apiCallBack) {
        super.request(QXHttpBuildUtil.createDeleteJSONRequest(this), apiCallBack);
    }


}
