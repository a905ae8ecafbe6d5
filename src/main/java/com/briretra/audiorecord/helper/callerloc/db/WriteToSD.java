/*
 * Copies the bundled telinfo.db asset into a bluetooth folder under the app's external files
 * directory. The constructor does all the work and skips the copy when the target file already
 * exists. If any read or write fails, it deletes the partly written file.
 */
package com.briretra.audiorecord.helper.callerloc.db;

import android.content.Context;
import android.content.res.AssetManager;

import com.briretra.audiorecord.base.app.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WriteToSD {
    public WriteToSD(Context context) {

        String sdCardPath = BaseApp.getInstance().getExternalFilesDir(null).getAbsolutePath()+"/bluetooth";
        File f;
        f = new File(sdCardPath + "/telinfo.db");
        if (!f.exists()) {
            try (InputStream is = context.getResources().getAssets().open("telinfo.db", AssetManager.ACCESS_STREAMING)) {
                FileOutputStream fos;
                f = new File(sdCardPath);
                // Makes the bluetooth folder first, because FileOutputStream does not create
                // missing parent directories.
                if (!f.exists())
                    f.mkdirs();
                fos = new FileOutputStream(sdCardPath + "/telinfo.db");
                try {
                    byte[] buffer = new byte[512];
                    int count = 0;
                    // Copies in 512-byte chunks until read returns -1 at the end of the stream.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                    fos.flush();
                } finally {
                    fos.close();
                }
                is.close();
                System.out.println("success");
            } catch (IOException e) {
                // Removing the partial copy means the exists check above tries again next time
                // instead of keeping a truncated database.
                new File(sdCardPath + "/telinfo.db").delete();
                e.printStackTrace();
            }
        }
    }
}
