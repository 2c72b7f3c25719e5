/*
 * Draws transfer messages in the conversation view. The first line of the shared card shows the
 * amount as yuan with two decimals. The second line shows the description followed by 已收款 or 待收款
 * from the accepted flag. The list summary is the fixed text [转账].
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

import java.util.Locale;

/**
 * 转账消息在会话界面的样式
 */
@ProviderTag(messageContent = TransferAccountsContent.class)
public class TransferAccountsMessageItemProvider extends IContainerItemProvider.MessageProvider<TransferAccountsContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return MessageViews.card(context);
    }

    @Override
    public void bindView(View v, int position, TransferAccountsContent content, UIMessage message) {
        // An amount of 12.5 shows as ¥12.50; Locale.CHINA keeps the decimal point a dot.
        LinearLayout card = (LinearLayout) v;
        ((TextView) card.getChildAt(0)).setText(String.format(Locale.CHINA, "¥%.2f", content.getAmount()));
        String state = content.isAccept() ? "已收款" : "待收款";
        // With no description only the state shows; e.g. description 房租 and not accepted gives 房租
        // followed by two spaces and 待收款.
        String text = content.getContent() == null ? state : content.getContent() + "  " + state;
        ((TextView) card.getChildAt(1)).setText(text);
    }

    @Override
    public Spannable getContentSummary(TransferAccountsContent data) {
        return new SpannableString("[转账]");
    }

    /**
     * 点击交给 DLCIMTools 设置的会话点击监听处理
     */
    @Override
    public void onItemClick(View view, int position, TransferAccountsContent content, UIMessage message) {
    }
}
