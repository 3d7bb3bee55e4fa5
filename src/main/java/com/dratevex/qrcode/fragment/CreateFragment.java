/*
 * Shows stored history records in a vertical list, newest first, and lets the user select and
 * delete them in an edit mode. Records come from the shared DAO session ordered by Time
 * descending, both when the view is set up and on every resume. Each reload swaps the adapter's
 * list and refreshes it fully. Two text views act as edit-mode buttons: one deletes the adapter's
 * selected records and reloads, the other only cancels. Both hide the shadow layer and report
 * leaving edit mode to the host activity if it implements EditCallback.
 */
package com.dratevex.qrcode.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DatabaseManager;
import app.core.mvp.base.BasePresenter;
import app.ui.HistoryPopup;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.adapter.HistoryAdapter;
import com.dratevex.qrcode.base.BaseFragment;
import com.dratevex.qrcode.bean.HistoryBean;
import com.dratevex.qrcode.dao.HistoryBeanDao;
import com.dratevex.qrcode.databinding.FragmentCreateBinding;

import java.util.ArrayList;
import java.util.List;

public class CreateFragment extends BaseFragment<BasePresenter> {


    public static final int ZERO = 0;

   /**
    * Holds the rows from the latest database query; each reload assigns a new list and hands that
    * same list to the adapter.
    */
   public List<HistoryBean> items = new ArrayList<>();
    public HistoryAdapter adapter;
    public FragmentCreateBinding binding;
    public HistoryPopup popup;

    /**
     * Set only when the hosting context implements EditCallback and cleared on detach, so every
     * call site checks it for null.
     */
    public EditCallback listener;
    public interface EditCallback {
        void onAllSelectedChanged(boolean allSelected);
        void onEditModeSwitched(boolean leavingEditMode);
    }
    @Override
    public void initData() {
        // The adapter starts from whatever list items holds now; onResume later swaps in a fresh
        // query result.
        adapter = new HistoryAdapter(getContext(), items);
        // Edit, click and long-click handling live in separate listener classes, each given this
        // fragment.
        adapter.setOnEditListener(new CreateFragmentEditListener(this));
        adapter.setOnClick(new CreateFragmentItemClickListener(this));
        adapter.setOnLongClick(new CreateFragmentItemLongClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
      // deletes the selected entries, reloads the list and leaves edit mode
      binding.titleText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Deletes one record per selected bean; with nothing selected the loop does nothing,
              // but the list is still reloaded and edit mode left.
              for (HistoryBean bean : adapter.selected) {
                  DatabaseManager.getDaoSession().getHistoryBeanDao().delete(bean);
              }
              // Re-querying rather than removing rows from the list keeps the display matching the
              // table, newest Time first.
              items = DatabaseManager.getDaoSession().getHistoryBeanDao().queryBuilder().orderDesc(HistoryBeanDao.Properties.Time).list();
              if (adapter != null) {
                  adapter.items = items;
                  adapter.notifyDataSetChanged();
                  adapter.setEditMode(false);
              }
              binding.shadowLayout.setVisibility(View.GONE);
              if (listener != null) {
                  // Passing true tells the host that edit mode is being left, not entered.
                  listener.onEditModeSwitched(true);
              }

          }



      });
      // Leaves edit mode without deleting anything and tells the host, which resets its own edit
      // state.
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
        View inflate = inflater.inflate(R.layout.fragment_create, container,false);
        binding= FragmentCreateBinding.bind(inflate);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Loads the records newest first so the adapter built in initData can start from them.
        items =  DatabaseManager.getDaoSession().getHistoryBeanDao().queryBuilder().orderDesc(HistoryBeanDao.Properties.Time).list();
    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; data comes straight from the DAO session.
        return null;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement EditCallback is accepted but gets no edit-mode
        // notifications.
        if (context instanceof EditCallback) {
            listener = (EditCallback) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not keep the destroyed view hierarchy reachable.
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
        // Reloads on every resume so records added or removed elsewhere appear; the null check
        // skips the refresh if no adapter has been built yet.
        items = DatabaseManager.getDaoSession().getHistoryBeanDao().queryBuilder().orderDesc(HistoryBeanDao.Properties.Time).list();
        if (adapter != null) {
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }

}
