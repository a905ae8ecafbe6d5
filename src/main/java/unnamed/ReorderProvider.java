/*
 * Single-method contract that turns a ReorderRequest and an Android Context into a ReorderResult.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.opos.sv.interapi.bean.csc.reorder.ReorderRequest;
import com.heytap.msp.opos.sv.interapi.bean.csc.reorder.ReorderResult;

public interface ReorderProvider {
    ReorderResult reorder(Context context, ReorderRequest reorderRequest);
}
