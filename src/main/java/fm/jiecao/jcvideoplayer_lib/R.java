package fm.jiecao.jcvideoplayer_lib;

public final class R {
    public static final class id {
        public static final int back = 0x7f09004d;
        public static final int bottom_progressbar = 0x7f090066;
        public static final int cover = 0x7f0900b7;
        public static final int current = 0x7f0900b8;
        public static final int duration_image_tip = 0x7f0900e8;
        public static final int duration_progressbar = 0x7f0900e9;
        public static final int fullscreen = 0x7f09012e;
        public static final int layout_bottom = 0x7f090191;
        public static final int layout_top = 0x7f090195;
        public static final int loading  = 0x7f0901d1;
        public static final int progress = 0x7f090239;
        public static final int start = 0x7f0903c7;
        public static final int surfaceView  = 0x7f0903d3;
        public static final int surface_container = 0x7f0903d4;
        public static final int thumb= 0x7f0903fa;
        public static final int title = 0x7f0903ff;
        public static final int total = 0x7f090413;
        public static final int tv_current = 0x7f090442;
        public static final int tv_duration = 0x7f09044a;
        public static final  int volume_progressbar=0x7f0904e5;
    }
    public static final class string{
        public static final  int app_name=0x7f0f002d;
    }
    public static final class layout{
        public static final int  jc_layout_base=0x7f0c0134;
        public static final int jc_layout_standard=0x7f0c0135;
        public static final int jc_progress_dialog=0x7f0c0136;
        public static final int jc_volume_dialog=0x7f0c0137;
    }
    public static final class  drawable{
        public static final  int  jc_backward_icon=0x7f080090;
        public static final  int  jc_back=0x7f08008f;
        public static final  int  jc_click_error_selector=0x7f080091;
        public static final  int  jc_click_pause_selector=0x7f080092;
        public static final  int  jc_click_play_selector=0x7f080093;
        public static final  int  jc_dialog_progress=0x7f080094;
        public static final  int  jc_dialog_progress_bg=0x7f080095;
        public static final  int  jc_enlarge=0x7f080096;
        public static final  int  jc_error_normal=0x7f080097;
        public static final  int  jc_error_pressed=0x7f080098;
        public static final  int  jc_forward_icon=0x7f080099;
        public static final  int  jc_loading=0x7f08009a;
        public static final  int  jc_loading_bg=0x7f08009b;
        public static final  int  jc_pause_normal=0x7f08009c;
        public static final  int  jc_pause_pressed=0x7f08009d;
        public static final  int  jc_play_normal=0x7f08009e;
        public static final  int  jc_play_pressed=0x7f08009f;
        public static final  int  jc_progress=0x7f0800a0;
        public static final  int  jc_seek_progress=0x7f0800a1;
        public static final  int  jc_seek_thumb=0x7f0800a2;
        public static final  int  jc_seek_thumb_normal=0x7f0800a3;
        public static final  int  jc_seek_thumb_pressed=0x7f0800a4;
        public static final  int  jc_shrink=0x7f0800a5;
        public static final  int  jc_title_bg=0x7f0800a6;
        public static final  int  jc_volume_icon=0x7f0800a7;
        public static final  int  jc_volume_progress_bg=0x7f0800a8;
    }
    public static final class style{
        public static final  int  jc_popup_toast_anim=0x7f100219;
        public static final  int  jc_style_dialog_progress=0x7f10021a;
        public static final  int  jc_vertical_progressBar=0x7f10021b;
    }
    public static final class dimen{
        public static final  int jc_progress_dialog_margin_top=0x7f070097;
        public static final  int  jc_volume_dialog_margin_left=0x7f070098;
    }
    }
