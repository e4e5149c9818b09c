package android.library.util.http;

/**
 * 请求回调
 */
public abstract class ApiCallBack {

    /**
     * 请求开始回调 ，可进行dialog效果等。。展示
     *
     * @param url    请求的url
     * @param method 请求的方式
     */
    public void before(String url, String method) {
    }

    /**
     * 请求成功回调
     *
     * @param url        请求的url
     * @param method     请求的方式
     * @param resultJson 请求返回的结果，可以是json、string、Xml等待。（看项目的需求）
     */
    public abstract void success(String url, String method, String resultJson);

    /**
     * 请求错误回调
     *
     * @param url          请求的url
     * @param method       请求的方式
     * @param errorMessage 错误的提示
     */
    public abstract void error(String url, String method, String errorMessage);

    /**
     * 请求结束回调
     *
     * @param url    请求的url
     * @param method 请求的方式
     */
    public abstract void complete(String url, String method);

    /**
     * 请求被取消得情况下（销毁页面时直接关闭，因此不进行页面的回调）
     *
     * @param url    请求的url
     * @param method 请求的方式
     */
    public void closed(String url, String method) {
    }


}
