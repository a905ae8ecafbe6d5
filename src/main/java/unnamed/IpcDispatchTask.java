/*
 * Runnable that carries an int code and a string argument to a service object and, when run, makes
 * one of four calls on it chosen by mode: 0, 1 and 2 each pick one call, and any other value takes
 * the default. The three-argument constructor fixes mode to 3, so it always reaches the default
 * call, which passes the string before the code; the four-argument constructor lets the caller
 * choose.
 */
package unnamed;

public final
class IpcDispatchTask implements Runnable {

    public final int mode;

    public final com.hihonor.dlinstall.ipc.b service;

    public final int code;

    public final String argument;

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                service.a(code, argument);
                break;
            case 1:
                service.c(code, argument);
                break;
            case 2:
                service.b(code, argument);
                break;
            default:
                service.a(argument, code);
                break;
        }
    }

    public IpcDispatchTask(com.hihonor.dlinstall.ipc.b service, String argument, int code) {
        mode = 3;
        this.service = service;
        this.argument = argument;
        this.code = code;
    }

    public IpcDispatchTask(com.hihonor.dlinstall.ipc.b service, int code, String argument, int mode) {
        this.mode = mode;
        this.service = service;
        this.code = code;
        this.argument = argument;
    }
}
