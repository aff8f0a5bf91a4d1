/*
 * Callback pair reporting whether a file-header encryption succeeded or failed.
 */
package com.demo.hotrepair.entryptlibrary;

public interface EncryptClick {
    void encrySuccess();
    void encryFailed();
}
