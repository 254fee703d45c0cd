/*
 * Reads and writes whole text files as UTF-8. An IOException is printed and swallowed instead of
 * thrown, so callers see only an empty or partial read, or a missing write. Both methods close
 * their stream through a helper that accepts null.
 */
package com.pelvolio.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * SD卡文件读写
 */
public class FileUtil {

    /**
     * Only static methods, so instances are never created.
     */
    private FileUtil() {
    }

    /**
     * 读取文件的全部内容(UTF-8)
     *
     * @param path 文件路径
     * @return 文件内容；文件不存在或读取失败时为空串
     */
    public static String readFileFromSDCard(String path) {
        StringBuilder sb = new StringBuilder();
        File file = new File(path);
        // A missing path or a directory gives an empty result without opening anything.
        if (!file.isFile()) {
            return sb.toString();
        }
        Reader reader = null;
        try {
            // If the FileInputStream constructor throws, reader stays null and close skips it.
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            char[] buffer = new char[1024];
            int len;
            // Reads 1024 chars at a time until read returns -1. An error part way through returns
            // the text read so far.
            while ((len = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(reader);
        }
        return sb.toString();
    }

    /**
     * 把内容写入文件(UTF-8)，覆盖原有内容，上级目录不存在时创建
     *
     * @param path    文件路径
     * @param content 内容
     */
    public static void writeFileToSDCard(String path, String content) {
        File file = new File(path);
        File dir = file.getParentFile();
        // The result of mkdirs is not checked. If the directory still doesn't exist, the
        // FileOutputStream constructor throws, and the error is only printed.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Writer writer = null;
        try {
            // FileOutputStream without the append flag truncates an existing file, so the old
            // content is replaced.
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
