package com.briretra.audiorecord.base.mvvm;

import androidx.lifecycle.ViewModel;

import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import kotlin.Unit;

/**
 * Base of the MVVM view models: a UIChange holds the one-shot events (message, show dialog,
 * dismiss dialog) that the screen observes.
 */
public class BaseViewModel extends ViewModel {
    private final UIChange uiChange = new UIChange();

    public UIChange getUiChange() {
        return uiChange;
    }

    public static Object createLazyValue(BaseViewModel viewModel) {
        return viewModel.getUiChange();
    }

    public static SingleLiveData<Object> newShowLoadingEvent() {
        return new SingleLiveData<>();
    }

    public static SingleLiveData<Object> newHideLoadingEvent() {
        return new SingleLiveData<>();
    }

    public static SingleLiveData<String> newToastEvent() {
        return new SingleLiveData<>();
    }

    public static SingleLiveData<String> newErrorEvent() {
        return new SingleLiveData<>();
    }

    public static SingleLiveData<Object> newFinishEvent() {
        return new SingleLiveData<>();
    }

    public static SingleLiveData<Object> newBackEvent() {
        return new SingleLiveData<>();
    }

    public static UIChange newUiChange() {
        return new UIChange();
    }

    /** Request errors are logged. */
    public static Object onErrorMessage(String msg) {
        LogUtil.e("onError: " + msg);
        return Unit.INSTANCE;
    }

    public static Object onFailMessage(String msg) {
        LogUtil.e("onFail: " + msg);
        return Unit.INSTANCE;
    }

    /** Tips and notices are shown to the user. */
    public static Object onTipMessage(String msg) {
        ToastUtil.showString(msg);
        return Unit.INSTANCE;
    }

    public static Object onNoticeMessage(String msg) {
        ToastUtil.showString(msg);
        return Unit.INSTANCE;
    }

    public static final class UIChange {
        private final SingleLiveData<String> msgEvent = new SingleLiveData<>();
        private final SingleLiveData<String> showDialog = new SingleLiveData<>();
        private final SingleLiveData<String> dismissDialog = new SingleLiveData<>();

        public SingleLiveData<String> getMsgEvent() {
            return msgEvent;
        }

        public SingleLiveData<String> getShowDialog() {
            return showDialog;
        }

        public SingleLiveData<String> getDismissDialog() {
            return dismissDialog;
        }

        public static SingleLiveData<String> newShowDialogEvent() {
            return new SingleLiveData<>();
        }

        public static SingleLiveData<String> newDismissDialogEvent() {
            return new SingleLiveData<>();
        }

        public static SingleLiveData<Object> newStartActivityEvent() {
            return new SingleLiveData<>();
        }

        public static SingleLiveData<Object> newStartContainerActivityEvent() {
            return new SingleLiveData<>();
        }

        public static SingleLiveData<Object> newFinishEvent() {
            return new SingleLiveData<>();
        }

        public static SingleLiveData<Object> newBackPressedEvent() {
            return new SingleLiveData<>();
        }
    }
}
