/*
 * Checks an upload token, resolves the region for its access key and bucket, and hands the file to
 * an UploadTask. upload parses the token's three colon-separated parts and the Base64 JSON policy
 * in the third, reporting the first failed check to the ResponseHandler without network work. The
 * call that flips the static uploading flag also runs trigger, which restores a serialized map
 * into CacheManager from a recent, matching cache file or else refreshes on a background thread. A
 * known RegionKey lets the task proceed at once; an unknown one sends a GET query.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileUploader {
    public final AudioTaskHolder cache;
    public final int retryCount;
    public final MixDialogAction taskQueue;
    /**
     * Static, so trigger runs only on a false-to-true flip shared by all instances; this class
     * never sets it back to false.
     */
    public static final AtomicBoolean uploading = new AtomicBoolean(false);

    public void upload(File file, String name, String token, ResponseHandler processor, CacheConfig executor) {
        DownloadRequest2 empty = DownloadRequest2.EMPTY;
        DownloadRequest2 parsed = empty;
        String[] parts;
        // A null token makes split throw, so parts is null and the token ends with the -4 "no
        // token" result.
        try {
            parts = token.split(":");
        } catch (Exception e) {
            parts = null;
        }
        // Only exactly three parts are parsed; e.g. "a:b" or "a:b:c:d" leave parsed as EMPTY and
        // end with -5.
        if (parts != null && parts.length == 3) {
            byte[] decoded = Base64.decode(parts[2], 10);
            JSONObject object;
            try {
                object = new JSONObject(new String(decoded));
            } catch (JSONException e) {
                object = null;
            }
            // A policy needs a non-empty scope and a non-zero deadline; a missing key fails the
            // check because the opt methods return defaults.
            if (object != null && !object.optString("scope").equals("") && object.optInt("deadline") != 0) {
                parsed = new DownloadRequest2(object.optString("returnUrl"), token, parts[0]);
            }
        }
        String errorMsg = tokenValidateResult(token);
        // Checks run in order and the first failure wins: empty token -4, unparsed token -5,
        // zero-length file -6; e.g. a valid token with an empty file gives -6 and still carries
        // parsed.
        ResponseInfo failed = errorMsg != null 
            ? ResponseInfo.create(null, -4, "", "", "", "", "", "", 80, 0L, 0L, errorMsg, parsed, 0L) 
            : parsed == empty 
            ? ResponseInfo.create(null, -5, "", "", "", "", "", "", 80, 0L, 0L, "invalid token", null, 0L)
            : file.length() == 0 
            ? ResponseInfo.create(null, -6, "", "", "", "", "", "", 80, 0L, 0L, "file or data size is zero", parsed, 0L) 
            : null;
        if (failed != null) {
            processor.handleResponse(name, failed, null);
            return;
        }
        if (uploading.compareAndSet(false, true)) {
            trigger(token);
        }
        SessionResolver query = (SessionResolver) cache.holder;
        UploadTask task = new UploadTask(this, file, name, parsed, processor, executor);
        // The token is decoded again; here any exception, such as bad Base64 or a missing scope,
        // nulls the key and the task fails with -5.
        String[] tokenParts = token.split(":");
        String accessKey = tokenParts[0];
        RegionKey key;
        try {
            String policy = new String(Base64.decode(tokenParts[2], 10), "utf-8");
            String bucket = new JSONObject(policy).getString("scope").split(":")[0];
            key = new RegionKey(accessKey, bucket);
        } catch (Exception e) {
            e.printStackTrace();
            key = null;
        }
        if (key == null) {
            task.fail(-5);
        } else if (query.sessionMap.get(key) != null) {
            task.proceed();
        } else {
            // The query callback is built from the resolver, key and task, and the URL appends ak
            // and bucket to the appKey's /v2/query path.
            MultiTypeHolder callback = new MultiTypeHolder(2, query, key, task);
            String url = query.appKey + "/v2/query?ak=" + key.first + "&bucket=" + key.second;
            MixDialogAction client = query.client;
            RequestBuilder request = new RequestBuilder();
            request.setMethod("GET", null);
            request.setUrl(url);
            client.send(request, null, empty, 0L, callback);
        }
    }

    private String tokenValidateResult(String token) {
        return (token == null || token.equals("")) ? "no token" : null;
    }

    // Restores the cached map from disk if it is still valid; otherwise refreshes it on a background thread.
    private void trigger(String token) {
        String dirPath;
        File cacheDir;
        try {
            dirPath = StorageConfig.DNS_CACHE_DIR;
            // A directory that can't be created, or a file in its place, skips the disk cache and
            // goes straight to a background refresh.
            cacheDir = new File(dirPath);
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    throw new IOException("mkdir failed");
                }
            } else if (!cacheDir.isDirectory()) {
                throw new IOException("does not mkdir");
            }
        } catch (IOException e) {
            e.printStackTrace();
            new Thread(new TaskRunnable4(21, this, token)).start();
            return;
        }
        File[] listFiles = cacheDir.listFiles();
        String bestName = null;
        long bestEnd = 0L;
        if (listFiles != null) {
            // A single file is taken without parsing its name; with several, each name is parsed
            // and the largest payloadC timestamp wins.
            if (listFiles.length == 1) {
                bestName = listFiles[0].getName();
            } else if (listFiles.length > 1) {
                // Keeps the newest cache file and deletes the older ones
                for (int i = 0; i < listFiles.length; i++) {
                    String name = listFiles[i].getName();
                    MultiTypeHolder h = MultiTypeHolder.fromJson(name);
                    if (h == null) {
                        bestName = null;
                        break;
                    }
                    long end = Long.parseLong((String) h.payloadC);
                    if (end > bestEnd) {
                        // Only a file that loses its place as best is deleted; a file older than
                        // the best when reached is kept.
                        if (bestName != null) {
                            new File(dirPath, bestName).delete();
                        }
                        bestName = name;
                        bestEnd = end;
                    }
                }
            }
        }
        if (bestName != null) {
            File file = new File(dirPath, bestName);
            byte[] data = null;
            int read = 0;
            FileInputStream fis = null;
            try {
                // The whole file is read in one call; an I/O error or zero-byte read leaves read
                // at 0 and drops the data.
                data = new byte[(int) file.length()];
                fis = new FileInputStream(file);
                read = fis.read(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (read == 0) {
                data = null;
            }
            if (data != null) {
                MultiTypeHolder h = MultiTypeHolder.fromJson(bestName);
                if (h != null) {
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    String uid = CipherHelper.getLocalIp();
                    String uploadToken = AudioUtil.parseScope(token);
                    if (timestamp != null && uid != null && uploadToken != null) {
                        // Age in seconds from the name's timestamp to now; e.g. 90,000,000 ms
                        // apart gives 90,000, above 86400, so the file is rejected.
                        long elapsed = (Long.parseLong(timestamp) - Long.parseLong((String) h.payloadC)) / 1000L;
                        // The file must also match getLocalIp in payloadD and the token's
                        // parseScope result in payloadE.
                        if (((String) h.payloadD).equals(uid) && elapsed <= 86400L && ((String) h.payloadE).equals(uploadToken)) {
                            Object restored = null;
                            try {
                                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                                ObjectInputStream ois = new ObjectInputStream(bais);
                                restored = ois.readObject();
                                ois.close();
                                bais.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            ConcurrentHashMap map = (ConcurrentHashMap) restored;
                            if (map != null) {
                                // The map replaces CacheManager's entries and its non-empty keys
                                // become entryKeys; this hit returns without a refresh.
                                CacheManager.getInstance().entries = map;
                                ArrayList<String> keys = new ArrayList<>();
                                for (Object key : map.keySet()) {
                                    String entry = (String) key;
                                    if (entry == null || entry.length() == 0) {
                                        continue;
                                    }
                                    keys.add(entry);
                                }
                                CacheManager.getInstance().entryKeys = keys;
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Any other outcome, such as no file, a stale or mismatched file or unreadable data, ends
        // in a background refresh for this token.
        new Thread(new TaskRunnable4(21, this, token)).start();
    }

    public FileUploader() {
        this.retryCount = 3;
        this.taskQueue = new MixDialogAction(60);
        this.cache = new AudioTaskHolder(new ConfigSource(5));
    }
}
