/*
 * Draws card messages in the conversation view. The bubble is MessageViews.card, with the fixed
 * label 个人名片 in its first line and the user id in the second. The list summary is the fixed text
 * [个人名片].
 */
package com.ralvefen.dlcrongcloudlibrary.style;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 名片消息在会话界面的样式
 */
@ProviderTag(messageContent = BusinessCardMessageContent.class)
public class BusinessCardMessageItemProvider extends IContainerItemProvider.MessageProvider<BusinessCardMessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return MessageViews.card(context);
    }

    @Override
    public void bindView(View v, int position, BusinessCardMessageContent content, UIMessage message) {
        // The cast and child indexes rely on MessageViews.card building a LinearLayout with the
        // title at 0 and the detail at 1; a null user id shows as 用户ID：null through string
        // concatenation.
        LinearLayout card = (LinearLayout) v;
        ((TextView) card.getChildAt(0)).setText("个人名片");
        ((TextView) card.getChildAt(1)).setText("用户ID：" + content.getUser_id());
    }

    @Override
    public Spannable getContentSummary(BusinessCardMessageContent data) {
        return new SpannableString("[个人名片]");
    }

    /**
     * 点击交给 DLCIMTools 设置的会话点击监听处理
     */
    @Override
    public void onItemClick(View view, int position, BusinessCardMessageContent content, UIMessage message) {
    }
}
