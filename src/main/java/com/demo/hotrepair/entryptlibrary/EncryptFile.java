/*
 * Runs the header XOR synchronously, then reports the result through a handler message, so the
 * listener's callback runs later on the looper of the thread that constructed this object.
 */
package com.demo.hotrepair.entryptlibrary;

import android.os.Handler;
import android.os.Message;

public class EncryptFile {
    private EncryptClick listener;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case successWhat:
                    listener.encrySuccess();
                    break;
                case failureWhat:
                    listener.encryFailed();
                    break;
            }
        }
    };

    public EncryptFile(EncryptClick listener) {
        this.listener = listener;
    }

    private final int headerSize = 100;


    private final int successWhat = 1;
    private final int failureWhat = 2;


    public void EncryFile(String filepath, int key) {
        // The cipher call blocks until the mapped bytes are flushed; true posts what 1 and false
        // posts what 2.
        handler.sendEmptyMessage(FileXorCipher.xorFileHeader(filepath, key) ? successWhat : failureWhat);
    }


}
