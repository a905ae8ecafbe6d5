package unnamed;

import android.os.Message;
import android.text.TextUtils;

/**
 * Kind 22 of MessageDispatcher, moved out of it: the web-page cache SDK's (VasSonic) own session
 * message handling, on its minified classes (y21, re1, af1). Nothing in the app creates it; left
 * out of the build.
 */
final class SonicSessionMessages {
    static boolean handleMessage(Object target, Message msg) {
        int what11 = msg.what;
        // what 1 and what 2 are both consumed by returning true; other codes fall through.
        if (what11 == 1) {
            re1 conn = (re1) msg.obj;
            y21 session = (y21) target;
            if (session.i() || conn != session.o) {
                af1.i(6, "SonicSdk_SonicSession", "session(" + session.v + ") doSaveSonicCache: save session files fail. Current session is destroy (" + session.i() + ") or refresh ( " + (conn != session.o) + ")");
            } else {
                String content = conn.c(false);
                af1.n();
                // An empty or null content is logged as size 0 and nothing is saved.
                af1.i(3, "SonicSdk_SonicSession", "session(" + session.v + ") onClose:htmlString size:" + (!TextUtils.isEmpty(content) ? content.length() : 0));
                if (!TextUtils.isEmpty(content)) {
                    long startSaveTime = System.currentTimeMillis();
                    session.c(conn, content);
                    StringBuilder builder = new StringBuilder("session(").append(session.v)
                            .append(") onClose:separate And save ache finish, cost ");
                    af1.i(4, "SonicSdk_SonicSession",
                            StringBuilderUtils.appendAndBuild(System.currentTimeMillis() - startSaveTime, " ms.", builder));
                }
                session.h.set(false);
                if (session.m()) {
                    StringBuilder builder = new StringBuilder("session(");
                    af1.i(4, "SonicSdk_SonicSession",
                            StringBuilderUtils.appendAndBuild(session.v, ") onClose: postForceDestroyIfNeed send destroy message.", builder));
                }
            }
            return true;
        } else if (what11 != 2) {
            return false;
        } else {
            // For what 2, obj must be a String.
            String refreshHtmlStr = (String) msg.obj;
            y21 session = (y21) target;
            session.c(session.o, refreshHtmlStr);
            return true;
        }
    }
}
