/*
 * Runs on the main looper and fans each received message out to a shared list of handlers. For
 * each handler it builds a fresh message that copies arg1 and the File in obj. Because the list is
 * copy-on-write, handlers can be added or removed while delivery is in progress.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileEventHandler extends Handler {
    public final CopyOnWriteArrayList observers;

    public FileEventHandler(String name, CopyOnWriteArrayList copyOnWriteArrayList) {
        super(Looper.getMainLooper());
        this.observers = copyOnWriteArrayList;
    }

    @Override
    public final void handleMessage(Message message) {
        Iterator it = this.observers.iterator();
        while (it.hasNext()) {
            Handler handler = (Handler) it.next();
            File file = (File) message.obj;
            int i = message.arg1;
            Message obtainMessage = handler.obtainMessage();
            obtainMessage.arg1 = i;
            obtainMessage.obj = file;
            handler.sendMessage(obtainMessage);
        }
    }
}
