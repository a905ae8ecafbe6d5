/*
 * Async task that turns a view-info JSON object into a string in doInBackground and passes it to
 * dispatchResult from onPostExecute. Mode 0 always serialises the object; other modes return null
 * when the object equals the handler's stored primary. dispatchResult walks the PendingRegistry
 * listeners. For each session whose id is in the copied tag set and whose publisher was not
 * updated after the timestamp, it sets the publisher state and calls setNativeViewHierarchy on its
 * view, then defers to the base class.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class ViewHierarchyTask extends AsyncTaskBase {
    public final long timestamp;
    public final HashSet viewTags;
    public final JSONObject viewInfo;
    public final int mode;

    public ViewHierarchyTask(ActionHandler preferences, HashSet hashSet, JSONObject json, long time, int modeNum) {
        super(preferences);
        this.mode = modeNum;
        // The tag set is copied, so later changes to the caller's set do not change which sessions
        // this task targets.
        this.viewTags = new HashSet(hashSet);
        this.viewInfo = json;
        this.timestamp = time;
    }

    @Override
    public final void dispatchResult(String s) {
        int modeId = this.mode;
        long firstItem = this.timestamp;
        HashSet viewlist = this.viewTags;
        switch (modeId) {
            case 0:
                PendingRegistry registry = PendingRegistry.INSTANCE;
                if (registry != null) {
                    // A missing registry skips the push, but the base dispatch still runs.
                    Iterator it = Collections.unmodifiableCollection(registry.listeners).iterator();

                    while (it.hasNext()) {
                        ViewabilitySession session = (ViewabilitySession) it.next();

                        if (viewlist.contains(session.sessionId)) {
                            SessionStatePublisher publisher = session.publisher;

                            // Mode 0 sets state 3 and skips publishers already at 3, so each
                            // session is pushed once. A publisher updated after the task's
                            // timestamp is left alone, so a lastUpdateTime of 1200 against a
                            // timestamp of 1000 is skipped.
                            if (publisher.lastUpdateTime <= firstItem && publisher.state != 3) {
                                publisher.state = 3;
                                Constants2.invoke(publisher.getView(), "setNativeViewHierarchy", s);
                            }
                        }
                    }
                }

                super.dispatchResult(s);
                break;
            default:
                // A null or empty string, including the unchanged case from doInBackground, pushes
                // nothing but still reaches the base dispatch.
                if (!TextUtils.isEmpty(s)) {
                    PendingRegistry v;

                    v = PendingRegistry.INSTANCE;

                    if (v != null) {
                        Iterator it = Collections.unmodifiableCollection(v.listeners).iterator();

                        while (it.hasNext()) {
                            ViewabilitySession session = (ViewabilitySession) it.next();

                            if (viewlist.contains(session.sessionId)) {
                                SessionStatePublisher publisher = session.publisher;

                                if (publisher.lastUpdateTime <= firstItem) {
                                    // Unlike mode 0, state 2 is applied and pushed on every run,
                                    // whatever the publisher's previous state.
                                    publisher.state = 2;
                                    Constants2.invoke(publisher.getView(), "setNativeViewHierarchy", s);
                                }
                            }
                        }
                    }
                }

                super.dispatchResult(s);
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        int objVar = this.mode;
        JSONObject dataJsonObject = this.viewInfo;
        switch (objVar) {
            case 0:
            return dataJsonObject.toString();

            default:
                ActionHandler functionHandler = this.actionHandler;
                String result;
                // 与上次发送的内容相同则不再发送
                if (JsonBuilder.isSame(dataJsonObject, (JSONObject) functionHandler.primary)) {
                    result = null;
                } else {
                    // A differing object becomes the baseline for the next task's comparison,
                    // while an equal one leaves the old baseline and yields null.
                    functionHandler.primary = dataJsonObject;
                    result = dataJsonObject.toString();
                }
                return result;
        }

    }

    @Override
    public final void onPostExecute(Object obj) {
        // The result is the String from doInBackground, or null when nothing changed.
        dispatchResult((String)obj);
    }
}
