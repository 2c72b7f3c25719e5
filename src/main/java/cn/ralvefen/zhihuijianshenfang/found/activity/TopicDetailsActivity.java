/*
 * Shows one topic: a header with image, title, counts and introduction, a horizontal strip of
 * members, and a paged list of posts with pull-to-refresh and load-more. The topic id comes from
 * the launching Intent and is used by every request. A refresh sets the shared page counter to 1,
 * then reloads both the post list and the topic detail; a load-more requests the current page
 * without resetting it. Following a publisher or the topic asks the server and then triggers a
 * full refresh to pick up the new state. Liking patches the tapped item in place instead.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.adapter.AttentionAdapter;
import cn.ralvefen.zhihuijianshenfang.found.adapter.MemberAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.AddAttentionBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.FindDynamicBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.RueryTopicDetailBean;
import cn.ralvefen.zhihuijianshenfang.found.widget.ReportDialog;
import cn.ralvefen.zhihuijianshenfang.main.activity.UserInfoScanActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class TopicDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.rv_member)
    RecyclerView mRvMember;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tb_topics_details)
    TitleBar mTbTopicsDetails;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.rv_dynamic_state)
    RecyclerView mRvDynamicState;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.tv_dynamic_condition)
    TextView mTvDynamicCondition;
    @BindView(R.id.tv_dynamic_condition_num)
    TextView mTvDynamicConditionNum;
    private MemberAdapter mMemberAdapter;
    /**
     * Read from the "topicId" extra, or -1 when the extra is absent. It is passed to every request
     * and to the member list screen.
     */
    private int mTopicId;
    /**
     * The next page to request. It stays 0 until the first refresh sets it to 1, and it advances
     * only after a non-empty page arrives, so an empty load-more asks for the same page again.
     */
    private int page;
    private AttentionAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mTopicId has to be read before initRecyclerView, because that method ends by starting
        // the refresh that sends requests with the id.
        initTitleBar();
        initMemberRecycler();
        initRecyclerView();
    }

    private void initTitleBar() {
        mTopicId = getIntent().getIntExtra("topicId", -1);
        mTbTopicsDetails.leftExit(this);
    }

    //初始化RecyclerView参数，并设置适配器
    private void initMemberRecycler() {
        // Members are laid out in a single horizontal row.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvMember.setLayoutManager(manager);
        mMemberAdapter = new MemberAdapter(this);
        mRvMember.setAdapter(mMemberAdapter);
        // With nested scrolling off, vertical drags go to the enclosing scrolling layout rather
        // than this list.
        mRvMember.setNestedScrollingEnabled(false);
    }


    //初始化RecyclerView参数，并设置适配器
    private void initRecyclerView() {
        //设置RecyclerView参数
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvDynamicState.setLayoutManager(manager);
        mAdapter = new AttentionAdapter(getActivity());
        mRvDynamicState.setAdapter(mAdapter);
        mRvDynamicState.setNestedScrollingEnabled(false);
        //设置没有数据界面
        EmptyRecyclerView.bind(mRvDynamicState, mEmptyView);

        mAdapter.setCallback(new AttentionAdapter.callback() {
            @Override
            public void onClickReport(int position) {
                // The report dialog receives the tapped item's publishId.
                int dynamicId = mAdapter.getItem(position).publishId;
                showReportDialog(dynamicId);
            }

            @Override
            public void attention(int position) {
                FindDynamicBean.DataBean.ListBean item = mAdapter.getItem(position);
                // Type 1 follows and type 2 unfollows. A status other than 0 or 1 leaves type at
                // -1, shows no waiting dialog, and still sends the request.
                int type = -1;
                if (item.attentionStatus == 0) {
                    type = 1;
                    showWaitingDialog("关注中...", true);
                } else if (item.attentionStatus == 1) {
                    type = 2;
                    showWaitingDialog("取消中...", true);
                }
                // The request targets the publisher's publishId. On success the whole screen
                // refreshes, so every row's attentionStatus is reloaded rather than patched.
                FoundHttp.get().addAttention(item.publishId, type, new Bean01Callback<AddAttentionBean>() {
                    @Override
                    public void onSuccess(AddAttentionBean addAttentionBean) {
                        dismissWaitingDialog();
                        mRefreshLayout.startRefresh();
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
                int type = -1;
                if (item.dzStatus == 0) {
                    type = 1;
                    showWaitingDialog("点赞中...", true);
                } else if (item.dzStatus == 1) {
                    type = 2;
                    showWaitingDialog("取消中...", true);
                }

                // A like is sent against the post's dynamicId, using the same 1/2 type encoding as
                // following.
                FoundHttp.get().like(item.dynamicId, type, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        dismissWaitingDialog();
                        // dzStatus is checked again when the reply arrives and flipped, and the
                        // count string is adjusted to match, for example "12" becomes "13" on a
                        // like and "12" becomes "11" on an unlike. A non-numeric count would make
                        // Integer.valueOf throw.
                        if (item.dzStatus == 0) {
                            item.dzStatus = 1;
                            item.dzCount = (Integer.valueOf(item.dzCount) + 1) + "";
                        } else if (item.dzStatus == 1) {
                            item.dzStatus = 0;
                            item.dzCount = (Integer.valueOf(item.dzCount) - 1) + "";
                        }
                        // Redraws every row so the changed like state and count appear.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                        dismissWaitingDialog();
                    }
                });
            }

            @Override
            public void shopMore() {
                startActivity(StoresCommunityActivity.class);
            }

            @Override
            public void shopAttention(int position) {
                Intent intent = new Intent(getActivity(), AssociationDetailsActivity.class);
                // The row's socialGroupId is passed on under the key "storeGroupId".
                intent.putExtra("storeGroupId", mAdapter.getItem(position).socialGroupId);
                startActivity(intent);
            }

            @Override
            public void dynamicDetails(int position) {
                //跳转到二级界面
                Intent intent = new Intent(getActivity(), MemberDynamicDetailsActivity.class);
                // The detail screen receives both the post's dynamicId and its publisher's
                // publishId, the same two extras that a whole-row tap sends below.
                int dynamicId = mAdapter.getItem(position).dynamicId;
                intent.putExtra("dynamicId", dynamicId);
                intent.putExtra("publishId", mAdapter.getItem(position).publishId);
                startActivity(intent);
            }

            @Override
            public void imgClick(int position) {
                Intent intent = new Intent(TopicDetailsActivity.this, UserInfoScanActivity.class);
                // Tapping an avatar opens the publisher's profile, using publishId as the "userId"
                // extra.
                intent.putExtra("userId", mAdapter.getItem(position).publishId);
                startActivity(intent);
            }
        });

        // A tap anywhere on a row opens the same detail screen as dynamicDetails.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                //跳转到二级界面
                Intent intent = new Intent(getActivity(), MemberDynamicDetailsActivity.class);
                int dynamicId = mAdapter.getItem(position).dynamicId;
                intent.putExtra("dynamicId", dynamicId);
                intent.putExtra("publishId", mAdapter.getItem(position).publishId);
                startActivity(intent);
            }
        });

        //初始化刷新控件
        initRefresh();
    }

    private void showReportDialog(int dynamicId) {
        ReportDialog dialog = new ReportDialog(getActivity());
        // The report screen opens only when the dialog's report action is chosen; dynamicId is
        // captured for that moment.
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

    //初始化刷新控件
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        // The pull header is a circular progress view in the orange accent colour.
        mRefreshLayout.setHeaderView(mProgressLayout);
        //设置是否开启浮动刷新效果
        mRefreshLayout.setFloatRefresh(true);
        //是否禁止越界的顶部回弹功能
        mRefreshLayout.setEnableOverScroll(false);
        //设置监听
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新时调用
                page = 1;
                // page is reset before getData reads it, so a refresh always asks for page 1 and
                // also reloads the header and members through initMemberData.
                getData();
                initMemberData();
            }

            // Load-more calls getData with the current page, which the previous successful
            // non-empty response has already advanced.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多时调用
                getData();
            }
        });
        //开始请求网络并自动刷新界面
        mRefreshLayout.startRefresh();
    }

    private void initMemberData() {
        FoundHttp.get().queryTopicDetail(mTopicId, new Bean01Callback<RueryTopicDetailBean>() {
            @Override
            public void onSuccess(RueryTopicDetailBean memberBean) {
                // The member strip is replaced wholesale by the returned list, and initView then
                // fills the header from the same response.
                List<RueryTopicDetailBean.DataBean.TopicMenbersBean> list = memberBean.data.topicMenbers;
                mMemberAdapter.setNewData(list);

                initView(memberBean.data);

            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });
    }

    private void initView(RueryTopicDetailBean.DataBean data) {
        RueryTopicDetailBean.DataBean.TopicDetailBean detail = data.topicDetail;
        Glide.with(this)
                .load(detail.firstImgUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mIvImg);
        mTvTitle.setText(detail.topicName);
        // Each count is turned into a string and inserted into a formatted string resource.
        mTvAttention.setText(String.format(getResources().getString(R.string.tiaoguanzhu), detail.attentionNum + ""));
        mTvDynamicCondition.setText(String.format(getResources().getString(R.string.dongtaikuohao), detail.dyNum + ""));
        mTvContent.setText(detail.topicIntroduce);
        // The member count shown is the size of the returned topicMenbers list.
        mTvPeopleNum.setText(String.format(getResources().getString(R.string.chengyuankuohao), data.topicMenbers.size() + ""));
        mTvDynamicConditionNum.setText(String.format(getResources().getString(R.string.dongtaikuohao), detail.dyNum + ""));

        // Status 0 labels the right button "关注" and status 1 labels it "取消"; any other value
        // leaves the label unchanged.
        if (detail.attentionStatus == 0) {     //未关注
            mTbTopicsDetails.rightText.setText("关注");
        } else if (detail.attentionStatus == 1) {     //已关注
            mTbTopicsDetails.rightText.setText("取消");
        }

        //添加话题关注监听
        mTbTopicsDetails.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener decides the type from the detail captured at this load. Success
                // restarts the refresh, which reloads the detail and sets the label again.
                int type = -1;
                if (detail.attentionStatus == 0) {     //未关注
                    type = 1;
                    showWaitingDialog("关注中...", true);
                } else if (detail.attentionStatus == 1) {     //已关注
                    type = 2;
                    showWaitingDialog("取消中...", true);
                }

                FoundHttp.get().attendTopic(mTopicId, type, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        dismissWaitingDialog();
                        mRefreshLayout.startRefresh();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                        dismissWaitingDialog();
                    }
                });
            }
        });


    }


    /**
     * 请求网络获取数据
     */
    private void getData() {
        // The topic id is sent as a string, with an empty second argument and the current page.
        FoundHttp.get().queryDyList(mTopicId + "", "", page, new Bean01Callback<FindDynamicBean>() {
            @Override
            public void onSuccess(FindDynamicBean findDynamicBean) {
                //设置到适配器中
                List<FindDynamicBean.DataBean.ListBean> list = findDynamicBean.data.list;
                // A first-page result replaces the list and ends both the refresh and load-more
                // states. For example, 10 posts on page 1 advance page to 2, and the next
                // load-more asks for page 2.
                if (page == 1) {
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0) {
                        page++;
                    }
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                } else {
                    // A later page is appended only when it has items. An empty page shows a toast
                    // and leaves page unchanged.
                    if (list != null && list.size() != 0) {
                        mAdapter.appendData(list);
                        page++;
                    } else {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefreshLayout.finishLoadmore();
                }

            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // A failure stops both indicators so neither spinner hangs. page is untouched, so
                // a retry asks for the same page.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                showOneToast(message);
            }
        });

    }


    @OnClick(R.id.iv_more)
    public void onViewClicked() {
        //启动成员界面
        Intent intent = new Intent(this, MemberListActivity.class);
        // The topic id is passed as a string here, although it is stored as an int, together with
        // type 1.
        intent.putExtra("topicId", mTopicId + "");
        intent.putExtra("type", 1);
        startActivity(intent);
    }

}
