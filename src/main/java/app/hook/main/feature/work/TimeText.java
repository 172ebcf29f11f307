/*
 * Splits a count of seconds into hours, minutes and seconds, and joins them with three decoded
 * separator strings.
 */
package app.hook.main.feature.work;

import app.shield.text.codec.table.TextDecoder;
import app.shield.text.codec.table.TextDecoder2;

public class TimeText {
    // 将秒数格式化为时、分、秒
    public static String formatSeconds(int second){
        int hours = 0;
        int minutes = 0;
        int seconds = second % 3600;
        int remainder = second % 3600;
        if (second >=3600){
            //同理计算出小时数
            hours = second / 3600;
            if (remainder == 0){
                minutes = 0;
                seconds = 0;
            }else if (remainder >= 60){
                minutes = remainder / 60;
                seconds %= 60;
                if (seconds == 0) seconds = 0;
            }
        }else {
            minutes = second / 60;
            seconds = second % 60;
            if(seconds == 0) seconds = 0;
        }
        return hours + TextDecoder2.decode(new byte[]{}, 249) + minutes + TextDecoder.decode(new byte[]{}, 177) + seconds + TextDecoder2.decode(new byte[]{}, 167);

    }
}
