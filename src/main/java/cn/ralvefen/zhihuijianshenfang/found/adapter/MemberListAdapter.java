/*
 * Binds a member list row with circular avatar, nickname, gender icon and follow toggle, and hands
 * taps on the toggle to an outside CallBack along with the row position. The toggle is hidden on
 * the signed-in user's own row, found by comparing the stored user id with each row's userId.
 * setCallBack must be called before any toggle is tapped, because the click handler calls
 * mCallBack directly.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.MemberBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 社区用户列表页头像+昵称
 */
public class MemberListAdapter extends BaseRecyclerAdapter<MemberBean.DataBean.ListBean> {
    private Context mContext;

    public MemberListAdapter(Context context) {
        mContext=context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final MemberBean.DataBean.ListBean bean=getItem(position);
        ImageView imageView=holder.getImage(R.id.iv_img);
        TextView name=holder.getText(R.id.tv_name);
        ImageView genderIcon=holder.getImage(R.id.iv_gender);
        TextView follow=holder.getText(R.id.tv_isattention);

        // The stored user id is parsed as an int, and a value that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        int id = Integer.valueOf(UserHelper.get().getId());
        if(id == bean.userId){
            follow.setVisibility(View.GONE);
        }else {
            follow.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).load(bean.headImgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(imageView);
        // sex 2 selects the gender icon and 1 clears it, while any other value leaves whatever
        // state the recycled holder had from its last binding.
        if(bean.sex==2){
            genderIcon.setSelected(true);
        }else if(bean.sex==1){
            genderIcon.setSelected(false);
        }
        name.setText(bean.nickname);
        // attentionStatus 0 shows an unselected "关注" toggle and 1 a selected "取消" one; other
        // values leave text and state as they were.
        if(bean.attentionStatus==0){
            follow.setSelected(false);
            follow.setText("关注");
        }else if(bean.attentionStatus==1){
            follow.setSelected(true);
            follow.setText("取消");
        }

        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound, and the receiver decides
                // what the tap does.
                mCallBack.callBack(position);
            }
        });

    }

    public interface CallBack{
         void callBack(int position);
    }

    private CallBack mCallBack;
    public void setCallBack(CallBack callBack){
        this.mCallBack=callBack;
    }
}
