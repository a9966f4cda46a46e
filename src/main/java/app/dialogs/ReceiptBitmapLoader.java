/*
 * Renders a ReceiptDialogFragment's ReceiptConfig onto a 720-pixel-wide white ARGB bitmap and
 * returns it as the coroutine result. invoke builds a fresh instance through create and runs
 * invokeSuspend on it straight away. invokeSuspend draws everything with one Paint whose colour,
 * size and bold flag are reset before each block. The height grows with the field count, so every
 * field row, the total and the footer fit.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.receipt.ReceiptConfig;
import app.receipt.ReceiptField;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Draws the receipt of a ReceiptDialogFragment into a bitmap from its config: a header band in the
 * primary colour with the app name, the title, number and status, one row per field, the total in
 * the accent colour and the footer. Runs on the IO dispatcher; the body never suspends.
 */
public final class ReceiptBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Canvas width in pixels; PAD is the left and right margin, and ROW is the vertical step
     * between text baselines.
     */
    private static final int WIDTH = 720;
    private static final int PAD = 32;
    private static final int ROW = 44;
    public final ReceiptDialogFragment fragment;

    public ReceiptBitmapLoader(ReceiptDialogFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReceiptBitmapLoader) create(scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReceiptBitmapLoader(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the result; the body never suspends, so it runs once and
        // returns the bitmap directly.
        ResultKt.throwOnFailure(result);
        ReceiptConfig config = this.fragment.config;
        // 260 covers the header band and the title lines, and the three extra rows hold the
        // divider, the total and the footer. With 5 fields the height is 260 + 44 × 8 = 612.
        int height = 260 + ROW * (config.fields.size() + 3);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(config.primaryColor);
        canvas.drawRect(0, 0, WIDTH, 110, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(36);
        paint.setFakeBoldText(true);
        canvas.drawText(config.appName, PAD, 70, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(30);
        canvas.drawText(config.title, PAD, 160, paint);
        paint.setFakeBoldText(false);
        paint.setTextSize(24);
        paint.setColor(Color.DKGRAY);
        canvas.drawText("No. " + config.number + "    " + config.status, PAD, 200, paint);

        // The first field baseline sits one row below the number line, at 244.
        float y = 200 + ROW;
        for (ReceiptField field : config.fields) {
            paint.setColor(Color.GRAY);
            canvas.drawText(field.label, PAD, y, paint);
            paint.setColor(Color.BLACK);
            // Values are right-aligned by measuring them with the current paint and starting them
            // that far left of the right margin.
            float valueWidth = paint.measureText(field.value);
            canvas.drawText(field.value, WIDTH - PAD - valueWidth, y, paint);
            y += ROW;
        }

        paint.setColor(Color.LTGRAY);
        // After the loop y is one row past the last field, so the divider falls halfway between
        // the last field and the total line.
        canvas.drawLine(PAD, y - ROW / 2f, WIDTH - PAD, y - ROW / 2f, paint);
        paint.setColor(config.accentColor);
        paint.setFakeBoldText(true);
        paint.setTextSize(28);
        canvas.drawText(config.totalLabel, PAD, y + 8, paint);
        float totalWidth = paint.measureText(config.totalValue);
        canvas.drawText(config.totalValue, WIDTH - PAD - totalWidth, y + 8, paint);

        paint.setFakeBoldText(false);
        paint.setTextSize(22);
        paint.setColor(Color.GRAY);
        float footerWidth = paint.measureText(config.footerMessage);
        // The footer is centred: a 300-pixel-wide message starts at (720 − 300) / 2 = 210.
        canvas.drawText(config.footerMessage, (WIDTH - footerWidth) / 2f, y + ROW * 2, paint);
        return bitmap;
    }
}
