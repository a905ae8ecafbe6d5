/*
 * Runs one block upload on its own thread by handing the owner, start time, mode and path to
 * ConcurrentBlockUploader.uploadBlock. The values are fixed when the thread is built.
 */
package unnamed;

public final class BlockUploadThread extends Thread {
    public final ConcurrentBlockUploader owner;
    public final long startTime;
    public final int mode;
    public final String path;

    public BlockUploadThread(ConcurrentBlockUploader blockUploader2, long j, int i2, String str) {
        this.owner = blockUploader2;
        this.startTime = j;
        this.mode = i2;
        this.path = str;
    }

    @Override
    public final void run() {
        super.run();
        ConcurrentBlockUploader.uploadBlock(this.owner, this.startTime, this.mode, this.path);
    }
}
