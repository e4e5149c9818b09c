/*
 * Generic RecyclerView adapter over a caller-owned ArrayList. Every holder inflates the single
 * layoutId, and binding hands the item at that position to the subclass's onBind. Item and child
 * click listeners reach holders when the holders are created, and the context comes from the
 * RecyclerView stored on attach.
 */
package android.library.util.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 适配器基类
 *
 * @param <T> 实体类
 */
public abstract class BaseViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private ArrayList<T> list;
    /**
     * Set in onAttachedToRecyclerView. onCreateViewHolder and getContext dereference it, so they
     * work only after the adapter is attached.
     */
    private RecyclerView recyclerView;
    private int layoutId;
    private BaseViewAdapter.OnItemClickListener onItemClickListener;
    private BaseViewAdapter.OnChildClickListener onChildClickListener;
    /**
     * 适配的布局layoutId，
     * 实体类 就是item 的实体类的数据集合
     *
     * @param list 实体类
     * @param layoutId 适配布局 也就是item 的布局
     */
    public BaseViewAdapter(ArrayList<T> list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
    }

    public BaseViewAdapter(ArrayList<T> list, int layoutId, BaseViewAdapter.OnChildClickListener onChildClickListener) {
        this.list = list;
        this.layoutId = layoutId;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent supplies only the layout params, and RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, parent, false);
        // Both listeners are captured here, so a later setOnChildClickListener or
        // setOnItemClickListener reaches only holders created after that call.
        final BaseViewHolder baseViewHolder = new BaseViewHolder(view,onChildClickListener);
        if (onItemClickListener != null){
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the index reported follows any
                    // moves made after the holder was created.
                    onItemClickListener.onItemClick(baseViewHolder.getLayoutPosition());
                }
            });
        }

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBind(list.get(position), position, holder);
    }

    /**
     * 绑定的布局处理不同的数据
     *
     * @param item 实体类
     * @param position item 的位置
     * @param holder item 对应的ViewHolder
     */
    public abstract void onBind(T item, int position, BaseViewHolder holder);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the count reflects changes the caller makes to it.
        return list.size();
    }

    public Context getContext(){
        return recyclerView.getContext();
    }

    public void setOnItemClickListener(BaseViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnChildClickListener(BaseViewAdapter.OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnChildClickListener {
        void onChildClick(int position,int viewId);
    }
}
