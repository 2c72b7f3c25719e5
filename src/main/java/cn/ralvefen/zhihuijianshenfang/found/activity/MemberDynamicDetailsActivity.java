/*
 * Shows one member's published post (author, images, topics, users who liked it and a paged
 * comment list) and lets the viewer follow, unfollow, delete, like, comment or open linked
 * screens. onCreate reads the post id, publisher id and list position from the launching intent,
 * wires the adapters and then starts a refresh. Each refresh reloads the post details and page 1
 * of the comments, while load-more fetches the next comment page. The loaded post is kept in
 * mInfo, which the follow, like and group-name handlers read. After each detail load and each like
 * toggle, setResult packs the on-screen follow state and counts into the result intent, tagged
 * with the list position, so the calling screen can update its row.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.ralvefen.zhihuijianshenfang.found.adapter.AssMAdapter;
import cn.ralvefen.zhihuijianshenfang.found.adapter.CommentAdapter;
import cn.ralvefen.zhihuijianshenfang.found.adapter.TopicAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.AddAttentionBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.CommentBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.DYbean;
import cn.ralvefen.zhihuijianshenfang.found.widget.InputMethodDialog;
import cn.ralvefen.zhihuijianshenfang.main.activity.MyImgLookActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.UserInfoScanActivity;
import cn.ralvefen.zhihuijianshenfang.utils.BannerViewHolder2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

/**
 * 会员动态详情
 */
public class MemberDynamicDetailsActivity extends BaseActivity {
    @BindView(R.id.tb_member_dynamic_details)
    TitleBar mTbMemberDynamicDetails;
    /**
     * Post id from the "dynamicId" extra, or -1 when absent; used for the detail, comment, like,
     * delete and comment-posting requests.
     */
    private int mDynamicId;
    /**
     * Publisher's id from the "publishId" extra (default -1); only the follow request uses it, not
     * the post id.
     */
    private int mPublishId;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_isattention)
    TextView mTvIsattention;
    @BindView(R.id.tv_islike)
    TextView mTvIslike;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_eye)
    TextView mTvEye;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    //banner
    @BindView(R.id.banner)
    MZBannerView mBanner;
    //评论条数
    @BindView(R.id.tv_dynamic_num)
    TextView mTvDynamicNum;
    /**
     * Holds the comment rows; page 1 replaces its data and later pages append to it.
     */
    private CommentAdapter mAdapter;
    //时间
    @BindView(R.id.tv_time)
    TextView mTvTime;
    //评论列表
    @BindView(R.id.rv_dynamic_state)
    RecyclerView mRvDynamicState;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    //输入框
    @BindView(R.id.et_et_comment)
    TextView mEtEtComment;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    /**
     * Next comment page to request. It starts at 0 until the first refresh sets it to 1, and it is
     * raised only after a successful non-empty load.
     */
    private int page;
    //话题
    @BindView(R.id.topic_RecyclerView)
    RecyclerView mTopicRecyclerView;
    private TopicAdapter mTopiAdapter;
    //点赞用户
    @BindView(R.id.rv_member)
    RecyclerView mRvMember;
    private AssMAdapter mAssMemberAdapter;
    /**
     * Post details from the last successful detail load; null until initView runs. Click handlers
     * read and update its status fields.
     */
    private DYbean.DataBean.DynamicInfoBean mInfo;
    /**
     * Row index from the "position" extra, passed back unchanged so the caller knows which list
     * item the result belongs to.
     */
    private int mPositon;
    @BindView(R.id.topic_ll)
    LinearLayout mTopicLl;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_dynamic_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras must be read before initRecyclerView, because that call ends in initRefresh,
        // whose first refresh already sends mDynamicId.
        super.onCreate(savedInstanceState);
        initTitleBar();
        setBanner();
        initRecyclerView();
    }

    private void initTitleBar() {
        mTbMemberDynamicDetails.leftExit(this);
        mDynamicId = getIntent().getIntExtra("dynamicId", -1);
        mPublishId = getIntent().getIntExtra("publishId", -1);
        mPositon = getIntent().getIntExtra("position", -1);
    }

    private void initData() {
        // Loads the post details; called only from onRefresh, so pull-to-refresh and every
        // startRefresh after an action redraw the header, images and like avatars.
        FoundHttp.get().queryDyDetail(mDynamicId, new Bean01Callback<DYbean>() {
            @Override
            public void onSuccess(DYbean dYbean) {
                DYbean.DataBean data = dYbean.data;
                initView(data);
                // The banner is shown only for a non-null, non-empty image list; otherwise it is
                // removed from the layout.
                if (data.dynamicInfo.publishImgUrl != null && data.dynamicInfo.publishImgUrl.size() != 0) {
                    mBanner.setVisibility(View.VISIBLE);
                    mBanner.setPages(data.dynamicInfo.publishImgUrl, new MZHolderCreator<BannerViewHolder2>() {
                        @Override
                        public BannerViewHolder2 createViewHolder() {
                            // Each page holder opens the tapped image full screen, using the page
                            // position as an index into the same URL list that was passed to
                            // setPages.
                            BannerViewHolder2 holder2 = new BannerViewHolder2(getActivity());
                            holder2.setOnViewClickListener(new BannerViewHolder2.OnViewClickListener() {
                                @Override
                                public void onClick(int position) {
                                    String img = data.dynamicInfo.publishImgUrl.get(position);
                                    startActivity(MyImgLookActivity.newIntent(MemberDynamicDetailsActivity.this.getActivity(), img));

                                }
                            });
                            return holder2;
                        }
                    });
                    mBanner.start();
                } else {
                    mBanner.setVisibility(View.GONE);
                }
                //小头像
                List<DYbean.DataBean.DynamicInfoBean.DzUsersBean> dzUsers = dYbean.data.dynamicInfo.dzUsers;
                // mAssMemberAdapter already exists here because initRecyclerView creates it before
                // initRefresh starts the first request.
                mAssMemberAdapter.setNewData(dzUsers);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });
    }

    /**
     * Builds all three lists, then calls initRefresh last, because the first refresh fills
     * adapters that must already exist.
     */
    private void initRecyclerView() {
        //话题
        mTopicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTopiAdapter = new TopicAdapter();
        mTopicRecyclerView.setAdapter(mTopiAdapter);
        // Tapping a topic opens its detail screen with that row's topicId.
        mTopiAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(MemberDynamicDetailsActivity.this, TopicDetailsActivity.class);
                intent.putExtra("topicId", mTopiAdapter.getItem(position).topicId);
                startActivity(intent);
            }
        });
        //评论
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvDynamicState.setLayoutManager(manager);
        mAdapter = new CommentAdapter(getActivity());
        mRvDynamicState.setAdapter(mAdapter);
        // Nested scrolling is turned off so the comment list scrolls with the enclosing refresh
        // layout instead of on its own.
        mRvDynamicState.setNestedScrollingEnabled(false);
        // Lets the empty view show in place of the comment list when it has no rows.
        EmptyRecyclerView.bind(mRvDynamicState, mEmptyView);
        mAdapter.setCallBack(new CommentAdapter.CallBack() {
            @Override
            public void click(int position) {
                Intent intent = new Intent(MemberDynamicDetailsActivity.this, UserInfoScanActivity.class);
                intent.putExtra("userId", mAdapter.getItem(position).reviewerId);
                startActivity(intent);
            }
        });
        //点赞人小头像
        mRvMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAssMemberAdapter = new AssMAdapter(this);
        mRvMember.setAdapter(mAssMemberAdapter);

        // Must come after the adapters exist, since initRefresh starts loading at once.
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts comments at page 1 and reloads the details as well, while
                // load-more only fetches the next comment page.
                page = 1;
                getData();
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // Starts the first load without a user pull; the same call is reused after following,
        // commenting and other actions to reload the screen.
        mRefreshLayout.startRefresh();
    }

    //评论
    private void getData() {
        // Fetches one page of comments for the post. Example: a refresh sets page 1, the reply
        // replaces the list and page becomes 2. A load-more with 10 rows appends them and page
        // becomes 3. A later empty reply only shows a toast, so page stays 3 and the next
        // load-more asks for page 3 again.
        FoundHttp.get().queryDyPlList(mDynamicId, page, new Bean01Callback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean) {
                List<CommentBean.DataBean.ListBean> list = commentBean.data.list;
                if (page == 1) {
                    mAdapter.setNewData(list);
                    page++;
                    // Both finish calls are made because a page-1 reply can arrive while either a
                    // refresh or a load-more is running.
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                } else {
                    if (list == null || list.size() == 0) {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        mAdapter.appendData(list);
                        page++;
                    }
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure both indicators are stopped and page is left unchanged, so a retry
                // requests the same page.
                showOneToast(message);
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });

    }

    private void initView(DYbean.DataBean bean) {
        // Stores the post for the click handlers, then fills every header view from it.
        mInfo = bean.dynamicInfo;
        //用户头像
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(mInfo.headImgUrl).apply(requestOptions).into(mIvImg);
        mTvName.setText(mInfo.nickname);
        // A sex of 2 selects the gender icon and 1 clears it; any other value leaves the icon as
        // it was.
        if (mInfo.sex == 2) {
            mIvGender.setSelected(true);
        } else if (mInfo.sex == 1) {
            mIvGender.setSelected(false);
        }
        //是否关注
        if (mInfo.attentionStatus == 0) {
            mTvIsattention.setSelected(false);
            mTvIsattention.setText("关注");
        } else if (mInfo.attentionStatus == 1) {
            mTvIsattention.setSelected(true);
            mTvIsattention.setText("取消");
        } else if (mInfo.attentionStatus == 2) {
            mTvIsattention.setSelected(true);
            mTvIsattention.setText("删除");
        }
        // The group name is only ever made visible here, and only when it is non-empty.
        if (!TextUtils.isEmpty(mInfo.groupName)) {
            mTvShopName.setVisibility(View.VISIBLE);
            mTvShopName.setText(mInfo.groupName);
        }
        if (mInfo.dzStatus == 0) {
            mTvIslike.setSelected(false);
        } else if (mInfo.dzStatus == 1) {
            mTvIslike.setSelected(true);
        }
        // The topic row is hidden when the post has no topics, so a stale list from an earlier
        // load is not left showing.
        if (mInfo.topicList != null && mInfo.topicList.size() != 0)  {
            mTopicLl.setVisibility(View.VISIBLE);
            List<DYbean.DataBean.DynamicInfoBean.TopicListBean> list = mInfo.topicList;
            mTopiAdapter.setNewData(list);
        }else {
            mTopicLl.setVisibility(View.GONE);
        }
        // Counts are written as bare numbers because toggleLike and setResult parse them back with
        // Integer.valueOf.
        mTvIslike.setText("" + mInfo.dzCount);
        mTvComment.setText("" + mInfo.plCount);
        mTvEye.setText("" + mInfo.readCount);
        mTvDynamicNum.setText(String.format(getResources().getString(R.string.pinglunkuohao), "" + mInfo.plCount));
        mTvTime.setText(mInfo.publishDate);
        // Publishes the freshly loaded state as the activity result straight away, so the caller
        // gets current counts even if the user leaves without acting.
        setResult();
    }

    private void setBanner() {
        // Turns on the page indicator shown over the banner.
        mBanner.setIndicatorVisible(true);//设置滚动显示指示器
        mBanner.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {
            }

        });
    }

    @OnClick({R.id.tv_isattention, R.id.tv_islike, R.id.et_et_comment, R.id.tv_shop_name, R.id.iv_more})
    public void onViewClicked(View view) {
        // The group-name and follow branches read mInfo, so they depend on a detail load having
        // completed.
        switch (view.getId()) {
            case R.id.tv_shop_name:
                Intent intent = new Intent(this, AssociationDetailsActivity.class);
                intent.putExtra("storeGroupId", mInfo.socialGroupId);
                startActivity(intent);
                break;
            case R.id.tv_isattention:
                // Status 2 is the post's delete state (see initView), so the same button deletes
                // the post instead of toggling the follow.
                if (mInfo.attentionStatus == 2) {
                    delete();
                } else {
                    attention();
                }
                break;
            case R.id.tv_islike:
                toggleLike();
                break;
            case R.id.et_et_comment:
                send();
                break;
        }
    }

    //关注
    private void attention() {
        // Follow state 0 sends type 1 (follow) and state 1 sends type 2 (cancel). State 2 never
        // reaches here, because onViewClicked sends it to delete().
        int type = -1;
        if (mInfo.attentionStatus == 0) {
            type = 1;
            showWaitingDialog("关注中...", true);
        } else if (mInfo.attentionStatus == 1) {
            type = 2;
            showWaitingDialog("取消中...", true);
        }
        // Sends the request with the publisher's id, not the post id.
        FoundHttp.get().addAttention(mPublishId, type, new Bean01Callback<AddAttentionBean>() {
            @Override
            public void onSuccess(AddAttentionBean addAttentionBean) {
                showOneToast(addAttentionBean.msg);
                dismissWaitingDialog();
                // The new follow state is not set locally; the refresh reloads the details, and
                // initView then updates the label and calls setResult.
                mRefreshLayout.startRefresh();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                dismissWaitingDialog();
            }
        });
    }

    //删除
    private void delete() {
        showWaitingDialog("删除中...", true);
        FoundHttp.get().deleteDynamic(mDynamicId, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showOneToast(bean.msg);
                dismissWaitingDialog();
                // The activity closes with whatever result setResult last stored.
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                dismissWaitingDialog();
            }
        });
    }

    //发布评论
    private void send() {
        //显示输入键盘
        InputMethodDialog dialog = new InputMethodDialog(this, "请输入您的评论内容！");
        dialog.setOnTextSendListener(new InputMethodDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // Blank input only shows a toast and sends nothing.
                if (TextUtils.isEmpty(msg)) {
                    showOneToast("请输入pingl内容");
                    return;
                }
                showWaitingDialog("正在提交中...", true);
                FoundHttp.get().evaluateDynamic(mDynamicId, msg, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        showOneToast(bean.msg);
                        dismissWaitingDialog();
                        // After a comment is posted, a refresh reloads page 1 of the comments and
                        // the details, so the new comment and the higher comment count both
                        // appear.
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
        dialog.show();
    }

    //点赞
    private void toggleLike() {
        int type = -1;
        // Like state 0 sends type 1 (like) and state 1 sends type 2 (unlike).
        if (mInfo.dzStatus == 0) {
            type = 1;
            showWaitingDialog("点赞中...", true);
        } else if (mInfo.dzStatus == 1) {
            type = 2;
            showWaitingDialog("取消中...", true);
        }
        FoundHttp.get().like(mDynamicId, type, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissWaitingDialog();
                // On success the displayed state is flipped based on the view's selected flag
                // rather than the type that was sent, and the count text is adjusted by one. For
                // example, an unselected "5" becomes a selected "6".
                if (!mTvIslike.isSelected()) {
                    mTvIslike.setSelected(true);
                    mInfo.dzStatus = 1;
                    mTvIslike.setText("" + (Integer.valueOf(mTvIslike.getText().toString()) + 1));
                } else {
                    mTvIslike.setSelected(false);
                    mInfo.dzStatus = 0;
                    mTvIslike.setText("" + (Integer.valueOf(mTvIslike.getText().toString()) - 1));
                }
                // Pushes the new like state and count into the result so the caller's row stays in
                // sync without a reload.
                setResult();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                dismissWaitingDialog();
            }
        });
    }

    @OnClick(R.id.iv_more)
    public void onClick() {
        Intent intent = new Intent(this, MemberListActivity.class);
        // The list screen receives the post id as a string under "topicId", and type 3.
        intent.putExtra("topicId", "" + mDynamicId);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    //回传结果
    private void setResult() {
        int attentionStatus = 0;
        // Decodes the follow label back to its status code; text that matches none of the three
        // labels leaves the status at 0.
        String isSattention = mTvIsattention.getText().toString().trim();
        switch (isSattention) {
            case "关注":
                attentionStatus = 0;
                break;
            case "取消":
                attentionStatus = 1;
                break;
            case "删除":
                attentionStatus = 2;
                break;
        }
        // The count views hold only numbers written by initView or toggleLike; any other text makes
        // Integer.valueOf throw NumberFormatException.
        int dzCount = Integer.valueOf(mTvIslike.getText().toString().trim());
        // The like state is taken from the view's selected flag, which initView and toggleLike
        // keep matched to mInfo.dzStatus.
        int dzStatus = (!mTvIslike.isSelected()) ? 0 : 1;
        int plCount = Integer.valueOf(mTvComment.getText().toString().trim());
        int readCount = Integer.valueOf(mTvEye.getText().toString().trim());

        Intent intent = new Intent();
        intent.putExtra("attentionStatus", attentionStatus);
        intent.putExtra("dzStatus", dzStatus);
        intent.putExtra("dzCount", dzCount);
        intent.putExtra("plCount", plCount);
        intent.putExtra("readCount", readCount);
        // Echoes the launch position, or -1 when none was given.
        intent.putExtra("position", mPositon);
        setResult(RESULT_OK, intent);
    }
}
