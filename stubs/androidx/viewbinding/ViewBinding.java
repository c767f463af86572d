// Stand-in for AndroidX ViewBinding's interface (androidx.databinding:viewbinding, not served here).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
