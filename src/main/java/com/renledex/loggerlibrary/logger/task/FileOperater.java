/*
 * Creates and rotates log files in one directory. createFileReader first prunes the directory to
 * stay within fileMaxNums, creates the directory if needed, then opens a new timestamp-named file
 * in append mode and writes a start banner or a continuation marker. The path and suffix it saves
 * let changeNextFile open the next file with no arguments, so createFileReader must run first.
 */
package com.renledex.loggerlibrary.logger.task;

import android.util.Log;

import com.renledex.loggerlibrary.logger.constant.LoggerConstant;
import com.renledex.loggerlibrary.logger.loggerinterface.IFileSource;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 日志引擎日志文件操作类
 */
public class FileOperater implements IFileSource {


    private String logPath = null;
    private String suffix = null;
    private BufferedOutputStream bufferedOutputStream = null;

    /**
     * Directory entry limit; checkFileNums deletes one entry whenever the count has already
     * reached it.
     */
    int fileMaxNums = 0;

    public FileOperater(int numberFile) {
        Log.i(LoggerConstant.TEST_TAG, "fileMaxNums:" + numberFile);
        fileMaxNums = numberFile;
    }

    @Override
    public BufferedOutputStream createFileReader(String path, boolean isCreate, String suffix) {
        // Pruning runs before the new file exists, so with a limit of 5 and 5 files present, the
        // oldest is deleted and the new file brings the count back to 5.
        checkFileNums(path);
        File mFile = new File(path);
        logPath = path;
        this.suffix = suffix;
        Log.i(LoggerConstant.TEST_TAG, "logPath:" + logPath);
        boolean ismdir = false;
        if (!mFile.exists()) {
            ismdir = mFile.mkdirs();
            Log.i(LoggerConstant.TEST_TAG, "ismdir:" + ismdir);
            // Returning null leaves the caller without a stream; both engine tasks check for null
            // before writing.
            if (!ismdir) {
                return null;
            }
        }
        try {
            // Append mode means that a name collision within the same millisecond adds to the
            // existing file instead of truncating it.
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(
                    new File(path, createFileName(suffix)), true));
            // Fresh starts get the start banner; rotations get the append separator, which has no
            // trailing line break, so the first logged line follows it directly.
            if (!isCreate) {
                bufferedOutputStream.write(LoggerConstant.APPEND_MSG.getBytes());
            } else {
                bufferedOutputStream.write(LoggerConstant.LOGGER_START.getBytes());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bufferedOutputStream = null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bufferedOutputStream;
    }

    @Override
    public BufferedOutputStream changeNextFile() {
        // Reuses the directory and suffix saved by the last createFileReader call; isCreate false
        // marks the new file as a continuation.
        return createFileReader(logPath,false,suffix);
    }

    /**
     * 检查文件是否达到最大的数量，如果达到最大的上限，就要先删除第一个文件
     * 再创建新的文件
     */
    private void checkFileNums(String logpath) {
        File mFile = new File(logpath);
        Log.i(LoggerConstant.TEST_TAG, "mFileLogPath:" + logpath);
        if (mFile.exists()) {
            File[] files = mFile.listFiles();
            if (files == null) {
                return;
            }
            Log.i(LoggerConstant.TEST_TAG, "fileMaxNums2:" + fileMaxNums);
            if (files != null && files.length >= fileMaxNums) {//目录下的文件数量达到最大值，就要删除排序后的第一个文件

                List<File> fileList = new ArrayList<>();
                for (File f : files) {
                    fileList.add(f);
                    Log.i(LoggerConstant.TEST_TAG, f.getAbsolutePath());
                }
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Directories sort before files, and files compare by name; because the
                        // names are fixed-width timestamps, the first file is the oldest.
                        if (o1.isDirectory() && o2.isFile())
                            return -1;
                        if (o1.isFile() && o2.isDirectory())
                            return 1;
                        return o1.getName().compareTo(o2.getName());
                    }
                });
                // Only one entry is removed per call, so a directory already over the limit
                // shrinks by one for each new file.
                File f = fileList.get(0);
                if (f.exists()) {
                    boolean isDelete = f.delete();
                    Log.i(LoggerConstant.TEST_TAG, "isDelete:" + isDelete + "\tfileName:" + f.getAbsolutePath());
                }
            }
        }
    }

    /**
     * 创建日志文件名
     */
    private String createFileName(String suffix) {
        StringBuilder mStringBuilder = new StringBuilder();
        // Seventeen digits down to milliseconds, followed by the given suffix such as .txt.
        mStringBuilder.append(new SimpleDateFormat(LoggerConstant.LOGGER_FILE_NAME)
                .format(new Date()))
                .append(suffix);
        return mStringBuilder.toString();
    }
}
