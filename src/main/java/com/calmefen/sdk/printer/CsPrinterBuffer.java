/*
 * Collects text and images as a list of bitmaps no wider than PAPER_OPTIMIZED_WIDTH, then stacks
 * them top to bottom into one white-backed image for the printer. Text goes through drawText,
 * which wraps it with StaticLayout into its own bitmap. Images go through resizeBitmapIfNeeded,
 * which scales them down in proportion. getBitmapToPrint composes the list without emptying it.
 * print composes it, passes the image to CsPrinter.printBitmap, starts a new empty list and then
 * optionally feeds a line.
 */
package com.calmefen.sdk.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;

public class CsPrinterBuffer {

    /**
     * Pixel width of every composed and text bitmap; it is public and non-final, so changing it
     * affects every later render and resize.
     */
    public static int PAPER_OPTIMIZED_WIDTH = 384;

    /**
     * Pieces in the order they were added, which is their top-to-bottom order in the output.
     */
    private ArrayList<Bitmap> arrayBitmap = new ArrayList<Bitmap>();

    /**
     * Heights of null entries count as zero and those entries are skipped when drawing, so nulls
     * leave no gap.
     */
    private Bitmap createSingleImageFromMultipleImages(ArrayList<Bitmap> images) {
        int totalHeight = 0;
        for (Bitmap item : images) {
            totalHeight += (item != null ? item.getHeight() : 0);
        }

        // Height is clamped to at least 1 because Bitmap.createBitmap rejects a zero height; an
        // empty list yields a 384x1 white image.
        Bitmap result = Bitmap.createBitmap(PAPER_OPTIMIZED_WIDTH, Math.max(totalHeight, 1), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        int top = 0;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Painting the whole bitmap white keeps uncovered areas, such as the strip to the right of
        // an image narrower than 384, blank on paper.
        canvas.drawPaint(paint);


        for (Bitmap item : images) {
            if (item != null) {
                // Pieces added through this class's add methods are already at most 384 wide, so
                // this leaves them unchanged and the height summed above matches what is drawn.
                item = resizeBitmapIfNeeded(item);
                canvas.drawBitmap(item, 0, top, null);
                top += item.getHeight();
            }
        }

        return result;
    }

    /**
     * Wraps the text at 384 pixels, so the bitmap's height is the laid-out height of all wrapped
     * lines; align 1 centres, 2 uses the opposite edge, and any other value uses normal alignment.
     */
    private Bitmap drawText(String text, int textSize, boolean isBold, boolean isUnderline, int align, Typeface typeface) {

        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        tp.setStyle(Paint.Style.FILL);
        tp.setColor(Color.BLACK);
        tp.setTextAlign(Paint.Align.LEFT);
        tp.setTextSize(textSize);
        tp.setFakeBoldText(isBold);
        tp.setTypeface(typeface);
        if (isUnderline) {
            tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        Layout.Alignment layAlign;
        switch (align) {
            case 1:
                layAlign = Layout.Alignment.ALIGN_CENTER;
                break;
            case 2:
                layAlign = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 0:
            default:
                layAlign = Layout.Alignment.ALIGN_NORMAL;
        }

        // default line spacing
        StaticLayout layout = new StaticLayout(text, tp, PAPER_OPTIMIZED_WIDTH, layAlign, 1.0f, 0.0f, false);

        Bitmap bitmapResult = Bitmap.createBitmap(PAPER_OPTIMIZED_WIDTH, layout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapResult);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPaint(paint);

        canvas.save();
        canvas.translate(0, 0);
        layout.draw(canvas);
        canvas.restore();

        return bitmapResult;
    }

    /**
     * Only shrinks; narrower or equal images come back as the same instance, e.g. a 768x200 image
     * gives ratio 0.2604 and becomes 384x100.
     */
    private Bitmap resizeBitmapIfNeeded(Bitmap temp) {
        int width = temp.getWidth();
        int height = temp.getHeight();

        if (width > PAPER_OPTIMIZED_WIDTH) {
            float ratio = ((float) height / width);
            int newHeight = Math.round(ratio * PAPER_OPTIMIZED_WIDTH);
            temp = Bitmap.createScaledBitmap(temp, PAPER_OPTIMIZED_WIDTH, newHeight, true);
        }
        return temp;
    }

    public CsPrinterBuffer() {
    }

    /**
     * Decodes a drawable resource by id and stores it scaled to the paper width.
     */
    public void addBitmapFromRawToPrint(Context context, int idResImage) {
        Bitmap temp = BitmapFactory.decodeResource(context.getResources(), idResImage);
        arrayBitmap.add(resizeBitmapIfNeeded(temp));
    }

    public void addBitmapToPrint(Bitmap bitmap) {
        arrayBitmap.add(resizeBitmapIfNeeded(bitmap));
    }

    public void addTextToPrint(String text, int textSize, boolean isBold, boolean isUnderline, int align, Typeface typeface) {
        // text color is always black
        Bitmap temp = drawText(text, textSize, isBold, isUnderline, align, typeface);
        arrayBitmap.add(temp);
    }

    public void clear() {
        arrayBitmap.clear();
    }

    public Bitmap getBitmapToPrint() {
        return createSingleImageFromMultipleImages(arrayBitmap);
    }

    /**
     * The list is replaced even when printBitmap returns false, so a failed job is not retried;
     * the line feed is sent whatever the print result.
     */
    public boolean print(boolean isFeedLine) {
        boolean result = CsPrinter.printBitmap(createSingleImageFromMultipleImages(arrayBitmap));
        arrayBitmap = new ArrayList<Bitmap>();
        if (isFeedLine) {
            CsPrinter.printEndLine();
        }
        return result;
    }
}
