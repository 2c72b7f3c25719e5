/*
 * Builds and shows a share menu dialog pinned to the bottom of the screen. Builder collects the
 * layout, adapter, layout manager, item decoration, share items and click listeners. build() puts
 * them onto one Dialog whose RecyclerView lists the items. ShareAdapter is bound to the built
 * ShareDialog, so a tap on a row reports the item, its position and the current tag to the current
 * OnClickShareItemListener. Listener and tag are read at click time, so any show() overload that
 * replaces them affects later taps on the same Dialog.
 */
package cn.ralvefen.dlcsharemodule;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享对话框
 */
public class ShareDialog {

    /**
     * Never replaced, so every show() and dismiss() acts on the single Dialog created in build().
     */
    private final Dialog mDialog;//根据builder初始化后保存的对象
    /**
     * May be null; item taps are then ignored.
     */
    private OnClickShareItemListener mListener;//分享菜单监听器
    /**
     * Overwritten on every show() call, so getTag() returns the tag of the most recent show.
     */
    private String mTag = "";//额外信息

    /**
     * Only Builder.build() creates instances.
     */
    private ShareDialog(Dialog dialog) {
        this.mDialog = dialog;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * 设置分享菜单点击监听
     * @param listener
     */
    public void setShareItemListener(OnClickShareItemListener listener) {
        this.mListener = listener;
    }

    /**
     * Read by ShareAdapter at tap time rather than at bind time, so a listener set after build()
     * still takes effect.
     */
    private OnClickShareItemListener getListener() {
        return mListener;
    }

    /**
     * 获取额外信息
     * @return
     */
    public String getTag() {
        return mTag;
    }

    /**
     * 显示区分的对话框
     * @param tag 额外信息，在分享菜单点击回调里获取以区分
     * @see OnClickShareItemListener
     */
    public void show(@NonNull String tag) {
        // Keeps whatever listener is already set and only swaps the tag.
        this.mTag = tag;
        mDialog.show();
    }

    /**
     * 显示区分的对话框
     * @param listener 监听器，也可以通过setShareItemListener设置
     * @param tag 额外信息，在分享菜单点击回调里获取以区分
     * @see OnClickShareItemListener
     */
    public void show(OnClickShareItemListener listener, @NonNull String tag) {
        // Replaces the listener even when it is null, which makes item taps do nothing.
        this.mListener = listener;
        this.mTag = tag;
        mDialog.show();
    }

    /**
     * 简单显示对话框
     */
    public void show() {
        // Resets the tag to "", so a tag from an earlier show() does not carry over to this one.
        show("");
    }

    /**
     * 显示对话框
     * @param listener 监听器
     */
    public void show(OnClickShareItemListener listener) {
        show(listener,"");
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    @Nullable
    public <T extends View>T findViewById(@IdRes int id){
        // Searches the Dialog content set in build() and returns null when the id is not in that
        // layout.
        return mDialog.findViewById(id);
    }

    /**
     * 适配器，使用build后返回的ShareDialog设置适配器数据
     * 如果没有构建器自定义，则使用默认自带的。
     * @see Builder#customShareAdapter(ShareAdapter)
     */
    public static abstract class ShareAdapter extends RecyclerView.Adapter<ShareHolder> {

        /**
         * Set only through bindShareDialog in build(); the adapter must be bound before the
         * RecyclerView queries it, because these fields are used without null checks.
         */
        private ShareDialog mShareDialog;
        /**
         * Holds the same list instance as the Builder's mShareItems; the reference is passed, not
         * copied.
         */
        ArrayList<ShareItem> mShareItems;

        //绑定关联的对话框
        private void bindShareDialog(ShareDialog shareDialog, ArrayList<ShareItem> shareItems) {
            // Private, but Builder can call it because both are nested in ShareDialog.
            this.mShareDialog = shareDialog;
            this.mShareItems = shareItems;
        }

        @Override
        public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false so that the RecyclerView itself attaches the row.
            View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
            final ShareHolder holder = new ShareHolder(view);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShareDialog.getListener() != null) {
                        // Position is read on each tap instead of when the holder is created,
                        // because one holder is recycled across different positions.
                        int position = holder.getAdapterPosition();
                        mShareDialog.getListener().onClickShareItem(mShareDialog,
                                mShareItems.get(position), position, mShareDialog.getTag());
                    }
                }
            });

            return holder;
        }

        @Override
        public void onBindViewHolder(ShareHolder holder, int position) {
            // Hands the item at this position to the subclass's binding code.
            onBindShareMenu(holder, mShareItems.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mShareItems.size();
        }

        /**
         * 获取item布局id
         * @return
         */
        public abstract int getItemLayoutId();

        /**
         * 绑定数据
         * @param holder
         * @param item
         * @param position
         */
        public abstract void onBindShareMenu(ShareHolder holder, ShareItem item, int position);
    }

    /**
     * 通用ViewHolder
     */
    public static class ShareHolder extends RecyclerView.ViewHolder {

        /**
         * Cache of child views keyed by view id; each holder has its own cache.
         */
        private SparseArray<View> mViews;

        public ShareHolder(View itemView) {
            super(itemView);
            mViews = new SparseArray<>();
        }

        /**
         * 根据id获取子View，采用缓存的形式，采用这样方式获取的所有子View，都在调用一次
         * findViewById方法，以id为key保存在mViews中，第二次可直接通过mViews获取
         * @param id
         * @param <V>
         * @return
         */
        public <V extends View> V getView(int id){
            // A missing id caches null, so the lookup is repeated next time and null is returned
            // again. The cast to V is unchecked, so a wrong target type fails at the caller's
            // assignment.
            View view = mViews.get(id);
            if(view == null){
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        /**
         * 设置文本
         * @param viewId  一般是TextView
         * @param text    文本
         */
        public void setText(int viewId, String text) {
            // viewId must name a TextView or a subclass of it; otherwise the cast fails.
            TextView textView = getView(viewId);
            textView.setText(text);
        }

        /**
         * 设置文本
         * @param viewId   一般是TextView
         * @param stringId 文本的string的id
         */
        public void setText(int viewId, int stringId) {
            TextView textView = getView(viewId);
            textView.setText(stringId);
        }

        /**
         * 设置View背景为图片
         * @param viewId     View的id
         * @param drawableId 图片的id
         */
        public void setImage(int viewId, int drawableId) {
            // viewId must name an ImageView or a subclass of it.
            ImageView imageView = getView(viewId);
            imageView.setImageResource(drawableId);
        }

    }


    //分享菜单监听器
    public interface OnClickShareItemListener {

        /**
         * 分享菜单点击时回调
         *
         * @param shareDialog
         * @param item        被点击的菜单
         * @param position    所点击菜单的下标
         * @param tag         额外的信息
         */
        void onClickShareItem(ShareDialog shareDialog, ShareItem item, int position, String tag);
    }

    /**
     * 通用按钮点击监听器
     */
    public interface OnViewClickedListener {

        /**
         * 通过Builder.customViewClicked()后，在对话框布局中的按钮会被监听
         *
         * @param shareDialog
         * @param view 被点击的view
         */
        void onViewClicked(ShareDialog shareDialog, View view);
    }

    public static class Builder {

        private Context mContext;
        private OnClickShareItemListener mListener;
        //分享子项
        private ArrayList<ShareItem> mShareItems;

        /**
         * 0 means build() uses the default layout with the built-in cancel button.
         */
        private int mLayoutId;//dialog布局id
        /**
         * 0 makes build() fall back to R.id.recycler_view for both the default and custom layouts.
         */
        private int mRecyclerViewId;//recyclerview的id，分享菜单会放在这里边
        private ShareAdapter mAdapter;//适配器
        private RecyclerView.ItemDecoration mItemDecoration;//item装饰器
        private RecyclerView.LayoutManager mLayoutManager;//布局管理器

        /**
         * Keyed by view id; registering the same id twice keeps only the last listener.
         */
        private SparseArray<OnViewClickedListener> mViewClickedListeners;//对话框中按钮点击监听器

        private Builder(Context context) {
            mContext = context;
            mShareItems = new ArrayList<>();
            mViewClickedListeners = new SparseArray<>();
        }


        /**
         * 自定义对话框布局，一旦使用，则对话框需要自己手动写布局，没有默认的那个仿微信那样的了。
         *
         * @param layoutId       布局id
         * @param recyclerViewId 布局中recyclerView的id
         */
        public Builder customDialogLayout(@LayoutRes int layoutId, @IdRes int recyclerViewId) {
            // Any non-zero layoutId switches build() to the custom branch. That is the only branch
            // that wires the customViewClicked listeners.
            this.mLayoutId = layoutId;
            this.mRecyclerViewId = recyclerViewId;
            return this;
        }

        /**
         * 自定义适配器并绑定在recyclerView上，可与ShareItem相关联
         *
         * @param adapter 适配器
         */
        public Builder customShareAdapter(ShareAdapter adapter) {
            // With a custom adapter, build() keeps the decoration from customShareLayoutStyle.
            // With the default adapter, build() replaces that decoration with its own.
            this.mAdapter = adapter;
            return this;
        }

        /**
         * 自定义recyclerView如何排列
         * @param layoutManager  布局管理器
         * @param itemDecoration 项装饰器
         */
        public Builder customShareLayoutStyle(@Nullable RecyclerView.LayoutManager layoutManager,
                                              @Nullable RecyclerView.ItemDecoration itemDecoration) {
            // null means default: a 4-column grid for the layout manager. With a custom adapter, a
            // null decoration means no decoration.
            this.mLayoutManager = layoutManager;
            this.mItemDecoration = itemDecoration;
            return this;
        }

        /**
         * 自定义对话框点击事件，通过参数id和对话框中相关联，除去分享菜单按钮的布局点击采用此方式
         * @param listener       监听器
         * @param viewClickedIds 对话框中的按钮id
         */
        public Builder customViewClicked(OnViewClickedListener listener, int viewClickedId, int... viewClickedIds) {
            // These listeners are attached only when a custom layout is set; with the default
            // layout, build() ignores them.
            mViewClickedListeners.put(viewClickedId, listener);

            // Guards against a caller passing an explicit null array to the varargs parameter.
            if (viewClickedIds != null) {
                for (int id : viewClickedIds) {
                    mViewClickedListeners.put(id, listener);
                }
            }
            return this;
        }

        /**
         * 添加分享平台子项
         *
         * @param shareItem 分享平台子项
         */
        public Builder addShareItem(ShareItem shareItem) {
            // No duplicate check, so adding the same item twice shows it twice.
            mShareItems.add(shareItem);
            return this;
        }

        /**
         * 添加分享平台子项
         *
         * @param shareMedia 分享平台
         * @param icon       分享平台图标
         * @param title      标题
         */
        public Builder addShareItem(SHARE_MEDIA shareMedia, int icon, String title) {
            addShareItem(new ShareItem(shareMedia, icon, title));
            return this;
        }

        /**
         * 添加分享平台子项
         *
         * @param shareMedia    分享平台
         * @param icon          分享平台图标
         * @param titleStringId 标题，通过stringId获取
         */
        public Builder addShareItem(SHARE_MEDIA shareMedia, int icon, int titleStringId) {
            // Resolves the string immediately with the Builder's context, so the title is fixed at
            // add time.
            addShareItem(new ShareItem(shareMedia, icon, mContext.getString(titleStringId)));
            return this;
        }

        /**
         * 添加分享平台子项
         *
         * @param shareItems 分享平台子项
         */
        public Builder addShareItems(List<ShareItem> shareItems) {
            // A null list is ignored rather than throwing.
            if (shareItems != null)
                mShareItems.addAll(shareItems);
            return this;
        }

        /**
         * 设置分享平台点击监听
         * @param listener 监听器
         * @see ShareDialog#setShareItemListener(OnClickShareItemListener)
         */
        public Builder setShareItemListener(OnClickShareItemListener listener) {
            // Copied into the dialog at the end of build(); ShareDialog.setShareItemListener can
            // replace it later.
            this.mListener = listener;
            return this;
        }

        /**
         * 根据Builder构建出对话框
         * @return ShareDialog
         */
        public ShareDialog build() {
            // build() writes its defaults back into the Builder fields (recycler id, adapter,
            // decoration, layout manager, items), so a second build() starts from those values.
            Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
            // A tap outside the dialog cancels it.
            dialog.setCanceledOnTouchOutside(true);

            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Full screen width, height wrapped to content, anchored to the bottom by the line
            // above.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            //初始化分享对话框
            final ShareDialog shareDialog = new ShareDialog(dialog);
            if (mLayoutId == 0) {
                //不更换默认布局，则UI与微信的一样，有一个分享菜单，一个取消按钮。
                dialog.setContentView(R.layout.dialog_default_share);
                // The default layout's cancel button only dismisses; it does not notify any
                // listener.
                View cancel = dialog.findViewById(R.id.btn_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });

            } else {
                //更换默认布局
                dialog.setContentView(mLayoutId);
                //处理其他按钮点击监听
                int size = mViewClickedListeners.size();
                // Each registered id is looked up in the custom layout, and its listener receives
                // this ShareDialog plus the tapped view.
                if (size > 0) {
                    //遍历后，对相应按钮处理点击事件
                    for (int i = 0; i < size; i++) {

                        int viewId = mViewClickedListeners.keyAt(i);
                        final OnViewClickedListener listener = mViewClickedListeners.valueAt(i);
                        View view = dialog.findViewById(viewId);
                        // build() fails fast when a registered id is not in the custom layout.
                        if (view == null) {
                            throw new NullPointerException("请确保 ShareDialog.Builder.customViewClicked()参数中id有效");
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onViewClicked(shareDialog, v);
                            }
                        });
                    }
                }

            }

            if (mRecyclerViewId == 0)
                //如果更换了布局，开发者没有定义recyclerViewId，那么默认id为recycler_view
                mRecyclerViewId = R.id.recycler_view;

            // The layout must contain a RecyclerView with this id, because it is used below
            // without a null check.
            RecyclerView recyclerView = dialog.findViewById(mRecyclerViewId);
            // The default adapter also installs the built-in horizontal spacing and overwrites any
            // decoration set earlier.
            if (mAdapter == null) {
                //用默认自带的适配器
                mAdapter = new ShareAdapter() {
                    @Override
                    public int getItemLayoutId() {
                        return R.layout.item_default_share_menu;
                    }

                    @Override
                    public void onBindShareMenu(ShareHolder holder, ShareItem item, int position) {
                        // The default row layout is expected to contain R.id.iv_icon and
                        // R.id.tv_title.
                        holder.setImage(R.id.iv_icon, item.getIcon());
                        holder.setText(R.id.tv_title, item.getTitle());
                    }
                };

                //自带的项装饰器
                mItemDecoration = new HorizontalSpace(mContext.getResources(), R.dimen.share_item_space);
            }

            // Example: the five default items lay out as four on the first row and one on the
            // second.
            if (mLayoutManager == null) {
                //自带布局管理器，一行显示4个分享菜单项
                mLayoutManager = new GridLayoutManager(mContext, 4);
            }

            // Defaults are added only when no item was added at all; adding even one item
            // suppresses all five.
            if (mShareItems.size() == 0) {
                //如果没设置，则用默认的
                addDefaultShareItems();
            }

            // Binding comes before setAdapter so that getItemCount and the tap handler have their
            // list and dialog ready.
            mAdapter.bindShareDialog(shareDialog, mShareItems);
            recyclerView.setLayoutManager(mLayoutManager);
            if (mItemDecoration != null) {
                recyclerView.addItemDecoration(mItemDecoration);
            }
            recyclerView.setAdapter(mAdapter);

            // May set null, leaving item taps ignored until a listener is supplied.
            shareDialog.setShareItemListener(mListener);

            return shareDialog;
        }

        /**
         * 添加默认的分享平台子项
         */
        private void addDefaultShareItems() {
            // Insertion order fixes the positions 0 to 4 reported to the item listener.
            addShareItem(SHARE_MEDIA.WEIXIN, R.drawable.umeng_socialize_wechat, "微信");
            addShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, R.drawable.umeng_socialize_wxcircle, "朋友圈");
            addShareItem(SHARE_MEDIA.QQ, R.drawable.umeng_socialize_qq, "QQ");
            addShareItem(SHARE_MEDIA.QZONE, R.drawable.umeng_socialize_qzone, "QQ空间");
            addShareItem(SHARE_MEDIA.SINA, R.drawable.umeng_socialize_sina, "新浪微博");
        }


    }


}
