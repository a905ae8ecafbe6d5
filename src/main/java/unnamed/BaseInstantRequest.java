/*
 * Request base type that copies four argument maps, a callback and an action string from a
 * RequestArgs holder into final fields.
 */
package unnamed;

import com.oplus.instant.router.Instant;
import com.oplus.instant.router.callback.Callback;

import java.util.HashMap;

public abstract class BaseInstantRequest extends Instant.Req {
  public final String action; //动作
  public final Callback callback; //回调
  public final HashMap stringArgs;
  public final HashMap intArgs;
  public final HashMap boolArgs;
  public final HashMap objectArgs;

  /**
   * The maps are stored by reference, so later changes made through argsObj show here too.
   */
  public BaseInstantRequest(RequestArgs argsObj) {
    this.stringArgs = argsObj.a;
    this.intArgs = argsObj.b;
    this.boolArgs = argsObj.c;
    this.objectArgs = argsObj.d;
    this.callback = argsObj.e;
    this.action = argsObj.f;
  }

}
