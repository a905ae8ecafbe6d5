// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the cached bytes of one resource file (a is its path), read once.
package com.zk.adengine.bitmap;

import java.io.File;
import java.nio.file.Files;

public class a_2 {
    public String a;
    private byte[] bytes;

    public synchronized byte[] a() {
        if (bytes == null) {
            try {
                bytes = Files.readAllBytes(new File(a).toPath());
            } catch (Exception e) {
                bytes = new byte[0];
            }
        }
        return bytes;
    }
}
