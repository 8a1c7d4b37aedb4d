/*
 * Groups the views of the layout_camerax layout into one object that holds a typed field for each
 * view, so callers can reach the back button, the title views and the camera PreviewView without
 * doing their own lookups. To get one, either call inflate, which builds the layout and passes the
 * new root to bind, or call bind on a view tree that already exists. bind finds each field by ID
 * and throws as soon as one of them is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.base.BasePrc0912RelativeLayout;
import com.zalnozo.cam.app.widget.base.BasePrc0912TextView;

public final class CameraXBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final BasePrc0912TextView titleText;

  @NonNull
  public final BasePrc0912RelativeLayout titleLayout;

  @NonNull
  public final PreviewView viewFinder;

  public CameraXBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull BasePrc0912TextView titleText, @NonNull BasePrc0912RelativeLayout titleLayout,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater with attachToRoot false, so it can supply layout parameters
   * without attaching the view. Attaching is a separate addView, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static CameraXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_camerax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four children in a fixed order and casts rootView to LinearLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  public static CameraXBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.prc0912_back_btn;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.prc0912_title;
      BasePrc0912TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.prc0912_title_layout;
      BasePrc0912RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new CameraXBinding((LinearLayout) rootView, backButton, titleText, titleLayout,
          viewFinder);
    }
    // id still holds the last ID tried, which is the one that came back null. For example, if the
    // title view is absent, id is R.id.prc0912_title and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
