/*
 * Lists ScanBean records in RecyclerView rows reusing the item_history layout, showing a type
 * icon, formatted time, content text and a divider hidden on the last row. setEditMode toggles
 * every row between a RoundCheckBox, checked when its bean is in the shared selected set, and an
 * action icon, and resets that set on each call. Unlike the history list, binding happens directly
 * in onBindViewHolder from the given position, and the click, long-click and menu listeners are
 * built from this adapter and that position. Three setters keep caller callbacks in public fields.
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

import app.qrcode.listener.ScanItemClickListener;
import app.qrcode.listener.ScanItemLongClickListener;
import app.qrcode.listener.ScanMenuClickListener;

import app.util.TimeFormatter;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.bean.ScanBean;
import com.dratevex.qrcode.weight.RoundCheckBox;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScanAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ScanBean> items;
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;
    public OnEditListener editListener;
    /**
     * Null until setEditMode is called; the edit branch of onBindViewHolder calls contains on it,
     * so editMode should only be turned on through setEditMode.
     */
    public Set<ScanBean> selected;
    public boolean editMode;

    public ScanAdapter(Context context, List<ScanBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    public ScanViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        return new ScanViewHolder(view);
    }

    public void setEditMode(boolean editMode) {
        // Each toggle, on or off, drops all earlier selections.
        selected = new HashSet<ScanBean>();
        this.editMode = editMode;
        // Rebinds all rows so the checkbox and action icon swap visibility everywhere at once.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScanViewHolder viewHolder = (ScanViewHolder) holder;
        if (editMode) {
            viewHolder.checkbox.setVisibility(View.VISIBLE);
            // The checked state depends on ScanBean's equals and hashCode, because the set is a
            // HashSet.
            viewHolder.checkbox.setChecked(selected.contains(items.get(position)));
            viewHolder.actionIcon.setVisibility(View.GONE);
        }
        else {
            viewHolder.checkbox.setVisibility(View.GONE);
            viewHolder.actionIcon.setVisibility(View.VISIBLE);
        }

        // With 3 items, position 2 hides its divider while positions 0 and 1 show theirs.
        if (position == items.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        }
        else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // Types outside 1 to 6 leave the icon untouched, so a recycled row keeps its previous
        // icon.
        switch (items.get(position).getType()) {
            case 1:
                viewHolder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.text));
                break;
            case 2:
                viewHolder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.link));
                break;
            case 3:
                viewHolder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.people));
                break;
            case 4:
                viewHolder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.wifi));
                break;
            case 5:
                viewHolder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.mail));
                break;
            case 6:
                viewHolder.typeIcon.setImageDrawable(context.getDrawable(R.drawable.bar));
                break;
        }
        viewHolder.time.setText(TimeFormatter.format(items.get(position).getTime()));
        // The content text fills the view that the holder looked up under the remark id.
        viewHolder.content.setText(items.get(position).getContent());

        // The position is captured when the row is bound, so each listener refers to the row as it
        // stood at bind time.
        viewHolder.container.setOnClickListener(new ScanItemClickListener(this, position));
        viewHolder.container.setOnLongClickListener(new ScanItemLongClickListener(this, position));
        viewHolder.actionIcon.setOnClickListener(new ScanMenuClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder
     */
    public class ScanViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView typeIcon;
        public ImageView actionIcon;
        public TextView content, time;
        public View divider;
        public RoundCheckBox checkbox;

        public ScanViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            typeIcon = itemView.findViewById(R.id.type_icon);
            actionIcon = itemView.findViewById(R.id.action_icon);
            // The layout is shared with the history list, so the content text reuses the view with
            // the remark id.
            content = itemView.findViewById(R.id.remark);
            time = itemView.findViewById(R.id.time);
            divider = itemView.findViewById(R.id.divider);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * 条目监听
     */
    public void setOnClick(OnItemClickListener listener) {
        // This only records the callback; the interface declares no methods and nothing here calls
        // it.
        this.clickListener = listener;
    }
    public interface OnItemClickListener {
    }
    public void setOnLongClick(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }
    public interface OnItemLongClickListener {
    }

    /**
     * 编辑监听
     */
    public void setOnEditListener(OnEditListener listener) {
        // Only stores the reference in the public field for other code to read.
        this.editListener = listener;
    }
    public interface OnEditListener {
    }
}
