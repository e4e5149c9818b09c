/*
 * Shows BaseViewAdapter binding rows through its onBind hook and routing clicks. A tap on a row
 * goes to the item listener with its position. A tap on a view registered with setOnClick goes to
 * the constructor's listener with the position and the view id. A real RecyclerView inside a
 * Robolectric activity lays out the rows, and every click is recorded as text in clicks for
 * comparison.
 */
package android.library.util.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseViewAdapterTest {

    @Test
    public void rowsAreBoundAndClicksReachTheirListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<String>();
        ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b", "c"));
        BaseViewAdapter<String> adapter = new BaseViewAdapter<String>(list,
                android.R.layout.simple_list_item_2, (position, viewId) -> clicks.add("child " + position + " " + viewId)) {
            @Override
            public void onBind(String item, int position, BaseViewHolder holder) {
                // Registering text1 with setOnClick is what makes taps on that view reach the
                // constructor's listener instead of the item listener.
                holder.setText(android.R.id.text1, item).setOnClick(android.R.id.text1);
            }
        };
        adapter.setOnItemClickListener(position -> clicks.add("item " + position));
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Running the queued main-looper work lets the layout pass happen, so the rows exist
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, recyclerView.getChildCount());
        // The row at index 2 shows c, which confirms that onBind received the list item for that
        // position.
        assertEquals("c", ((TextView) recyclerView.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());
        recyclerView.getChildAt(1).performClick();
        recyclerView.getChildAt(2).findViewById(android.R.id.text1).performClick();
        // The tap on the row at index 1 and the tap on text1 inside index 2 land in separate
        // listeners, in that order.
        assertEquals(Arrays.asList("item 1", "child 2 " + android.R.id.text1), clicks);

        // An insert above shifts the bound rows without rebinding them.
        list.add(0, "z");
        adapter.notifyItemInserted(0);
        shadowOf(Looper.getMainLooper()).idle();
        clicks.clear();
        // The view at index 2 now holds b, which was bound while it sat at position 1. Expecting 2
        // means the position is read at click time, not kept from onBind.
        recyclerView.getChildAt(2).findViewById(android.R.id.text1).performClick();
        assertEquals(Arrays.asList("child 2 " + android.R.id.text1), clicks);
    }
}
