package app.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.norvoria.R;

/** QR code of a UPI collect request, and the app logo drawn in its centre. */
public final class QrCodeHelper {
    private static final int QR_SIZE = 500;
    private static final int LOGO_SIZE = 100;

    private QrCodeHelper() {
    }

    /** A black-on-white QR bitmap of text, or null when text is empty or cannot be encoded. */
    public static Bitmap generateQrBitmap(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // The caller draws the logo over the centre: the highest error correction keeps the code readable under it.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                    java.util.Map.of(com.google.zxing.EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H));
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    /** The app icon as a small square bitmap, or null when it cannot be loaded. */
    public static Bitmap loadLogo(Context context) {
        Drawable icon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher_round);
        if (icon == null) {
            return null;
        }
        Bitmap logo = Bitmap.createBitmap(LOGO_SIZE, LOGO_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(logo);
        icon.setBounds(0, 0, LOGO_SIZE, LOGO_SIZE);
        icon.draw(canvas);
        return logo;
    }
}
