/*
 * A stateless Invokable whose selector picks one small action. 0 to 3 pass the string to
 * BaseViewModel message handlers and return their result. 8 logs a fixed error line, 9 saves a
 * non-null User to the default config, 10 and 11 show toasts, 12 does nothing, 13 returns the
 * sequence's iterator and 14 unwraps an IndexedValue. Any other selector, 4 to 7 included, returns
 * whether the argument is null.
 */
package unnamed;

import kotlin.sequences.Sequence;

import kotlin.Unit;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.ui.activity.PrivateDirChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

public final class StatelessSwitchingFunction implements Invokable {
    public final int selector;

    public StatelessSwitchingFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        // Branches that only cause side effects return Unit.INSTANCE.
        Unit unit = Unit.INSTANCE;
        switch (this.selector) {
            case 0:
                return BaseViewModel.onErrorMessage((String) arg);
            case 1:
                return BaseViewModel.onFailMessage((String) arg);
            case 2:
                return BaseViewModel.onTipMessage((String) arg);
            case 3:
                return BaseViewModel.onNoticeMessage((String) arg);
            case 8: {
                String s = (String) arg;
                LogUtil.e("请求接口失败");
                return unit;
            }
            case 9: {
                User user = (User) arg;
                if (user != null) {
                    AppConfigHolder.defaultConfig.saveUser(user);
                }
                return unit;
            }
            case 10: {
                String s = (String) arg;
                // getClass throws NullPointerException on a null string, so a null argument fails
                // before any toast is shown.
                s.getClass();
                ToastUtil.showString(s);
                return unit;
            }
            case 11: {
                String s = (String) arg;
                int i = PrivateDirChooseActivity.DEFAULT_COME_TYPE;
                // Case 11 ignores its argument and always shows the same fixed message.
                ToastUtil.showString("移入私人文件夹失败");
                return unit;
            }
            case 12: {
                String s = (String) arg;
                int i = RealTimeRecordActivity.DEFAULT_MODE;
                return unit;
            }
            case 13: {
                Sequence sequence = (Sequence) arg;
                sequence.getClass();
                // Like case 10, a null sequence throws at getClass before any iterator is made.
                return sequence.iterator();
            }
            case 14: {
                IndexedValue indexed = (IndexedValue) arg;
                indexed.getClass();
                return indexed.value;
            }
            default:
                // Returns a Boolean; for example, selector 5 with a null argument gives true, and
                // with any non-null argument gives false.
                return arg == null;
        }
    }
}
