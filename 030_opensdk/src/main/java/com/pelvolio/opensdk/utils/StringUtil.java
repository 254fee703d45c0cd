/*
 * Static string helpers: hex encoding, an input filter that rejects emoji, JSON and XML
 * pretty-printing, joining, URL query parsing, number abbreviation and request signing. Several
 * build on each other: getRequestParams relies on truncateUrlPage, and collection2String relies on
 * iterator2String. createSign sorts the map entries, joins them with array2StringWithIndex and
 * hashes the result with the core MD5 helper.
 */
package com.pelvolio.opensdk.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.pelvolio.sdk.core.util.MD5;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StringUtil {
    private StringUtil() {
    }


    /**
     * 将字符串转成16进制显示
     *
     * @param str 字符串
     * @return 16进制字符串
     */
    public static String str2HexStr(String str) {

        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // Bytes come from the platform default charset, and each becomes two hex digits, high
        // nibble first, so "A" (0x41) gives "41". Masking with 0x0f0 keeps the sign of negative
        // bytes out of the index. A null str throws NullPointerException.
        byte[] bs = str.getBytes();
        int bit;

        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }

    /**
     * 禁止输入表情符
     */
    public static final InputFilter emojiFilter = new InputFilter() {
        // Matches two surrogate-pair ranges in the supplementary planes plus the U+2600–U+27FF
        // block.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);

            // The whole source is searched, and on any match the returned "" discards all of the
            // inserted text, not just the emoji. Returning null tells the framework to keep the
            // input as typed.
            if (emojiMatcher.find()) {
                return "";
            }

            return null;
        }
    };

    /**
     * 格式化json输出
     *
     * @param input json串
     * @return 格式化后的字符串
     */
    public static String jsonFormat(String input) {
        String result;

        if (TextUtils.isEmpty(input)) {
            result = "Empty/Null json content";
            return result;
        }

        result = input;
        try {
            // result is trimmed before parsing, so a JSONException returns the trimmed text. Input
            // starting with neither a brace nor a bracket is returned trimmed without parsing, and
            // valid JSON is indented by four spaces.
            result = input.trim();
            if (result.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(result);
                result = jsonObject.toString(4);
                return result;
            }
            if (result.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(result);
                result = jsonArray.toString(4);
                return result;
            }
            return result;
        } catch (JSONException e) {
            // 解析失败时返回去掉首尾空白的原内容
        }

        return result;
    }

    /**
     * 格式化xml输出
     *
     * @param input xml串
     * @return 格式化后的字符串
     */
    public static String xmlFormat(String input) {
        String result;

        if (TextUtils.isEmpty(input)) {
            result = "Empty/Null xml content";
            return result;
        }

        result = input;
        try {
            StreamSource xmlInput = new StreamSource(new StringReader(input));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            TransformerFactory factory = TransformerFactory.newInstance();
            try {
                // 禁止访问外部实体
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            } catch (TransformerConfigurationException ignored) {
                // 不支持时按默认配置处理
            }
            Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // Puts a newline after the first '>', which separates the XML declaration from the
            // root element in the output. On a TransformerException, result still holds the
            // untrimmed input.
            result = xmlOutput.getWriter().toString().replaceFirst(">", ">\n");
        } catch (TransformerException e) {
            // 格式化失败时返回原内容
        }

        return result;
    }

    /**
     * 将数组用","拼接起来
     *
     * @param in 要拼接的数据
     * @return 拼接后的字符串
     */
    public static <T> String array2String(T[] in) {
        return array2String(",", in);

    }

    /**
     * 将数组用某个符号拼接起来
     * 如: 动漫"/"影音"/"新闻"
     *
     * @param regex 拼接时中间的符号
     * @param in    要拼接的数组
     * @return 拼接完的字符串
     */
    public static <T> String array2String(String regex, T[] in) {
        if (in == null) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        for (T tt : in) {
            // Every element, including the last, is followed by the separator, and null elements
            // append as "null". The deleteCharAt below removes one trailing character, so
            // ["a","b"] with "," gives "a,b". An empty array gives "".
            result.append(tt).append(regex);
        }
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    /**
     * 将集合用某个符合拼接起来
     *
     * @param in      要拼接的集合
     * @param regular 拼接时中间的符号
     * @return 拼接完的字符串
     */
    public static String collection2String(Collection<?> in, String regular) {
        if (in == null) {
            return null;
        }
        return iterator2String(in.iterator(), regular);
    }

    /**
     * 将迭代器用某个符合拼接起来
     *
     * @param it      要拼接的迭代器
     * @param regular 拼接时中间的符号
     * @return 拼接完的字符串
     */
    public static String iterator2String(Iterator<?> it, String regular) {
        if (it == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        while (it.hasNext()) {
            // The separator is added before an element only once text exists, so it never trails.
            // An empty first toString therefore suppresses the next separator, and a null element
            // throws NullPointerException.
            if (builder.length() > 0) {
                builder.append(regular);
            }
            builder.append(it.next().toString());
        }

        return builder.toString();
    }


    /**
     * 截取url中"?"后面的参数部分，没有参数时返回null
     */
    public static String truncateUrlPage(String strURL) {
        strURL = strURL.trim();
        String strAllParam = null;
        // The character class makes '?' literal, and only the segment between the first and second
        // '?' is kept: "p?a=1?b=2" gives "a=1". "p?" splits into one piece because trailing empty
        // strings are dropped, so it returns null. A null strURL throws.
        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1 && arrSplit.length > 1 && arrSplit[1] != null) {
            strAllParam = arrSplit[1];
        }

        return strAllParam;
    }


    /**
     * 解析url中的参数为键值对
     */
    public static Map<String, String> getRequestParams(String strUrl) {
        Map<String, String> map = new HashMap<String, String>();
        String[] arrSplit = null;

        strUrl = truncateUrlPage(strUrl);

        if (strUrl == null) {
            return map;
        }

        arrSplit = strUrl.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // For "u?a=1&b&&c=2=3", a maps to "1" and b to "", the empty segment is skipped, and c
            // maps to "2" with "=3" dropped. A repeated key keeps its last value, and "=5" gives
            // key "" with value "5".
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                map.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (!TextUtils.isEmpty(arrSplitEqual[0])) {
                    //只有参数没有值，也加入
                    map.put(arrSplitEqual[0], "");

                }
            }
        }

        return map;
    }


    /**
     * 将所有参数拼接成字符串显示
     */
    public static String join(Object... args) {

        if (args == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        int argCount = args.length;
        for (int i = 0; i < argCount; i++) {
            // Null arguments are skipped rather than written as "null", so join(1080, "*", 1920)
            // gives "1080*1920".
            if (args[i] != null) {
                sb.append(args[i]);
            }
        }
        return sb.toString();
    }


    /**
     * 将long型数据转换成kk.k万或kk.k亿
     */
    public static String formatNum(long num) {
        String result;
        StringBuffer buffer;
        DecimalFormat df = new DecimalFormat("0.0");
        // Both bounds are exclusive: 10000 and 100000000 print unchanged, 15000 gives "1.5万",
        // 123456789 gives "1.2亿", and negatives print plainly. The division is done in float, and
        // DecimalFormat rounds half-even to one decimal.
        if (num > 10000 && num < 100000000) {
            buffer = new StringBuffer();
            result = buffer.append(df.format((float) num / 10000)).append("万").toString();
        } else if (num > 100000000) {
            buffer = new StringBuffer();
            result = buffer.append(df.format((float) num / 100000000)).append("亿").toString();
        } else {
            result = String.valueOf(num);
        }

        return result;
    }


    /**
     * 生成签名：参数按key排序后带序号拼接，首尾加上密钥，再取MD5
     */
    public static String createSign(Map<String, String> queryMap, String secretKey) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(queryMap.entrySet());
        // A null key makes compareTo throw. Keys sort in String natural order, so uppercase
        // letters come before lowercase ones.
        Collections.sort(entries, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));

        // Each element is a Map.Entry whose toString, for HashMap entries, is key=value. So {b:2,
        // a:1} becomes "0a=11b=2" before the secret key is added at both ends and MD5 is applied.
        StringBuilder builder = array2StringWithIndex(entries.toArray());
        builder.insert(0, secretKey);
        builder.append(secretKey);
        return MD5.getMD5Str(builder.toString());
    }

    /**
     * 将数组元素以"序号+内容"拼接，跳过空元素及与上一个相同的元素
     */
    public static StringBuilder array2StringWithIndex(Object[] keys) {
        StringBuilder builder = new StringBuilder();
        String content;
        String compareContent = null;
        // The index is the array position, so skipped elements leave gaps: ["x", null, "y"] gives
        // "0x2y". Only a repeat of the last appended content is skipped, so ["x","x","y","x"]
        // gives "0x2y3x". Content is trimmed, and a null array throws.
        for (int i = 0, size = keys.length; i < size; i++) {
            if (null == keys[i]) {
                continue;
            }
            content = keys[i].toString().trim();
            if (TextUtils.isEmpty(content) || content.equals(compareContent)) {
                continue;
            }
            builder.append(i).append(content);
            compareContent = content;
        }
        return builder;
    }
}
