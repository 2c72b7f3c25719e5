/*
 * Turns a Unix time in seconds into a relative label. It returns "just now" under 5 minutes, whole
 * minutes under an hour, whole hours under a day, then yesterday, then the day before, and after
 * that a "yyyy-MM-dd HH:mm" date.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;

import java.text.SimpleDateFormat;

public class MomentsTimeUtil {
    private static SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final long HOUR = 60*60;
    private static final long DAY = 24 * 60 * 60;
    /**
     * The buckets count elapsed hours rather than calendar days, so anything 24 to 48 hours old
     * counts as yesterday.
     */
    private static final long YESTERDAY = 48 * 60 * 60;
    private static final long THE_DAY_BEFORE_YESTERDAY = 72 * 60 * 60;
    private static final long JUST_NOW = 5*60;//5分钟内

    public static String getTime(long time){
        long nowTime=System.currentTimeMillis()/1000;
        // Both values are in seconds; a time in the future gives a negative difference and falls
        // into the first branch.
        long differentTime=nowTime-time;
        if (differentTime<JUST_NOW){
            return ResUtil.getString(R.string.ganggang);
        }else if (differentTime<HOUR){
            // Integer division truncates, so 359 seconds shows as 5 minutes.
            String minute=String.valueOf(differentTime/60);
            return ResUtil.getString(R.string._fenzhongqian,minute);
        }else if (differentTime<DAY){
            String Hour=String.valueOf(differentTime/HOUR);
            return ResUtil.getString(R.string._xiaoshiqian,Hour);
        }else if (differentTime<YESTERDAY){
            return ResUtil.getString(R.string.zuotian);
        }else if (differentTime<THE_DAY_BEFORE_YESTERDAY){
            return ResUtil.getString(R.string.qiantian);
        }else {
            // The seconds are multiplied back to milliseconds for the formatter, which uses the
            // default time zone.
            return mSimpleDateFormat.format(time*1000);
        }

    }

}
