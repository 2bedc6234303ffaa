/*
 * Adapter that inflates one layout for every item and leaves the binding to BindAdapterData. Each
 * holder's item view gets a click listener that reads the holder's current adapter position at tap
 * time and passes it, together with the attached RecyclerView, to the listener set through
 * setOnItemSingleClickListen. The list is held as given, so the caller changes it and then
 * notifies the adapter.
 */
package com.calnovex.zicai.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter of one item layout over a list; the subclass binds each item, and a tap on an item
 * reaches the listener with its position.
 */
public abstract class SingleAdapter<T> extends RecyclerView.Adapter<BaseReHolder> {

    private Context context;
    private List<T> list;
    private int layoutId;
    /**
     * Set only in onAttachedToRecyclerView; the listener receives whatever view the adapter was
     * last attached to.
     */
    private RecyclerView recyclerView;
    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View itemView, int position);
    }

    public SingleAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void BindAdapterData(BaseReHolder holder, int position, T item);

    public void setOnItemSingleClickListen(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public BaseReHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, and RecyclerView adds the view
        // itself.
        final BaseReHolder holder = new BaseReHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so it stays right after
                // inserts and removals. It is NO_POSITION while the item is being removed or
                // before a layout has placed it, and such taps are skipped.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(recyclerView, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseReHolder holder, int position) {
        // Indexes the caller's list directly, so the size reported by getItemCount and the list
        // contents must stay in step.
        BindAdapterData(holder, position, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
