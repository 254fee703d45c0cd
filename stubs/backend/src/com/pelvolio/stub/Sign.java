/*
 * Stand-in for the radio backend (tests and the example only, not shipped):
 * the two request signatures the SDK computes, re-done on the server side to check them.
 */
package com.pelvolio.stub;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 服务端验签：与 SDK 中两种签名算法逐字一致。
 */
final class Sign {

    private Sign() {
    }

    /**
     * opensdk {@code StringUtil.createSign(map, key)}: entries sorted by key, each "key=value"
     * (a null value prints as "null", trimmed) prefixed with its index in the sorted list,
     * empty or repeated entries skipped, key before and after, MD5 in hex.
     */
    static String createSign(Map<String, String> params, String secretKey) {
        List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        StringBuilder builder = new StringBuilder(secretKey);
        String previous = null;
        for (int i = 0; i < entries.size(); i++) {
            String content = (entries.get(i).getKey() + "=" + entries.get(i).getValue()).trim();
            if (content.isEmpty() || content.equals(previous)) {
                continue;
            }
            builder.append(i).append(content);
            previous = content;
        }
        return md5(builder.append(secretKey).toString());
    }

    /**
     * vehicle SDK {@code UrlUtil.madeUrlSign(pairs)} then {@code MD5.getMD5Str}: the URL-encoded
     * "key=value" strings sorted as strings, each prefixed with a running count of the ones kept.
     */
    static String urlSign(List<String> encodedPairs, String appKey) {
        String[] pairs = encodedPairs.toArray(new String[0]);
        Arrays.sort(pairs);
        StringBuilder builder = new StringBuilder(appKey);
        String previous = null;
        int count = 0;
        for (String pair : pairs) {
            if (!pair.isEmpty() && !pair.equals(previous)) {
                previous = pair;
                builder.append(count++).append(pair);
            }
        }
        return md5(builder.append(appKey).toString());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
