/*
 * XORs a file's first 100 bytes, or all of them if the file is shorter, with one key, in place
 * through a memory-mapped region; running it again with the same key restores them.
 */
package com.demo.hotrepair.entryptlibrary;

import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * describe: 文件头部异或加密
 */
public class FileXorCipher {
    private static final int HEADER_SIZE = 100;

    public static boolean xorFileHeader(String filepath, int key) {
        int fileSize = HEADER_SIZE;
        try {
            File file = new File(filepath);
            // A missing file is opened read-only, the constructor throws, and the method returns
            // false.
            RandomAccessFile raf = new RandomAccessFile(file, file.exists() ? "rw" : "r");

            long length = raf.length();
            if (length < HEADER_SIZE) {
                fileSize = (int) length;
            }

            FileChannel fileChannel = raf.getChannel();
            // map only the bytes that exist so short files are not extended
            MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, fileSize);
            for (int i = 0; i < fileSize; i++) {
                // Only the key's low 8 bits take effect: key 0x1A5 XORs each byte with 0xA5.
                byteBuffer.put(i, (byte) (byteBuffer.get(i) ^ key));
            }
            // Writes the changed bytes back to the file before success is reported.
            byteBuffer.force();
            byteBuffer.clear();
            fileChannel.close();
            raf.close();
            Log.e("----", "完成");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("----", "异常");
            return false;
        }
    }
}
