/*
 * Stores and retrieves string values as files in the app's cache directory, with one file per key,
 * through a single shared instance. getInstance creates the instance once, and later calls reuse
 * it. write, read and isExisted all resolve a key through getLocation, so the same key always maps
 * to the same file and a later write replaces an earlier value. read decodes the stored bytes as
 * UTF-8.
 */
package com.pelvolio.sdk.core.util;

import android.app.Activity;
import android.content.Context;

import com.pelvolio.base.utils.MD5;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * 数据缓存管理
 */
public class CacheManager {

    /**
     * 单例模式节省内存开销
     */
    private static CacheManager mCacheManager;

    /**
     * The cache directory is taken once from the context at construction; every cache file sits
     * directly inside it.
     */
    private Context mContext;
    private File mCacheDir;
    private static final String EXTENSION = ".tag";
    public static final int NO_CACHED = 0x0002;
    public static final int READ_CACHED = 0x0004;
    public static final int WRITE_CACHED = 0x0008;

    private CacheManager(Context context) {
        mContext = context;
        mCacheDir = mContext.getCacheDir();
    }

    /**
     * 创建单例对象传入参数context，这里传入application的context防止内存泄露
     * @param context
     * @return
     */
    public static synchronized CacheManager getInstance(Context context) {
        // Only the first caller's context is used; later calls return the existing instance and
        // ignore their argument. An Activity is swapped for its application context, so the
        // singleton does not hold on to the Activity.
        if (mCacheManager == null) {
            mCacheManager = new CacheManager(
                    context instanceof Activity ?
                            context.getApplicationContext() :
                            context);
            return mCacheManager;
        }
        return mCacheManager;
    }

    /**
     * 1、创建一个已缓存标记文件
     * 2、进行写操作
     * 3、把字符串放入缓存文件
     * @param key
     * @param value
     * @return boolean
     */
    public boolean write(String key, String value) {

        File file = getLocation(key);
        try {
            // An existing file for the key is removed and recreated before writing, so the new
            // value replaces the old one rather than adding to it.
            if (file.exists()) {
                file.delete();
                // 创建新标记文件
                file.createNewFile();
            }
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(value);
            bw.close();
            fw.close();
            // Returns true only after both writers close; any IO failure is printed and reported
            // as false.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 1、获取缓存标记文件
     * 2、判断缓存标记文件是否存在，是的话读取文件，否则不进行操作
     * 3、把标记缓存文件中内容放入result（字符串）
     * 4、返回字符串result
     * @param key (String)
     * @return String
     */
    public String read(String key) {
        File file = getLocation(key);
            // A missing file yields null, while a file that fails to read yields the empty string,
            // so callers can tell the two cases apart.
            if (!file.exists()) {
            return null;
        }
        String result = "";
        try {
            FileInputStream fis = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read call.
            byte[] b = new byte[fis.available()];
            //read to byte
            fis.read(b);
            result = getString(b, "UTF-8");
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String getString(byte[] buff, String code) {
        return getString(buff, 0, buff.length, code);
    }

    private String getString(byte[] buff, int offset, int byteCount, String code) {
        try {
            return new String(buff, offset, byteCount, code);
        } catch (UnsupportedEncodingException e) {
            // If the named charset is unsupported, decoding falls back to the platform default
            // charset.
            return new String(buff, offset, byteCount);
        }
    }

    public boolean isExisted(String key) {
        File file = getLocation(key);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     *
     * 1、将需要进行缓存的文件字符串进行MD5，并且赋值给标记文件名
     * 2、获取缓存文件，传入 缓存文件目录+文件名+缓存文件扩展名
     * @param key
     * @return File
     */
    private File getLocation(String key) {
        // 把传进来的字符串先经过MD5编码，然后赋值给标记文件名
        String filename = MD5.hexdigest(key);
        // The file name is MD5.hexdigest of the key plus the ".tag" extension, placed under the
        // cache directory.
        return new File(mCacheDir + File.separator + filename + EXTENSION);
    }
}
