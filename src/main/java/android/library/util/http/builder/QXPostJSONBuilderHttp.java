/*
 * Made through the static with(url); builder(callback) passes this instance to
 * QXHttpBuildUtil.createPostJSONRequest and hands the returned request, with the callback, to the
 * inherited request method.
 */
package android.library.util.http.builder;

import android.library.util.http.ApiCallBack;
import android.library.util.http.other.QXHttpBuildUtil;

public class QXPostJSONBuilderHttp extends QXHttpBuilder {

    public QXPostJSONBuilderHttp(String url) {
        super(url);
    }


    public static QXPostJSONBuilderHttp with(String url) {
        return new QXPostJSONBuilderHttp(url);
    }

    @Override
    public void builder(ApiCallBack apiCallBack) {
        super.request(QXHttpBuildUtil.createPostJSONRequest(this), apiCallBack);
    }


}
