/*
 * Runnable that passes the stored downloader and item list to a static method on b. A type of 0
 * calls c, and any other type calls e.
 */
package unnamed;

import com.hihonor.adsdk.base.download.marketdownload.b;

import java.util.List;

public final class MarketDownloadTask implements Runnable {
    public final int type;

    public final b downloader;

    public final List items;

    public MarketDownloadTask(b downloader, List items, int type) {
        this.type = type;
        this.downloader = downloader;
        this.items = items;
    }

    @Override
    public final void run() {
        List items = this.items;
        b downloader = this.downloader;
        switch(this.type){
            case 0:
                b.c(downloader, items);
                return;
            default:
                b.e(downloader, items);
                return;
        }
    }
}
