package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

// Orders scopes by their scope URI.
public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Scope scope2 = (Scope) obj2;
        // Both arguments must be Scope objects, or the casts throw. They are ordered by natural
        // String order of the scope URI.
        return scope.getScopeUri().compareTo(scope2.getScopeUri());
    }
}
