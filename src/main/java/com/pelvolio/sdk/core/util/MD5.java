/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes; hexdigest only delegates.
 */
package com.pelvolio.sdk.core.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要工具：签名、播放id和缓存文件名都用它生成
 */
public class MD5 {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private MD5() {
    }

    /**
     * 计算字符串(UTF-8)的MD5值
     *
     * @param str 原文
     * @return 32位小写十六进制的MD5值；原文为null时返回空串
     */
    public static String getMD5Str(String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            // MD5 gives 16 bytes, so the result has 32 characters.
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // The mask drops sign extension. Byte 0xAB is -85, -85 >> 4 is -6, and -6 & 0x0f
                // is 10, giving 'a'; the low nibble 0x0b then gives 'b'.
                out[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5 and UTF-8, so these branches are not expected
            // to run; they are turned into unchecked exceptions.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 同{@link #getMD5Str(String)}，缓存用它把url变成文件名
     */
    public static String hexdigest(String str) {
        return getMD5Str(str);
    }
}
