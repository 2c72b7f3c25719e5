/*
 * Shows a bottom-aligned dialog listing Area items in a vertical RecyclerView, and on confirm
 * hands the adapter's selected item to OnSelectedBeanListener. The constructor inflates the
 * layout, builds the list and attaches the click handlers. setData fills the list. Which row
 * counts as selected is tracked by RegionListAdapter, not by this dialog.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.adapter.RegionListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.Area;

import java.util.List;

/**
 * 选择区域
 */

public class SelectRegionDialog extends Dialog {
    private Context mContext;
    private RegionListAdapter mRegionListAdapter;
    private ImageButton mBtnCancel;
    private TextView mTvConfirm;
    private OnSelectedBeanListener mListener;

    public SelectRegionDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Everything is built here rather than in onCreate, so setData can be called before show.
     */
    public SelectRegionDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);

        setContentView(R.layout.dialog_select_region);
        mBtnCancel = findViewById(R.id.iv_btn_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        initRecyclerView(recyclerView);

        setListener();
    }

    private void setListener() {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first. The listener, if any, then receives the item at the
                // adapter's selected position.
                dismiss();
                if (mListener != null) {
                    mListener.selectBean(mRegionListAdapter.getItem(mRegionListAdapter.getSelectedPosition()));
                }
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        mRegionListAdapter = new RegionListAdapter();
        // Vertical, non-reversed linear layout: one region per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mRegionListAdapter);
    }

    public void setData(List<Area> data) {
        // The adapter's list is replaced as a whole; nothing is appended.
        mRegionListAdapter.setNewData(data);
    }

    public void setOnSelectedBeanListener(OnSelectedBeanListener l) {
        mListener = l;
    }

    public interface OnSelectedBeanListener {
        void selectBean(Area area);
    }
}
