// Stand-in for RongCloud's io.rong.callkit.VideoPlugin (not served). What it opens (picker, map, call)
// can't be had here: a tap says so.
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(0xFFE91E63);
    }

    @Override
    public String obtainTitle(Context context) {
        return "视频通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Toast.makeText(extension.getContext(), "视频通话暂不可用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
