/*
 * Model holding an item list; its constructor creates a Handler whose callback is a
 * MessageDispatcher built with this model and code 7.
 */
package unnamed;

import android.os.Handler;

import com.briretra.audiorecord.base.BaseModel;

import java.util.ArrayList;

public final class MusicListModel extends BaseModel {
    public final ArrayList items = new ArrayList();

    public MusicListModel() {
        new Handler(new MessageDispatcher(this, 7));
    }
}
