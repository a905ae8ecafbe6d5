/*
 * Holds a message and throwable and computes its result only when apply() runs: mode 0 passes both
 * to SystemUtils.b, any other mode to w2.h.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;
import com.hihonor.hianalytics.util.SystemUtils;

/**
 * 记录日志供应商
 */
public final class LazyLogSupplier implements Function1 {

  public final int mode;
  public final String message;
  public final Throwable throwable;

  public LazyLogSupplier(String str, Throwable th, int mode) {
    this.mode = mode;
    this.message = str;
    this.throwable = th;
  }

  @Override
  public final Object apply() {
    switch (this.mode) {
      case 0:
        return SystemUtils.b(this.message, this.throwable);
      default:
        return com.hihonor.hianalytics.hnha.w2.h(this.message, this.throwable);
    }
  }
}
