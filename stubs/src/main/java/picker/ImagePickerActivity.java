// Part of the stand-in for the image-selector library (not served here): the screen ImagePicker
// starts. It asks the system picker (ACTION_GET_CONTENT, and the camera if asked) for pictures,
// copies them to the app's cache so callers get plain file paths, optionally shows them for
// confirmation, and returns the paths under "select_result".
package picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {

    static final String EXTRA_SHOW_CAMERA = "picker.show_camera";
    static final String EXTRA_SINGLE = "picker.single";
    static final String EXTRA_PREVIEW = "picker.preview";
    static final String SELECT_RESULT = "select_result";

    private static final int REQUEST_PICK = 1;
    private static final String STATE_PICKED = "picker.picked";

    private ArrayList<String> picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated: either the system picker is still open (its result comes to
            // onActivityResult) or the preview was showing.
            picked = savedInstanceState.getStringArrayList(STATE_PICKED);
            if (picked != null) {
                showPreview();
            }
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getIntent().getBooleanExtra(EXTRA_SINGLE, false));
        Intent request = pick;
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            request = Intent.createChooser(pick, null);
            request.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        try {
            startActivityForResult(request, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (picked != null) {
            outState.putStringArrayList(STATE_PICKED, picked);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            cancel();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // A camera app asked without an output file answers with a small bitmap under "data".
        Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
        final Bitmap photo = thumbnail instanceof Bitmap ? (Bitmap) thumbnail : null;
        final boolean single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = copyToCache(uris, photo, single);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCopied(paths);
                    }
                });
            }
        }).start();
    }

    private void onCopied(ArrayList<String> paths) {
        if (isFinishing()) {
            return;
        }
        if (paths.isEmpty()) {
            cancel();
            return;
        }
        picked = paths;
        if (getIntent().getBooleanExtra(EXTRA_PREVIEW, false)) {
            showPreview();
        } else {
            deliver();
        }
    }

    /**
     * Local files are used where they are; other pictures are copied into cache/picker. Pictures
     * that cannot be read are left out.
     */
    private ArrayList<String> copyToCache(List<Uri> uris, Bitmap photo, boolean single) {
        ArrayList<String> paths = new ArrayList<>();
        File dir = new File(getCacheDir(), "picker");
        dir.mkdirs();
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                paths.add(uri.getPath());
                continue;
            }
            File out = new File(dir, "pick_" + stamp + "_" + i);
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                if (in == null) {
                    continue;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
                paths.add(out.getAbsolutePath());
            } catch (IOException | SecurityException e) {
                out.delete();
            }
        }
        if (photo != null) {
            File out = new File(dir, "photo_" + stamp + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, os);
                paths.add(out.getAbsolutePath());
            } catch (IOException e) {
                out.delete();
            }
        }
        while (single && paths.size() > 1) {
            paths.remove(paths.size() - 1);
        }
        return paths;
    }

    /** The picked pictures one under another, with Cancel and OK below. */
    private void showPreview() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        LinearLayout images = new LinearLayout(this);
        images.setOrientation(LinearLayout.VERTICAL);
        int width = getResources().getDisplayMetrics().widthPixels;
        for (String path : picked) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageBitmap(decodeSampled(path, width));
            images.addView(image, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        scroll.addView(images);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Decodes the picture no wider than about twice the given width, or null if unreadable. */
    private static Bitmap decodeSampled(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (width > 0 && options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private void deliver() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECT_RESULT, picked));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
