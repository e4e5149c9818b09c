/*
 * Downloads a url to a local file through the shared OkHttp client and reports each stage to an
 * ApiDownloadCallBack on the main looper. A subclass's builder prepares the Request and calls
 * downloading. downloading posts start, enqueues the call, streams a successful body to disk
 * through write while posting progress, and ends through deliver. deliver checks for cancellation
 * on the main thread, so a cancelled call gets closed instead of success or error and complete.
 * The tag set here is read by the request factory, which lets QXHttpBuilder.cancel find the call.
 */
package android.library.util.http.builder;

import android.library.util.http.ApiDownloadCallBack;
import android.library.util.http.ApiProgressListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the download builders: sends the request with QXHttpBuilder's client, writes the body
 * to the given file and hands the progress and result to the ApiDownloadCallBack on the main
 * thread.
 */
public abstract class QXDownloadHttpBuilder {
    /**
     * Passed back unchanged as the first argument of every callback.
     */
    private final String url;
    private Object tag;

    public QXDownloadHttpBuilder(String url) {
        this.url = url;
    }

    /**
     * Marks the download, so that QXHttpBuilder.cancel(tag) can stop it.
     */
    public QXDownloadHttpBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Subclasses build the request and pass it to downloading. filePath is opened with
     * FileOutputStream, so an existing file at that path is overwritten.
     */
    public abstract void builder(String filePath, ApiDownloadCallBack apiDownloadCallBack);

    protected void downloading(final String filePath, Request request, final ApiDownloadCallBack apiDownloadCallBack) {
        // start is posted before the call is enqueued, so on the main looper it runs ahead of any
        // progress or result that the network thread posts later.
        QXHttpBuilder.handler.post(new Runnable() {
            @Override
            public void run() {
                apiDownloadCallBack.start(url);
            }
        });
        QXHttpBuilder.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, apiDownloadCallBack, null, e.getMessage());
            }

            @Override
            public void onResponse(final Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return on
                // an HTTP error.
                try (ResponseBody body = response.body()) {
                    // A non-2xx code ends as an error whose text is the code and the status
                    // message. The file is never opened and no progress is sent.
                    if (!response.isSuccessful()) {
                        deliver(call, apiDownloadCallBack, null, response.code() + " " + response.message());
                        return;
                    }
                    write(body, filePath, new ApiProgressListener() {
                        @Override
                        public void onProgress(final int progress, boolean done) {
                            QXHttpBuilder.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A progress tick posted before a cancel can still run after
                                    // it, so each tick checks the call again on the main thread.
                                    if (!call.isCanceled()) {
                                        apiDownloadCallBack.progress(url, progress);
                                    }
                                }
                            });
                        }
                    });
                    deliver(call, apiDownloadCallBack, filePath, null);
                } catch (IOException e) {
                    // An IOException from reading the body or writing the file goes through
                    // onFailure, so it ends as error then complete, just like a network failure.
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * Reports each new whole percent; with no known length, only the end (100) is reported.
     */
    private static void write(ResponseBody body, String filePath, ApiProgressListener listener) throws IOException {
        // contentLength is -1 when the length is unknown, and then every computed progress is 0.
        // With a length of 6000, a first read of 1024 bytes gives 1024*100/6000 = 17.
        long total = body.contentLength();
        long written = 0;
        int reported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(filePath)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                int progress = total > 0 ? (int) (written * 100 / total) : 0;
                // The progress < 100 bound keeps 100 for the final call after the streams close,
                // so 100 is reported once and only after the file is complete. A read that does
                // not move the whole percent reports nothing.
                if (progress > reported && progress < 100) {
                    reported = progress;
                    listener.onProgress(progress, false);
                }
            }
        }
        listener.onProgress(100, true);
    }

    /**
     * A download cancelled before its result reaches the main thread gets closed only.
     */
    private void deliver(final Call call, final ApiDownloadCallBack apiDownloadCallBack,
                         final String localFilePath, final String errorMessage) {
        // The result is worked out on the OkHttp thread, and only the callbacks run on the main
        // looper.
        QXHttpBuilder.handler.post(new Runnable() {
            @Override
            public void run() {
                // isCanceled is read when the runnable runs, so a cancel issued after the download
                // finished but before this runnable ran still turns the result into closed, and
                // complete is not called.
                if (call.isCanceled()) {
                    apiDownloadCallBack.closed(url);
                    return;
                }
                if (localFilePath != null) {
                    apiDownloadCallBack.success(url, localFilePath);
                } else {
                    apiDownloadCallBack.error(url, errorMessage);
                }
                apiDownloadCallBack.complete(url);
            }
        });
    }
}
