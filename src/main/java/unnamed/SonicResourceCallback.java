/*
 * Saves a downloaded sub-resource for the URL in url: the body goes to a file named from the URL's
 * resource id, the headers to a matching .header file, and a TransferRecord holding the SHA-1,
 * size and expiry time is written to the ResourceData table. onStart and onError only log with the
 * URL, and every method reads url, so it must be set before any callback.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public final class SonicResourceCallback extends SonicDownloadCallback {
    public String url;

    @Override
    public final void onData(byte[] bArr, Map map) {
        String str = this.url;
        String resourceId = SonicLogger.getResourceId(str);
        // Headers are written only when the body is null or its write succeeded; a failed body
        // write skips them, yet the database record below is still saved.
        if (bArr != null && !SonicFileUtils.writeFile(SonicFileUtils.getResourcePath(resourceId), bArr)) {
            SonicLogger.log(6, "SonicSdk_SonicUtils", "saveResourceFiles error: write resource data fail.");
        } else if (map != null && map.size() > 0) {
            String headerString = SonicFileUtils.headersToString(map);
            if (!SonicFileUtils.writeFile(SonicFileUtils.getResourceDir() + resourceId + ".header", headerString.getBytes())) {
                SonicLogger.log(6, "SonicSdk_SonicUtils", "saveResourceFiles error: write header file fail.");
            }
        }
        String sha1 = SonicLogger.sha1(bArr);
        // A null bArr is recorded with a size of 0.
        long length = bArr != null ? (long) bArr.length : 0L;
        SonicLogger.prepareLog();
        SonicLogger.log(4, "SonicSdk_SonicUtils", "saveSonicResourceData resourceUrl = " + str + ", resourceSha1 = " + sha1 + ", resourceSize = " + length);
        TransferRecord resourceEntity = new TransferRecord();
        resourceEntity.label = SonicLogger.getResourceId(str);
        resourceEntity.uri = sha1;
        resourceEntity.timestamp = length;
        // max-age is read in seconds: max-age=60 gives an expiry of 60000 ms plus the current
        // time. With no parameter the expiry is Long.MAX_VALUE; a value of 0 or one that fails to
        // parse leaves length unassigned here.
        String queryParameter = Uri.parse(str).getQueryParameter("max-age");
        if (TextUtils.isEmpty(queryParameter)) {
            resourceEntity.length = Long.MAX_VALUE;
        } else {
            try {
                long maxAge = Long.parseLong(queryParameter) * 1000L;
                if (maxAge != 0L) {
                    resourceEntity.length = maxAge + System.currentTimeMillis();
                }
            } catch (Exception e3) {
                SonicLogger.log(6, "SonicSdk_SonicUtils", MiscUtils3.newBuilder3("handleResourceExpireTime:resourceUrl(", str, ") error:").append(e3.getMessage()).toString());
            }
        }
        resourceEntity.offset = System.currentTimeMillis();
        String str2 = resourceEntity.label;
        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase();
        resourceEntity.label = str2;
        // Looks the id up first, then updates the rows matching that id if one is found, otherwise
        // inserts a new row.
        if (ArrayBase.queryResource(writableDatabase, str2) != null) {
            writableDatabase.update("ResourceData", ArrayBase.toContentValues(str2, resourceEntity), "resourceID=?", new String[]{str2});
        } else {
            writableDatabase.insert("ResourceData", null, ArrayBase.toContentValues(str2, resourceEntity));
        }
    }

    @Override
    public final void onError(int i) {
        SonicLogger.prepareLog();
        CommonUtils2.appendAndLog(new StringBuilder("session download sub resource error: code = ").append(i).append(", url="), this.url, "SonicSdk_SonicDownloadClient", 4);
    }

    @Override
    public final void onStart() {
        SonicLogger.prepareLog();
        CommonUtils2.appendAndLog(new StringBuilder("session start download sub resource, url="), this.url, "SonicSdk_SonicDownloadClient", 4);
    }
}
