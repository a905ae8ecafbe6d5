/*
 * Receives the security SDK's init result, writes its apdidToken into slot 0 of the shared array,
 * and opens the ConditionVariable so a thread waiting on it can read the token.
 */
package unnamed;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class TokenCallback implements APSecuritySdk.InitResultListener {
    public final String[] tokenHolder;
    public final ConditionVariable condition;

    public TokenCallback(String[] tokenHolder, ConditionVariable condition) {
        this.tokenHolder = tokenHolder;
        this.condition = condition;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult tokenResult) {
        if (tokenResult != null) {
            this.tokenHolder[0] = tokenResult.apdidToken;
        }
        // Opened even for a null result, so a waiter is never left blocked. In that case slot 0
        // keeps its previous value.
        this.condition.open();
    }
}
