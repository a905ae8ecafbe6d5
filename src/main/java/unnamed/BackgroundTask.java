/*
 * Delegates run() to the static i3.e() call, adding no work of its own.
 */
package unnamed;

public final class BackgroundTask implements com.hihonor.hianalytics.threads.a_2 {

    @Override
    public void run() {
        com.hihonor.hianalytics.hnha.i3.e();
    }
}
