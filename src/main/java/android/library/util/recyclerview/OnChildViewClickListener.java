package android.library.util.recyclerview;

import android.view.View;

/**
 * Hands a click on a child view to the adapter's child listener with the row's position at click
 * time and the viewType given to BaseViewHolder.setOnClick.
 */
public class OnChildViewClickListener implements View.OnClickListener {
    private BaseViewAdapter.OnChildClickListener onChildClickListener;
    private BaseViewHolder holder;
    private int viewType;

    public OnChildViewClickListener(BaseViewAdapter.OnChildClickListener onChildClickListener, BaseViewHolder holder, int viewType) {
        this.onChildClickListener = onChildClickListener;
        this.holder = holder;
        this.viewType = viewType;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so a holder rebound to another row reports that row.
        // The clicked view itself is not passed on.
        onChildClickListener.onChildClick(holder.getLayoutPosition(), viewType);
    }
}
