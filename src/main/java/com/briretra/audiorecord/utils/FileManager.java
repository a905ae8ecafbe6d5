/*
 * Singleton that reads the device MediaStore through a shared ContentResolver to list images
 * grouped by folder, audio files and videos, and to look up album art paths and video thumbnails.
 * getImageFolders fills mAllPic as it scans and then passes the folder list to handleAllDir, which
 * puts an all-images folder built from mAllPic at the front. getAllImage returns only what the
 * last getImageFolders call stored, and null before any call. Each query method closes its cursor
 * in finally and prints exceptions rather than throwing them, so a failure partway through returns
 * the items gathered so far. getImgListByDir, getMusics and getVideos return their items newest
 * first.
 */
package com.briretra.audiorecord.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.media.ImageFolder;
import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.bean.media.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.FileNameFilterAdapter;
import unnamed.AudioPathUtils;
import unnamed.MiscUtils3;

public class FileManager {
    /**
     * Set only inside getInstance, from the application's resolver, when the single instance is
     * first built; the query methods read it.
     */
    public static ContentResolver mContentResolver;
    /**
     * volatile together with the synchronized double check in getInstance, so only one instance is
     * built and other threads see it fully made.
     */
    private static volatile FileManager mInstance = null;
    private static Object mLock = new Object();
    /**
     * Holds the image rows accepted in the last getImageFolders scan; each scan replaces it with a
     * new list.
     */
    private List<ImageInfo> mAllPic;

    public static boolean acceptImageFile(File file, String fileName) {
        return isImageFileName(file, fileName);
    }

    public static FileManager getInstance() {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mContentResolver = BaseApp.getInstance().getContentResolver();
                    mInstance = new FileManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs only when the scan found images. With more than two folders, any folder whose name
     * equals the folder just before it is collected and removed with removeAll; for example, names
     * [DCIM, Camera, Camera] mark the second Camera. Then mAllPic is sorted newest first and
     * wrapped in a folder with dir "all" at index 0, whose cover is the newest image and whose
     * count is the number of images.
     */
    private void handleAllDir(List<ImageFolder> list) {
        ImageFolder imageFolder = new ImageFolder();
        ArrayList arrayList = new ArrayList();
        if (this.mAllPic.size() > 0) {
            if (list.size() > 2) {
                for (int i = 0; i < list.size(); i++) {
                    String name = list.get(i).getName();
                    int nextIndex = i + 1;
                    if (nextIndex < list.size() && name.equals(list.get(nextIndex).getName())) {
                        arrayList.add(list.get(nextIndex));
                    }
                }
            }
            list.removeAll(arrayList);
            arrayList.clear();
            Collections.sort(this.mAllPic, new Comparator<ImageInfo>() {
                // Returns 1 when the first item is older, so the sort runs in descending order:
                // create times 100 and 200 put the 200 image first, and equal times keep their
                // order.
                public int compare(ImageInfo imageInfo, ImageInfo otherImageInfo) {
                    if (imageInfo.getCreateTime() < otherImageInfo.getCreateTime()) {
                        return 1;
                    }
                    return imageInfo.getCreateTime() > otherImageInfo.getCreateTime() ? -1 : 0;
                }
            });
            imageFolder.setName("所有照片");
            imageFolder.setDir("all");
            imageFolder.setFirstImagePath(this.mAllPic.get(0).getPath());
            imageFolder.setCount(this.mAllPic.size());
            imageFolder.setDirImages(this.mAllPic);
            list.add(0, imageFolder);
        }
    }

    private static boolean isImageFileName(File file, String fileName) {
        String lowerCase = fileName.toLowerCase();
        // This is a case-insensitive suffix check on fileName only. "A.JPG" matches; ".gif" does not.
        return lowerCase.endsWith(".jpeg") || lowerCase.endsWith(".jpg") || lowerCase.endsWith(".png");
    }

    public String getAlbumArt(int albumId) {
        MiscUtils3.logIntMessage("图片id：", albumId);
        // Only Integer.MAX_VALUE passes this test; that value and any negative id return an empty
        // string without running a query.
        if (albumId >= Integer.MAX_VALUE) {
            return "";
        }
        String albumArt = null;
        if (albumId < 0) {
            return "";
        }
        try {
            String[] projection = {"album_art"};
            // Queries one album row by id. The result is the stored album_art value, null when the
            // row is missing or has no columns, and an empty string if the query throws.
            Cursor query = BaseApp.getInstance().getContentResolver().query(Uri.parse("content://media/external/audio/albums/" + Integer.toString(albumId)), projection, null, null, null);
            if (query.getCount() > 0 && query.getColumnCount() > 0) {
                query.moveToNext();
                albumArt = query.getString(0);
            }
            query.close();
            return albumArt;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the shared list itself as filled by getImageFolders; it is null until that method
     * has run.
     */
    public List<ImageInfo> getAllImage() {
        return this.mAllPic;
    }

    public List<ImageFolder> getImageFolders() {
        List<ImageFolder> arrayList = new ArrayList<>();
        this.mAllPic = new ArrayList();
        Cursor query = null;
        try {
            // Only JPEG and PNG rows are read, oldest date_modified first, so the first image met
            // in each directory, which becomes that folder's cover, is its oldest by that column.
            query = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_added"}, "mime_type= ? or mime_type= ?", new String[]{"image/jpeg", "image/png"}, "date_modified");
            ArrayList folderPaths = new ArrayList();
            while (query != null) {
                if (!query.moveToNext()) {
                    break;
                }
                String imagePath = query.getString(query.getColumnIndexOrThrow("_data"));
                long dateAdded = query.getLong(query.getColumnIndexOrThrow("date_added"));
                // A row that FileTool.isPicFile rejects stays out of mAllPic but can still create
                // its directory's folder below.
                if (FileTool.isPicFile(imagePath)) {
                    this.mAllPic.add(new ImageInfo(imagePath, dateAdded));
                }
                File parentFile = new File(imagePath).getParentFile();
                if (parentFile != null) {
                    String absolutePath = parentFile.getAbsolutePath();
                    String name = parentFile.getName();
                    // folderPaths holds directory paths already turned into folders, so each
                    // directory is added once.
                    if (!folderPaths.contains(absolutePath)) {
                        LogUtil.e("相册，名字：" + name + "，路径：" + absolutePath);
                        folderPaths.add(absolutePath);
                        ImageFolder imageFolder = new ImageFolder();
                        imageFolder.setDir(absolutePath);
                        imageFolder.setFirstImagePath(imagePath);
                        imageFolder.setName(name);
                        // A folder is added only when its directory can be listed. Its count comes
                        // from the FileNameFilterAdapter listing on disk rather than from
                        // MediaStore, and is 0 if that listing throws.
                        if (parentFile.list() != null) {
                            int imageCount = 0;
                            try {
                                imageCount = parentFile.list(new FileNameFilterAdapter()).length;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            imageFolder.setCount(imageCount);
                            arrayList.add(imageFolder);
                        }
                    }
                }
            }
            // Reached only when the scan finishes without an exception; otherwise the folders
            // found so far are returned without the all-images entry.
            handleAllDir(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return arrayList;
    }

    /**
     * Lists the directory on disk rather than MediaStore and uses each file's lastModified as its
     * time, sorted newest first; a path that does not exist gives an empty list.
     */
    public List<ImageInfo> getImgListByDir(String dirPath) {
        List<ImageInfo> arrayList = new ArrayList<>();
        File file = new File(dirPath);
        if (!file.exists()) {
            return arrayList;
        }
        for (File childFile : file.listFiles()) {
            String absolutePath = childFile.getAbsolutePath();
            if (FileTool.isPicFile(absolutePath)) {
                arrayList.add(new ImageInfo(absolutePath, childFile.lastModified()));
            }
        }
        Collections.sort(arrayList, new Comparator<ImageInfo>() {
            public int compare(ImageInfo imageInfo, ImageInfo otherImageInfo) {
                if (imageInfo.getCreateTime() < otherImageInfo.getCreateTime()) {
                    return 1;
                }
                return imageInfo.getCreateTime() > otherImageInfo.getCreateTime() ? -1 : 0;
            }
        });
        return arrayList;
    }

    public List<Music> getMusics() {
        List<Music> arrayList = new ArrayList<>();
        Cursor query = null;
        try {
            // The query has no filter and no order, so the final order comes from the sort below.
            query = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_display_name", "album", "artist", "_size", "duration", "album_id", "date_modified"}, null, null, null);
            while (query != null) {
                if (!query.moveToNext()) {
                    break;
                }
                String filePath = query.getString(query.getColumnIndexOrThrow("_data"));
                // Rows whose file is gone from disk are skipped. So are .flac and .m4a files,
                // matched by extension in lowercase, so "A.FLAC" is skipped too.
                if (new File(filePath).exists()) {
                    String lowerCase = AudioPathUtils.getFileExtension(filePath).toLowerCase();
                    if (!"flac".equals(lowerCase) && !"m4a".equals(lowerCase)) {
                        String displayName = query.getString(query.getColumnIndexOrThrow("_display_name"));
                        String albumName = query.getString(query.getColumnIndexOrThrow("album"));
                        String artistName = query.getString(query.getColumnIndexOrThrow("artist"));
                        long fileSize = query.getLong(query.getColumnIndexOrThrow("_size"));
                        int duration = query.getInt(query.getColumnIndexOrThrow("duration"));
                        int albumId = query.getInt(query.getColumnIndexOrThrow("album_id"));
                        long dateModified = query.getLong(query.getColumnIndexOrThrow("date_modified"));
                        // A name that fails FileUtil's FAT file name check is replaced by
                        // FileUtil's rebuilt name before the Music object is made, and both forms
                        // are logged.
                        if (!FileUtil.isValidFatFilename(displayName)) {
                            LogUtil.e("名字不合法：" + displayName);
                            displayName = FileUtil.buildValidFatFilename(displayName);
                            LogUtil.e("名字改为合法：" + displayName);
                        }
                        Music music = new Music(displayName, filePath, albumName, artistName, fileSize, duration, albumId);
                        music.setData(dateModified);
                        arrayList.add(music);
                    }
                }
            }
            if (!arrayList.isEmpty()) {
                // Sorts by date_modified, newest first, with the same descending comparator
                // pattern as the image sorts.
                Collections.sort(arrayList, new Comparator<Music>() {
                    public int compare(Music firstMusic, Music secondMusic) {
                        if (firstMusic.getData() < secondMusic.getData()) {
                            return 1;
                        }
                        return firstMusic.getData() > secondMusic.getData() ? -1 : 0;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return arrayList;
    }

    /**
     * videoId is the video's MediaStore _id, as stored in VideoInfo by getVideos.
     */
    public Bitmap getVideoThumbnail(int videoId) {
        // Asks for full 32-bit ARGB without dithering; the id is widened to the long MediaStore
        // row id that the platform thumbnail lookup takes.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return MediaStore.Video.Thumbnails.getThumbnail(mContentResolver, (long) videoId, 3, options);
    }

    public List<VideoInfo> getVideos() {
        List<VideoInfo> arrayList = new ArrayList<>();
        Cursor query = null;
        try {
            // Rows come back ordered by title, and the stable date sort below keeps that title
            // order among videos with equal dates.
            query = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "_display_name", "resolution", "_size", "duration", "date_modified"}, null, null, "title");
            while (query != null) {
                if (!query.moveToNext()) {
                    break;
                }
                String filePath = query.getString(query.getColumnIndexOrThrow("_data"));
                LogUtil.e("音频提取：Cursor===1" + filePath);
                // Only rows whose file still exists on disk become VideoInfo entries.
                if (new File(filePath).exists()) {
                    LogUtil.e("音频提取：Cursor===2" + filePath);
                    int videoId = query.getInt(query.getColumnIndexOrThrow("_id"));
                    String displayName = query.getString(query.getColumnIndexOrThrow("_display_name"));
                    String resolutionText = query.getString(query.getColumnIndexOrThrow("resolution"));
                    long fileSize = query.getLong(query.getColumnIndexOrThrow("_size"));
                    long duration = query.getLong(query.getColumnIndexOrThrow("duration"));
                    long dateModified = query.getLong(query.getColumnIndexOrThrow("date_modified"));
                    if (!FileUtil.isValidFatFilename(displayName)) {
                        LogUtil.e("音频提取：名字不合法：" + displayName);
                        displayName = FileUtil.buildValidFatFilename(displayName);
                        LogUtil.e("音频提取：名字改为合法：" + displayName);
                    }
                    // dateModified is passed before duration.
                    arrayList.add(new VideoInfo(videoId, filePath, displayName, resolutionText, fileSize, dateModified, duration));
                }
            }
            if (!arrayList.isEmpty()) {
                // Sorts by getDate, newest first; ties keep the title order from the query.
                Collections.sort(arrayList, new Comparator<VideoInfo>() {
                    public int compare(VideoInfo videoInfo, VideoInfo otherVideoInfo) {
                        if (videoInfo.getDate() < otherVideoInfo.getDate()) {
                            return 1;
                        }
                        return videoInfo.getDate() > otherVideoInfo.getDate() ? -1 : 0;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return arrayList;
    }
}
