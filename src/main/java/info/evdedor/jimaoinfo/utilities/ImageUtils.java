/*
 * Turns stored image paths into full URLs, decodes files at full or reduced size, and writes
 * bitmaps as JPEG files. The save methods share one path: compress into a memory buffer, which
 * throws IOException on failure, then write that buffer to the file, creating parent folders
 * first.
 */
package info.evdedor.jimaoinfo.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import info.evdedor.jimaoinfo.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片操作工具类
 */
public class ImageUtils {

    /**
     * 图片路径转为完整地址；已是完整地址或为空时原样返回
     */
    public static String toImageUrl(String path) {
        if (StringUtils.isBlank(path) || RegexUtils.isUrl(path)) {
            return path;
        }
        // A slash is added only when missing: "img/a.jpg" and "/img/a.jpg" both become
        // IMAGE_BASE_URL + "/img/a.jpg".
        return AppConfig.IMAGE_BASE_URL + (path.startsWith("/") ? "" : "/") + path;
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 按目标宽高取样读取图片，读到的图片不小于目标宽高
     */
    public static Bitmap decodeScaledFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles while the halved image still covers the target. For a 4000×3000
        // file and a 1000×750 target: 2 passes (2000×1500), 4 passes (1000×750), and 8 fails
        // (500<1000), so 4 is used.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 以 JPEG 格式和指定质量保存图片
     */
    public static void saveBitmap(String path, Bitmap bitmap, int quality) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        compress(bitmap, quality, out);
        writeFile(path, out);
    }

    /**
     * 以 JPEG 格式保存图片，逐步降低质量直到不超过 maxKb 千字节
     */
    public static void saveBitmapUnderSize(Bitmap bitmap, String path, int maxKb) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        compress(bitmap, quality, out);
        // Quality steps down 100, 90, … 10. At 10 the loop stops even if the output is still over
        // maxKb, so the written file can exceed the limit.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            // The buffer is emptied before each retry, so only the last attempt is written.
            out.reset();
            compress(bitmap, quality, out);
        }
        writeFile(path, out);
    }

    private static void compress(Bitmap bitmap, int quality, ByteArrayOutputStream out) throws IOException {
        // A null bitmap and a false return from compress both become the same IOException.
        if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
            throw new IOException("图片压缩失败");
        }
    }

    private static void writeFile(String path, ByteArrayOutputStream out) throws IOException {
        File file = new File(path);
        // mkdirs' result is not checked; if the folder cannot be created, opening the stream
        // throws FileNotFoundException.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
        } finally {
            // The stream is closed even when writing throws.
            fos.close();
        }
    }
}
