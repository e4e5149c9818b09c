/*
 * Made through the static with(url); builder(callback) passes this instance to
 * QXHttpBuildUtil.createPostFormRequest and hands the returned request, with the callback, to the
 * inherited request method.
 */
package android.library.util.http.builder;

import android.library.util.http.ApiCallBack;
import android.library.util.http.other.QXHttpBuildUtil;

public class QXPostFormBuilderHttp extends QXHttpBuilder {

    public QXPostFormBuilderHttp(String url) {
        super(url);
    }


    public static QXPostFormBuilderHttp with(String url) {
        return new QXPostFormBuilderHttp(url);
    }

    @Override
    public void builder(ApiCallBack apiCallBack) {
        super.request(QXHttpBuildUtil.createPostFormRequest(this), apiCallBack);
    }


}
