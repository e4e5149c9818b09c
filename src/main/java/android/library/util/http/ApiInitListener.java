/*
 * Hook that receives an okhttp3 Request and returns the Request to use in its place.
 */
package android.library.util.http;

import okhttp3.Request;

public interface ApiInitListener {

    /**
     * 网络请求初始化
     */
    public Request initHttp(Request request);
}
