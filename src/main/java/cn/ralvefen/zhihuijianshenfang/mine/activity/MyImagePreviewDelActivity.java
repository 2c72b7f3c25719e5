package cn.ralvefen.zhihuijianshenfang.mine.activity;

import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

/**
 * 我的动态的大图预览：即图片选择库的 ImagePreviewDelActivity，按 ImagePicker 的
 * extra_image_items / selected_image_position 翻看。
 */
public class MyImagePreviewDelActivity extends ImagePreviewDelActivity {
}
