/*
 * Shows the details of one group class and lets the user book it. onCreate reads the class id from
 * the intent and requests the class from ShopHttp. The success callback fills the header, the info
 * rows, the introduction and an HTML detail page, and keeps the returned data. The introduction
 * collapses to four lines and expands on a tap through TextViewSpanUtil. The order button uses the
 * kept data: type 0 books the class for free through a server call, type 1 opens BuyCardActivity
 * with the data, and before the data arrives nothing happens.
 */
package cn.ralvefen.zhihuijianshenfang.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.main.activity.BuyCardActivity;
import cn.ralvefen.zhihuijianshenfang.shop.ShopHttp;
import cn.ralvefen.zhihuijianshenfang.shop.bean.TeamClassBean;
import cn.ralvefen.zhihuijianshenfang.shop.widget.ClassMessageView;
import cn.ralvefen.zhihuijianshenfang.shop.widget.ToastUtil;
import cn.ralvefen.zhihuijianshenfang.utils.TextViewSpanUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class ShopTeamClassActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_class_kind)
    TextView mTvClassKind;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_class_price)
    TextView mTvClassPrice;
    @BindView(R.id.cmv_coach)
    ClassMessageView mCmvCoach;
    @BindView(R.id.cmv_energy)
    ClassMessageView mCmvEnergy;
    @BindView(R.id.tv_introduce_content)
    TextView mTvIntroduceContent;
    @BindView(R.id.cmv_nav)
    ClassMessageView mCmvNav;
    @BindView(R.id.cmv_time)
    ClassMessageView mCmvTime;
    @BindView(R.id.cmv_location)
    ClassMessageView mCmvLocation;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Class id from the intent extra "id"; it is -1 when the extra is missing, and that value is
     * still sent to the server.
     */
    private int mId;
    private String mDes;
    private TextViewSpanUtil mSpanUtil;
    private Context mContext;
    /**
     * Whether the introduction is shown in full; it starts collapsed and each tap on the text
     * flips it.
     */
    boolean isExpandDescripe = false;
    /**
     * Null until the class request succeeds; CreateOrder checks it, so the order button does
     * nothing before then.
     */
    private TeamClassBean.DataBean mData;
    @BindView(R.id.tv_join_num)
    TextView mTvJoinNum;

    @Override
    protected int getLayoutID() {
        return R.layout.acticity_shop_team_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mId = getIntent().getIntExtra("id", -1);
        mTitleBar.leftExit(this);
        mContext = this;
        initView();
    }

    private void initView() {

        ShopHttp.get()
                .teamClass(mId, new Bean01Callback<TeamClassBean>() {
                    @Override
                    public void onSuccess(TeamClassBean bannerBean) {

                        mData = bannerBean.data;
                        Glide.with(getActivity())
                                .load(mData.firstImgUrl).apply(
                                        new RequestOptions()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_default)
                                                .transform(new CenterCrop()))
                                .into(mIvImg);
                        // Type 1 gets the first label; every other value, including the free type
                        // 0, gets the second.
                        if (mData.teamClassType==1){
                            mTvClassKind.setText("精品团体课");
                        }else{
                            mTvClassKind.setText("免费团体课");
                        }
                        mTvClassName.setText(mData.teamClassName);
                        mTvClassPrice.setText(mData.classPrice);
                        // The joined and total counts are put into a string resource and rendered
                        // as HTML by ResUtil.setHtml.
                        ResUtil.setHtml(mTvJoinNum,R.string.baomingrenshu,mData.actulNum,mData.totalNum);
                        mCmvCoach.setContent(mData.coachName);
                        mCmvEnergy.setContent(String.valueOf(mData.energy) + "kCal");
                        mCmvNav.setContent(mData.room);
                        mCmvTime.setContent(mData.classTime);
                        mCmvLocation.setContent(mData.place);
                        mDes = mData.introduce;

                        // initText runs after mDes is set, so the toggle utility starts with the
                        // loaded introduction; taps on the text are ignored until this point.
                        setWebView(mData.classDetail);

                        initText();
                    }

                    @Override
                    public void onFailure(String msg, Throwable t) {
                        showOneToast(msg);
                    }
                });

    }

    /**
     * Wraps the detail HTML in a full page, then loads it with the server's address as the base
     * URL, so relative links and image paths resolve against that server.
     */
    private void setWebView(String url) {
        url = getHtmlData(url);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.loadDataWithBaseURL("https://www.fitapp-server.example", url, "text/html", "utf-8", null);
    }

    /**
     * The viewport matches the device width and the style limits images to the page width while
     * keeping their aspect ratio; for example, a 1200px wide image on a 360dp screen is drawn
     * 360dp wide.
     */
    private String getHtmlData(String content) {
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; " +
                "height:auto;}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + content + "</body></html>";
    }


    private void initText() {
        mSpanUtil = new TextViewSpanUtil();
        mTvIntroduceContent.setMaxLines(4);

        mSpanUtil.toggleEllipsize(mContext, mTvIntroduceContent, 4, mDes, R.color.color_EF611E, isExpandDescripe);
    }


    @OnClick({R.id.btn_order, R.id.tv_introduce_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_introduce_content:
                // mSpanUtil is only created after the class data loads, so a tap that comes
                // earlier is ignored.
                if (mSpanUtil == null) {
                    break;
                }

                if (isExpandDescripe) {
                    isExpandDescripe = false;
                    mTvIntroduceContent.setMaxLines(4);
                } else {
                    isExpandDescripe = true;
                    mTvIntroduceContent.setMaxLines(Integer.MAX_VALUE);
                }
                // Runs after the line limit changes, so the span utility redraws the text for the
                // new state with the same four-line limit.
                mSpanUtil.toggleEllipsize(mContext, mTvIntroduceContent, 4, mDes, R.color.color_EF611E, isExpandDescripe);

                break;
            case R.id.btn_order:
                CreateOrder();
                break;
            default:
                break;
        }
    }

    private void CreateOrder() {
        if (mData != null) {
            // Types other than 0 and 1 match neither branch, and the button does nothing.
            if (mData.teamClassType==0){
                forFree();
            }else if (mData.teamClassType==1){

                Intent intent=new Intent(this, BuyCardActivity.class);
                Bundle bundle=new Bundle();
                // The whole class data goes in a Bundle under "bean", so DataBean must be
                // Serializable for this to work.
                bundle.putSerializable("bean",mData);
                intent.putExtra("bundle",bundle);

                startActivity(intent);
            }

        }
    }

    private void forFree() {
        // The waiting dialog cannot be cancelled by the user; both callbacks dismiss it, and the
        // success callback first shows a centred toast.
        showWaitingDialog("正在预约...", false);
        ShopHttp.get()
                .freeTeamClassOrder(mData.teamClassId, mData.classTime, mData.room, mData.place, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bannerBean) {
                        ToastUtil.showCustomToastCenterLong(getActivity(), true);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onFailure(String msg, Throwable t) {
                        showOneToast(msg);
                        dismissWaitingDialog();
                    }
                });

    }
}
