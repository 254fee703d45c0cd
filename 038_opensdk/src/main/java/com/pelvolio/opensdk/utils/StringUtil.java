/*
 * Collects static string helpers: an input filter that rejects text containing emoji-range
 * characters, hex encoding, JSON and XML pretty-printing, joining arrays, collections and
 * iterators, query-string parsing, compact number formatting and a request signature. createSign
 * is the one that builds on others here: it sorts the map entries, flattens them with
 * array2StringWithIndex, wraps the result in the app key and hashes it with MD5. The class holds
 * no mutable state and cannot be instantiated.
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
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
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
   * 过滤Emoji表情
   */
  public static final InputFilter emojiFilter = new InputFilter() {
    // The first two alternatives match surrogate pairs in the supplementary planes, and the third
    // matches a BMP symbol block.
    Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
        int dend) {
      // The pattern is matched against the whole source rather than only start to end. A match
      // makes the filter return "", which rejects the entire inserted chunk, while null accepts
      // the input unchanged.
      Matcher emojiMatcher = emoji.matcher(source);
      if (emojiMatcher.find()) {
        return "";
      }
      return null;
    }
  };

  /**
   * 字符串转换为十六进制编码
   */
  public static String str2HexStr(String str) {

    char[] chars = "0123456789ABCDEF".toCharArray();
    StringBuilder stringBuilder = new StringBuilder("");
    // Encodes with the platform default charset. Each byte becomes two uppercase hex digits, so
    // "A" (0x41) gives "41".
    byte[] bs = str.getBytes();
    int bit;
    for (int i = 0; i < bs.length; i++) {
      // Masking before shifting keeps negative bytes from sign-extending into an out-of-range
      // index.
      bit = (bs[i] & 0x0f0) >> 4;
      stringBuilder.append(chars[bit]);
      bit = bs[i] & 0x0f;
      stringBuilder.append(chars[bit]);
    }
    return stringBuilder.toString()
        .trim();
  }

  /**
   * 格式化json
   */
  public static String jsonFormat(String jsonContent) {
    if (TextUtils.isEmpty(jsonContent)) {
      return "Empty/Null json content";
    }
    // Input that parses as neither an object nor an array comes back trimmed but otherwise
    // unchanged.
    String formatJson = jsonContent;
    try {
      jsonContent = jsonContent.trim();
      formatJson = jsonContent;
      if (jsonContent.startsWith("{")) {
        JSONObject jsonObject = new JSONObject(jsonContent);
        formatJson = jsonObject.toString(4);
      } else if (jsonContent.startsWith("[")) {
        JSONArray jsonArray = new JSONArray(jsonContent);
        formatJson = jsonArray.toString(4);
      }
    } catch (JSONException e) {
      // 不是合法json时原样返回
    }
    return formatJson;
  }

  /**
   * 格式化xml,不建议在主线程调用
   */
  public static String xmlFormat(String xmlContent) {
    if (TextUtils.isEmpty(xmlContent)) {
      return "Empty/Null xml content";
    }
    String xmlStr = xmlContent;
    StreamSource source = new StreamSource(new StringReader(xmlContent));
    StreamResult result = new StreamResult(new StringWriter());
    try {
      Transformer transformer = TransformerFactory.newInstance()
          .newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      // Sets the indent width to 2 spaces; the INDENT flag alone does not give a fixed indent
      // amount.
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      transformer.transform(source, result);
      xmlStr = result.getWriter()
          .toString();
      // Puts a line break after the first tag only, usually the XML declaration.
      xmlStr = xmlStr.replaceFirst(">", ">\n");
    } catch (TransformerException e) {
      // 格式化失败时原样返回
    }
    return xmlStr;
  }

/**
 * iterable to String
 */

  public static <T> String array2String(String concat, T[] array) {
    if (array == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer();
    for (T t : array) {
      sb.append(t)
          .append(concat);
    }
    // Removes just the one trailing character, so the default "," gives "a,b" for ["a","b"].
    if (array.length > 0) {
      sb.deleteCharAt(sb.length() - 1);
    }
    return sb.toString();
  }

  public static <T> String array2String(T[] array) {
    return array2String(",", array);
  }

  public static String collection2String(Collection<?> collection, String concat) {
    if (collection == null) {
      return null;
    }
    return iterator2String(collection.iterator(), concat);
  }

  /**
   * The separator goes only between elements, so an empty iterator yields "" and one element
   * yields that element alone.
   */
  public static String iterator2String(Iterator<?> iterator, String sign) {
    if (iterator == null) {
      return null;
    }
    StringBuilder builder = new StringBuilder();
    while (iterator.hasNext()) {
      if (builder.length() > 0) {
        builder.append(sign);
      }
      builder.append(iterator.next()
          .toString());
    }
    return builder.toString();
  }

  /**
   * get the params in url
   */
  public static String truncateUrlPage(String strURL) {
    //去掉问号前面的
    strURL = strURL.trim();
    String[] arrSplit = strURL.split("[?]");
    if (strURL.length() > 1) {
      if (arrSplit.length > 1) {
        if (arrSplit[1] != null) {
          return arrSplit[1];
        }
      }
    }
    return null;
  }

  /**
   * 获取kv参数
   */
  public static Map<String, String> getRequestParams(String strURL) {
    Map<String, String> mapRequest = new HashMap<>();
    String strUrlParam = truncateUrlPage(strURL);
    if (strUrlParam == null) {
      return mapRequest;
    }
    // For "a=1&b&c=", a maps to "1", while b and c map to "" because "c=".split("=") gives just
    // ["c"]. In "a=1=2" the part after the second '=' is dropped. A repeated key keeps its last
    // value.
    String[] arrSplit = strUrlParam.split("[&]");
    for (String strSplit : arrSplit) {
      String[] arrSplitEqual = strSplit.split("[=]");
      //	解析出键值
      if (arrSplitEqual.length > 1) {
        //	正确解析
        mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
      } else if (!TextUtils.isEmpty(arrSplitEqual[0])) {
        //	只有参数没有值，值置为空
        mapRequest.put(arrSplitEqual[0], "");
      }
    }
    return mapRequest;
  }


  /**
   * Concatenates the values with no separator, skipping nulls.
   */
  public static String join(Object... values) {
    if (values == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < values.length; i++) {
      if (values[i] != null) {
        builder.append(values[i]);
      }
    }
    return builder.toString();
  }

  /**
   * 格式化数字，以万、亿为单位
   */
  public static String formatNum(long lNumber) {
    StringBuffer strBuf = new StringBuffer();
    DecimalFormat df = new DecimalFormat("0.0");
    // Exactly 10000 and 100000000 fall through to the plain branch. 25000 gives "2.5万" and
    // 123456789 gives "1.2亿".
    if (lNumber > 10000 && lNumber < 100000000) {
      strBuf.append(df.format(lNumber / 10000F))
          .append("万");
    } else if (lNumber > 100000000) {
      strBuf.append(df.format(lNumber / 100000000F))
          .append("亿");
    } else {
      strBuf.append(lNumber);
    }
    return strBuf.toString();
  }

  /**
   * 签名算法
   */
  public static String createSign(Map<String, String> params, String appKey) {
    // Sorting by key makes the signature independent of map iteration order.
    ArrayList<Map.Entry<String, String>> arrayList = new ArrayList<>(params.entrySet());
    Collections.sort(arrayList, (o1, o2) -> o1.getKey()
        .compareTo(o2.getKey()));
    // With sorted entries e0 and e1 the string is appKey+"0"+e0+"1"+e1+appKey, and its MD5 is the
    // signature.
    String sign = array2StringWithIndex(arrayList.toArray())
        .insert(0, appKey)
        .append(appKey)
        .toString();
    return MD5.getMD5Str(sign);
  }

  /**
   * Prefixes each kept value with its array index. Nulls, blank values and a value equal to the
   * last kept one are skipped, but they still advance the index, so gaps show up in the numbering.
   */
  public static StringBuilder array2StringWithIndex(Object[] values) {
    StringBuilder builder = new StringBuilder();
    String temp = null;
    for (int i = 0, size = values.length; i < size; i++) {
      if (values[i] != null) {
        final String content = values[i].toString()
            .trim();
        if (!TextUtils.isEmpty(content) && !content.equals(temp)) {
          builder.append(i)
              .append(content);
          temp = content;
        }
      }
    }
    return builder;
  }

}
