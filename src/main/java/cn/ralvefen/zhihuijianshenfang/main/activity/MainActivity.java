/*
 * Hosts the app's five top-level pages in a ViewPager switched by a tab indicator. On entry it
 * sends users whose face status is 2 to face verification. The Back key is intercepted so the app
 * closes only on a second press within one second. Activity results are passed on to the UMeng
 * share SDK.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.NoScrollViewPager;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.face.FaceDetectExpActivity;
import cn.ralvefen.zhihuijianshenfang.found.fragment.FoundFragment;
import cn.ralvefen.zhihuijianshenfang.main.fragment.MainFragment;
import cn.ralvefen.zhihuijianshenfang.mine.fragment.MineFragment;
import cn.ralvefen.zhihuijianshenfang.shop.fragment.ShopFragment;
import cn.ralvefen.zhihuijianshenfang.sports.fragment.SportsFragment;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.umeng.socialize.UMShareAPI;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.alphaIndicator)
    AlphaTabsIndicator mAlphaIndicator;

    /**
     * Time in milliseconds of the last Back press that showed the hint; starting at 0 makes the
     * first press always show it.
     */
    private long exittime = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        judgeFaceState();//判断面部状态
        initData();
    }

    private void judgeFaceState() {
        int faceStatus = UserHelper.get().getFaceStatus();
        // Only status 2 starts verification, and this activity is not finished, so returning from
        // verification lands back here.
        switch (faceStatus) {
            case 2://去认证
                startActivity(FaceDetectExpActivity.class);
                break;
        }
    }

    private void initData() {
        MainFragment mMainFragment = new MainFragment();
        ShopFragment shopFragment = new ShopFragment();
        SportsFragment sportsFragment = new SportsFragment();
        FoundFragment foundFragment = new FoundFragment();
        MineFragment mMineFragment = new MineFragment();
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(mMainFragment);
        mFragments.add(shopFragment);
        mFragments.add(sportsFragment);
        mFragments.add(foundFragment);
        mFragments.add(mMineFragment);
        CommonPagerAdapter mCommonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(),
                mFragments);
        // With five pages, a limit of 4 keeps every page alive whichever tab is shown.
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.setAdapter(mCommonPagerAdapter);
        // The indicator's tabs follow the order of the fragment list.
        mAlphaIndicator.setViewPager(mViewpager);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for Back, so the default back handling never runs; exit
        // decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Press at 5000 with exittime 0: the gap exceeds 1000, so the hint shows and exittime
        // becomes 5000. Press at 5600: the 600 ms gap finishes the activity. Press at 6200
        // instead: the hint shows again.
        if (System.currentTimeMillis() - exittime > 1000) {
            showToast("再按一次退出程序");
            exittime = System.currentTimeMillis();
        } else {

            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so the UMeng share callbacks receive it.
        UMShareAPI.get(MainActivity.this)
                  .onActivityResult(requestCode, resultCode, data);
    }
}
