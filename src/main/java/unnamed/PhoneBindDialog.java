/*
 * Dialog that binds a phone number with an SMS verification code. The get-code and submit clicks
 * validate the trimmed number, then use one of two backends. One is the SMS SDK, whose events
 * reach the SmsMainThreadHandler registered in the constructor. The other is OkHttp POSTs to the
 * bindPhone and verifyCode endpoints, with responses going to callback objects. The backend is
 * chosen from the config's send_way when the view is built, and the SDK handler is unregistered in
 * onDissMissListener.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.encryption.MD5Utils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

public final class PhoneBindDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * Defaults to the SDK; getContentViewCus overwrites it only when config discoverData exists.
	 */
	public boolean useSmsSdk;
	public EditText mobileInput;
	public EditText codeInput;
	public TextView getCodeButton;
	public TextView submitButton;
	public ImageView closeButton;
	public final String countryCode;
	public MessageListener listener;
	public final Activity activity;
	/**
	 * Last number read from the input, trimmed; both buttons refresh it before use.
	 */
	public String mobileNumber;
	public boolean isRequestingCode;
	public final Handler handler;

	public PhoneBindDialog(Activity activity) {
		this.countryCode = "86";
		this.useSmsSdk = true;
		// PhoneBindMessageHandler callbacks run on the main looper.
		this.handler = new Handler(Looper.getMainLooper(), new PhoneBindMessageHandler(this));
		this.activity = activity;
		initDialog(activity);
		// The event handler gets its back-reference before it is registered; this registration is
		// paired with the unregistration in onDissMissListener.
		this.eventHandler = new SmsMainThreadHandler();
		eventHandler.dialog=this;
		SMSSDK.registerEventHandler(eventHandler);
	}

	@Override
	public final View getContentViewCus(Activity activity) {
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_mobile_layout, null);
			mobileInput = (EditText) view.findViewById(R.id.dialog_mobile_input);
			codeInput = (EditText) view.findViewById(R.id.dialog_code_edit);
			getCodeButton = (TextView) view.findViewById(R.id.dialog_getcode);
			submitButton = (TextView) view.findViewById(R.id.dialog_mobile_sure);
			closeButton = (ImageView) view.findViewById(R.id.dialog_close);
			getCodeButton.setOnClickListener(this);
			submitButton.setOnClickListener(this);
			closeButton.setOnClickListener(this);
			DiscoverData discoverData = AppConfigHolder.defaultConfig.discoverData;
			if (discoverData != null) {
				// send_way 2 selects the SDK and any other value selects the HTTP endpoints; with
				// no discoverData the default true stays.
				useSmsSdk = discoverData.getSend_way() == 2;
			}
			mobileInput.addTextChangedListener(new PhoneInputWatcher(this));
			codeInput.addTextChangedListener(new LoginCodeTextWatcher(this));
		return view;
	}

	@Override
	public void onClick(View view) {
		// A click is handled only when MiscUtils3.allowClick returns false; otherwise it is
		// dropped.
		if (!MiscUtils3.allowClick(view)) {
			int viewId = view.getId();
			int getCodeViewId=R.id.dialog_getcode;
			Activity activity = this.activity;
			String countryCode = this.countryCode;
			//获取验证码
			if (viewId == getCodeViewId) {
				// The number is trimmed and stored, then rejected with a toast if it is empty or
				// fails TextUtil.isMobileNumber.
				mobileNumber = mobileInput.getText().toString().trim();
				if (TextUtil.isEmpty(mobileNumber)) {
					ToastUtil.showString(activity.getString(R.string.login_need_mobile));
					return;
				}
				if (!TextUtil.isMobileNumber(mobileNumber)) {
					ToastUtil.showString(activity.getString(R.string.login_mobile_error));
					return;
				}
				if (useSmsSdk) {
					// SDK path: requests a code for country code "86"; the result goes to a new
					// SmsSendHandler.
					SMSSDK.getVerificationCode(countryCode, mobileNumber, "13987741", new SmsSendHandler());
				} else {
					String mobile = this.mobileNumber;
					OkHttpClient httpClient = new OkHttpClient();
					FormBody.Builder formBuilder = new FormBody.Builder();
					// HTTP path: the form carries a key derived from the number by
					// MD5Utils.getChuangLanKey, not the number itself, plus a fixed target and the
					// app version.
					formBuilder.add("key", MD5Utils.getChuangLanKey(mobile));
					formBuilder.add("target", "a_lyds");
					formBuilder.add("current_version", AppVersionHolder.appVersion);
					FormBody formBody = formBuilder.build();
					Request.Builder requestBuilder = new Request.Builder();
					requestBuilder.method("POST", formBody);
					// The endpoint path is appended to whatever RetrofitProvider.baseUrl returns
					// for the given default.
					requestBuilder.url(RetrofitProvider.baseUrl("https://api.recorder.example/api/") + "Message/bindPhone");
					Request request = requestBuilder.build();
					// The RealCall is built directly with forWebSocket false and enqueued, so the
					// request runs asynchronously and CallbackDispatcher2 with type 24 receives
					// the response.
					RealCall realCall = new RealCall(httpClient, request, false);
					realCall.enqueue(new CallbackDispatcher2(this, 24));
				}
			} else if (viewId == R.id.dialog_mobile_sure) {
				// Submit reads and validates the number again, because the field may have changed
				// since the code was requested.
				mobileNumber = mobileInput.getText().toString().trim();
				if (TextUtil.isEmpty(mobileNumber)) {
					ToastUtil.showString(activity.getString(R.string.login_need_mobile));
					return;
				}
				if (!TextUtil.isMobileNumber(mobileNumber)) {
					ToastUtil.showString(activity.getString(R.string.login_mobile_error));
					return;
				}
				// An empty code stops here with a toast; the code's format is not checked.
				String code = codeInput.getText().toString().trim();
				if (TextUtil.isEmpty(code)) {
					ToastUtil.showString(activity.getString(R.string.login_need_code));
					return;
				}
				if (useSmsSdk) {
					// SDK path: the verification outcome arrives as an event on the registered
					// eventHandler, not as a return value.
					SMSSDK.submitVerificationCode(countryCode, mobileNumber, code);
				} else {
					String _code = code;
					String mobile = this.mobileNumber;
					OkHttpClient httpUtils = new OkHttpClient();
					FormBody.Builder formBuilder = new FormBody.Builder();
					// HTTP path: same key scheme, plus the code and type "bindPhone"; the response
					// goes to CallbackHandler with type 25.
					formBuilder.add("key", MD5Utils.getChuangLanKey(mobile));
					formBuilder.add("code", _code);
					formBuilder.add("type", "bindPhone");
					formBuilder.add("target", "a_lyds");
					formBuilder.add("current_version", AppVersionHolder.appVersion);
					FormBody formBody = formBuilder.build();
					Request.Builder requestBuilder = new Request.Builder();
					requestBuilder.method("POST", formBody);
					requestBuilder.url(RetrofitProvider.baseUrl("https://api.recorder.example/api/") + "Message/verifyCode");
					Request request = requestBuilder.build();
					RealCall realCall = new RealCall(httpUtils, request, false);
					realCall.enqueue(new CallbackHandler(this, 25));
				}
			} else if (viewId == R.id.dialog_close) {
				dismiss();
			}
		}
	}


	@Override
	public final void onShowListener() {

	}

	@Override
	public final void onDissMissListener() {
		// Stops the SDK from delivering events to this dialog's handler.
		SMSSDK.unregisterEventHandler(eventHandler);
	}

	public final SmsMainThreadHandler eventHandler;
}
