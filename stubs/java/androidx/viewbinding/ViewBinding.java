// Stand-in for androidx.viewbinding:viewbinding (part of the Android Gradle plugin, not served by the
// registry here): the interface that the app's hand-written *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
