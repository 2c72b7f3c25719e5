// Stand-in for RongCloud's io.rong.imkit.plugin.DefaultLocationPlugin (not served). What it opens (picker, map, call)
// can't be had here: a tap says so.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import io.rong.imkit.RongExtension;

public class DefaultLocationPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(0xFF2196F3);
    }

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Toast.makeText(extension.getContext(), "位置暂不可用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
