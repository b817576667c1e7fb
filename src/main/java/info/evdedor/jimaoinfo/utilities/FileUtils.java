/*
 * Returns the last segment of a path string, split on the platform's file separator.
 */
package info.evdedor.jimaoinfo.utilities;

import java.io.File;

/**
 * 处理与文件有关的操作类
 *
 */
public class FileUtils {

    /**
     * 将字符串路径转化为文件名
     */
    public static String getFileName(String path) {
        // With no separator, lastIndexOf gives -1, so substring starts at 0 and returns the whole
        // path.
        return StringUtils.isEmpty(path) ? "" : path.substring(path.lastIndexOf(File.separator) + 1);
    }

}
