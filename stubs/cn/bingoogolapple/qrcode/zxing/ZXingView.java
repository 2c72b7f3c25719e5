// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.zxing.ZXingView (not served; no camera here):
// the ZXing-decoding scanner view; like QRCodeView here, it never finds a code.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
