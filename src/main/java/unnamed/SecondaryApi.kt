package unnamed

import com.briretra.audiorecord.base.BaseResponse
import com.briretra.audiorecord.bean.CoinInfo
import com.briretra.audiorecord.bean.audio.AudioList
import com.briretra.audiorecord.bean.call.CallRecordData
import com.briretra.audiorecord.bean.audio.VerifyVoice
import com.briretra.audiorecord.bean.audio.VoiceInfo
import com.briretra.audiorecord.bean.pay.Currency
import com.briretra.audiorecord.bean.pay.DefrostPayInfo
import com.briretra.audiorecord.bean.order.OrderData
import com.briretra.audiorecord.bean.order.SignBean
import com.briretra.audiorecord.bean.token.AudioToken
import com.briretra.audiorecord.bean.token.ImageToken
import com.briretra.audiorecord.bean.user.AvatarRoot
import com.briretra.audiorecord.bean.user.User
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The backend's coroutine service: the same form POSTs to /api/Controller/action as PrimaryApi,
 * as suspend functions.
 */
interface SecondaryApi {
    @FormUrlEncoded @POST("Member/avatars")
    suspend fun requestAvatars(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<AvatarRoot>

    @FormUrlEncoded @POST("Member/saveAvatar")
    suspend fun submitAvatar(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<User>

    @FormUrlEncoded @POST("Member/saveAvatar")
    suspend fun saveAvatar(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<User>

    @FormUrlEncoded @POST("Member/info")
    suspend fun requestPraise(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<User>

    @FormUrlEncoded @POST("Praise/result")
    suspend fun requestPraiseResult(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<User>

    @FormUrlEncoded @POST("Praise/upload")
    suspend fun uploadPraise(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    @FormUrlEncoded @POST("Praise/upload")
    suspend fun queryPraiseUpload(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    @FormUrlEncoded @POST("Pay/monthOrder")
    suspend fun requestMonthPay(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<SignBean>

    @FormUrlEncoded @POST("Voice/uploadToken")
    suspend fun submitCloneWithKey(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<AudioToken>

    @FormUrlEncoded @POST("Voice/uploadResult")
    suspend fun uploadClone(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    @FormUrlEncoded @POST("Voice/submit")
    suspend fun submitClone(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<VoiceInfo>

    @FormUrlEncoded @POST("Realtime/query")
    suspend fun queryRealTimeRecord(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<User>

    @FormUrlEncoded @POST("Realtime/submit")
    suspend fun submitRealTimeRecord(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    @FormUrlEncoded @POST("Member/info")
    suspend fun getLatestUserInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<User>

    // the clone reading's pay reads the data as the new balance (CurrencyInvoker), the tools' the reply's currency
    @FormUrlEncoded @POST("Coin/pay")
    suspend fun payCoin(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Currency>

    @FormUrlEncoded @POST("Coin/deduct")
    suspend fun deductCoin(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<User>

    @FormUrlEncoded @POST("Praise/uploadSign")
    suspend fun getUploadSign(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ImageToken>

    @FormUrlEncoded @POST("Coin/toolCost")
    suspend fun getToolCost(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<CoinInfo>

    @FormUrlEncoded @POST("Pay/defrostInfo")
    suspend fun getDefrostInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<DefrostPayInfo>

    @FormUrlEncoded @POST("Voice/auth")
    suspend fun queryCloneAuth(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<VerifyVoice>

    @FormUrlEncoded @POST("Voice/query")
    suspend fun queryVoice(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<VoiceInfo>

    @FormUrlEncoded @POST("Voice/rename")
    suspend fun renameVoice(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<VoiceInfo>

    @FormUrlEncoded @POST("Pay/defrostOrder")
    suspend fun getDefrostOrder(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<OrderData>

    @FormUrlEncoded @POST("Call/records")
    suspend fun fetchDirChoose(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<CallRecordData>

    @FormUrlEncoded @POST("Audio/list")
    suspend fun fetchDirChooseAlt(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<AudioList>

    @FormUrlEncoded @POST("Audio/private")
    suspend fun fetchDirChooseBroad(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>
}
