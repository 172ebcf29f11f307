/*
 * Checks a 15- or 18-character identity number and returns a message string: an error text from
 * the first check that fails, or a final text when none fails. checkIdNumber runs its tests in
 * order: length, an all-numeric body, the form of the birth date, the date range, month, day, area
 * prefix and, for 18 characters only, the mod-11 check character. It takes its tests from
 * isNumeric, isDateFormat and areaCodes. Every code, weight, pattern and message it uses comes
 * from EncodedStrings and PackedStrings lookups.
 */
package app.hook.app.decoder;

import app.res.app.codec.EncodedStrings;
import app.res.app.codec.PackedStrings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdNumberCheck {
    /* 检查身份证是否真实有效 */
    public static String checkIdNumber(String idcard) {

        String errorInfo;
        // 模11余数对应的校验码
        String[] ValCodeArr = {EncodedStrings.decode(new byte[]{}, 8), EncodedStrings.decode(new byte[]{}, 242), EncodedStrings.decode(new byte[]{}, 245), EncodedStrings.decode(new byte[]{}, 84), PackedStrings.decode(new byte[]{}, 31),
                EncodedStrings.decode(new byte[]{}, 249), EncodedStrings.decode(new byte[]{}, 133), EncodedStrings.decode(new byte[]{}, 167), EncodedStrings.decode(new byte[]{}, 0), PackedStrings.decode(new byte[]{}, 210), PackedStrings.decode(new byte[]{}, 66)};

        // 前17位的加权因子
        String[] Wi = {EncodedStrings.decode(new byte[]{}, 100), EncodedStrings.decode(new byte[]{}, 124),
                EncodedStrings.decode(new byte[]{}, 22), PackedStrings.decode(new byte[]{}, 198), EncodedStrings.decode(new byte[]{}, 147), EncodedStrings.decode(new byte[]{}, 234),
                PackedStrings.decode(new byte[]{}, 136), PackedStrings.decode(new byte[]{}, 27), EncodedStrings.decode(new byte[]{}, 24), PackedStrings.decode(new byte[]{}, 64), EncodedStrings.decode(new byte[]{}, 91),
                PackedStrings.decode(new byte[]{}, 247), PackedStrings.decode(new byte[]{}, 189), EncodedStrings.decode(new byte[]{}, 207), PackedStrings.decode(new byte[]{}, 116), PackedStrings.decode(new byte[]{}, 104), PackedStrings.decode(new byte[]{}, 119)};

        // Sums digit times weight over the body; 17 digits times small weights stays far within
        // int range.
        int TotalMulAiWi = 0;

        int Modulus = 0;

        String returnCheckCode = "";

        // Any exception in the checks, for instance from parseInt or the date parse, is printed by
        // the catch below, and the method then ends at its last return.
        try {
            // A length other than 15 or 18 stops here, before any substring is taken.
            if (idcard.length() != 15 && idcard.length() != 18) {
                errorInfo = EncodedStrings.decode(new byte[]{}, 194);
                return errorInfo;
            }
            String Ai = "";
            //================ 号码的长度 15位或18位 ================
            if (idcard.length() == 18) {
                // The 18th character is the check character. It is left out here and rebuilt from
                // the first 17 below.
                Ai = idcard.substring(0, 17);
            } else if (idcard.length() == 15) {
                // A 15-character number is widened by inserting a fixed piece after its
                // six-character prefix, followed by its nine remaining characters. No check
                // character is compared for it later.
                Ai = idcard.substring(0, 6) + EncodedStrings.decode(new byte[]{}, 28) + idcard.substring(6, 15);
            }
            //================ 数字 除最后以为都为数字 ================
            if (!isNumeric(Ai)) {
                errorInfo = PackedStrings.decode(new byte[]{}, 164);
                return errorInfo;
            }
            //==================出生年月是否有效===============
            String strYear = Ai.substring(6, 10);// 年份
            String strMonth = Ai.substring(10, 12);// 月份
            String strDay = Ai.substring(12, 14);// 天数
            // The date is first matched as text, with separators between year, month and day,
            // against the pattern from isDateFormat.
            if (!isDateFormat(strYear + EncodedStrings.decode(new byte[]{}, 67) + strMonth + PackedStrings.decode(new byte[]{}, 16) + strDay)) {
                errorInfo = EncodedStrings.decode(new byte[]{}, 70);
                return errorInfo;
            }
            GregorianCalendar gc = new GregorianCalendar();
            // The same parts are parsed with this date format to get a point in time that can be
            // compared with now.
            SimpleDateFormat s = new SimpleDateFormat(EncodedStrings.decode(new byte[]{}, 165));
            // Rejects a birth year more than 150 years before the current one (151 fails, 150
            // passes), or a birth date later than now.
            if ((gc.get(Calendar.YEAR) - Integer.parseInt(strYear)) > 150
                    || (gc.getTime().getTime() - s.parse(strYear + EncodedStrings.decode(new byte[]{}, 119) + strMonth + EncodedStrings.decode(new byte[]{}, 220) + strDay).getTime()) < 0) {
                errorInfo = EncodedStrings.decode(new byte[]{}, 207);
                return errorInfo;
            }
            // Months 00 and above 12 are rejected.
            if (Integer.parseInt(strMonth) > 12 || Integer.parseInt(strMonth) == 0) {
                errorInfo = PackedStrings.decode(new byte[]{}, 204);
                return errorInfo;
            }
            // Only the range 1 to 31 is checked here, whatever the month.
            if (Integer.parseInt(strDay) > 31 || Integer.parseInt(strDay) == 0) {
                errorInfo = PackedStrings.decode(new byte[]{}, 193);
                return errorInfo;
            }
            //================ 地区码时候有效 ================
            Hashtable h = areaCodes();
            // Only the first two characters are looked up; a prefix with no entry in the table is
            // rejected.
            if (h.get(Ai.substring(0, 2)) == null) {
                errorInfo = EncodedStrings.decode(new byte[]{}, 8);
                return errorInfo;
            }
            //==================Ai位的加权因子以及模11校验的对应的检验码===============

            for (int i = 0; i < Ai.length(); i++) {
                // Each character is read as a digit and multiplied by the weight at the same
                // position, and Wi is parsed as an integer. The i-th character pairs with Wi[i].
                TotalMulAiWi = TotalMulAiWi + Integer.parseInt(String.valueOf(Ai.charAt(i))) * Integer.parseInt(Wi[i]);
            }
            // The remainder is 0 to 10, one for each of the 11 entries of ValCodeArr. For example,
            // a weighted sum of 146 gives 146 % 11 = 3, so ValCodeArr[3] is chosen.
            Modulus = TotalMulAiWi % 11;//和值对11取模
            returnCheckCode = ValCodeArr[Modulus];// 检验码
            Ai = Ai + returnCheckCode;
            if (idcard.length() == 18) {
                // The rebuilt 18 characters must equal the input exactly, check character and case
                // included.
                if (!Ai.equals(idcard)) {
                    errorInfo = PackedStrings.decode(new byte[]{}, 169);
                    return errorInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when every check passed, and also after a caught exception.
        return PackedStrings.decode(new byte[]{}, 147);
    }

    /*
     * 判断日期格式是否有效
     */
    public static boolean isDateFormat(String str) {
        // The whole string must match the pattern, because matches() is used rather than find().
        String rexp = EncodedStrings.decode(new byte[]{}, 58);

        Pattern pat = Pattern.compile(rexp);
        Matcher mat = pat.matcher(str);
        if (mat.matches()) {
            return true;
        }
        return false;
    }

    /*
     * 地区编码
     */
    @SuppressWarnings({"unchecked"})
    public static Hashtable areaCodes() {
        // A new table is built on each call. A put with a key equal to an earlier one replaces
        // that key's value.
        Hashtable table = new Hashtable();
        table.put(EncodedStrings.decode(new byte[]{}, 52), PackedStrings.decode(new byte[]{}, 85));
        table.put(PackedStrings.decode(new byte[]{}, 218), PackedStrings.decode(new byte[]{}, 98));
        table.put(PackedStrings.decode(new byte[]{}, 64), EncodedStrings.decode(new byte[]{}, 72));
        table.put(EncodedStrings.decode(new byte[]{}, 181), EncodedStrings.decode(new byte[]{}, 10));
        table.put(PackedStrings.decode(new byte[]{}, 91), PackedStrings.decode(new byte[]{}, 240));
        table.put(EncodedStrings.decode(new byte[]{}, 63), EncodedStrings.decode(new byte[]{}, 89));
        table.put(EncodedStrings.decode(new byte[]{}, 175), EncodedStrings.decode(new byte[]{}, 194));
        table.put(PackedStrings.decode(new byte[]{}, 160), PackedStrings.decode(new byte[]{}, 25));
        table.put(PackedStrings.decode(new byte[]{}, 142), PackedStrings.decode(new byte[]{}, 138));
        table.put(PackedStrings.decode(new byte[]{}, 178), EncodedStrings.decode(new byte[]{}, 233));
        table.put(EncodedStrings.decode(new byte[]{}, 222), EncodedStrings.decode(new byte[]{}, 38));
        table.put(EncodedStrings.decode(new byte[]{}, 148), PackedStrings.decode(new byte[]{}, 142));
        table.put(EncodedStrings.decode(new byte[]{}, 177), PackedStrings.decode(new byte[]{}, 68));
        table.put(EncodedStrings.decode(new byte[]{}, 36), EncodedStrings.decode(new byte[]{}, 178));
        table.put(PackedStrings.decode(new byte[]{}, 241), EncodedStrings.decode(new byte[]{}, 20));
        table.put(PackedStrings.decode(new byte[]{}, 97), PackedStrings.decode(new byte[]{}, 97));
        table.put(EncodedStrings.decode(new byte[]{}, 154), PackedStrings.decode(new byte[]{}, 148));
        table.put(EncodedStrings.decode(new byte[]{}, 132), EncodedStrings.decode(new byte[]{}, 62));
        table.put(EncodedStrings.decode(new byte[]{}, 64), EncodedStrings.decode(new byte[]{}, 188));
        table.put(EncodedStrings.decode(new byte[]{}, 182), PackedStrings.decode(new byte[]{}, 159));
        table.put(EncodedStrings.decode(new byte[]{}, 26), PackedStrings.decode(new byte[]{}, 222));
        table.put(PackedStrings.decode(new byte[]{}, 181), PackedStrings.decode(new byte[]{}, 211));
        table.put(PackedStrings.decode(new byte[]{}, 248), PackedStrings.decode(new byte[]{}, 87));
        table.put(EncodedStrings.decode(new byte[]{}, 152), PackedStrings.decode(new byte[]{}, 77));
        table.put(PackedStrings.decode(new byte[]{}, 132), EncodedStrings.decode(new byte[]{}, 254));
        table.put(EncodedStrings.decode(new byte[]{}, 47), EncodedStrings.decode(new byte[]{}, 160));
        table.put(EncodedStrings.decode(new byte[]{}, 153), EncodedStrings.decode(new byte[]{}, 57));
        table.put(EncodedStrings.decode(new byte[]{}, 177), EncodedStrings.decode(new byte[]{}, 224));
        table.put(PackedStrings.decode(new byte[]{}, 134), EncodedStrings.decode(new byte[]{}, 188));
        table.put(PackedStrings.decode(new byte[]{}, 160), PackedStrings.decode(new byte[]{}, 40));
        table.put(PackedStrings.decode(new byte[]{}, 55), PackedStrings.decode(new byte[]{}, 190));
        table.put(PackedStrings.decode(new byte[]{}, 167), PackedStrings.decode(new byte[]{}, 236));
        table.put(EncodedStrings.decode(new byte[]{}, 50), EncodedStrings.decode(new byte[]{}, 106));
        table.put(EncodedStrings.decode(new byte[]{}, 215), EncodedStrings.decode(new byte[]{}, 229));
        table.put(PackedStrings.decode(new byte[]{}, 199), PackedStrings.decode(new byte[]{}, 203));
        return table;
    }

    /*
     * 判断字符串是否为数字
     */
    public static boolean isNumeric(String str) {
        // The pattern is compiled on each call, and matches() requires the whole string to fit it.
        Pattern pattern = Pattern.compile(PackedStrings.decode(new byte[]{}, 70));
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
