/*
 * Binds AddLogoBean entries into a RecyclerView as single images from the item_logo layout, each
 * drawn from the bean's drawable resource id. Click handling is delegated to an
 * AddLogoItemClickListener created per bind with this adapter and the row position. setOnClick
 * just keeps a callback in the public clickListener field, and the OnItemClickListener interface
 * declared here has no methods.
 */
package com.dratevex.qrcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.qrcode.listener.AddLogoItemClickListener;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.bean.AddLogoBean;

import java.util.List;

public class AddLogoAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AddLogoBean> beans;
    public OnItemClickListener clickListener;

    public AddLogoAdapter(Context context, List<AddLogoBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used, since all rows share one layout and one holder class.
        return createViewHolder(parent);
    }

    @NonNull
    public AddLogoViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_logo, parent, false);
        return new AddLogoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddLogoViewHolder viewHolder = (AddLogoViewHolder) holder;
        // The resource id comes from the bean at this position; it must name a drawable or loading
        // fails during binding.
        viewHolder.image.setImageDrawable(context.getResources().getDrawable(beans.get(position).getImgId()));

        // The listener is rebuilt on each bind because it holds the position; recycling a view
        // swaps in a listener for the new position.
        viewHolder.image.setOnClickListener(new AddLogoItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Row count mirrors the current list; after editing beans the adapter must be notified for
        // RecyclerView to see it.
        return beans.size();
    }

    /**
     * ViewHolder
     */
    public class AddLogoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public AddLogoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * 条目监听
     */
    public void setOnClick(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
    }
}
