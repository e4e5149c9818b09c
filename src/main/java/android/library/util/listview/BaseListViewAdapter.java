package android.library.util.listview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView adapter base, the twin of BaseViewAdapter: each row keeps its BaseListViewHolder as
 * its tag and is bound through onBind.
 *
 * @param <T> 实体类
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {
    /**
     * The adapter holds the caller's list, so changes to it show only after notifyDataSetChanged.
     */
    private ArrayList<T> list;
    /**
     * Every row inflates this one layout.
     */
    private int layoutId;
    private BaseListViewAdapter.OnChildItemViewListener onChildItemViewListener;

    public BaseListViewAdapter(ArrayList<T> list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
    }

    public BaseListViewAdapter(ArrayList<T> list, int layoutId, BaseListViewAdapter.OnChildItemViewListener onChildItemViewListener) {
        this.list = list;
        this.layoutId = layoutId;
        this.onChildItemViewListener = onChildItemViewListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow the list order and don't stay with an item when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder;
        if (convertView == null) {
            // The parent supplies the layout params, but the ListView attaches the row itself,
            // hence false.
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = new BaseListViewHolder(convertView, onChildItemViewListener);
            convertView.setTag(holder);
        } else {
            // A recycled row brings back the holder made at inflation, so rows must come from this
            // adapter.
            holder = (BaseListViewHolder) convertView.getTag();
        }
        // The holder's position must be set before onBind, where setOnClick reads it.
        holder.setItemPosition(position);
        onBind(list.get(position), position, holder);
        return convertView;
    }

    /**
     * 绑定的布局处理不同的数据
     *
     * @param item     实体类
     * @param position item 的位置
     * @param holder   item 对应的ViewHolder
     */
    public abstract void onBind(T item, int position, BaseListViewHolder holder);

    /**
     * viewType is the number given to BaseListViewHolder.setOnClick, not an adapter view type.
     */
    public interface OnChildItemViewListener {
        void onChildViewClick(View view, int position, int viewType);
    }
}
