/*
 * Screen base for this app; adds nothing to BaseCommonActivity.
 */
package cn.ralvefen.zhihuijianshenfang.base;

import cn.ralvefen.commonlibrary.ui.base.BaseCommonActivity;

public abstract class BaseActivity extends BaseCommonActivity {

}
