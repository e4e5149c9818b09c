package android.library.util.http;

/**
 * 文件下载的回调
 */

public abstract class ApiDownloadCallBack {

    /**
     * 下载开始回调 ，可进行dialog效果等。。展示
     *
     * @param url    请求的url
     */
    public void start(String url) {
    }

    /**
     * 下载中回调
     *
     * @param url      请求的url
     * @param progress 下载进度
     */
    public abstract void progress(String url, int progress);

    /**
     * 下载错误的回调
     *
     * @param url          请求的url
     * @param errorMessage 错误的原因
     */
    public abstract void error(String url, String errorMessage);

    /**
     * 下载完成的回到
     *
     * @param url           请求的url
     * @param localFilePath 文件的本地路径
     */
    public abstract void success(String url, String localFilePath);

    /**
     * 下载完成的回到
     *
     * @param url    请求的url
     */
    public void complete(String url) {
    }

    /**
     * 请求被取消得情况下（销毁页面时直接关闭，因此不进行页面的回调）
     *
     * @param url 请求的url
     */
    public void closed(String url) {
    }


}
