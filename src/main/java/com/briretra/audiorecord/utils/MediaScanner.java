/*
 * Feeds files to the Android media scanner one at a time. Each scanFiles call makes a new
 * SannerClient, which expands the given paths, recursing into folders, into a flat list of files,
 * then connects; the connected callback and each completed-scan callback start the next scan, and
 * the connection is dropped once the list is empty.
 */
package com.briretra.audiorecord.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaScanner {
    private static volatile MediaScanner instance=null;
    private MediaScanner(){
        super();
    }
    /**
     * The check-and-create runs under the class lock, so concurrent first calls still get one
     * instance.
     */
    public static MediaScanner getInstance(){
        synchronized (MediaScanner.class) {
            if (instance == null) {
                instance = new MediaScanner();
            }
        }
        return instance;
    }
    public static class ScanFile{
        public String filePaths,mineType;
        public ScanFile(String filePaths){
            this.filePaths=filePaths;
            this.mineType= MediaScanner.getMimeType(filePaths);
        }
    }

    /**
     * Returns the retriever's MIME metadata, which can be null when the file has none; a null path
     * or a RuntimeException from setDataSource gives audio/mp3, and the retriever is released in
     * both cases.
     */
    public static  String getMimeType(String filePath){

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        if (filePath != null){
            try{
                mmr.setDataSource(filePath);
                return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            }
            catch (RuntimeException e){
                return "audio/mp3";
            }
            finally {
                releaseRetriever(mmr);
            }
        }else{
            releaseRetriever(mmr);
            return "audio/mp3";
        }
    }

    private static void releaseRetriever(MediaMetadataRetriever mmr){
        try{
            mmr.release();
        }
        catch (Exception ignored){
        }
    }


    public void scanFile(Context context,ScanFile scanFile){
        List<ScanFile> list= new ArrayList<>(1);
        list.add(scanFile);
        scanFiles(context,list);
    }
    public  void scanFiles(Context context,List<ScanFile> scanFiles){
        new SannerClient(context,scanFiles).connectAndScan();
    }

    public class SannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection mediaScanConn;
        private List<ScanFile> scanFiles,filePaths=null;

        public SannerClient(Context context,List<ScanFile> scanFiles) {
            this.scanFiles=scanFiles;
            mediaScanConn=new MediaScannerConnection(context,this);
        }

        /**
         * A path that is neither a file nor a listable folder, such as a missing one, adds
         * nothing; each file found gets a new ScanFile, so its MIME type is read here.
         */
        private void findFile(ScanFile scanFile){
            File folder = new File(scanFile.filePaths);
            if (folder.isFile())
                filePaths.add(scanFile);
            else {
                File[] fs = folder.listFiles();
                if (fs != null && fs.length > 0) {
                    for (File file : fs)
                        findFile(new ScanFile(file.getAbsolutePath()));
                }
            }
        }
        /**
         * Takes the last entry, so files are scanned in reverse order of discovery, with one scan
         * in flight at a time.
         */
        private void scanNext(){
            if (filePaths!=null&&!filePaths.isEmpty()){
                ScanFile remove = filePaths.remove(filePaths.size() - 1);
                mediaScanConn.scanFile(remove.filePaths,remove.mineType);
            }else
                mediaScanConn.disconnect();
        }
        /**
         * The list is filled before connect so the callbacks find it ready; a null or empty input
         * returns without connecting.
         */
        public void connectAndScan() {
            if (scanFiles==null||scanFiles.isEmpty()){
                return;
            }
            filePaths=new ArrayList<>();
            for (ScanFile paths : scanFiles) {
                findFile(paths);
            }
            mediaScanConn.connect();
        }
        @Override
        public void onMediaScannerConnected() {
            scanNext();
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            scanNext();
        }


    }
}
