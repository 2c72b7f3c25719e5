/*
 * Order screen that shows one order list at a time in the fl_container frame. It opens on the
 * shop-order list. Tapping the title opens a SelectFragmentPopwin, and each of its three callbacks
 * swaps the list through switchFragment and rewrites the title to match.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.fragment.ClassOrderFragment;
import cn.ralvefen.zhihuijianshenfang.mine.fragment.ShopOrderFragment;
import cn.ralvefen.zhihuijianshenfang.mine.widget.SelectFragmentPopwin;

public class OrderCenterActivity extends BaseActivity {

	@BindView(R.id.titleBar)
	TitleBar mTitleBar;
	@BindView(R.id.tv_title)
	TextView mTvTitle;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_order_center;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitler();
		switchFragment(new ShopOrderFragment(),null);
	}

	/**
	 * The title bar's left button closes the screen, and the title text itself opens the
	 * order-type popup.
	 */
	private void initTitler() {
		mTitleBar.leftExit(this);
		mTvTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showOrderSelectDialog(v);
			}
		});
	}

	/**
	 * 切换fragment
	 * @param targetFragment
	 */
	public void switchFragment(Fragment targetFragment,Bundle bundle) {
		// replace removes whatever list is in fl_container, so only one fragment is ever shown
		// there; nothing is added to the back stack, so Back does not step between order types.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// 注意传入的容器id
		if (bundle!=null){
			// A null bundle leaves any arguments the fragment was built with untouched.
			targetFragment.setArguments(bundle);
		}
		fragmentTransaction.replace(R.id.fl_container, targetFragment);
		fragmentTransaction.commit();
	}

	private void showOrderSelectDialog(View v) {
		SelectFragmentPopwin selectFragmentPopwin = new SelectFragmentPopwin(this, v) ;
		selectFragmentPopwin.setOnClickListener(new SelectFragmentPopwin.OnClickListener() {
			@Override
			public void shopOrder() {
				switchFragment(new ShopOrderFragment(), null);
				mTvTitle.setText("商城订单");
			}

			@Override
			public void teamOrder() {
				// Team-class and private-coach orders share ClassOrderFragment and differ only in
				// the 1 or 2 passed to getInstance.
				switchFragment(ClassOrderFragment.getInstance(1), null);
				mTvTitle.setText("团课订单");
			}

			@Override
			public void personOrder() {
				switchFragment(ClassOrderFragment.getInstance(2), null);
				mTvTitle.setText("私教订单");
			}
		});
	}
}
