/*
 * Binds track statistics rows: duration formatted from seconds, start time as month, day, hour and
 * minute, device name, calories in kcal and distance in Km.
 */
package cn.ralvefen.zhihuijianshenfang.sports.adapter;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.sports.bean.SportRecordBean;

import java.text.SimpleDateFormat;

/**
 * 轨迹数据统计 列表条目
 */
public class TraillDataStatisticsAdapter extends BaseRecyclerAdapter<SportRecordBean.PageBean.ListBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_trailldata_statistics;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        SportRecordBean.PageBean.ListBean item = getItem(position);

        holder.setText(R.id.time_number_tv, timeCalculate(item.sportTime));
        // SimpleDateFormat is not thread-safe, so a new one is made on every bind. Formatting uses
        // the device's default time zone.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        // Long.valueOf turns startTime into a Long, which format treats as milliseconds since the
        // epoch.
        String s = sDateFormat.format(Long.valueOf(item.startTime));
        holder.setText(R.id.time_tv, s);
        holder.setText(R.id.spots_type_tv, item.deviceName);

        holder.setText(R.id.energy_number_tv, item.calorie + "kcal");
        holder.setText(R.id.number_tv, item.distance + "Km");

    }

    /**
     * Splits a second count into whole days plus hours, minutes and seconds of the remaining day,
     * with two-digit fields. For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1
     * second, returned as "1 day 01:01:01". 3725 gives "01:02:05" with no day prefix, and two or
     * more days use "days".
     */
    public String timeCalculate(long totalSeconds) {
        String daysT = "";

        long days = (long) Math.round(totalSeconds) / 86400;
        long hours = (long) Math.round(totalSeconds) / 3600 - 24 * days;
        long minutes = (long) Math.round(totalSeconds) / 60 - 1440 * days - 60 * hours;
        long seconds = (long) Math.round(totalSeconds) % 60;

        if (days == 1) {
            daysT = String.format("%d day ", days);
        }
        if (days > 1) {
            daysT = String.format("%d days ", days);
        }
        return daysT + String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
