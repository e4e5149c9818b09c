/*
 * Holds one list row's views. getView finds a child by id once and caches it, and the typed
 * getters and chainable setters build on that cache. setOnClick attaches debounced listeners that
 * report the row position and a chosen type to the adapter's OnChildItemViewListener. Listeners
 * copy the position when they are attached, so setItemPosition must run before setOnClick.
 */
package android.library.util.listview;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public class BaseListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from view id to the child found under itemView, filled lazily by getView.
     */
    private final SparseArray<View> views;
    private int position;

    private BaseListViewAdapter.OnChildItemViewListener onChildClickListener;

    public BaseListViewHolder(View itemView, BaseListViewAdapter.OnChildItemViewListener onChildClickListener) {
        super(itemView);
        views = new SparseArray<View>();
        this.onChildClickListener = onChildClickListener;
    }


    public BaseListViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public BaseListViewHolder setText(int viewId, String text) {
        TextView textView = getTextView(viewId);
        textView.setText(text);
        return this;
    }

    public BaseListViewHolder setTextColor(int viewId, int color) {
        TextView textView = getTextView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public BaseListViewHolder setImage(int viewId, int drawId) {
        ImageView view = getImageView(viewId);
        view.setImageResource(drawId);
        return this;
    }

    /**
     * The view id also serves as the viewType, so the callback can tell clicked views apart by id.
     */
    public BaseListViewHolder setOnClick(int viewId) {
        setOnClick(viewId, viewId);
        return this;
    }

    public BaseListViewHolder setOnClick(int viewId, int viewType) {
        if (onChildClickListener != null) {
            // The position is copied now, not at click time: if the holder is rebound to another
            // row, setOnClick must run again or clicks report the old position. Each call creates
            // a listener with a fresh click timer.
            getView(viewId).setOnClickListener(new ViewClickListener(onChildClickListener, getItemPosition(), viewType));
        }
        return this;
    }


    public int getItemPosition() {
        return position;
    }

    public void setItemPosition(int position) {
        this.position = position;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public Button getButton(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public LinearLayout getLinearLayout(int viewId) {
        return getView(viewId);
    }

    public RelativeLayout getRelativeLayout(int viewId) {
        return getView(viewId);
    }

    /**
     * On a miss, findViewById runs and its result is stored. An id that is absent gives null,
     * which reads back as a miss, so it is searched again on every call. The cast is unchecked, so
     * a wrong T throws ClassCastException in the caller.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }


    private class ViewClickListener implements View.OnClickListener {
        public final static int MIN_CLICK_DELAY_TIME = 800;//按键间隔屏蔽时间
        private BaseListViewAdapter.OnChildItemViewListener onChildItemViewListener;
        private long lastClickTime = 0;
        private int position;
        private int viewType;

        public ViewClickListener(BaseListViewAdapter.OnChildItemViewListener onChildItemViewListener, int position, int viewType) {
            this.onChildItemViewListener = onChildItemViewListener;
            this.position = position;
            this.viewType = viewType;
        }

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // A click passes only if it comes more than 800 ms after the last accepted one. For
            // example, with a click accepted at 1000, a click at 1500 is dropped (500 ms) and one
            // at 1801 passes (801 ms). Dropped clicks leave lastClickTime unchanged, and its start
            // value of 0 lets the first click through.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                if (onChildItemViewListener != null)
                    onChildItemViewListener.onChildViewClick(v, position, viewType);
            }
        }
    }


}
