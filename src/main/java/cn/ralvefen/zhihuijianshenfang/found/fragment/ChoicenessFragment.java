/*
 * Shows a pull-to-refresh, paged feed of posts with two hot-topic tiles above it, and lets the
 * user follow authors, like posts, report them and open detail or profile screens. getData fetches
 * 15 items per page and keeps the next page number in the shared field page. initView fills the
 * hot-topic tiles. Both run from the refresh listener, which startRefresh fires once at setup.
 * After a follow change, or on return from a detail or profile screen, refreshData reloads the
 * whole visible range from page 1 so the rows show fresh server state. The waiting dialog opened
 * by follow or like is closed by whichever callback ends that request.
 */
package cn.ralvefen.zhihuijianshenfang.found.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.activity.AllTopicsActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.AssociationDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.MemberDynamicDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.ReportActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.StoresCommunityActivity;
import cn.ralvefen.zhihuijianshenfang.found.adapter.AttentionAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.AddAttentionBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.FindDynamicBean;
import cn.ralvefen.zhihuijianshenfang.found.widget.ReportDialog;
import cn.ralvefen.zhihuijianshenfang.login.bean.ChoicenessBean;
import cn.ralvefen.zhihuijianshenfang.main.activity.UserInfoScanActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * 精选
 */

public class ChoicenessFragment extends BaseFragment {


    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.rv_dynamic_state)
    RecyclerView mRvDynamicState;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_hot)
    TextView mTvHot;
    @BindView(R.id.iv_hot_left)
    ImageView mIvHotLeft;
    @BindView(R.id.tv_hot_left)
    TextView mTvHotLeft;
    @BindView(R.id.iv_hot_right)
    ImageView mIvHotRight;
    @BindView(R.id.tv_hot_right)
    TextView mTvHotRight;
    private AttentionAdapter mAdapter;
    /**
     * Next page to request: reset to 1 on visibility or pull-down, set to 2 once page 1 arrives,
     * then raised by one after each non-empty page is appended.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choiceness;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, the feed restarts from page 1; the hot-topic
        // tiles are reloaded only on pull-down refresh.
        if (isVisibleToUser){
            page=1;
            getData();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRecyclerView() {

        // Vertical and not reversed, so the newest item from the server stays at the top.
        LinearLayoutManager manager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRvDynamicState.setLayoutManager(manager);

        mAdapter = new AttentionAdapter(getActivity());
        mRvDynamicState.setAdapter(mAdapter);
        //取消滑动冲突 解析滑动冲突问题
        mRvDynamicState.setNestedScrollingEnabled(false);

        EmptyRecyclerView.bind(mRvDynamicState, mEmptyView);

        mAdapter.setCallback(new AttentionAdapter.callback() {
            @Override
            public void onClickReport(int position) {
                int dynamicId = mAdapter.getItem(position).publishId;

                //展示举报dialog
                showReportDialog(dynamicId);
            }

            @Override
            public void attention(int position) {
                FindDynamicBean.DataBean.ListBean item = mAdapter.getItem(position);
                // 0没有关注1.已关注
                int type=-1;
                if (item.attentionStatus==0){
                   type=1;
                   showWaitingDialog("关注中...", true);
               }else if (item.attentionStatus == 1){
                   type=2;
                   showWaitingDialog("取消中...", true);
                }
                FoundHttp.get().addAttention(item.publishId, type, new Bean01Callback<AddAttentionBean>() {
                    @Override
                    public void onSuccess(AddAttentionBean addAttentionBean) {
                        // Only a reply status of 1 flips the local flag (0 becomes 1, anything
                        // else 0); either way the list reloads with as many items as it now holds,
                        // and refreshData closes the dialog.
                        if (addAttentionBean.status==1){
                            item.attentionStatus=item.attentionStatus==0 ?  1 : 0;

                        }
                        refreshData(mAdapter.getData().size());
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                        dismissWaitingDialog();
                    }
                });
            }

            @Override
            public void like(int position) {
                FindDynamicBean.DataBean.ListBean item = mAdapter.getItem(position);
                //0：未赞 1：已赞

                int type=-1;
                // Same mapping as following: 1 likes, 2 unlikes, and -1 is sent with no dialog
                // when dzStatus is neither.
                if (item.dzStatus==0){
                    type=1;
                    showWaitingDialog("点赞中...", true);
                }else if (item.dzStatus==1){
                        type=2;
                    showWaitingDialog("取消中...", true);
                }
                FoundHttp.get().like(item.dynamicId,type , new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        dismissWaitingDialog();
                        // dzCount is a numeric string: dzStatus 0 with "12" becomes 1 with "13",
                        // and 1 with "13" becomes 0 with "12"; a count that is not a decimal
                        // integer makes Integer.valueOf throw. Only this row is rebound, with no
                        // reload.
                        if (item.dzStatus==0){
                            item.dzStatus=1;
                            item.dzCount=""+(Integer.valueOf(item.dzCount)+1);
                        }else if (item.dzStatus==1){
                            item.dzStatus=0;
                            item.dzCount=""+(Integer.valueOf(item.dzCount)-1);
                        }
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                        dismissWaitingDialog();
                    }
                });
            }

            //更多
            @Override
            public void shopMore() {
                startActivity(StoresCommunityActivity.class);
            }

            @Override
            public void shopAttention(int position) {

                Intent intent=new Intent(getActivity(),AssociationDetailsActivity.class);
                // The group screen gets the item's socialGroupId under the key storeGroupId.
                intent.putExtra("storeGroupId",mAdapter.getItem(position).socialGroupId);
                startActivity(intent);

            }

            //动态详情
            @Override
            public void dynamicDetails(int position) {


                // Same extras as a row click, but started without a result, so coming back does
                // not refresh the list.
                Intent intent = new Intent(getActivity(), MemberDynamicDetailsActivity.class);
                int dynamicId = mAdapter.getItem(position).dynamicId;
                //动态id
                intent.putExtra("dynamicId", dynamicId);
                //用户id
                intent.putExtra("publishId", mAdapter.getItem(position).publishId);
                startActivity(intent);

            }

            @Override
            public void imgClick(int position) {
                Intent intent = new Intent(getActivity(), UserInfoScanActivity.class);
                intent.putExtra("userId", mAdapter.getItem(position).publishId);
                // Request code 1002 makes onActivityResult reload the list whatever result the
                // profile screen returns.
                startActivityForResult(intent,1002);
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(getActivity(), MemberDynamicDetailsActivity.class);
                int dynamicId = mAdapter.getItem(position).dynamicId;
                //动态id
                intent.putExtra("dynamicId", dynamicId);
                //用户id
                intent.putExtra("publishId", mAdapter.getItem(position).publishId);
                // Request code 1001 reloads the list on return only when the detail screen reports
                // RESULT_OK.
                intent.putExtra("position", position);
                startActivityForResult(intent,1001);
            }
        });

        // Must run after the adapter is set, since its startRefresh triggers the first load into
        // mAdapter.
        initRefresh();

    }

    private void refreshData(int dataSize) {
        // Always asks for page 1 with a page size equal to dataSize and replaces the adapter
        // contents. With pages 1 to 3 loaded (45 items), it fetches the first 45 in one request.
        // page stays 4, so the next load-more continues with items 46 to 60. A dataSize of 0 sends
        // a page size of 0.
        FoundHttp.get().getFindDynamic( 1, dataSize, new Bean01Callback<FindDynamicBean>() {
            @Override
            public void onSuccess(FindDynamicBean choicenessBean) {
                List<FindDynamicBean.DataBean.ListBean> list = choicenessBean.data.list;
                mAdapter.setNewData(list);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Detail screens refresh only on RESULT_OK, while a profile screen (1002) always
        // refreshes.
        if (requestCode==1001&&resultCode== Activity.RESULT_OK){
            refreshData(mAdapter.getData().size());
        }
        if (requestCode==1002){
            refreshData(mAdapter.getData().size());
        }
    }
    private void showReportDialog(final int dynamicId) {
        // The dialog's report option opens ReportActivity, carrying the id given to this method as
        // the dynamicId extra.
        ReportDialog dialog = new ReportDialog(getActivity());
        dialog.setCallback(new ReportDialog.callback() {
            @Override
            public void onClickReport() {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                intent.putExtra("dynamicId", dynamicId);
                startActivity(intent);
            }
        });
        dialog.show();
    }


    private void initRefresh() {

        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        // The spinner header uses the app's orange, floats over the content while refreshing, and
        // overscroll bounce is turned off.
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // A pull-down resets paging and reloads both the feed and the hot-topic tiles.
                page=1;
                getData();
                initView();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            // Load-more asks for the current page without changing it; getData advances page only
            // when that page's reply is appended.
            getData();
            }
        });
        // startRefresh shows the header and fires onRefresh, so the first feed page and the hot
        // topics load without a manual pull.
        mRefreshLayout.startRefresh();

    }

    private void getData() {
        // The requested page is captured so the reply is judged against it. A load-more reply is
        // appended only while page still equals requestPage, so stale replies are dropped. For
        // example, if two load-mores both request page 3, the first appends and sets page to 4,
        // and the second sees 3 != 4 and is ignored.
        final int requestPage = page;
        FoundHttp.get().getFindDynamic(requestPage, 15, new Bean01Callback<FindDynamicBean>() {
            @Override
            public void onSuccess(FindDynamicBean choicenessBean) {
                List<FindDynamicBean.DataBean.ListBean> list = choicenessBean.data.list;
           // A page-1 reply replaces everything, even with a null or empty list, and sets the next
           // page to 2.
           if (requestPage==1){
               mAdapter.setNewData(list);
               page=2;
               mRefreshLayout.finishRefreshing();
           }else {
               // An empty or null later page only shows the no-more-data toast and leaves page
               // unchanged, so the next load-more asks for the same page again.
               if (list==null||list.size() == 0) {
                   showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
               } else if (requestPage==page) {
                   mAdapter.appendData(list);
                   page++;
               }
               mRefreshLayout.finishLoadmore();
           }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                // Both spinners are closed because this request can come from either a pull-down
                // or a load-more.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    private void initView() {
        // The first two hot topics in the reply fill the left and right tiles.
        FoundHttp.get().getFoundlist(1, new Bean01Callback<ChoicenessBean>() {
            @Override
            public void onSuccess(ChoicenessBean attentionBean) {

                List<ChoicenessBean.DataBean.HotTopicBean> hotTopic = attentionBean.data.hotTopic;

                // Each tile is updated only when its topic exists and the field is non-empty;
                // otherwise it keeps its previous image or text. Names are put into the
                // R.string.huat format string.
                if (hotTopic.size()!=0&&!TextUtils.isEmpty(hotTopic.get(0).firstImgUrl)){
                    Glide.with(getActivity()).load(hotTopic.get(0).firstImgUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(mIvHotLeft);
                }
                if (hotTopic.size()>1&&!TextUtils.isEmpty(hotTopic.get(1).firstImgUrl)){
                    Glide.with(getActivity()).load(hotTopic.get(1).firstImgUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(mIvHotRight);
                }
                if (hotTopic.size()!=0&&!TextUtils.isEmpty(hotTopic.get(0).topicName)){
                    mTvHotLeft.setText(String.format(getResources().getString(R.string.huat), hotTopic.get(0).topicName));
                }
                if (hotTopic.size()>1&&!TextUtils.isEmpty(hotTopic.get(1).topicName)){
                    mTvHotRight.setText(String.format(getResources().getString(R.string.huat), hotTopic.get(1).topicName));
                }
                // onRefresh also starts getData, which calls finishRefreshing too, so the header
                // closes when the first of the two requests succeeds. A failure here shows only a
                // toast.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
               showOneToast(message);
            }
        });

    }

    /**
     * Tapping the hot-topic header opens the full topic list.
     */
    @OnClick(R.id.tv_hot)
    public void onViewClicked() {
        startActivity(AllTopicsActivity.class);
    }
}
