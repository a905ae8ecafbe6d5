// Stand-in for the China Telecom one-key login SDK used by FlyVerify (not served): its worker-pool
// type, under the name the app's code uses; any ExecutorService.
package cn.com.chinatelecom.account.api.b;

import java.util.concurrent.ExecutorService;

public interface d extends ExecutorService {
}
