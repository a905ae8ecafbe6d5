package unnamed;

import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.Version;
import com.briretra.audiorecord.bean.appinfo.AdSort;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.audio.AudioList;
import com.briretra.audiorecord.bean.audio.AudioTranslateBean;
import com.briretra.audiorecord.bean.audio.DownState;
import com.briretra.audiorecord.bean.audio.VoiceRoot;
import com.briretra.audiorecord.bean.banner.BannerItem;
import com.briretra.audiorecord.bean.call.CallRecordData;
import com.briretra.audiorecord.bean.media.MusicData;
import com.briretra.audiorecord.bean.media.MusicType;
import com.briretra.audiorecord.bean.order.OrderRootBean;
import com.briretra.audiorecord.bean.order.SignBean;
import com.briretra.audiorecord.bean.pay.CoinRootBean;
import com.briretra.audiorecord.bean.pay.Currency;
import com.briretra.audiorecord.bean.praise.PraiseInfo;
import com.briretra.audiorecord.bean.promotion.SalesInfo;
import com.briretra.audiorecord.bean.sellinfo.SellInfo;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.briretra.audiorecord.bean.token.ImageToken;
import com.briretra.audiorecord.bean.token.UploadData;
import com.briretra.audiorecord.bean.user.OneLoginInfo;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.bean.vip.VipRootBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's Rx service: form POSTs to /api/Controller/action. Names that callers use for the
 * same operation share its path.
 */
public interface PrimaryApi {
    // account
    @FormUrlEncoded @POST("Member/login") BaseObservable<BaseResponse<User>> login(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Message/getMsgCode") BaseObservable<BaseResponse> requestCode(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Message/verifyCode") BaseObservable<BaseResponse> loginWithCode(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/oneClickLogin") BaseObservable<BaseResponse<OneLoginInfo>> oneClickLogin(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/verifyKey") BaseObservable<BaseResponse<User>> verifyKey(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/info") BaseObservable<BaseResponse<User>> queryUserInfo(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/info") BaseObservable<BaseResponse<User>> getUserCoin(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/info") BaseObservable<BaseResponse<User>> requestUserStatus(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/info") BaseObservable<BaseResponse<User>> getMemberInfo(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/info") BaseObservable<BaseResponse<User>> getCallInfo(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/update") BaseObservable<BaseResponse<User>> updateUserInfo(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/uploadAvatar") BaseObservable<BaseResponse<ImageToken>> uploadAvatar(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/updateAvatar") BaseObservable<BaseResponse<User>> updateAvatar(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/unregister") BaseObservable<BaseResponse> unregister(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/cancelDelete") BaseObservable<BaseResponse> cancelDeleteAccount(@FieldMap Map<String, String> params);

    // configuration and content
    @FormUrlEncoded @POST("Config/appInfo") BaseObservable<BaseResponse<DiscoverData>> getAppInfo(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Config/adSort") BaseObservable<BaseResponse<List<AdSort>>> getAdSort(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Config/banner") BaseObservable<BaseResponse<List<BannerItem>>> getAppBanner(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Config/version") BaseObservable<BaseResponse<List<Version>>> checkVersion(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Config/botPrice") BaseObservable<BaseResponse<SellInfo>> getBotPrice(@FieldMap Map<String, String> params);

    // VIP, coins, payment
    @FormUrlEncoded @POST("Vip/status") BaseObservable<VipRootBean> getVipStatus(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Vip/packages") BaseObservable<BaseResponse<SalesInfo>> getVipPackages(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Pay/vipOrder") BaseObservable<OrderRootBean> getVipPayOrder(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Pay/monthOrder") BaseObservable<BaseResponse<SignBean>> getMonthPayOrder(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Coin/list") BaseObservable<CoinRootBean> getCoinList(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Pay/coinOrder") BaseObservable<OrderRootBean> createPayOrder(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Praise/info") BaseObservable<BaseResponse<PraiseInfo>> queryPraiseInfo(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Praise/info") BaseObservable<BaseResponse<PraiseInfo>> getIsVipUser(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Praise/info") BaseObservable<BaseResponse<PraiseInfo>> checkMemberLevel(@FieldMap Map<String, String> params);

    // cloud audio
    @FormUrlEncoded @POST("Audio/uploadToken") BaseObservable<BaseResponse<AudioToken>> uploadAudio(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Audio/uploadToken") BaseObservable<BaseResponse<AudioToken>> getSellId(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Audio/uploadResult") BaseObservable<BaseResponse<UploadData>> uploadAudioWithTag(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Audio/uploadResult") BaseObservable<BaseResponse<UploadData>> reportUploadResult(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Audio/list") BaseObservable<BaseResponse<AudioList>> getServerAudioList(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Member/verifyKey") BaseObservable<BaseResponse> getLocalList(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Audio/private") BaseObservable<BaseResponse> moveAudioPrivate(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Audio/private") BaseObservable<BaseResponse> updatePrivate(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Audio/delete") BaseObservable<BaseResponse> queryServer(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Audio/delete") BaseObservable<BaseResponse> deleteCallRecord(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Audio/downState") BaseObservable<BaseResponse<DownState>> queryDownState(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Audio/downState") BaseObservable<BaseResponse<DownState>> getAudioDownState(@FieldMap Map<String, String> params);

    // audio to text
    @FormUrlEncoded @POST("Translate/quota") BaseObservable<BaseResponse<AudioTranslateBean>> requestTranslate(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Translate/post") BaseObservable<BaseResponse<AudioTranslateBean>> postAudioTranslate(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Translate/query") BaseObservable<BaseResponse<AudioTranslateBean>> queryAudioTranslate(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Translate/query") BaseObservable<BaseResponse<AudioTranslateBean>> requestTempTranslate(@FieldMap Map<String, String> params);

    // voice clone
    @FormUrlEncoded @POST("Voice/list") BaseObservable<BaseResponse<VoiceRoot>> getTokenList(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Voice/rename") BaseObservable<BaseResponse> updateVoiceName(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Voice/delete") BaseObservable<BaseResponse> deleteVoice(@FieldMap Map<String, String> params);

    // call-back calls
    @FormUrlEncoded @POST("Call/currency") BaseObservable<BaseResponse<Currency>> getLocalProxy(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Call/currency") BaseObservable<BaseResponse<Currency>> skipCall(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Call/currency") BaseObservable<BaseResponse<Currency>> getTotalCoin(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Call/start") BaseObservable<BaseResponse> requestCall(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Call/records") BaseObservable<BaseResponse<CallRecordData>> getCallRecords(@FieldMap Map<String, String> params);

    // music
    @FormUrlEncoded @POST("Music/home") BaseObservable<BaseResponse<MusicData>> queryData(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Music/list") BaseObservable<BaseResponse<MusicType>> queryMusicDetailList(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Music/collect") BaseObservable<BaseResponse> collectMusic(@FieldMap Map<String, String> params);
    @FormUrlEncoded @POST("Music/play") BaseObservable<BaseResponse> reportPlayState(@FieldMap Map<String, String> params);
}
