/*
 * Collects the ten views of the activity_log_viewer layout into one object: the back button, two
 * text fields, the title and its layout, an image, the log ScrollView with its TextView, and a
 * stop button. inflate creates the layout and hands its root to bind, while bind can also be
 * called on an already inflated tree. bind resolves the nine children by ID in a fixed order and
 * throws naming the first missing ID, so a caller never gets a binding with an absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.base.BasePrc0912RelativeLayout;

/**
 * Every field is public and final, and the constructor sets each one once. The only check that the
 * views were actually found happens in bind.
 */
public final class LogViewerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Found under R.id.id__et1 and typed as a plain TextView, even though the name suggests an edit
   * field.
   */
  @NonNull
  public final TextView et1Text;

  /**
   * Found under R.id.id__et2 and also typed as a plain TextView.
   */
  @NonNull
  public final TextView et2Text;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BasePrc0912RelativeLayout titleLayout;

  @NonNull
  public final ImageView gifImage;

  /**
   * Found under R.id.log_scrollView and looked up separately from logText, which comes from
   * R.id.log_text_view.
   */
  @NonNull
  public final ScrollView logScrollView;

  @NonNull
  public final TextView logText;

  @NonNull
  public final Button stopLogButton;

  public LogViewerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView et1Text, @NonNull TextView et2Text, @NonNull TextView titleText,
      @NonNull BasePrc0912RelativeLayout titleLayout, @NonNull ImageView gifImage,
      @NonNull ScrollView logScrollView, @NonNull TextView logText, @NonNull Button stopLogButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.et1Text = et1Text;
    this.et2Text = et2Text;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.gifImage = gifImage;
    this.logScrollView = logScrollView;
    this.logText = logText;
    this.stopLogButton = stopLogButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater. The view is added to it by addView
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LogViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_log_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in the order the fields are declared after rootView. The final cast
   * requires the root to be a LinearLayout, or a ClassCastException is thrown.
   */
  @NonNull
  public static LogViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id__back_btn;
      // findChildViewById returns whatever type the caller assigns it to, so a view of another
      // class under this ID fails with ClassCastException rather than returning null.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.id__et1;
      TextView et1Text = ViewBindings.findChildViewById(rootView, id);
      if (et1Text == null) {
        break missingId;
      }

      id = R.id.id__et2;
      TextView et2Text = ViewBindings.findChildViewById(rootView, id);
      if (et2Text == null) {
        break missingId;
      }

      id = R.id.id__title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.id__title_layout;
      BasePrc0912RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.img_gif;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.log_scrollView;
      ScrollView logScrollView = ViewBindings.findChildViewById(rootView, id);
      if (logScrollView == null) {
        break missingId;
      }

      id = R.id.log_text_view;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.stop_log_button;
      Button stopLogButton = ViewBindings.findChildViewById(rootView, id);
      if (stopLogButton == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned non-null views.
      return new LogViewerBinding((LinearLayout) rootView, backButton, et1Text, et2Text, titleText,
          titleLayout, gifImage, logScrollView, logText, stopLogButton);
    }
    // If, for example, only the stop button is missing, id is R.id.stop_log_button here, because
    // every earlier lookup succeeded and updated it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
