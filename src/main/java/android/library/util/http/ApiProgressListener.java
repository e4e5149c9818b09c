package android.library.util.http;

/**
 * 上传下载进度的监听
 */

public interface ApiProgressListener {
    /**
     * 进度中
     *
     * @param progress 下载或上传的百分比进度
     * @param done     上传或下载是否完成
     */
    void onProgress(int progress, boolean done);

}
