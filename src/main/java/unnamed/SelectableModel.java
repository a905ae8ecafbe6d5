/*
 * A BaseModel that adds a single mutable selected flag.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseModel;

public final class SelectableModel extends BaseModel {

    public boolean selected;
}
