/*
 * Stores and fetches small text entries in the app's cache directory, one file per key. Every
 * public method maps the caller's key through getLocation, which names the file by MD5.hexdigest
 * of the key plus a ".tag" suffix. write replaces the whole file with the given text, read returns
 * the whole file decoded as UTF-8, and isExisted only checks that the file is there. One instance,
 * made on the first getInstance call, holds the directory for the life of the process.
 */
package com.pelvolio.sdk.core.util;

import android.app.Activity;
import android.content.Context;

import com.pelvolio.sdk.core.util.MD5;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class CacheManager {

    private static final String EXTENSION       = ".tag";
    public static final  int    NO_CACHED       = 0x2;
    public static final  int    READ_CACHED     = 0x4;
    public static final  int    WRITE_CACHED    = 0x8;
    private static       CacheManager mCacheManager;
    private              File           mCacheDir;
    private              Context        mContext;

    /**
     * The cache directory is resolved once here, and every later read and write uses this same
     * directory.
     */
    private CacheManager(Context context) {
        this.mContext = context;
        this.mCacheDir = mContext.getCacheDir();
    }

    /**
     * 单例类
     *
     * @param context
     * @return
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (mCacheManager == null) {
            // Only the first caller's context is kept. An Activity is swapped for its application
            // context so the process-wide instance does not hold on to a screen. Contexts passed
            // on later calls are ignored.
            mCacheManager = new CacheManager(context instanceof Activity ?
                    context.getApplicationContext() : context);
        }
        return mCacheManager;
    }

    /**
     * 写文件
     *
     * @param path
     * @param content
     * @return
     */
    public boolean write(String path, String content) {
        FileWriter writer = null;
        File file = getLocation(path);
        try {
            // An existing entry is deleted and recreated before writing, so the new content
            // replaces the old file.
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }

            // FileWriter encodes with the platform default charset, while read decodes the bytes
            // as UTF-8.
            writer = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(writer);
            bw.write(content);

            bw.close();
            writer.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is reached only when creating or writing the file threw. The exception is printed
        // and false is returned.
        return false;
    }

    /**
     * 读文件
     *
     * @param path
     * @return
     */
    public String read(String path) {
        File file = getLocation(path);
        // A missing entry gives null, while a failure during the read below gives the empty
        // string, so callers can tell the two apart.
        if (!file.exists()) {
            return null;
        }
        String cache = "";
        FileInputStream fs = null;

        try {
            fs = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read call, so the file is
            // taken in a single pass.
            byte[] buffer = new byte[fs.available()];
            fs.read(buffer);
            cache = getString(buffer, "UTF-8");
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;

    }

    private String getString(byte[] data, String charsetName) {
        return getString(data, 0, data.length, charsetName);
    }

    /**
     * If the charset name is not supported, the bytes are decoded with the platform default
     * instead, so this method never throws for that reason.
     */
    private String getString(byte[] data, int offset, int length, String charsetName) {
        try {
            return new String(data, offset, length, charsetName);
        } catch (UnsupportedEncodingException e) {
            return new String(data, offset, length);
        }
    }

    /**
     * 文件是否存在
     *
     * @param path
     * @return
     */
    public boolean isExisted(String path) {
        File file = getLocation(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 文件位置
     *
     * @param path
     * @return
     */
    private File getLocation(String path) {
        // The file name is built from MD5.hexdigest of the key rather than the raw key, so the
        // same key always maps to the same file.
        path = MD5.hexdigest(path);
        File file = new File(mCacheDir + File.separator + path + EXTENSION);
        return file;
    }
}
