/*
 * Shows HistoryBean records in item_history rows, each with a type icon, remark text, formatted
 * time and a divider that is hidden on the last row. setEditMode switches all rows between a
 * RoundCheckBox, whose checked state comes from the shared selected set, and an action icon. Every
 * setEditMode call replaces that set with an empty one and rebinds everything. Click, long click
 * and menu taps go to listener objects built from this adapter and the holder, while three setters
 * store caller callbacks in public fields.
 */
package com.dratevex.qrcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.qrcode.listener.HistoryItemClickListener;
import app.qrcode.listener.HistoryItemLongClickListener;
import app.qrcode.listener.HistoryMenuClickListener;

import app.util.TimeFormatter;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.bean.HistoryBean;
import com.dratevex.qrcode.weight.RoundCheckBox;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<HistoryBean> items;
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;
    public OnEditListener editListener;
    /**
     * Stays null until setEditMode runs; the edit branch of bindViewHolder calls contains on it,
     * so edit mode has to be entered through setEditMode rather than by writing editMode directly.
     */
    public Set<HistoryBean> selected;
    public boolean editMode;

    public HistoryAdapter(Context context, List<HistoryBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    public HistoryViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    public void setEditMode(boolean editMode) {
        // Both entering and leaving edit mode start from an empty selection, so rows checked
        // earlier come back unchecked.
        selected = new HashSet<HistoryBean>();
        this.editMode = editMode;
        // Rebinds every row so checkbox and action icon visibility flip together.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position argument is dropped; bindViewHolder reads the holder's adapter position
        // instead.
        bindViewHolder((HistoryViewHolder)holder);
    }

    public void bindViewHolder(@NonNull HistoryViewHolder holder) {
        if (editMode) {
            holder.checkbox.setVisibility(View.VISIBLE);
            // Membership is tested with HistoryBean's equals and hashCode, as HashSet requires.
            holder.checkbox.setChecked(selected.contains(items.get(holder.getAdapterPosition())));
            holder.actionIcon.setVisibility(View.GONE);
        }
        else {
            holder.checkbox.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.VISIBLE);
        }

        // Only the last row hides its divider; with 5 items, position 4 gets GONE and positions 0
        // to 3 get VISIBLE.
        if (holder.getAdapterPosition() == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        }
        else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Types 1 to 6 each pick an icon; any other value sets nothing, so a recycled row keeps
        // the icon it showed before.
        switch (items.get(holder.getAdapterPosition()).getType()) {
            case 1:
                holder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.text));
                break;
            case 2:
                holder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.link));
                break;
            case 3:
                holder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.people));
                break;
            case 4:
                holder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.wifi));
                break;
            case 5:
                holder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.mail));
                break;
            case 6:
                holder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.bar));
                break;
        }
        holder.remark.setText(items.get(holder.getAdapterPosition()).getRemark());
        holder.time.setText(TimeFormatter.format(items.get(holder.getAdapterPosition()).getTime()));

        // The listeners receive the holder rather than a position, so they can read the holder's
        // current adapter position when the tap happens.
        holder.container.setOnClickListener(new HistoryItemClickListener(this, holder));
        holder.container.setOnLongClickListener(new HistoryItemLongClickListener(this, holder));
        holder.actionIcon.setOnClickListener(new HistoryMenuClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView typeIcon;
        public ImageView actionIcon;
        public TextView remark, time;
        public View divider;
        public RoundCheckBox checkbox;

        /**
         * Each child view is looked up once here so later binds do not search the row hierarchy
         * again.
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            typeIcon = itemView.findViewById(R.id.type_icon);
            actionIcon = itemView.findViewById(R.id.action_icon);
            remark = itemView.findViewById(R.id.remark);
            time = itemView.findViewById(R.id.time);
            divider = itemView.findViewById(R.id.divider);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * 条目监听
     */
    public void setOnClick(OnItemClickListener listener) {
        // This only stores the callback; the interface has no methods, so nothing in this class
        // calls it.
        this.clickListener = listener;
    }
    public interface OnItemClickListener {
    }
    public void setOnLongClick(OnItemLongClickListener listener) {
        // Stored for outside use only; the long-click path goes through
        // HistoryItemLongClickListener, which is built from this adapter.
        this.longClickListener = listener;
    }
    public interface OnItemLongClickListener {
    }

    /**
     * 编辑监听
     */
    public void setOnEditListener(OnEditListener listener) {
        // Like the other setters, this only keeps the reference in a public field.
        this.editListener = listener;
    }
    public interface OnEditListener {
    }
}
