/*
 * Declares an Activity subclass with no members of its own, only inherited behavior.
 */
package com.zalnozo.cam.app.ui.empty;

import android.app.Activity;

public class MainActivity extends Activity {
}
