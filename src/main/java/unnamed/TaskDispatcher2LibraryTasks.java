package unnamed;

/**
 * Types 0, 9, 12, 13 and 17 of TaskDispatcher2, moved out of it: the Huawei network kit's file
 * download and connection tasks and the bundled Pangle SDK's tasks, on those SDKs' minified classes,
 * which the tree lacks. Nothing in the app creates these types; left out of the build.
 */
final class TaskDispatcher2LibraryTasks implements Runnable {
    public int type;
    public Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                com.huawei.hms.network.file.core.c.a((com.huawei.hms.network.file.core.c) target);
                return;
            case 9:
                com.huawei.hms.network.embedded.fb.a((com.huawei.hms.network.embedded.fb) target);
                return;
            case 12:
                com.lorradex.od.hk.a((com.lorradex.od.ld) target);
                return;
            case 13:
                com.huawei.hms.network.file.core.f.i.a((com.huawei.hms.network.file.core.f.i) target);
                return;
            case 17:
                com.lorradex.vx.sn.b((com.lorradex.vx.sn) target);
                return;
        }
    }
}
