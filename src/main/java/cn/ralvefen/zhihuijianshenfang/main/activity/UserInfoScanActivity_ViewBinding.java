/*
 * Connects UserInfoScanActivity to its layout. The constructor looks up eighteen views by id,
 * stores them in the activity's fields and attaches click listeners to six of them, and unbind
 * later undoes all of this. The one-argument form searches from the window's decor view, so the
 * activity's content must already be set, and any missing or wrongly typed view fails at once.
 * Every click listener forwards to the activity's onClick handlers, so the click behaviour itself
 * lives in the activity. The six clickable views are also kept in private fields so that unbind
 * can detach their listeners.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UserInfoScanActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. unbind sets it to null, and that null also marks
     * the binding as already cleared.
     */
    private UserInfoScanActivity target;

    /**
     * These six fields hold the clickable views so unbind can remove their listeners. Each is
     * assigned once, in the constructor.
     */
    private View view2131296567;
    private View view2131297159;
    private View view2131296785;
    private View view2131296328;
    private View view2131296330;
    private View view2131296529;

    @UiThread
    public UserInfoScanActivity_ViewBinding(UserInfoScanActivity target) {
        // The whole window's decor view is the search root, so every id below must be somewhere in
        // the activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoScanActivity_ViewBinding(final UserInfoScanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text only names the field in that error message.
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mRankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'mRankTv'", TextView.class);
        // Clickable views are found and cast in two steps so that the same View can both fill the
        // field and receive the listener.
        View view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg', method 'onClick', and method 'onClick'");
        target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", ImageView.class);
        view2131296567 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The head image calls both onClick overloads, first the one taking the View and
                // then the no-argument one. The other five clickable views call only
                // onClick(View).
                target.onClick(p0);
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onClick'");
        target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
        view2131297159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mContextTv = Utils.findRequiredViewAsType(source, R.id.context_tv, "field 'mContextTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.open_tv, "field 'mOpenTv' and method 'onClick'");
        target.mOpenTv = Utils.castView(view, R.id.open_tv, "field 'mOpenTv'", TextView.class);
        view2131296785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
        target.mAttentionNumberTv = Utils.findRequiredViewAsType(source, R.id.attention_number_tv, "field 'mAttentionNumberTv'", TextView.class);
        target.mFansNumberTv = Utils.findRequiredViewAsType(source, R.id.fans_number_tv, "field 'mFansNumberTv'", TextView.class);
        target.mFlockNumberTv = Utils.findRequiredViewAsType(source, R.id.flock_number_tv, "field 'mFlockNumberTv'", TextView.class);
        target.mDynamicTv = Utils.findRequiredViewAsType(source, R.id.dynamic_tv, "field 'mDynamicTv'", TextView.class);
        target.mSexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'mSexImg'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.association_ll, "field 'mAssociationLl' and method 'onClick'");
        target.mAssociationLl = Utils.castView(view, R.id.association_ll, "field 'mAssociationLl'", LinearLayout.class);
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.attention_ll, "field 'mAttentionLl' and method 'onClick'");
        target.mAttentionLl = Utils.castView(view, R.id.attention_ll, "field 'mAttentionLl'", LinearLayout.class);
        view2131296330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fends_ll, "field 'mFendsLl' and method 'onClick'");
        target.mFendsLl = Utils.castView(view, R.id.fends_ll, "field 'mFendsLl'", LinearLayout.class);
        view2131296529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoScanActivity target = this.target;
        // A second call throws instead of doing nothing, because the first call has already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views of this layout.
        target.mNameTv = null;
        target.mRankTv = null;
        target.mHeadImg = null;
        target.mSaveTv = null;
        target.mContextTv = null;
        target.mOpenTv = null;
        target.mEmptyView = null;
        target.mRecyclerView = null;
        target.mTitleBar = null;
        target.mAttentionNumberTv = null;
        target.mFansNumberTv = null;
        target.mFlockNumberTv = null;
        target.mDynamicTv = null;
        target.mSexImg = null;
        target.mRefreshLayout = null;
        target.mAssociationLl = null;
        target.mAttentionLl = null;
        target.mFendsLl = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // anonymous listener classes that capture target.
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
        view2131297159.setOnClickListener(null);
        view2131297159 = null;
        view2131296785.setOnClickListener(null);
        view2131296785 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131296529.setOnClickListener(null);
        view2131296529 = null;
    }
}
