/*
 * Copies or shrinks picked images into the DCIM folder of external storage and hands back the new
 * files. A caller first gets the shared instance through get(), which also starts a fresh static
 * list. compressImg then checks each item's path and uses getFileSize and formetFileSize to skip
 * empty files. It passes the rest to compress and adds each output path to that list. compress
 * copies small files unchanged and decodes larger ones at reduced size before re-encoding them,
 * naming each output by a unique millisecond stamp.
 */
package cn.ralvefen.commonlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.licheedev.myutils.LogPlus;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩类
 */
public class ImageCompress {
    /**
     * Appended to the external storage root to form the output folder; it is not created here, so
     * if it is missing the output stream cannot be opened and compress returns null.
     */
    private static final String IMG_PATH = "/DCIM/";//图片上传文件夹路径
    /**
     * Size in bytes at which compress stops copying and starts re-encoding: a 399999-byte file is
     * copied as is, a 400000-byte one is decoded and recompressed.
     */
    private static final int COMPRESS_LIMIT = 400000;//图片压缩阈值
    /**
     * Static and shared by the single instance, and created only in get(), so get() must run
     * before either compressImg overload, and paths pile up across calls until get() is called
     * again.
     */
    private static ArrayList<String> mStrings;
    /**
     * Last millisecond value used as a file name, kept so two outputs made within the same
     * millisecond still get different names.
     */
    private static long sLastTime;

    /**
     * Each call also replaces the collected path list, dropping paths gathered by earlier runs.
     */
    public static ImageCompress get() {
        mStrings = new ArrayList<>();
        return Holder.img;
    }

    /**
     * 逐个遍历处理 压缩
     *
     * @param publishImgPaths　图片路径
     */
    public File compressImg(List<ImageItem> publishImgPaths) {
        // Each collected path is appended in input order, skipping entries with an empty path,
        // no file on disk, or a failed compression.
        for (ImageItem publishImgPath : publishImgPaths) {
            String originalFilePath = publishImgPath.path;
            File originalFile = new File(originalFilePath);
            //判定文件有效性
            if (isInvalid(originalFilePath) || !originalFile.exists()) {
                continue;
            }
            //获取文件大小
            String currentFileSize = formetFileSize(getFileSize(new File(originalFilePath)));
            // formetFileSize yields "0B" only for a size of 0, so this skips files that read as
            // empty; any other size, such as 1536 bytes giving "1.5KB", goes on to compression.
            if (!"0B".equals(currentFileSize)) {
                //调用compress()将originalFile进行压缩，压缩后的图片路径记录到mStrings中
                String compressedPath = compress(originalFilePath);
                if (compressedPath != null) {
                    mStrings.add(compressedPath);
                }
            }
        }
        // Returns only the first compressed path, or null if no image qualified.
        return mStrings.isEmpty() ? null : new File(mStrings.get(0));
    }

    /**
     * 逐个遍历处理 压缩
     *
     * @param publishImgPaths　图片路径
     */
    public List<File> compressImg(List<ImageItem> publishImgPaths, int imageNumber) {
        for (ImageItem publishImgPath : publishImgPaths) {
            String originalFilePath = publishImgPath.path;
            File originalFile = new File(originalFilePath);
            //判定文件有效性
            if (isInvalid(originalFilePath) || !originalFile.exists()) {
                continue;
            }
            //获取文件大小
            String currentFileSize = formetFileSize(getFileSize(new File(originalFilePath)));
            // Same empty-file check as the single-result overload; here every qualifying image is
            // kept for the list built below, not just the first.
            if (!"0B".equals(currentFileSize)) {
                //调用compress()将originalFile进行压缩，压缩后的图片路径记录到mStrings中
                String compressedPath = compress(originalFilePath);
                if (compressedPath != null) {
                    mStrings.add(compressedPath);
                }
            }
        }
        //重新组装一下数据
        ArrayList<File> list = new ArrayList<>();
        // At most imageNumber results are returned; images skipped above or whose compression
        // failed are left out.
        for (int i = 0; i < imageNumber && i < mStrings.size(); i++) {
            list.add(new File(mStrings.get(i)));
        }
        return list;
    }

    /**
     * 压缩图片
     *
     * @param filePath 文件路径字符串
     * @return 返回压缩后路径字符串
     */
    private String compress(String filePath) {
        // The same guards as in the callers, so compress holds up on its own: a null or empty path
        // or a missing file yields null, which callers treat as a skipped image.
        if (isInvalid(filePath)) {
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        Bitmap.CompressFormat compressFmt = Bitmap.CompressFormat.JPEG;
        // The output name is the current time in milliseconds, raised past the last name used so
        // each call gets its own file.
        long time = System.currentTimeMillis();
        synchronized (ImageCompress.class) {
            // If two calls both read 1000 ms, the first takes 1000 and the second is bumped to
            // 1001; the lock keeps the read and the update of sLastTime together across threads.
            if (time <= sLastTime) {
                time = sLastTime + 1;
            }
            sLastTime = time;
        }
        // The format follows the source path's ending: only a path ending in lowercase "png" keeps
        // PNG, and anything else, including "photo.PNG", is written as JPEG with a .jpg name.
        String lastFileName = String.valueOf(time);
        //判断图片格式
        if (filePath.endsWith("png")) {
            lastFileName += ".png";
            compressFmt = Bitmap.CompressFormat.PNG;
        } else {
            lastFileName += ".jpg";
        }
        //获取储存的路径和名字
        lastFileName = String.format("%s%s%s", Environment.getExternalStorageDirectory(), IMG_PATH, lastFileName);
        // The result has the form root + "/DCIM/" + millis + extension, so a root of /sdcard and
        // time 1000 give /sdcard/DCIM/1000.jpg.
        LogPlus.e("lastFileName", lastFileName);
        //判断图片大小并压缩
        if (file.length() < COMPRESS_LIMIT) {
            //文件不超标,直接复制文件,修改文件名
            if (!copy(filePath, lastFileName)) {
                return null;
            }
        } else {
            //文件超标需要经过处理
            BitmapFactory.Options options = new BitmapFactory.Options();
            //压缩尺寸
            options.inSampleSize = 2;
            //加载压缩尺寸后的图片
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            // Larger files are decoded at half width and half height, a quarter of the pixels;
            // decodeFile returns null when the file cannot be decoded as an image, and that image
            // is then dropped.
            if (bitmap == null) {
                return null;
            }

            // The whole encoded image is built in memory before the output file is opened, then
            // written in one call; quality 50 only affects JPEG, since PNG is lossless and ignores
            // it.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //根据compressFmt,以质量50压缩,将压缩后字节流数据存放到ByteArrayOutputStream中
            bitmap.compress(compressFmt, 50, bos);

            FileOutputStream fos = null;
            try {
                //将ByteArrayOutputStream中的字节数组
                //写到指定的路径lastFileName中去
                fos = new FileOutputStream(lastFileName);
                fos.write(bos.toByteArray());
                if (null != bitmap) {
                    //回收bitmap
                    bitmap.recycle();
                }
                //调用系统垃圾回收
                System.gc();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                //释放资源
                try {
                    // Runs on both success and error paths; bos is never null here, and closing a
                    // ByteArrayOutputStream has no effect, so only fos really needs closing.
                    if (bos != null) bos.close();
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //返回压缩的字符串路径
        return lastFileName;
    }

    private static boolean isInvalid(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 文件大小转换
     *
     * @param size 文件字节数
     * @return 格式化后的大小字符串
     */
    private static String formetFileSize(long size) {
        // Sizes are scaled by 1024 per unit and shown with one decimal place: 512 gives "512.0B",
        // 1536 gives "1.5KB", 1048576 gives "1.0MB".
        DecimalFormat df = new DecimalFormat("#.0");
        String fileSizeString = "0B";
        if (size != 0) {
            if (size < 1024) {
                //B
                fileSizeString = df.format((double) size) + "B";
            } else if (size < 1048576) {
                //KB
                fileSizeString = df.format((double) size / 1024) + "KB";
            } else if (size < 1073741824) {
                //MB
                fileSizeString = df.format((double) size / 1048576) + "MB";
            } else {
                //GB
                fileSizeString = df.format((double) size / 1073741824) + "GB";
            }
        }
        return fileSizeString;
    }

    /**
     * 获取文件大小
     *
     * @param file 文件
     * @return 文件字节数
     */
    private static long getFileSize(File file) {
        // Stays 0 when the file is missing or cannot be opened or read, and compressImg then
        // treats the file as empty and skips it.
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                //fis.available()指可从该输入流中无阻塞地读取的估计字节数
                size = fis.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogPlus.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 复制文件(相当于修改文件名)
     *
     * @param srcFile  源文件路径
     * @param destFile 目标文件路径
     * @return true if copy success
     */
    private static boolean copy(String srcFile, String destFile) {
        // Becomes true only once the whole source has been streamed to the destination; an open,
        // read or write error returns false after the finally block closes both streams.
        boolean result = false;
        InputStream in = null;
        OutputStream outputStream = null;
        try {
            in = new FileInputStream(srcFile);
            outputStream = new FileOutputStream(destFile);
            // Copies in 1024-byte chunks, writing only len bytes each time so the last, shorter
            // read does not carry over bytes from the previous chunk.
            byte[] buffer = new byte[1024];
            int len = 0;
            //outputStream将in中1024长度大小的buffer数据写入destFile中
            while ((len = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            //释放资源
            try {
                if (in != null) in.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    //单例模式调用
    private static class Holder {
        /**
         * Created on first access of Holder, which happens in get(); class initialization
         * guarantees a single instance even when several threads call get().
         */
        private static ImageCompress img = new ImageCompress();
    }
}
