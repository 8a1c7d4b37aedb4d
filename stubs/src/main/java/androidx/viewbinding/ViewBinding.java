// Stand-in for androidx.viewbinding.ViewBinding (androidx viewbinding library, not served here).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A generated binding: it holds the views of one inflated layout and hands out the layout's root.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
