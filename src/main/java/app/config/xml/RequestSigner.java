/*
 * Signs request parameters. buildSignString lists the entries with keys in sorted order, each key
 * joined to its value and each pair followed by a separator, and drops one trailing character.
 * sign then passes that string, with the key, to HmacUtil.
 */
package app.config.xml;

import java.util.Arrays;
import java.util.Map;

import app.common.text.codec.decoder.TextDecoder;
import app.common.text.codec.decoder.TextDecoder2;

public class RequestSigner {
    /**
     * 构造请求签名字符串(其中KEY值为字典排序)
     * 
     * @param m 参数
     * @return 签名字符串
     */
    public static String buildSignString(Map<String, String> m) {
        // A null map gives an empty string, and sign still computes an HMAC over it.
        if (m == null) {
            return "";
        }
        Object[] keys = m.keySet().toArray();
        // String keys sort by UTF-16 code units, so "B" comes before "a"; the same map always
        // gives the same string.
        Arrays.sort(keys);// 字典排序
        StringBuffer sb = new StringBuffer();
        for (Object key : keys) {
            sb.append(String.valueOf(key));
            sb.append(TextDecoder2.decode(new byte[]{-19}, 208));
            // A key with a null value is appended as the text "null".
            sb.append(m.get(String.valueOf(key)));
            sb.append(TextDecoder2.decode(new byte[]{-123}, 163));
        }
        String s = sb.toString();
        // Only the last character is removed, and only when the text ends with this suffix.
        if (s.endsWith(TextDecoder.decode(new byte[]{}, 129))) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * <p>根据参数和密钥获取签名信息</p>
     * 
     * @param m 参数
     * @param privateKey    密钥
     * @return 签名信息
     */
    public static String sign(Map<String, String> m,String privateKey) throws Exception {
        // Any exception from the MAC setup, such as a null key, is passed on to the caller.
        return HmacUtil.computeHmac(buildSignString(m), privateKey);
    }
}
