package unnamed;

import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.briretra.audiorecord.bean.token.UploadData;

import java.util.List;

/**
 * View of the local recordings list and its upload, checkout and phone-binding results.
 */
public interface LocalListView extends BaseView {
    void showLocalAudioList(List<AudioBean> audios);

    void checkoutAudioSuc(Boolean result, boolean isSVip);

    void getTokenSuc(BaseResponse<AudioToken> response, AudioBean bean);

    void upLoadAudioSuc(BaseResponse<UploadData> response, AudioBean bean);

    void addMobileSuc(BaseResponse response, String mobile);
}
