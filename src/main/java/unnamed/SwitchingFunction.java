/*
 * Single-method dispatcher in which the kind code decides what type the target is cast to and what
 * is passed to its invoke. Branches either forward the incoming argument, sometimes cast to User,
 * AvatarRoot, BaseResponse or String, or send a fixed value such as "" or Boolean.FALSE. A target
 * of the wrong type for its kind fails with ClassCastException at the cast.
 */
package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.user.AvatarRoot;
import com.briretra.audiorecord.bean.user.User;

public final class SwitchingFunction implements Invokable {
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second. The kind must match the target's class; for
     * example, kinds 1 to 6 need an AvatarActionHandler.
     */
    public SwitchingFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.target;
        // Branches that pass "" ignore the incoming argument. Every branch except 22 returns
        // Unit.INSTANCE, so callers always get a value back. Kinds 0 and 23 (libraries' own
        // lambdas) are in the left-out SwitchingFunctionLibraryKinds.
        switch (i) {
            // Kind 1 forwards obj without a cast. Kind 3 casts it to AvatarRoot and kind 5 to
            // User, so an argument of another type throws at the cast.
            case 1:
                ((AvatarActionHandler) receiver).invoke(obj);
                return unit;
            case 2:
                ((AvatarActionHandler) receiver).invoke("");
                return unit;
            case 3:
                ((AvatarActionHandler) receiver).invoke((AvatarRoot) obj);
                return unit;
            case 4:
                ((AvatarActionHandler) receiver).invoke("");
                return unit;
            case 5:
                ((AvatarActionHandler) receiver).invoke((User) obj);
                return unit;
            case 6:
                ((AvatarActionHandler) receiver).invoke("");
                return unit;
            // Kinds 7 and 8 pass Boolean.FALSE, whatever obj holds.
            case 7:
                ((BooleanConsumer) receiver).invoke(Boolean.FALSE);
                return unit;
            case 8:
                ((CloneResultCallback) receiver).invoke(Boolean.FALSE);
                return unit;
            case 9:
                ((PayDialogAction) receiver).invoke("");
                return unit;
            // Kinds 9 and 10 both reach PayDialogAction. Kind 10 casts obj to String first, so
            // null passes through but a non-string throws.
            case 10:
                String value = (String) obj;
                ((PayDialogAction) receiver).invoke(value);
                return unit;
            // Kind 11 forwards a User to QueryCallback, and kind 12 passes an empty string to the
            // same receiver.
            case 11:
                ((QueryCallback) receiver).invoke((User) obj);
                return unit;
            case 12:
                ((QueryCallback) receiver).invoke("");
                return unit;
            // Kind 13 forwards a BaseResponse. Kinds 14 and 15 make the identical empty-string
            // call.
            case 13:
                ((CoinExpendCallback) receiver).invoke((BaseResponse) obj);
                return unit;
            case 14:
                ((CoinExpendCallback) receiver).invoke("");
                return unit;
            case 15:
                ((CoinExpendCallback) receiver).invoke("");
                return unit;
            // Kinds 16, 17 and 20 all reach StatelessSwitchingFunction. Kind 16 casts obj to User,
            // and the other two pass "".
            case 16:
                ((StatelessSwitchingFunction) receiver).invoke((User) obj);
                return unit;
            case 17:
                ((StatelessSwitchingFunction) receiver).invoke("");
                return unit;
            // Kinds 18 and 21 make the same empty-string call on PrivateDirChooseCallback.
            case 18:
                ((PrivateDirChooseCallback) receiver).invoke("");
                return unit;
            // Kind 19 forwards obj to MultiActionCallback without a cast.
            case 19:
                ((MultiActionCallback) receiver).invoke(obj);
                return unit;
            case 20:
                ((StatelessSwitchingFunction) receiver).invoke("");
                return unit;
            case 21:
                ((PrivateDirChooseCallback) receiver).invoke("");
                return unit;
            case 22:
                // obj is not used here; the caller receives whatever ResultSupplier.invoke
                // returns.
                return ((ResultSupplier) receiver).invoke();
            // Any other kind (above 22, 0 or negative) lands here.
            default:
                return unit;
        }
    }
}
