/*
 * A Runnable that captures a task id, package name, status and detail for a service object and
 * forwards them to it when run.
 */
package unnamed;

public final class IpcRunnable implements Runnable {
    public final int mode;
    public final com.hihonor.dlinstall.ipc.b service;
    public final int taskId;
    public final String packageName;
    public final int status;
    public final String detail;

    public IpcRunnable(com.hihonor.dlinstall.ipc.b instance, int taskId, String packageName, int status, String detail, int mode) {
        this.mode = mode;
        service = instance;
        this.taskId = taskId;
        this.packageName = packageName;
        this.status = status;
        this.detail = detail;
    }

    @Override
    public void run() {
        int mode = this.mode;
        String detail = this.detail;
        int status = this.status;
        String packageName = this.packageName;
        int taskId = this.taskId;
        com.hihonor.dlinstall.ipc.b service = this.service;
        // Mode 0 calls b with the four values; any other mode calls a with the same values.
        switch (mode) {
            case 0:
                service.b(taskId, packageName, status, detail);
                break;
            default:
                service.a(taskId, packageName, status, detail);
        }
    }

}
