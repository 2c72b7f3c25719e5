/*
 * Builds the two-line card view shared by the card, location and transfer providers. Each
 * provider's bindView finds its title at child 0 and its detail at child 1, so the addView order
 * here is what they depend on.
 */
package com.ralvefen.dlcrongcloudlibrary.style;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义消息共用的卡片布局：第一行标题，第二行说明
 */
class MessageViews {

    static LinearLayout card(Context context) {
        // 10 dp converted to pixels and truncated, e.g. a density of 3.0 gives 30 px and 1.5 gives
        // 15 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        // Sizes are in sp, so both lines follow the user's font scale.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(0xFF333333);
        card.addView(title);
        TextView detail = new TextView(context);
        detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        detail.setTextColor(0xFF999999);
        card.addView(detail);
        return card;
    }
}
