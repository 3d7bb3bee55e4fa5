/*
 * Lists saved scan results newest first and supports a multi-select edit mode for deleting them,
 * plus opening a scanned link in a browser. Rows are read from the shared DAO session ordered by
 * Time descending. This happens at view setup and again on every resume, each time replacing the
 * adapter's list and refreshing it fully. In edit mode one text view deletes every selected scan
 * and reloads, while the other cancels without deleting. Both hide the shadow layer and notify the
 * host activity, when it implements EditCallback, that edit mode has ended.
 */
package com.dratevex.qrcode.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ScanItemCallback;
import app.db.DatabaseManager;
import app.core.mvp.base.BasePresenter;
import app.ui.ScanPopup;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.adapter.ScanAdapter;
import com.dratevex.qrcode.base.BaseFragment;
import com.dratevex.qrcode.bean.ScanBean;
import com.dratevex.qrcode.dao.ScanBeanDao;
import com.dratevex.qrcode.databinding.FragmentScanBinding;

import java.util.ArrayList;
import java.util.List;

public class ScanFragment extends BaseFragment<BasePresenter> {
    public static final int ZERO = 0;
    /**
     * Always the latest query result; after each reload the adapter's items field is pointed at
     * this same list.
     */
    public List<ScanBean> items = new ArrayList<>();
    public ScanAdapter adapter;
    public FragmentScanBinding binding;
    public ScanPopup popup;
    /**
     * Non-null only while attached to a host that implements EditCallback, hence the null checks
     * before each call.
     */
    public EditCallback listener;

    public interface EditCallback {
        void onAllSelectedChanged(boolean allSelected);
        void onEditModeSwitched(boolean leavingEditMode);

    }
    @Override
    public void initData() {
        // Built on the current items list; onResume replaces it with a fresh query anyway.
        adapter = new ScanAdapter(getContext(), items);
        adapter.setOnEditListener(new ScanFragmentEditListener(this));
        // Unlike the edit and long-click listeners, the tap handler is a ScanItemCallback, also
        // given this fragment.
        adapter.setOnClick(new ScanItemCallback(ScanFragment.this));
        adapter.setOnLongClick(new ScanFragmentItemLongClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // deletes the selected entries, reloads the list and leaves edit mode
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes each selected bean from the scan table one by one; an empty selection
                // skips straight to the reload.
                for (ScanBean bean : adapter.selected) {
                    DatabaseManager.getDaoSession().getScanBeanDao().delete(bean);
                }
                // The list is rebuilt from the database instead of patched, so it reflects exactly
                // what remains, newest first.
                items = DatabaseManager.getDaoSession().getScanBeanDao().queryBuilder().orderDesc(ScanBeanDao.Properties.Time).list();
                if (adapter != null) {
                    adapter.items = items;
                    adapter.notifyDataSetChanged();
                    adapter.setEditMode(false);
                }
                binding.shadowLayout.setVisibility(View.GONE);
                if (listener != null) {
                    // The argument true signals that edit mode is being left.
                    listener.onEditModeSwitched(true);
                }
            }


        });
        // Cancels edit mode without deleting and tells the host, which leaves edit mode as well.
        binding.emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setEditMode(false);
                binding.shadowLayout.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onEditModeSwitched(true);
                }
            }
        });

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_scan, container,false);
        binding= FragmentScanBinding.bind(inflate);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Fetches scans ordered by Time descending so the newest appear at the top.
        items =  DatabaseManager.getDaoSession().getScanBeanDao().queryBuilder().orderDesc(ScanBeanDao.Properties.Time).list();
    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; the fragment queries the DAO session itself.
        return null;
    }
    /**
     * 打开链接
     */
    public final void openUrl(String url) {
        //链接的格式需要加上协议，例如："https://www.baidu.com"需要有http或者https
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The browsable category limits the match to activities that can open links from a browser
        // context.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // The URL is parsed as given; Uri.parse adds no scheme.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts that do not implement EditCallback still work but receive no edit-mode events.
        if (context instanceof EditCallback) {
            listener = (EditCallback) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding once the view is gone so the old views are not kept reachable.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-reads all scans on each resume so new scans show; if no adapter exists yet, only the
        // items field is updated.
        items = DatabaseManager.getDaoSession().getScanBeanDao().queryBuilder().orderDesc(ScanBeanDao.Properties.Time).list();
        if (adapter != null) {
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }
}
