/*
 * Immutable value for one authentication challenge: a scheme plus its parameters, compared and
 * hashed by both.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class AuthParams {


  public final String scheme;


  public final Map params;

  /**
   * Copies entries in iteration order with names lowercased under Locale.US, so names differing
   * only in case collapse and the later value wins, e.g. Realm=a then realm=b keeps realm=b; a
   * null name stays a null key.
   */
  public AuthParams(String scheme, Map authParams) {

    this.scheme = scheme;

    Map lowerParams = new LinkedHashMap();
    for (Map.Entry e : (Set<Map.Entry>) authParams.entrySet()) {

      String name = (String) e.getKey();
      String value = (String) e.getValue();

      if (name != null) {
        name = name.toLowerCase(Locale.US);
      }

      lowerParams.put(name, value);
    }

    this.params = Collections.unmodifiableMap(lowerParams);
  }

  @Override public boolean equals(Object o) {
    return o instanceof AuthParams
        && ((AuthParams) o).scheme.equals(this.scheme)
        && CoreUtilsKt.equalsNullSafe(((AuthParams) o).params, this.params);
  }

  @Override public int hashCode() {
    int result = HashUtils.combine(scheme, 899, 31);
    return params.hashCode() + result;
  }

  @Override public String toString() {
    return scheme + " authParams=" + params;
  }
}
