// Stand-in for JCVideoPlayer of the JieCaoVideoPlayer library (fm.jiecao.jcvideoplayer_lib; no
// served version fits the given R): a video player view that shows its title and controls and
// plays nothing. Tapping start marks it as the current player and shows the error mark;
// releaseAllVideos() sets the current player back to its start state. Its resources are those
// of the given fm.jiecao.jcvideoplayer_lib.R.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    private static JCVideoPlayer sCurrentPlayer;

    protected ImageView startButton;
    protected ImageView fullscreenButton;
    protected TextView titleTextView;
    protected SeekBar progressBar;
    protected String url;
    protected boolean isFullScreen;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected int getLayoutId() {
        return R.layout.jc_layout_base;
    }

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        titleTextView = findViewById(R.id.title);
        progressBar = findViewById(R.id.progress);
        // Nothing plays, so there is nothing to seek.
        progressBar.setEnabled(false);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
    }

    /** Gives the player its video URL and title; in full screen its button leaves full screen. */
    public void setUp(String url, String title, boolean fullScreen) {
        this.url = url;
        this.isFullScreen = fullScreen;
        titleTextView.setText(title);
        fullscreenButton.setImageResource(fullScreen ? R.drawable.jc_shrink : R.drawable.jc_enlarge);
        showStartState();
    }

    protected void showStartState() {
        startButton.setImageResource(R.drawable.jc_click_play_selector);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            if (sCurrentPlayer != null && sCurrentPlayer != this) {
                sCurrentPlayer.showStartState();
            }
            sCurrentPlayer = this;
            startButton.setImageResource(R.drawable.jc_click_error_selector);
            Toast.makeText(getContext(), "视频无法播放", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.fullscreen) {
            if (isFullScreen) {
                quitFullScreen();
            } else {
                JCFullScreenActivity.toActivity(getContext(), url, getClass(), titleTextView.getText().toString());
            }
        }
    }

    protected void quitFullScreen() {
        releaseAllVideos();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public static void releaseAllVideos() {
        if (sCurrentPlayer != null) {
            sCurrentPlayer.showStartState();
            sCurrentPlayer = null;
        }
    }
}
