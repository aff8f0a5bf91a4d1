/*
 * Checks under Robolectric that the header cipher XORs only the first 100 bytes of a file with a
 * key, and that EncryptFile reports each outcome through its listener. Test files hold byte i at
 * offset i, so the expected contents can be computed, and the listener's counters are read only
 * after the main looper is drained.
 */
package com.demo.hotrepair.entryptlibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptFileTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private int success, failed;
    private final EncryptClick listener = new EncryptClick() {
        public void encrySuccess() { success++; }
        public void encryFailed() { failed++; }
    };

    private File file(int size) throws Exception {
        byte[] bytes = new byte[size];
        // The cast wraps past 127, so index 130 holds -126 and every offset still has a
        // predictable value.
        for (int i = 0; i < size; i++) bytes[i] = (byte) i;
        File f = tmp.newFile();
        Files.write(f.toPath(), bytes);
        return f;
    }

    private void assertHeaderXored(File f, int size, int key) throws Exception {
        byte[] bytes = Files.readAllBytes(f.toPath());
        assertEquals(size, bytes.length);
        // Offsets below 100 expect i ^ key (for example 5 ^ 7 = 2), later offsets keep their
        // original byte, and key 0 means the file is unchanged.
        for (int i = 0; i < size; i++) assertEquals((byte) (i < 100 ? i ^ key : i), bytes[i]);
    }

    @Test
    public void xorFileHeaderXorsAllOfAShorterFileWithoutExtendingIt() throws Exception {
        File f = file(40);
        // A 40-byte file is shorter than the 100-byte header, so every byte flips and the length
        // must stay 40.
        assertTrue(FileXorCipher.xorFileHeader(f.getPath(), 0x5A));
        assertHeaderXored(f, 40, 0x5A);
    }

    @Test
    public void encryFileReportsSuccessAndSameKeyRestores() throws Exception {
        File f = file(150);
        EncryptFile encryptFile = new EncryptFile(listener);
        encryptFile.EncryFile(f.getPath(), 7);
        // Runs the queued main-thread tasks so the success and failure counters hold the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, success);
        assertEquals(0, failed);
        assertHeaderXored(f, 150, 7);
        encryptFile.EncryFile(f.getPath(), 7);
        // XORing twice with the same key cancels out, so comparing with key 0 checks for the
        // original bytes.
        assertHeaderXored(f, 150, 0);
    }

    @Test
    public void encryFileReportsFailureForMissingFile() {
        new EncryptFile(listener).EncryFile(tmp.getRoot() + "/missing", 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, success);
        assertEquals(1, failed);
    }
}
