/*
 * Reads a whole file into a byte array by mapping it read-only into memory and copying the mapping
 * out.
 */
package com.valrovik.hongcangcouplet.utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 通过内存映射把整个文件读成字节数组
     */
    public static byte[] toByteArray3(String path) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "r");
        try {
            FileChannel channel = file.getChannel();
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            // The array is sized from the channel size, so the mapping and the copy cover the same
            // number of bytes.
            byte[] bytes = new byte[(int) channel.size()];
            buffer.get(bytes);
            return bytes;
        } finally {
            // Closing in finally releases the file handle on both success and failure; the channel
            // is closed along with the file.
            file.close();
        }
    }
}
