/*
 * Shows the SSID, password and a random four-digit code as a QR code for a device to scan.
 * initData builds the JSON text once, and rendering waits until the image view is laid out so its
 * width can be used as the size. Tapping the image cycles the error-correction level and redraws
 * from the same text. The heard-beep button hands a payload built from the same three values to
 * the next setup screen and closes this one.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;

import wifi.WifiConfigResult;

/**
 * 二维码配网 - 显示二维码
 */
public class Prc0912QRSet2Activity extends Prc0912WithBackActivity{

    public String wifiSsid;
    public String wifiPwd;


    public ImageView qrCodeImage;

    public TextView qrHintText;

    /**
     * Set once in initData and reused by both the QR text and the payload built on the heard-beep
     * click.
     */
    public String randomCode;
    public String qrContent;
    public String umid;

    /**
     * Starts at L in the posted render; each tap on the image steps it through the cycle in
     * onViewClicked.
     */
    public ErrorCorrectionLevel errorCorrectionLevel;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_qrset2;
    }

    public static void start(Context context, String umid, String wifiSSid, String wifiPwd) {
        Intent starter = new Intent(context, Prc0912QRSet2Activity.class);
        starter.putExtra("wifiSSid", wifiSSid);
        starter.putExtra("wifiPwd", wifiPwd);
        starter.putExtra("umid", umid);
        context.startActivity(starter);
    }

    @Override
    public boolean parseIntent(Intent intent){
        wifiSsid = getIntent().getStringExtra("wifiSSid");
        wifiPwd = getIntent().getStringExtra("wifiPwd");
        umid = getIntent().getStringExtra("umid");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();

        // nextInt(9999) yields 0 to 9998, and %04d pads to four digits, so 7 becomes "0007".
        randomCode = String.format(Locale.ROOT, "%04d", new Random().nextInt(9999));

        // The same randomCode is later passed to WifiConfigResult.build, so the shown code and the next
        // screen share one value.
        qrContent = new com.alibaba.fastjson.JSONObject(true).fluentPut("pwd", wifiPwd).fluentPut("ssid", wifiSsid).fluentPut("random", randomCode).toJSONString();

        // Posting defers the getWidth read until after layout, when the view has a measured width.
        qrCodeImage.post(new Runnable() {
            @Override
            public void run() {
                int safeSize = qrCodeImage.getWidth();
                errorCorrectionLevel = ErrorCorrectionLevel.L;
                renderQrCode(qrContent, qrCodeImage, safeSize, safeSize, errorCorrectionLevel);
            }
        });
    }

    /**
     * Encodes at the requested pixel size, trims the white border, then paints each cell black or
     * white. Any exception is printed and the image is left as it was.
     */
    public void renderQrCode(String content, ImageView imageView, int safeWidth, int safeHeight, ErrorCorrectionLevel errorCorrectionLevel) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            //内容所使用字符集编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Margin 0 removes the quiet zone. QRCodeWriter still centres the code when the size
            // is not a whole multiple of the module count. For example, 21 modules in 500 px scale
            // by 23 to 483 px, with 8 px of padding per side; trimMatrix removes that padding.
            hints.put(EncodeHintType.MARGIN, 0);
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            QRCodeWriter writer = new QRCodeWriter();

            //生成二维码矩阵信息
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, safeWidth, safeHeight, hints);
            BitMatrix trimmedMatrix = trimMatrix(bitMatrix);

            //定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int width = trimmedMatrix.getWidth();
            int height = trimmedMatrix.getHeight();
            // Pixels are stored row by row, so cell (x, y) sits at index y * width + x.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (trimmedMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xFF000000;  //记录黑块信息
                    } else {
                        pixels[y * width + x] = 0xFFFFFFFF;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getEnclosingRectangle gives left, top, width and height of the set bits, and the loop copies
     * that box to a new matrix's origin. An all-white matrix gives null, which throws here and is
     * caught in renderQrCode.
     */
    public static BitMatrix trimMatrix(BitMatrix srcMatrix) {
        int[] enclosing = srcMatrix.getEnclosingRectangle();

        int width = enclosing[2];
        int height = enclosing[3];

        BitMatrix trimmedMatrix = new BitMatrix(width, height);
        trimmedMatrix.clear();

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (srcMatrix.get(enclosing[0] + x, enclosing[1] + y)){
                    trimmedMatrix.set(x, y);
                }
            }
        }

        return trimmedMatrix;
    }

    public void onViewClicked(View view){
        int viewId = view.getId();
        if(viewId == R.id.prc0912_heard_bi_btn){
            // The heard-beep button builds the payload from the same SSID, password and random code,
            // opens the next step and closes this screen.
            String payload = WifiConfigResult.build(wifiSsid,wifiPwd,randomCode);
            Prc0912APSet3Activity.start(getActivity(), payload);
            finish();
        }else if(viewId == R.id.prc0912_iv_qrcode){
            // Steps H to Q to M to L and back to H. From the initial L, successive taps give H, Q,
            // M, then L again.
            int safeSize = qrCodeImage.getWidth();
            if(errorCorrectionLevel == ErrorCorrectionLevel.H){
                errorCorrectionLevel = ErrorCorrectionLevel.Q;
            }else if(errorCorrectionLevel == ErrorCorrectionLevel.Q){
                errorCorrectionLevel = ErrorCorrectionLevel.M;
            }else if(errorCorrectionLevel == ErrorCorrectionLevel.M){
                errorCorrectionLevel = ErrorCorrectionLevel.L;
            }else if(errorCorrectionLevel == ErrorCorrectionLevel.L){
                errorCorrectionLevel = ErrorCorrectionLevel.H;
            }
            renderQrCode(qrContent, qrCodeImage, safeSize, safeSize, errorCorrectionLevel);
        }
    }

}
