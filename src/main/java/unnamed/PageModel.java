/*
 * A BaseModel carrying one mutable integer index, zero until set.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseModel;

public final class PageModel extends BaseModel {

   public int index;
}
