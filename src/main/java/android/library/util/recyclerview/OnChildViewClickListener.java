package android.library.util.recyclerview;

import android.view.View;

/**
 * Hands a click on a child view to the adapter's child listener with the row's position and the
 * viewType given to BaseViewHolder.setOnClick.
 */
public class OnChildViewClickListener implements View.OnClickListener {
    private BaseViewAdapter.OnChildClickListener onChildClickListener;
    private int position;
    private int viewType;

    public OnChildViewClickListener(BaseViewAdapter.OnChildClickListener onChildClickListener, int position, int viewType) {
        this.onChildClickListener = onChildClickListener;
        this.position = position;
        this.viewType = viewType;
    }

    @Override
    public void onClick(View v) {
        onChildClickListener.onChildClick(position, viewType);
    }
}
