/*
 * Made through the static with(url); builder(filePath, callback) passes this instance to
 * QXHttpBuildUtil.createDownloadRequest, then gives the target file path, that request and the
 * callback to the inherited downloading method.
 */
package android.library.util.http.builder;

import android.library.util.http.ApiDownloadCallBack;
import android.library.util.http.other.QXHttpBuildUtil;

public class QXDownloadBuilderHttp extends QXDownloadHttpBuilder {

    public QXDownloadBuilderHttp(String url) {
        super(url);
    }

    public static QXDownloadBuilderHttp with(String url) {
        return new QXDownloadBuilderHttp(url);
    }

    @Override
    public void builder(String filePath, ApiDownloadCallBack apiDownloadCallBack) {
        super.downloading(filePath, QXHttpBuildUtil.createDownloadRequest(this), apiDownloadCallBack);
    }


}
