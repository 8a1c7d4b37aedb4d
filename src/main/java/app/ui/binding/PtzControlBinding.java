/*
 * Wraps the lay_prc0912layout_ptz layout, whose root is a NestedScrollView, in a single object
 * with one public field per view: buttons, direction image buttons, several layouts, radio buttons
 * and their group, a RecyclerView, a SeekBar and text views. inflate builds the layout without
 * attaching it through the inflater and passes the root to bind. bind resolves thirty-two children
 * by ID in a fixed order, breaking out of a labelled block at the first null so the exception can
 * name that ID. The root view is not looked up: it is cast and stored twice, as rootView and as
 * ptzScrollView, so both fields refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.base.BasePrc0912RelativeLayout;
import com.zalnozo.cam.app.widget.base.BasePrc0912TextView;

/**
 * The constructor takes thirty-four positional arguments that are assigned straight to fields, and
 * no check runs on them. bind is the path that makes sure each one was found and has the expected
 * type.
 */
public final class PtzControlBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button autoCheckButton;

  /**
   * Found under R.id.ll_edit_view and typed as BasePrc0912RelativeLayout, not LinearLayout.
   */
  @NonNull
  public final BasePrc0912RelativeLayout editViewLayout;

  @NonNull
  public final LinearLayout presetMenuLayout;

  @NonNull
  public final LinearLayout ptzMenuLayout;

  /**
   * Text view under R.id.prc0912_add_aperture. It is separate from ptzAddApertureButton, which
   * comes from R.id.prc0912_ptz_add_aperture.
   */
  @NonNull
  public final BasePrc0912TextView addApertureText;

  /**
   * Text view under R.id.prc0912_add_focus. It is separate from ptzAddFocusButton, which comes
   * from R.id.prc0912_ptz_add_focus.
   */
  @NonNull
  public final BasePrc0912TextView addFocusText;

  @NonNull
  public final ImageView closeImage;

  /**
   * Not looked up by ID. bind casts the root to NestedScrollView and stores it here, so this field
   * and rootView are always the same view when built by bind.
   */
  @NonNull
  public final NestedScrollView ptzScrollView;

  @NonNull
  public final Button ptzAddApertureButton;

  @NonNull
  public final Button ptzAddFocusButton;

  @NonNull
  public final Button ptzAddZoomButton;

  /**
   * The three ptzAddn buttons come from the R.id.prc0912_ptz_addn_ IDs, while the three ptzAdd
   * buttons above come from the R.id.prc0912_ptz_add_ IDs.
   */
  @NonNull
  public final Button ptzAddnApertureButton;

  @NonNull
  public final Button ptzAddnFocusButton;

  @NonNull
  public final Button ptzAddnZoomButton;

  @NonNull
  public final ImageButton ptzCenterButton;

  @NonNull
  public final ImageButton ptzDownButton;

  @NonNull
  public final ImageButton ptzLeftButton;

  @NonNull
  public final ImageButton ptzRightButton;

  @NonNull
  public final ImageButton ptzUpButton;

  /**
   * Found under R.id.prc0912_rl_aperture and typed as BasePrc0912RelativeLayout. The focus,
   * control and zoom layouts below are LinearLayouts, even though their IDs share the rl part.
   */
  @NonNull
  public final BasePrc0912RelativeLayout apertureLayout;

  /**
   * Found under R.id.prc0912_rl_foucs, with the ID spelled exactly that way in the resources.
   */
  @NonNull
  public final LinearLayout focusLayout;

  @NonNull
  public final LinearLayout ptzControlLayout;

  @NonNull
  public final LinearLayout zoomLayout;

  @NonNull
  public final BasePrc0912TextView zoomText;

  /**
   * The two radio buttons and menuPtzGroup (R.id.rg_menu_ptz) are each found by their own ID.
   * Nothing here links them together.
   */
  @NonNull
  public final RadioButton presetMenuRadio;

  @NonNull
  public final RadioButton ptzMenuRadio;

  /**
   * Found under R.id.recycler_prepoint. This binding only holds the view and sets no adapter.
   */
  @NonNull
  public final RecyclerView prepointRecycler;

  @NonNull
  public final RadioGroup menuPtzGroup;

  @NonNull
  public final SeekBar ptzSeekBar;

  @NonNull
  public final BasePrc0912TextView presetCancelText;

  @NonNull
  public final BasePrc0912TextView presetDeleteText;

  /**
   * Found under R.id.tv_preset_edit but typed as ImageButton, unlike the BasePrc0912TextView
   * cancel and delete views next to it.
   */
  @NonNull
  public final ImageButton presetEditButton;

  /**
   * Found under R.id.tv_ptz_length and typed as a plain TextView.
   */
  @NonNull
  public final TextView ptzLengthText;

  /**
   * The arguments are positional and many of them share a type, such as ten Buttons or
   * ImageButtons in a row, so swapping two of them still compiles but binds the wrong view. Keep
   * the order in line with the call in bind.
   */
  public PtzControlBinding(@NonNull NestedScrollView rootView, @NonNull Button autoCheckButton,
      @NonNull BasePrc0912RelativeLayout editViewLayout, @NonNull LinearLayout presetMenuLayout,
      @NonNull LinearLayout ptzMenuLayout,
      @NonNull BasePrc0912TextView addApertureText, @NonNull BasePrc0912TextView addFocusText,
      @NonNull ImageView closeImage, @NonNull NestedScrollView ptzScrollView,
      @NonNull Button ptzAddApertureButton, @NonNull Button ptzAddFocusButton,
      @NonNull Button ptzAddZoomButton, @NonNull Button ptzAddnApertureButton,
      @NonNull Button ptzAddnFocusButton, @NonNull Button ptzAddnZoomButton,
      @NonNull ImageButton ptzCenterButton, @NonNull ImageButton ptzDownButton,
      @NonNull ImageButton ptzLeftButton, @NonNull ImageButton ptzRightButton,
      @NonNull ImageButton ptzUpButton, @NonNull BasePrc0912RelativeLayout apertureLayout,
      @NonNull LinearLayout focusLayout, @NonNull LinearLayout ptzControlLayout,
      @NonNull LinearLayout zoomLayout, @NonNull BasePrc0912TextView zoomText,
      @NonNull RadioButton presetMenuRadio, @NonNull RadioButton ptzMenuRadio,
      @NonNull RecyclerView prepointRecycler, @NonNull RadioGroup menuPtzGroup,
      @NonNull SeekBar ptzSeekBar,
      @NonNull BasePrc0912TextView presetCancelText, @NonNull BasePrc0912TextView presetDeleteText,
      @NonNull ImageButton presetEditButton, @NonNull TextView ptzLengthText) {
    this.rootView = rootView;
    this.autoCheckButton = autoCheckButton;
    this.editViewLayout = editViewLayout;
    this.presetMenuLayout = presetMenuLayout;
    this.ptzMenuLayout = ptzMenuLayout;
    this.addApertureText = addApertureText;
    this.addFocusText = addFocusText;
    this.closeImage = closeImage;
    this.ptzScrollView = ptzScrollView;
    this.ptzAddApertureButton = ptzAddApertureButton;
    this.ptzAddFocusButton = ptzAddFocusButton;
    this.ptzAddZoomButton = ptzAddZoomButton;
    this.ptzAddnApertureButton = ptzAddnApertureButton;
    this.ptzAddnFocusButton = ptzAddnFocusButton;
    this.ptzAddnZoomButton = ptzAddnZoomButton;
    this.ptzCenterButton = ptzCenterButton;
    this.ptzDownButton = ptzDownButton;
    this.ptzLeftButton = ptzLeftButton;
    this.ptzRightButton = ptzRightButton;
    this.ptzUpButton = ptzUpButton;
    this.apertureLayout = apertureLayout;
    this.focusLayout = focusLayout;
    this.ptzControlLayout = ptzControlLayout;
    this.zoomLayout = zoomLayout;
    this.zoomText = zoomText;
    this.presetMenuRadio = presetMenuRadio;
    this.ptzMenuRadio = ptzMenuRadio;
    this.prepointRecycler = prepointRecycler;
    this.menuPtzGroup = menuPtzGroup;
    this.ptzSeekBar = ptzSeekBar;
    this.presetCancelText = presetCancelText;
    this.presetDeleteText = presetDeleteText;
    this.presetEditButton = presetEditButton;
    this.ptzLengthText = ptzLengthText;
  }

  /**
   * Returns the NestedScrollView root, which is also ptzScrollView when the binding was made by
   * bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only used for layout parameters during inflation. attachToParent true with a
   * null parent fails at addView, so callers must pass a parent in that case.
   */
  @NonNull
  public static PtzControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_prc0912layout_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so after a break id names the view that failed.
   * Moving a lookup changes which missing ID gets reported first when several are absent.
   */
  @NonNull
  public static PtzControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_auto_check;
      // findChildViewById returns the type the caller assigns it to, so a view of a different
      // class under an ID surfaces as ClassCastException on assignment, not as a missing view.
      Button autoCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (autoCheckButton == null) {
        break missingId;
      }

      id = R.id.ll_edit_view;
      BasePrc0912RelativeLayout editViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (editViewLayout == null) {
        break missingId;
      }

      id = R.id.ll_preset_menu;
      LinearLayout presetMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetMenuLayout == null) {
        break missingId;
      }

      id = R.id.ll_ptz_menu;
      LinearLayout ptzMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzMenuLayout == null) {
        break missingId;
      }

      id = R.id.prc0912_add_aperture;
      BasePrc0912TextView addApertureText = ViewBindings.findChildViewById(rootView, id);
      if (addApertureText == null) {
        break missingId;
      }

      id = R.id.prc0912_add_focus;
      BasePrc0912TextView addFocusText = ViewBindings.findChildViewById(rootView, id);
      if (addFocusText == null) {
        break missingId;
      }

      id = R.id.prc0912_iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing auto check button, edit view, menus, add texts
      // or close image is reported before a root of the wrong type. After this point, a
      // non-NestedScrollView root throws ClassCastException instead.
      NestedScrollView ptzScrollView = (NestedScrollView) rootView;

      id = R.id.prc0912_ptz_add_aperture;
      Button ptzAddApertureButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzAddApertureButton == null) {
        break missingId;
      }

      id = R.id.prc0912_ptz_add_focus;
      Button ptzAddFocusButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzAddFocusButton == null) {
        break missingId;
      }

      id = R.id.prc0912_ptz_add_zoom;
      Button ptzAddZoomButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzAddZoomButton == null) {
        break missingId;
      }

      id = R.id.prc0912_ptz_addn_aperture;
      Button ptzAddnApertureButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzAddnApertureButton == null) {
        break missingId;
      }

      id = R.id.prc0912_ptz_addn_focus;
      Button ptzAddnFocusButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzAddnFocusButton == null) {
        break missingId;
      }

      id = R.id.prc0912_ptz_addn_zoom;
      Button ptzAddnZoomButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzAddnZoomButton == null) {
        break missingId;
      }

      id = R.id.prc0912_ptz_center;
      ImageButton ptzCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzCenterButton == null) {
        break missingId;
      }

      id = R.id.prc0912_ptz_down;
      ImageButton ptzDownButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzDownButton == null) {
        break missingId;
      }

      id = R.id.prc0912_ptz_left;
      ImageButton ptzLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzLeftButton == null) {
        break missingId;
      }

      id = R.id.prc0912_ptz_right;
      ImageButton ptzRightButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzRightButton == null) {
        break missingId;
      }

      id = R.id.prc0912_ptz_up;
      ImageButton ptzUpButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzUpButton == null) {
        break missingId;
      }

      id = R.id.prc0912_rl_aperture;
      BasePrc0912RelativeLayout apertureLayout = ViewBindings.findChildViewById(rootView, id);
      if (apertureLayout == null) {
        break missingId;
      }

      id = R.id.prc0912_rl_foucs;
      LinearLayout focusLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusLayout == null) {
        break missingId;
      }

      id = R.id.prc0912_rl_ptz_control;
      LinearLayout ptzControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzControlLayout == null) {
        break missingId;
      }

      id = R.id.prc0912_rl_zoom;
      LinearLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      id = R.id.prc0912_zoom;
      BasePrc0912TextView zoomText = ViewBindings.findChildViewById(rootView, id);
      if (zoomText == null) {
        break missingId;
      }

      id = R.id.rb_menu_preset;
      RadioButton presetMenuRadio = ViewBindings.findChildViewById(rootView, id);
      if (presetMenuRadio == null) {
        break missingId;
      }

      id = R.id.rb_menu_ptz;
      RadioButton ptzMenuRadio = ViewBindings.findChildViewById(rootView, id);
      if (ptzMenuRadio == null) {
        break missingId;
      }

      id = R.id.recycler_prepoint;
      RecyclerView prepointRecycler = ViewBindings.findChildViewById(rootView, id);
      if (prepointRecycler == null) {
        break missingId;
      }

      id = R.id.rg_menu_ptz;
      RadioGroup menuPtzGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuPtzGroup == null) {
        break missingId;
      }

      id = R.id.seek_ptz;
      SeekBar ptzSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ptzSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_preset_cancel;
      BasePrc0912TextView presetCancelText = ViewBindings.findChildViewById(rootView, id);
      if (presetCancelText == null) {
        break missingId;
      }

      id = R.id.tv_preset_delete;
      BasePrc0912TextView presetDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (presetDeleteText == null) {
        break missingId;
      }

      id = R.id.tv_preset_edit;
      ImageButton presetEditButton = ViewBindings.findChildViewById(rootView, id);
      if (presetEditButton == null) {
        break missingId;
      }

      id = R.id.tv_ptz_length;
      TextView ptzLengthText = ViewBindings.findChildViewById(rootView, id);
      if (ptzLengthText == null) {
        break missingId;
      }

      // ptzScrollView is passed twice, once as rootView and once as the ptzScrollView argument,
      // which is why both fields hold the root.
      return new PtzControlBinding(ptzScrollView, autoCheckButton, editViewLayout,
          presetMenuLayout, ptzMenuLayout, addApertureText, addFocusText, closeImage,
          ptzScrollView, ptzAddApertureButton, ptzAddFocusButton, ptzAddZoomButton,
          ptzAddnApertureButton, ptzAddnFocusButton, ptzAddnZoomButton, ptzCenterButton,
          ptzDownButton, ptzLeftButton, ptzRightButton, ptzUpButton, apertureLayout, focusLayout,
          ptzControlLayout, zoomLayout, zoomText, presetMenuRadio, ptzMenuRadio, prepointRecycler,
          menuPtzGroup, ptzSeekBar, presetCancelText, presetDeleteText, presetEditButton,
          ptzLengthText);
    }
    // For example, if only the SeekBar is missing, the twenty-seven earlier lookups succeed, id
    // ends as R.id.seek_ptz, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
