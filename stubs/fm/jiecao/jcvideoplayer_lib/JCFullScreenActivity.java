// Stand-in for JCFullScreenActivity of the JieCaoVideoPlayer library (fm.jiecao.jcvideoplayer_lib):
// shows one player of the given class full screen with the video's title; plays nothing.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class JCFullScreenActivity extends Activity {
    private static final String EXTRA_URL = "jc_url";
    private static final String EXTRA_PLAYER_CLASS = "jc_player_class";
    private static final String EXTRA_TITLE = "jc_title";

    public static void toActivity(Context context, String url, Class<? extends JCVideoPlayer> playerClass, String title) {
        Intent intent = new Intent(context, JCFullScreenActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PLAYER_CLASS, playerClass.getName());
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        JCVideoPlayer player;
        try {
            player = (JCVideoPlayer) Class.forName(getIntent().getStringExtra(EXTRA_PLAYER_CLASS))
                    .getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            player = new JCVideoPlayerStandard(this);
        }
        player.setUp(getIntent().getStringExtra(EXTRA_URL), getIntent().getStringExtra(EXTRA_TITLE), true);
        setContentView(player);
    }

    @Override
    protected void onDestroy() {
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }
}
