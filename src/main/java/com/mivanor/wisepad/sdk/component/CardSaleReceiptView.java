/*
 * Captures a signature drawn with a finger. Touch events extend one Path, and onDraw strokes it in
 * black over the white background. getCardSaleSignatureData renders the whole view into a bitmap
 * and returns it as a Base64 PNG. The path is private and is never reset, so a fresh signature
 * needs a new view.
 */
package com.mivanor.wisepad.sdk.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/** The receipt's signature pad: the customer signs with a finger; the signature goes out as a Base64 PNG. */
public class CardSaleReceiptView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CardSaleReceiptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN starts a new stroke without joining the previous one. Every other action,
        // MOVE and UP included, draws a line to the current point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) path.moveTo(event.getX(), event.getY());
        else path.lineTo(event.getX(), event.getY());
        invalidate();
        // Returning true claims the gesture, so the MOVE and UP events that follow keep arriving
        // here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /** The signature as a Base64 PNG; "" when nothing was signed. */
    public String getCardSaleSignatureData() {
        // An empty path, or a view not yet laid out, yields "" rather than a blank image;
        // createBitmap would reject a zero size.
        if (path.isEmpty() || getWidth() == 0 || getHeight() == 0) return "";
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // draw() painted the white background as well, so the image is black on white. PNG is
        // lossless and ignores the quality value.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
