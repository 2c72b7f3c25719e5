// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (not served; no camera here):
// a plain camera-preview placeholder that shows the scan frame while spotting and never finds a
// code, so the delegate is never called.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The constructor builds a grey panel with a fixed caption and a hidden 200 dp framed square, and
 * startSpot has an empty body. The other calls only show or hide that square, where the library's
 * view drives its camera and decoder.
 */
public abstract class QRCodeView extends RelativeLayout {

    private Delegate mDelegate;
    private final View mScanRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF303030);
        float density = getResources().getDisplayMetrics().density;

        TextView preview = new TextView(context);
        preview.setText("相机预览");
        preview.setTextColor(0xFFBDBDBD);
        preview.setGravity(Gravity.CENTER);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mScanRect = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke((int) (2 * density), 0xFF4CAF50);
        mScanRect.setBackground(frame);
        mScanRect.setVisibility(GONE);
        int size = (int) (200 * density);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(mScanRect, params);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Starts looking for a code; none is ever found here.
     */
    public void startSpot() {
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanRect.setVisibility(VISIBLE);
    }

    public void stopCamera() {
        mScanRect.setVisibility(GONE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
