/*
 * Binds the seven child views of the lay_prc0912ac_video_playback layout to typed fields on a
 * LinearLayout root: a CommonTabLayout, a content LinearLayout, back and full screen buttons, a
 * menu image, and the title view with its layout. inflate builds the layout and passes the new
 * root to bind, or callers call bind themselves on a tree they already have. bind checks the IDs
 * in a fixed order and throws naming the first absent one, so a returned binding never holds a
 * missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.base.BasePrc0912TextView;

/**
 * The fields are public and final, and the constructor assigns them without checking. bind is
 * where each view is confirmed present.
 */
public final class VideoPlaybackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.id__tabLayout and typed as the flyco CommonTabLayout, so the layout must use
   * that class under this ID.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * Found under R.id.ll_content. This binding does nothing with its children.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton fullScreenButton;

  /**
   * Found under R.id.prc0912_menu_btn1 and typed as ImageView, while fullScreenButton is an
   * ImageButton.
   */
  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final BasePrc0912TextView titleText;

  /**
   * CameraXBinding binds the same R.id.prc0912_title_layout as BasePrc0912RelativeLayout. Here it
   * is a plain RelativeLayout, so each binding's type has to match its own layout.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  public VideoPlaybackBinding(@NonNull LinearLayout rootView, @NonNull CommonTabLayout tabLayout,
      @NonNull LinearLayout contentLayout, @NonNull ImageButton backButton,
      @NonNull ImageButton fullScreenButton, @NonNull ImageView menuImage,
      @NonNull BasePrc0912TextView titleText, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.fullScreenButton = fullScreenButton;
    this.menuImage = menuImage;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets parent supply layout parameters. The separate addView
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static VideoPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_prc0912ac_video_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs seven lookups in declaration order, then casts the root to LinearLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static VideoPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id__tabLayout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.prc0912_back_btn;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.prc0912_iv_full_screen;
      ImageButton fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.prc0912_menu_btn1;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.prc0912_title;
      BasePrc0912TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.prc0912_title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // This is reached only after all seven lookups returned non-null views.
      return new VideoPlaybackBinding((LinearLayout) rootView, tabLayout, contentLayout, backButton,
          fullScreenButton, menuImage, titleText, titleLayout);
    }
    // If, for example, the tab layout is missing, the block exits at the first check with id set
    // to R.id.id__tabLayout, and that name is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
