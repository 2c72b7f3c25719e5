/*
 * Lets the user pick topics from a server-fetched list and returns them to the calling screen. The
 * adapter holds the selection. When the user leaves by the title bar's left button or the back
 * key, the selected beans are serialized to JSON with Gson. The JSON is returned under result code
 * TOPIC, together with the ids and names that the adapter reports.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.adapter.SelectTopicAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.SelectBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.SelectTopicBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

//选择话题
public class SelectTopicActivity extends BaseActivity {

    @BindView(R.id.tb_select_topic)
    TitleBar mTbSelectTopic;
    @BindView(R.id.rv_select_topic)
    RecyclerView mRvSelectTopic;

    private ArrayList<SelectTopicBean> mBeans;

    private SelectTopicAdapter mAdapter;
    /**
     * Result code passed to setResult on both exit paths.
     */
    private int TOPIC = 10001;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTbSelectTopic.leftExit(this);

        // The adapter is created first because both the request callback and initTitleBar's
        // listener use mAdapter.
        initRecyclerView();
        initData();
        initTitleBar();
    }

    private void initTitleBar() {
        mTbSelectTopic.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<SelectBean> selectAllList = mAdapter.getSelectAllList();
                Gson gson = new Gson();
                // Gson writes an empty selection as "[]". The caller receives the selection three
                // ways: as JSON under topicJson, as ids under topicId and as names under allName.
                String s = gson.toJson(selectAllList);

                Intent intent = new Intent();
                intent.putExtra("topicJson",s);
                intent.putExtra("topicId",mAdapter.getAllId());
                intent.putExtra("allName",mAdapter.getAllName());
                // The result is set before finish() so it is in place when the screen closes.
                setResult(TOPIC, intent);
                finish();

            }
        });
    }

    /**
     * Repeats the left-button handler so the back key returns the same three extras. setResult
     * runs before super.onBackPressed() so the result is set when the screen closes.
     */
    @Override
    public void onBackPressed() {
        ArrayList<SelectBean> selectAllList = mAdapter.getSelectAllList();
        Gson gson = new Gson();
        String s = gson.toJson(selectAllList);

        Intent intent = new Intent();
        intent.putExtra("topicJson",s);
        intent.putExtra("topicId",mAdapter.getAllId());
        intent.putExtra("allName",mAdapter.getAllName());
        setResult(TOPIC, intent);
        super.onBackPressed();
    }

    private void initData() {
        FoundHttp.get().getTopicList(new Bean01Callback<SelectTopicBean>() {
            @Override
            public void onSuccess(SelectTopicBean selectTopicBean) {
                List<SelectTopicBean.DataBean> data = selectTopicBean.data;
                // The fetched topics replace the adapter's data.
                mAdapter.setNewData(data);
            }

            @Override
            public void onFailure(String message, Throwable e) {
                showOneToast(message);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRvSelectTopic.setLayoutManager(layoutManager);
        mAdapter = new SelectTopicAdapter();
        mRvSelectTopic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
            }
        });
    }
}
