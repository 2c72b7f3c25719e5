/*
 * Draws location messages in the conversation view. The shared card shows the place name on its
 * first line and the address on its second. The snapshot and the coordinates are not drawn, and
 * the list summary is the fixed text [位置].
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
 * 位置消息在会话界面的样式
 */
@ProviderTag(messageContent = LocationMessageContent.class)
public class LocationMessageItemProvider extends IContainerItemProvider.MessageProvider<LocationMessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return MessageViews.card(context);
    }

    @Override
    public void bindView(View v, int position, LocationMessageContent content, UIMessage message) {
        // The card's child 0 and child 1 come from MessageViews.card; a null title or address
        // leaves that line empty, because TextView.setText shows null as empty text.
        LinearLayout card = (LinearLayout) v;
        ((TextView) card.getChildAt(0)).setText(content.getTitle());
        ((TextView) card.getChildAt(1)).setText(content.getAddress());
    }

    @Override
    public Spannable getContentSummary(LocationMessageContent data) {
        return new SpannableString("[位置]");
    }

    /**
     * 点击交给 DLCIMTools 设置的会话点击监听处理
     */
    @Override
    public void onItemClick(View view, int position, LocationMessageContent content, UIMessage message) {
    }
}
