/*
 * Serves as an optional Play services ApiOptions value whose value field is always null. The
 * constructor ignores its argument, so every instance equals every other and all share one hash
 * code.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public class NullStringKey implements Api.ApiOptions.Optional {
  public static final NullStringKey EMPTY = new NullStringKey(null);
  public final String value = null;

  public NullStringKey(String str) {}

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof NullStringKey)) {
      return false;
    }
    String str = ((NullStringKey) obj).value;
    return Objects.equal(value, str);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{value});
  }
}
