/*
 * Keeps one RecyclerView row's child views. getView searches itemView by id on first use and
 * caches the hit; the typed getters reuse that cache, and the setters apply a value and return the
 * holder for chaining. setOnClick attaches an OnChildViewClickListener built from the
 * adapter-supplied OnChildClickListener, this holder and a type tag.
 */
package android.library.util.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Lazily filled map from view id to child view, owned by this holder.
     */
    private final SparseArray<View> views;
    private int position;

    /**
     * Fixed at construction; when it is null, setOnClick leaves the view without a click listener.
     */
    private BaseViewAdapter.OnChildClickListener onChildClickListener;

    public BaseViewHolder(View itemView, BaseViewAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        views = new SparseArray<View>();
        this.onChildClickListener = onChildClickListener;
    }


    /**
     * 设置视图可见性
     */
    public BaseViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }


    /**
     * 设置文本
     */
    public BaseViewHolder setText(int viewId, String text) {
        TextView textView = getTextView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 设置文本颜色
     */
    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView textView = getTextView(viewId);
        textView.setTextColor(color);
        return this;
    }

    /**
     * 设置图片
     */
    public BaseViewHolder setImage(int viewId, int drawId) {
        ImageView view = getImageView(viewId);
        view.setImageResource(drawId);
        return this;
    }

    /**
     * 配置点击事件
     *
     * @param viewId 视图的唯一id
     */
    public BaseViewHolder setOnClick(int viewId) {
        // The view id doubles as the viewType tag.
        setOnClick(viewId, viewId);
        return this;
    }

    /**
     * 配置点击事件
     *
     * @param viewId   视图的唯一id
     * @param viewType 用于识别相同视图绑定不同的监听事件
     */
    public BaseViewHolder setOnClick(int viewId, int viewType) {
        if (onChildClickListener != null) {
            // The listener reads the layout position at click time, so it stays correct after items move.
            getView(viewId).setOnClickListener(new OnChildViewClickListener(onChildClickListener, this, viewType));
        }
        return this;
    }

    /**
     * 获取TextView
     */
    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    /**
     * 获取Button
     */
    public Button getButton(int viewId) {
        return getView(viewId);
    }

    /**
     * 获取ImageView
     */
    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    /**
     * 获取LinearLayout
     */
    public LinearLayout getLinearLayout(int viewId) {
        return getView(viewId);
    }

    /**
     * 获取RelativeLayout
     */
    public RelativeLayout getRelativeLayout(int viewId) {
        return getView(viewId);
    }

    /**
     * 获取其他类型的View
     */
    public <T extends View> T getView(int viewId) {
        // An id found nowhere gives null, which is stored but reads back as a miss, so
        // findViewById runs again on each call for that id.
        View view = views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a T that does not match the found view throws ClassCastException in the
        // caller, for example getButton on an id that holds a plain TextView.
        return (T) view;
    }


}
