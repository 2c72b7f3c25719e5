// Stand-in for JCVideoPlayerStandard of the JieCaoVideoPlayer library (fm.jiecao.jcvideoplayer_lib):
// the player of JCVideoPlayer with a cover image (thumbImageView) and, in full screen, a back
// button that leaves it. Plays nothing.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    protected ImageView backButton;
    public ImageView thumbImageView;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jc_layout_standard;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        backButton = findViewById(R.id.back);
        thumbImageView = findViewById(R.id.thumb);
        backButton.setOnClickListener(this);
    }

    @Override
    public void setUp(String url, String title, boolean fullScreen) {
        super.setUp(url, title, fullScreen);
        backButton.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            quitFullScreen();
        } else {
            super.onClick(v);
        }
    }
}
