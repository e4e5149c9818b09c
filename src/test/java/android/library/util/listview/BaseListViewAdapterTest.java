/*
 * Tests BaseListViewAdapter inside a ListView under Robolectric. Four rows are bound, a row passed
 * back as convertView is rebound to a new item and position, and a click on a child registered
 * through setOnClick reaches the listener with the row's current position and the given view type.
 */
package android.library.util.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseListViewAdapterTest {

    @Test
    public void rowsAreBoundReusedAndChildClicksFiltered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<String>();
        BaseListViewAdapter<String> adapter = new BaseListViewAdapter<String>(new ArrayList<String>(Arrays.asList("a", "b", "c", "d")),
                android.R.layout.simple_list_item_1, (view, position, viewType) -> clicks.add(((TextView) view).getText() + " " + position + " " + viewType)) {
            @Override
            public void onBind(String item, int position, BaseListViewHolder holder) {
                // 7 is the viewType that each click passes back to the listener.
                holder.setText(android.R.id.text1, item).setOnClick(android.R.id.text1, 7);
            }
        };
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        activity.setContentView(listView);
        // Idling runs the pending layout, so the ListView has created its rows before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, listView.getChildCount());
        assertEquals("b", ((TextView) listView.getChildAt(1)).getText().toString());
        // Passing row 1 as convertView makes getView reuse it with its stored holder and rebind it
        // to item d at position 3.
        View row = adapter.getView(3, listView.getChildAt(1), listView);
        assertSame(listView.getChildAt(1), row);
        row.performClick();
        row.performClick();
        listView.getChildAt(0).performClick();
        // The rebound row reports d at position 3 rather than b at 1, because getView updated the
        // holder's position. Row 0 still reports a at 0.
        assertEquals(Arrays.asList("d 3 7", "a 0 7"), clicks);
    }
}
