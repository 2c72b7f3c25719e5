/*
 * Shows a full-width popup list below a given FrameLayout as soon as it is constructed, dimming
 * the host window to half opacity until the popup is dismissed. Rows come from a TimePopuAdapter
 * filled through setNewData. Tapping a row marks it selected, reports its position to the CallBack
 * and closes the popup. The context must be an Activity, because the dimming casts it, and
 * setCallBack must be called before any row is tapped, since the click handler calls the callback
 * with no null check.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.TimePopuAdapter;

import java.util.ArrayList;

public class TimePopuWindow {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private PopupWindow mPopupWindow;
    private TimePopuAdapter mAdapter;

    /**
     * Constructing shows the popup at once, so setNewData, setSelector and setCallBack act on a
     * list that is already visible.
     */
    public TimePopuWindow(Context context, FrameLayout frameLayout) {
        this.mContext = context;
        showPopu(context, frameLayout);
    }

    public void showPopu(Context context, FrameLayout frameLayout) {
        View view = View.inflate(context, R.layout.popu_time, null);
        // Match-parent width with wrap-content height makes the popup span the screen and grow
        // only as tall as its rows.
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(view);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        // A background drawable lets outside touches dismiss the popup; a transparent one leaves
        // the layout's own look unchanged.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming however the popup closes, whether by a row tap or by an
                // outside touch.
                setBackgroundAlpha(1f);
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view);

        setBackgroundAlpha(0.5f);
        mPopupWindow.showAsDropDown(frameLayout);
        // The adapter is created here, after showing, so a second showPopu call replaces both the
        // popup and the adapter that the other methods use.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TimePopuAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The selected position is recorded before the callback runs, so the adapter
                // already holds the new choice when the caller reacts.
                mAdapter.setPosition(position);
                mCallBack.callBack(position);
                mPopupWindow.dismiss();
            }
        });
    }

    public void setNewData(ArrayList<String> list) {
        mAdapter.setNewData(list);
    }

    //被选中的标识
    public void setSelector(int position) {
        mAdapter.setPosition(position);
        // A full refresh redraws both the previously selected row and the new one.
        mAdapter.notifyDataSetChanged();
    }

    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void callBack(int position);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Throws ClassCastException if the context passed to the constructor is not an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        // Window alpha runs from 0 to 1: 0.5f shows the activity at half opacity and 1f restores
        // it.
        lp.alpha = bgAlpha; // 0.0~1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


}
