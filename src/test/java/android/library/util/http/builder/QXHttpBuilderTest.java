/*
 * Tests the request and download builders end to end against a MockWebServer under Robolectric.
 * Recorder and DownloadRecorder write each callback as a string. awaitEnd pumps the main looper
 * until the last entry is complete or closed, because every callback is posted there. The tests
 * check the callback order, the method, query, body and headers the server received, cancel by
 * tag, the init listener, and a download's file and progress. tearDown clears the static init
 * listener so that one test's hook does not reach the next.
 */
package android.library.util.http.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.library.util.http.ApiCallBack;
import android.library.util.http.ApiDownloadCallBack;
import android.library.util.http.other.QXHttpBuildUtil;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies a main Looper that the test thread drives with idle.
 */
@RunWith(RobolectricTestRunner.class)
public class QXHttpBuilderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private final MockWebServer server = new MockWebServer();

    /**
     * Writes each callback as a line; a callback off the main thread is written as such.
     */
    static class Recorder extends ApiCallBack {
        /**
         * An entry carrying the off-main-thread prefix makes the order assertions fail, since they
         * compare exact strings.
         */
        final List<String> events = new ArrayList<String>();

        void add(String event) {
            events.add(Looper.myLooper() == Looper.getMainLooper() ? event : "off main thread: " + event);
        }

        @Override
        public void before(String url, String method) {
            add("before " + url + " " + method);
        }

        @Override
        public void success(String url, String method, String resultJson) {
            add("success " + method + " " + resultJson);
        }

        @Override
        public void error(String url, String method, String errorMessage) {
            add("error " + method);
        }

        @Override
        public void complete(String url, String method) {
            add("complete " + url + " " + method);
        }

        @Override
        public void closed(String url, String method) {
            add("closed " + method);
        }
    }

    /**
     * Progress values go to their own list, so events holds only start and the end callbacks that
     * the tests compare.
     */
    static class DownloadRecorder extends ApiDownloadCallBack {
        final List<String> events = new ArrayList<String>();
        final List<Integer> progress = new ArrayList<Integer>();

        @Override
        public void start(String url) {
            events.add("start");
        }

        @Override
        public void progress(String url, int progress) {
            this.progress.add(progress);
        }

        @Override
        public void error(String url, String errorMessage) {
            events.add("error");
        }

        @Override
        public void success(String url, String localFilePath) {
            events.add("success " + localFilePath);
        }

        @Override
        public void complete(String url) {
            events.add("complete");
        }

        @Override
        public void closed(String url) {
            events.add("closed");
        }
    }

    /**
     * Runs the main looper until the events end with complete or closed.
     */
    static void awaitEnd(List<String> events) throws InterruptedException {
        // Ten seconds bounds the wait. On timeout the AssertionError shows the events seen so far.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling before the check runs anything already posted, so an end that arrived early
            // is seen on the first pass.
            shadowOf(Looper.getMainLooper()).idle();
            String last = events.isEmpty() ? "" : events.get(events.size() - 1);
            // startsWith also matches Recorder's complete entry, which has the url and method
            // appended.
            if (last.startsWith("complete") || last.startsWith("closed")) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no end in " + events);
    }

    /**
     * Blocks until the request's callbacks end, so the next answer queued on the server belongs to
     * the next send.
     */
    private Recorder send(QXHttpBuilder builder) throws InterruptedException {
        Recorder recorder = new Recorder();
        builder.builder(recorder);
        awaitEnd(recorder.events);
        return recorder;
    }

    @After
    public void tearDown() throws Exception {
        // The listener is static in QXHttpBuildUtil, so clearing it keeps the Token header hook
        // out of later tests.
        QXHttpBuildUtil.setApiInitListener(null);
        server.shutdown();
    }

    @Test
    public void getSendsParamsAsQueryAndCallsBackInOrder() throws Exception {
        server.enqueue(new MockResponse().setBody("[1]"));
        String url = server.url("/list").toString();
        // The space in "a b" must arrive as %20, and page before q shows that insertion order is
        // kept.
        Recorder recorder = send(QXGetBuilderHttp.with(url).addParam("page", "2").addParam("q", "a b"));
        assertEquals(Arrays.asList("before " + url + " GET", "success GET [1]", "complete " + url + " GET"), recorder.events);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/list?page=2&q=a%20b", request.getPath());
    }

    /**
     * Sends name=Ada L through the POST, PUT and DELETE builders and checks what the server got.
     */
    private void assertBodies(QXHttpBuilder[] builders, String contentType, String body) throws Exception {
        String[] methods = {"POST", "PUT", "DELETE"};
        for (int i = 0; i < builders.length; i++) {
            server.enqueue(new MockResponse().setBody("ok"));
            // Index 1 is the result entry, after before at index 0.
            assertEquals("success " + methods[i] + " ok", send(builders[i].addParam("name", "Ada L")).events.get(1));
            RecordedRequest request = server.takeRequest();
            assertEquals(methods[i], request.getMethod());
            // startsWith allows a charset suffix on the Content-Type.
            assertTrue(request.getHeader("Content-Type").startsWith(contentType));
            assertEquals(body, request.getBody().readUtf8());
        }
    }

    @Test
    public void formBuildersSendFieldsWithTheirMethod() throws Exception {
        String url = server.url("/form").toString();
        // Form fields are url-encoded, so the space in Ada L is sent as %20.
        assertBodies(new QXHttpBuilder[]{QXPostFormBuilderHttp.with(url), QXPutFormBuilderHttp.with(url),
                QXDeleteFormBuilderHttp.with(url)}, "application/x-www-form-urlencoded", "name=Ada%20L");
    }

    @Test
    public void jsonBuildersSendOneObjectWithTheirMethod() throws Exception {
        String url = server.url("/json").toString();
        assertBodies(new QXHttpBuilder[]{QXPostJSONBuilderHttp.with(url), QXPutJSONBuilderHttp.with(url),
                QXDeleteJSONBuilderHttp.with(url)}, "application/json", "{\"name\":\"Ada L\"}");
    }

    @Test
    public void failedAnswersAndCallsEndInErrorThenComplete() throws Exception {
        String url = server.url("/missing").toString();
        // Both codes are outside 2xx, so each request ends as error then complete whatever the
        // body holds.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        assertEquals("error GET", send(QXGetBuilderHttp.with(url)).events.get(1));
        assertEquals(Arrays.asList("before " + url + " POST", "error POST", "complete " + url + " POST"),
                send(QXPostJSONBuilderHttp.with(url)).events);
        // With the server shut down the connection fails. That goes through onFailure and still
        // yields before, error, complete.
        server.shutdown();
        assertEquals(Arrays.asList("before " + url + " GET", "error GET", "complete " + url + " GET"),
                send(QXGetBuilderHttp.with(url)).events);
    }

    @Test
    public void cancelByTagGivesClosedOnlyToRequestsAndDownloads() throws Exception {
        // NO_RESPONSE keeps both calls open with no answer, so both are still running when cancel
        // runs.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        Object page = new Object();
        Recorder recorder = new Recorder();
        DownloadRecorder download = new DownloadRecorder();
        QXGetBuilderHttp.with(server.url("/slow").toString()).tag(page).builder(recorder);
        QXDownloadBuilderHttp.with(server.url("/file").toString()).tag(page)
                .builder(folder.newFile().getPath(), download);
        // Waiting until the server has received both requests makes sure both calls are in flight
        // before cancel.
        server.takeRequest(5, TimeUnit.SECONDS);
        server.takeRequest(5, TimeUnit.SECONDS);
        QXHttpBuilder.cancel(page);
        awaitEnd(recorder.events);
        awaitEnd(download.events);
        assertEquals(Arrays.asList("before " + server.url("/slow") + " GET", "closed GET"), recorder.events);
        // The download gets only start then closed: no progress and no complete.
        assertEquals(Arrays.asList("start", "closed"), download.events);
    }

    @Test
    public void initListenerChangesEveryRequestSent() throws Exception {
        // The listener returns a changed copy, and the Token header shows that the copy is what
        // gets sent, for both a form PUT and a download.
        QXHttpBuildUtil.setApiInitListener(request -> request.newBuilder().header("Token", "t1").build());
        server.enqueue(new MockResponse().setBody("ok"));
        server.enqueue(new MockResponse().setBody("ok"));
        send(QXPutFormBuilderHttp.with(server.url("/hook").toString()));
        assertEquals("t1", server.takeRequest().getHeader("Token"));
        DownloadRecorder download = new DownloadRecorder();
        QXDownloadBuilderHttp.with(server.url("/file").toString()).builder(folder.newFile().getPath(), download);
        awaitEnd(download.events);
        assertEquals("t1", server.takeRequest().getHeader("Token"));
    }

    @Test
    public void otherVersionBuildersSendThroughTheSameBase() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        // The fully qualified name picks the QXPostFormBuilderHttp in the http package, whose form
        // fields must arrive through the same sending path.
        Recorder recorder = send(android.library.util.http.QXPostFormBuilderHttp
                .with(server.url("/old").toString()).addParam("a", "1"));
        assertEquals("success POST ok", recorder.events.get(1));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("a=1", request.getBody().readUtf8());
    }

    @Test
    public void downloadWritesTheFileWithRisingProgress() throws Exception {
        byte[] content = new byte[6000];
        new Random(1).nextBytes(content);
        // throttleBody sends 1024 bytes and then pauses 5 ms, so the 6000 bytes arrive over
        // several reads. With a known length each read can raise the percent; for example, 1024 of
        // 6000 bytes is 17.
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)).throttleBody(1024, 5, TimeUnit.MILLISECONDS));
        File file = folder.newFile();
        DownloadRecorder download = new DownloadRecorder();
        QXDownloadBuilderHttp.with(server.url("/file.bin").toString()).builder(file.getPath(), download);
        awaitEnd(download.events);
        assertEquals(Arrays.asList("start", "success " + file.getPath(), "complete"), download.events);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        // More than two values means at least two partial percents were reported before the final
        // 100.
        assertTrue(download.progress.size() > 2);
        for (int i = 1; i < download.progress.size(); i++) {
            // Values must rise strictly, because write reports a percent only when it passes the
            // last one reported.
            assertTrue(download.progress.get(i) > download.progress.get(i - 1));
        }
        assertEquals(100, (int) download.progress.get(download.progress.size() - 1));
    }

    @Test
    public void downloadOf404EndsInErrorThenComplete() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        DownloadRecorder download = new DownloadRecorder();
        QXDownloadBuilderHttp.with(server.url("/none").toString()).builder(folder.newFile().getPath(), download);
        awaitEnd(download.events);
        assertEquals(Arrays.asList("start", "error", "complete"), download.events);
        // A 404 never opens the file, so no progress is reported.
        assertTrue(download.progress.isEmpty());
    }
}
