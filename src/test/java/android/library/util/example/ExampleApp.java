/*
 * An example screen run as a Robolectric test. NamesActivity lists names in a RecyclerView through
 * BaseViewAdapter, fetches them with a GET builder tagged with the Activity, and cancels that tag
 * in onDestroy. run starts a MockWebServer that answers with a JSON array and launches the
 * Activity with the server url as an extra. It then pumps the main looper until rows show, prints
 * them and tears everything down.
 */
package android.library.util.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.library.util.http.ApiCallBack;
import android.library.util.http.builder.QXGetBuilderHttp;
import android.library.util.http.builder.QXHttpBuilder;
import android.library.util.recyclerview.BaseViewAdapter;
import android.library.util.recyclerview.BaseViewHolder;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Example app screen: fetches a JSON array of names and lists them. Robolectric is the host and a
 * local MockWebServer answers the url. Run: mvn -B test -Dtest=ExampleApp
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    public static class NamesActivity extends Activity {
        /**
         * The adapter holds this same list, so the callbacks only add to it and then notify the
         * adapter.
         */
        final ArrayList<String> names = new ArrayList<String>();
        RecyclerView list;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            // simple_list_item_1 holds a single TextView with id text1, which onBind fills.
            list.setAdapter(new BaseViewAdapter<String>(names, android.R.layout.simple_list_item_1) {
                @Override
                public void onBind(String item, int position, BaseViewHolder holder) {
                    holder.setText(android.R.id.text1, item);
                }
            });
            setContentView(list);
            // Tagging with the Activity lets onDestroy cancel this request. The callbacks run on
            // the main thread, so they can touch the list and adapter directly.
            QXGetBuilderHttp.with(getIntent().getStringExtra("url")).tag(this).builder(new ApiCallBack() {
                @Override
                public void success(String url, String method, String resultJson) {
                    try {
                        JSONArray array = new JSONArray(resultJson);
                        for (int i = 0; i < array.length(); i++) {
                            names.add(array.getString(i));
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON array shows up as one row with the parse
                        // message.
                        names.add("bad answer: " + e.getMessage());
                    }
                    list.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void error(String url, String method, String errorMessage) {
                    names.add("error: " + errorMessage);
                    list.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void complete(String url, String method) {
                }
            });
        }

        @Override
        protected void onDestroy() {
            // Cancelling here turns a reply that has not yet been delivered into closed instead of
            // success or error.
            QXHttpBuilder.cancel(this);
            super.onDestroy();
        }
    }

    @Test
    public void run() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("[\"Ada Lovelace\", \"Grace Hopper\", \"Alan Turing\"]"));
        Intent intent = new Intent().putExtra("url", server.url("/names").toString());
        // setup drives the Activity through create, start and resume, so the request is already
        // enqueued when it returns.
        ActivityController<NamesActivity> controller = Robolectric.buildActivity(NamesActivity.class, intent).setup();
        RecyclerView list = controller.get().list;
        // The answer is posted to the main looper, which Robolectric runs only when idled. The
        // loop therefore sleeps and idles until rows appear or 10 seconds pass.
        for (long end = System.currentTimeMillis() + 10000; list.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Nothing is asserted here. The rows are printed, and if none appeared before the timeout
        // nothing is printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + i + ": " + ((TextView) list.getChildAt(i)).getText());
        }
        // Destroying the Activity runs onDestroy, and so the cancel by tag, before the server
        // stops.
        controller.destroy();
        server.shutdown();
    }
}
