/*
 * Shows long text either folded to about minLines lines with a coloured "...展开" tail or in full
 * with a coloured " 收起" tail. toggleEllipsize compares the text's single-line pixel width with
 * minLines times the view's inner width; text that fits and has no line break is set as it is.
 * Before layout, the width is unknown, so the same call is repeated once the view has a width.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 长文本折叠 / 展开：折叠时只显示 minLines 行，末尾加彩色的“展开”；
 * 展开时显示全文，末尾加彩色的“收起”。全文放得下时不加。
 */
public class TextViewSpanUtil {

    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "展开";
    private static final String COLLAPSE = " 收起";

    /**
     * @param context    上下文
     * @param textView   显示文本的 TextView，宽度在布局后才知道，未布局时等布局完成再设置
     * @param minLines   折叠时的行数
     * @param originText 全文
     * @param endColorID “展开 / 收起”的颜色 id
     * @param isExpand   是否展开
     */
    public void toggleEllipsize(final Context context, final TextView textView, final int minLines,
                                final String originText, final int endColorID, final boolean isExpand) {
        if (TextUtils.isEmpty(originText)) {
            return;
        }
        // Inner width: the text only has the space between the paddings.
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            // Before layout getWidth is 0, so the work waits for the first layout pass that gives
            // a width.
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (textView.getWidth() > 0) {
                        // Removing itself first means the listener reruns the method at most once.
                        textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        toggleEllipsize(context, textView, minLines, originText, endColorID, isExpand);
                    }
                }
            });
            return;
        }

        TextPaint paint = textView.getPaint();
        // Treats minLines lines as one long run: a 300 px inner width with minLines 3 gives 900
        // px.
        float available = width * minLines;
        // Any newline counts as not fitting, even for short text, since it ends a line early.
        boolean fits = originText.indexOf('\n') < 0 && paint.measureText(originText) <= available;
        if (fits) {
            textView.setText(originText);
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String end;
        if (isExpand) {
            builder.append(originText);
            end = COLLAPSE;
        } else {
            // 去掉换行后按 minLines 行的总宽度截断，给省略号和“展开”留出位置
            String singleLine = originText.replace('\n', ' ');
            // Leaves room for the "...展开" tail plus one "中" width per line as slack for wrapping:
            // with 900 px, a 60 px tail and a 20 px "中", 900 - 60 - 3 × 20 = 780 px.
            float room = available - paint.measureText(ELLIPSIS + EXPAND) - paint.measureText("中") * minLines;
            // Math.max keeps the width from going negative when the tail is wider than the budget.
            CharSequence cut = TextUtils.ellipsize(singleLine, paint, Math.max(room, 0), TextUtils.TruncateAt.END);
            String shown = cut.toString();
            // TextUtils.ellipsize marks a cut with a single "…" character; dropping it leaves only
            // the "..." added next.
            if (shown.endsWith("\u2026")) {
                shown = shown.substring(0, shown.length() - 1);
            }
            builder.append(shown).append(ELLIPSIS);
            end = EXPAND;
        }
        // Marks where the tail starts, so the colour span covers only "展开" or " 收起".
        int start = builder.length();
        builder.append(end);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, endColorID)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
