/*
 * Callbacks a promotion screen implements to receive loading state, sales info, a list, and the
 * BaseResponse results of update, save, delete and query requests.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.bean.promotion.SalesInfo;

import java.util.List;

public interface PromotionView extends BaseView {
   void hideLoading();

   void onUpdateSuccess(BaseResponse response);

   void showSalesInfo(SalesInfo salesInfo);

   void onSaveResult(BaseResponse response);

   void onDeleteResult(BaseResponse response);

   void onQueryResult(BaseResponse response);

   void showList(List list);
}
