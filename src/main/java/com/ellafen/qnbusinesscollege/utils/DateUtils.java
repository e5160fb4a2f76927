/*
 * Converts timestamp strings between display patterns and formats durations. Every string
 * conversion first parses with the shared df pattern yyyy-MM-dd HH:mm:ss, then re-formats with a
 * new SimpleDateFormat, so input must follow that pattern. On a ParseException the trace is
 * printed and the empty string is returned. getDate turns a count of seconds into a
 * colon-separated clock string, getYear formats the current time, and dateDiff returns the
 * whole-minute gap between two strings in a pattern the caller gives.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static SimpleDateFormat df1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);

    /**
     * 将字符串转日期格式
     */
    public static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 将yyyy-MM-dd HH:mm:ss转换为yyyy.MM.dd
     * @param string
     * @return
     */
    public static String strToStr(String string){
        String str ="";
        try {
            // There is no empty-input guard here, unlike dealDateFormat; a parse failure leaves
            // str as the empty string.
            Date date = df.parse(string);
            SimpleDateFormat format=new SimpleDateFormat("yyyy.MM.dd");
            str = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    //-----------------------------------------------------------------------------------------------
    //将yyyy-MM-dd HH:mm:ss转换为yyyy年MM月
    /**
     * str 转换为str
     * @param string
     * @return
     */
    public static String strToStr2(String string){
        String str ="";
        try {
            Date date = df.parse(string);
            SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月");
            str = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String strToStr3(String string){
        String str ="";
        try {
            Date date = df.parse(string);
            // Keeps only month, day, hour and minute, dropping the year and the seconds.
            SimpleDateFormat format=new SimpleDateFormat("MM-dd HH:mm");
            str = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * str 转换为str
     * @param string
     * @return
     */
    public static String dealDateFormat(String string) {
        // Null or empty input returns the empty string before parsing is tried.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String str ="";
        try {
            Date date = df.parse(string);
            SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日");
            str = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
    public static String dealDateFormat2(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String str ="";
        try {
            Date date = df.parse(string);
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
            str = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * 秒转时分秒
     * */
    public static String getDate(long time) {
        StringBuffer sb = new StringBuffer();
        if(time < 60){
            if(time < 10){
                sb.append("00:0"+time);
                return sb.toString();
            }else {
                sb.append("00:"+time);
                return sb.toString();
            }
        }
        if(time >= 60 && time < 60*60){
            long temp = time / 60;
            long temp2 = time % 60;
            if(temp < 10){
                if(temp2 < 10){
                    sb.append("0"+temp+":"+"0"+temp2);
                }else{
                    sb.append("0"+temp+":"+""+temp2);
                }
            }else {
                if(temp2 < 10){
                    sb.append(""+temp+":"+"0"+temp2);
                }else{
                    sb.append(""+temp+":"+""+temp2);
                }
            }
            return sb.toString();
        }

        if(time >= 60*60 && time < 60*60*24){
            long temp = time / (60*60);
            long temp1 = time % (60*60);
            long temp2 = temp1 / 60;
            // Seconds are taken as time % 60, which equals temp1 % 60 because 3600 is a multiple
            // of 60.
            long temp3 = time % 60;
            if(temp < 10){
                sb.append("0"+temp+":");
            }else{
                sb.append(""+temp+":");
            }
            if(temp2 < 10){
                sb.append("0"+temp2+":");
            }else{
                sb.append(""+temp2+":");
            }
            if(temp3 < 10){
                sb.append("0"+temp3);
            }else{
                sb.append(""+temp3);
            }
        }
        if(time >= 60*60*24 ){
            long day = time / (60*60*24);
            long rem = time%(60*60*24);
            long hour = rem/(60*60);
            long minutel  = rem%(60*60);
            long minute=minutel/60;
            long second = minutel%60;
            if(day < 10){
                sb.append("0"+day+":");
            }else{
                sb.append(""+day+":");
            }
            if(hour < 10){
                sb.append("0"+hour+":");
            }else{
                sb.append(""+hour+":");
            }
            if(minute < 10){
                sb.append("0"+minute+":");
            }else{
                sb.append(""+minute+":");
            }
            if(second < 10){
                sb.append("0"+second);
            }else{
                sb.append(""+second);
            }
        }
        return sb.toString();
    }


    /**
     * Returns the current local date and time to the minute in the yyyy-MM-dd HH:mm pattern, not
     * just the year.
     */
    public static String getYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTime = sdf.format(new Date());

        return currentTime;
    }

    /**
     * Returns the gap in whole minutes, end minus start: with format HH:mm:ss, 10:00:00 to
     * 11:30:45 gives diff 5445000 ms, hour 1, and min 30 + 60 = 90. Seconds are truncated, a later
     * start gives a negative count, and a parse failure returns 0.
     */
    public static int dateDiff(String startTime, String endTime,String format) {
        //按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff;
        long day=0;
        long hour=0;
        long min=0;
        long sec=0;
        //获得两个时间的毫秒时间差异
        try {
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            day = diff / nd;// 计算差多少天
            // Hours and minutes are cumulative totals: day*24 and hour*60 fold the larger units
            // back in before the minutes are returned.
            hour = diff % nd / nh + day * 24;// 计算差多少小时
            min = diff % nd % nh / nm + hour * 60;// 计算差多少分钟
            sec = diff % nd % nh % nm / ns;// 计算差多少秒//输出结果
            return (int)min;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int)min;
    }
}
