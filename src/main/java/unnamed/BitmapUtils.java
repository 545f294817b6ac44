/*
 * Static helpers for Android bitmaps. They draw a bitmap into a canvas rectangle by tiling,
 * stretching, center-inside fitting or center-crop filling, and they compose drawables into new
 * bitmaps. They also round corners, scale and crop, decode files with down-sampling and EXIF
 * rotation, resolve content and document Uris to file paths, and compress to PNG bytes. Every
 * method is static, and the only state they share is the three mode constants and the log tag.
 * drawDrawableWithMode picks a drawing method by mode, and drawTiledBitmap falls back to
 * drawBitmapStretched. decodeBitmapWithRotation chains getExifRotation, decodeSampledBitmap and
 * rotateBitmap, while getPathFromUri delegates to getPathForDocumentUri, which uses the Uri
 * predicates and getDataColumn.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stateless utility holder; the drawing methods wrap their canvas transforms and clips in
 * save/restore, so the caller's canvas matrix and clip are unchanged when they return.
 */
public class BitmapUtils {

    /**
     * Mode values read by drawDrawableWithMode's bgLongs argument; any other int makes that method
     * draw nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER_INSIDE = 2;
    /**
     * Tag passed to every Log.i call in scaleBitmap.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 在指定区域以平铺方式绘制Bitmap。
     * <p>
     * 该方法用给定的Bitmap在指定的矩形区域内平铺绘制。
     * 如果Bitmap大于该区域，则改为拉伸绘制。
     *
     * @param canvas 绘图的Canvas
     * @param bitmap 要绘制的Bitmap
     * @param x      绘制的区域的左侧x轴,相对于Canvas
     * @param y      绘制的区域的y轴,相对于Canvas
     * @param xEnd   绘制的区域的最大x轴,相对于Canvas
     * @param yEnd   绘制的区域的最大y轴,相对于Canvas
     * @param paint  Paint用于颜色过滤，抖动和混合模式
     */
    public static void drawTiledBitmap(Canvas canvas, Bitmap bitmap, int x, int y, int xEnd, int yEnd, Paint paint) {
        long nowTime = System.currentTimeMillis();
        // Tiling is used only when one whole tile fits; if the bitmap is larger than the area in
        // either direction it is stretched instead. For example, a 200x50 bitmap in a 150x100 area
        // is stretched because 200 > 150, while a bitmap exactly the area's size is drawn as a
        // single tile.
        if (bitmap.getWidth() > (xEnd - x) || bitmap.getHeight() > (yEnd - y)) {
            drawBitmapStretched(canvas, bitmap, x, y, xEnd, yEnd, paint);
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802496L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The rectangle starts at 0,0 because the canvas is translated to (x, y) before drawing.
        // Shader tiles are anchored at the local origin, so the first tile begins at the area's
        // top-left corner rather than at the canvas corner.
        Rect dst = new Rect(0, 0, xEnd - x, yEnd - y);

        // 使用Bitmap创建平铺著色器
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // 临时存储要恢复的笔著色器
        Shader oldShader = paint.getShader();
        // The caller's paint is modified in place, so this method needs a non-null paint, unlike
        // the other draw methods where it may be null.
        paint.setShader(shader);

        canvas.save();
        canvas.translate(x, y);
        canvas.drawRect(dst, paint);
        // The previous shader is put back so the caller's paint is left as it was; it must happen
        // after drawRect, which is the only draw that needs the tiling shader.
        paint.setShader(oldShader);
        canvas.restore();
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在指定的矩形内居中显示Bitmap。
     * 如果指定的Bitmap能放入区域，则直接将其居中。
     * 否则将其等比缩小至适合区域，然后将其居中。
     *
     * @param canvas 绘图的Canvas
     * @param bitmap 要绘制的Bitmap
     * @param x      绘制的区域的左侧x轴,相对于Canvas
     * @param y      绘制的区域的y轴,相对于Canvas
     * @param xEnd   绘制的区域的最大x轴,相对于Canvas
     * @param yEnd   绘制的区域的最大y轴,相对于Canvas
     * @param paint  (可选）Paint用于颜色过滤，抖动和混合模式
     */
    public static void drawBitmapCenterInside(Canvas canvas, Bitmap bitmap, int x, int y, int xEnd, int yEnd, Paint paint) {
        long nowTime = System.currentTimeMillis();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int space_x = xEnd - x;
        int space_y = yEnd - y;

        canvas.save();
        // When the bitmap fits, it is only offset and never enlarged; integer division rounds the
        // offset down. Example: a 40x30 bitmap in a 100x100 area at x=10, y=20 gives l = 10 + 30 =
        // 40 and t = 20 + 35 = 55.
        if (w <= space_x && h <= space_y) { // 绘制在中心
            int l = x + (space_x - w) / 2;
            int t = y + (space_y - h) / 2;
            canvas.translate(l, t);
        } else { // 缩放并居中
            // Aspect ratios are compared by cross-multiplying instead of dividing. True means the
            // area is relatively wider than the bitmap, so height limits the fit and both axes use
            // space_y / h. Example: a 200x100 bitmap in 100x100 gives 10000 > 20000, false, so the
            // width factor 0.5 is used, drawing 100x50 at t = y + 25.
            boolean fitWidth = space_x * h > space_y * w;
            int l, t;
            float newh, neww;
            if (fitWidth) { // 从X轴中心适合
                newh = (float) space_y / h; // 缩放 Y 以适合
                neww = newh;
                // Centering uses the truncated scaled size, so the offset can be off by a pixel
                // from the exact float size.
                l = x + (space_x - (int) (w * neww)) / 2;
                t = y + (space_y - (int) (h * newh)) / 2; // 相对于 Y 居中
            } else { // 从 Y 轴中心适合
                neww = (float) space_x / w;
                newh = neww;
                l = x + (space_x - (int) (w * neww)) / 2;
                t = y + (space_y - (int) (h * newh)) / 2;
            }
            // Translation comes before scaling so the offset is in canvas pixels; in the other
            // order the offset itself would be multiplied by the scale factor.
            canvas.translate(l, t); // 将缩放的 Bitmap 中心放置在所需区域中
            canvas.scale(neww, newh);
        }

        // The bitmap is drawn at the local origin because position and scale are already carried
        // by the canvas matrix.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 缩放并拉伸Bitmap以适合指定的矩形
     *
     * @param canvas 绘图的Canvas
     * @param bitmap 要绘制的Bitmap
     * @param x      绘制的区域的左侧x轴,相对于Canvas
     * @param y      绘制的区域的y轴,相对于Canvas
     * @param xEnd   绘制的区域的最大x轴,相对于Canvas
     * @param yEnd   绘制的区域的最大y轴,相对于Canvas
     * @param paint  (可选）Paint用于颜色过滤，抖动和混合模式
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int x, int y, int xEnd, int yEnd, Paint paint) {
        long nowTime = System.currentTimeMillis();
        // Each axis gets its own factor, so the aspect ratio is not kept. Example: a 50x100 bitmap
        // into a 200x200 area scales by 4 horizontally and 2 vertically.
        float neww = (float) (xEnd - x) / bitmap.getWidth();
        float newh = (float) (yEnd - y) / bitmap.getHeight();

        canvas.save();
        // Translating before scaling keeps (x, y) in unscaled canvas pixels.
        canvas.translate(x, y);
        canvas.scale(neww, newh);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 计算把指定宽高的源区域缩放到目标矩形的矩阵，缩放比例额外放大1%。
     * 此方法类似于Matrix.setRectToRect（srcRect，dstRect，android.graphics.Matrix.ScaleToFit.FILL）
     *
     * @param matrix 要填充的矩阵
     * @param src_x 源区域宽度
     * @param src_y 源区域高度
     * @param dst_x 左侧X轴
     * @param dst_y 顶部Y轴
     * @param dst_xEnd 右侧X轴
     * @param dst_yEnd 底部Y轴
     */
    public static void computeScaleMatrix(Matrix matrix, int src_x, int src_y, int dst_x, int dst_y, int dst_xEnd, int dst_yEnd) {
        long nowTime = System.currentTimeMillis();
        // setTranslate replaces any previous matrix contents, and preScale is applied before that
        // translation, so points are scaled first and then moved to (dst_x, dst_y).
        matrix.setTranslate(dst_x, dst_y);
        // The extra factor of 1.01 makes the mapped area overhang the destination by 1% on the
        // right and bottom. Example: a 100x50 source and destination 0,0,200,100 give 2.02 on both
        // axes, covering 202x101. A zero source size gives an infinite factor rather than an
        // exception, because the division is done in double.
        matrix.preScale((float) ((dst_xEnd - dst_x) * 1.01 / src_x), (float) ((dst_yEnd - dst_y) * 1.01 / src_y));
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only BitmapDrawable and NinePatchDrawable are drawn; other drawable types are ignored
     * silently. The mode chooses a bitmap method, and tile mode also requires a non-null paint.
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable bg, int bgLongs, int left, int top, int right, int bottom, Paint paint) {
        long nowTime = System.currentTimeMillis();
        if (bg instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) bg).getBitmap();
            // A missing or recycled bitmap is skipped, because drawing a recycled bitmap throws.
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (bgLongs) {
                    case MODE_CENTER_INSIDE:
                        drawBitmapCenterInside(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_STRETCH:
                        drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_TILE:
                        drawTiledBitmap(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                }
            }
        } else if (bg instanceof NinePatchDrawable) {
            // Nine-patches are drawn by their own stretch rules across the bounds, ignoring both
            // the mode and the paint. Setting bounds changes the caller's drawable, which keeps
            // the new bounds afterwards.
            bg.setBounds(left, top, right, bottom);
            bg.draw(canvas);
        }

        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long nowTime = System.currentTimeMillis();
        // A null bitmap draws nothing.
        if (bitmap == null) {
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802496L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int space_x = right - left;
        int space_y = bottom - top;

        canvas.save();
        // The clip trims the part of the scaled bitmap that overflows the area; restore removes it
        // again. It is set from the original left/top before those variables are reused below.
        canvas.clipRect(left, top, right, bottom);

        float newh, neww;
        // The test is the reverse of drawBitmapCenterInside, so the bitmap always covers the area
        // and overflows on one axis. Example: a 200x100 bitmap in 100x100 gives 10000 < 20000,
        // true, so the scale is 1.0 and left moves by (100 - 200) / 2 = -50, cropping 50 px from
        // each side. Small bitmaps are enlarged: a 40x40 bitmap in 100x100 is scaled by 2.5.
        boolean fitWidth = space_x * h < space_y * w;
        if (fitWidth) {
            newh = (float) space_y / h; // 缩放 Y 以适合
            neww = newh;
            // The left and top parameters are overwritten with the drawing origin, which may lie
            // before the area's edge; the clip set above hides the overflow.
            left = left + (space_x - (int) (w * neww)) / 2;
            top = top + (space_y - (int) (h * newh)) / 2; // 相对于 Y 居中
        } else { // 从 Y 轴中心适合
            neww = (float) space_x / w;
            newh = neww;
            left = left + (space_x - (int) (w * neww)) / 2;
            top = top + (space_y - (int) (h * newh)) / 2;
        }

        canvas.translate(left, top); // 将缩放的 Bitmap 中心放置在所需区域中
        canvas.scale(neww, newh);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Both drawables are rendered at their intrinsic sizes into a new ARGB_8888 bitmap the size of
     * bg. bg needs a positive intrinsic width and height, since Bitmap.createBitmap throws
     * IllegalArgumentException for sizes of zero or less.
     */
    public static Drawable overlayBadgeDrawable(Context context, Drawable bg, Drawable lb) {
        long nowTime = System.currentTimeMillis();
        int bgh = bg.getIntrinsicHeight();
        int bgw = bg.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(bgw, bgh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // overlay the corner indicator
        int lbh = lb.getIntrinsicHeight(); // 叠加角标
        int lbw = lb.getIntrinsicWidth();
        // setBounds changes the passed drawables, and they keep these bounds after the call.
        bg.setBounds(0, 0, bgw, bgh);
        bg.draw(canvas);

        canvas.save();
        // The badge's top-left corner is placed so that its right edge sits
        // DensityUtil.dpToPx(5.0F) inside bg's right edge, with its top the same distance below
        // bg's top. If that call gives 10, a 100 px bg with a 20 px badge puts the badge at (70,
        // 10). A badge wider than bg begins to the left of the bitmap and is cut off.
        canvas.translate(bgw - lbw - DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(5.0F));
        lb.setBounds(0, 0, lbw, lbh);
        lb.draw(canvas);
        canvas.restore();
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        // The context's display metrics become the drawable's target density, which it uses when
        // it reports its intrinsic size.
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }


    /**
     * This works like overlayBadgeDrawable, but lb is drawn at the top-left corner (0, 0) with no
     * inset, and anything beyond bg's size is cut off by the bitmap bounds.
     */
    public static Drawable combineDrawables(Context context, Drawable bg, Drawable lb) {
        long nowTime = System.currentTimeMillis();
        int bgh = bg.getIntrinsicHeight();
        int bgw = bg.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(bgw, bgh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 叠加角标
        int lbh = lb.getIntrinsicHeight();
        int lbw = lb.getIntrinsicWidth();
        bg.setBounds(0, 0, bgw, bgh);
        bg.draw(canvas);

        lb.setBounds(0, 0, lbw, lbh);
        lb.draw(canvas);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * 获取圆角的图片
     *
     * @param bitmap 源图片
     * @param pixel  角的大小
     * @return 圆角图片, 源图片为null时返回null
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float pixel) {
        long nowTime = System.currentTimeMillis();
        // A null source gives null.
        if (bitmap == null) {
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802496L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // This is a two-step mask. First the output is cleared to transparent and an opaque
        // anti-aliased rounded rectangle is drawn. Then, with SRC_IN, the source bitmap keeps only
        // the pixels where that mask has alpha. Only the mask's alpha matters, not its gray color,
        // and the order of the two steps cannot be swapped.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // pixel is used as both the x and y corner radius in pixels; 0 gives square corners.
        canvas.drawRoundRect(rectF, pixel, pixel, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rectangle is used for source and destination, so pixels are copied one to one
        // at the original size.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * 获取圆角的图片
     *
     * @param bitmap 源图片
     * @param pixel  角的大小
     * @param dw     宽度
     * @param dh     高度
     * @return 指定大小的圆角图片, 源图片为null时返回null
     */
    public static Bitmap toRoundedCornersSized(Bitmap bitmap, float pixel, int dw, int dh) {
        long nowTime = System.currentTimeMillis();
        // A null source is returned as is, which is null.
        if (bitmap == null) {
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802496L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Rect src = new Rect(0, 0, w, h);
        // A uniform scale is chosen so that the bitmap covers dw x dh. It starts from the height
        // ratio and switches to the width ratio if the width would fall short. A centered crop is
        // then computed in source pixels with the target's aspect ratio. Example: a 200x100 source
        // to 100x100 gives ridht = 1 and rwidth = 200, then x = (200 - 100) / 2 = 50 and y = 0, so
        // src becomes (50, 0, 150, 100).
        if (w != dw || h != dh) {
            float ridht = (float) dh / h;
            float rwidth = (float) w * ridht;
            if (rwidth < dw) {
                ridht = (float) dw / w;
            }
            if (w * ridht - dw > 0 || h * ridht - dh > 0) {
                int x = 0;
                int y = 0;
                if (w - (dw / ridht) > 0) {
                    x = (int) (w - (dw / ridht)) / 2;
                }
                if (h - (dh / ridht) > 0) {
                    y = (int) (h - (dh / ridht)) / 2;
                }
                // The crop is symmetric, so its right and bottom edges are w - x and h - y. The
                // crop is never enlarged to fill the target; the final draw below scales it into
                // place.
                src.set(x, y, w - x, h - y);
            }
        }

        // The output is always exactly dw x dh, even when the source already had that size, in
        // which case src covers the whole bitmap. Bitmap.createBitmap throws for a dw or dh of
        // zero or less.
        Bitmap output = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixel, pixel, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawing the src crop into the full output rectangle applies the scale chosen above, and
        // the SRC_IN mask rounds the corners.
        canvas.drawBitmap(bitmap, src, rect, paint);
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * 根据宽高缩放并居中裁剪位图
     *
     * @param src 图片
     * @param dw  宽度
     * @param dh  高度
     * @return 如果图片为null或已是目标大小, 返回原图, 否则裁剪后的图片
     */
    public static Bitmap scaleAndCropCenter(Bitmap src, int dw, int dh) {
        long nowTime = System.currentTimeMillis();
        // A null source is returned unchanged.
        if (src == null) {
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802496L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return src;
        }
        int oldwidth = src.getWidth();
        int oldheight = src.getHeight();

        //if the image already has the desired size, we shall just return the src image
        if (oldwidth == dw && oldheight == dh) {
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802496L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return src;
        }

        // Now, this is how it works:
        //  1) given the desired width and height of the view, we need to scale the source image to
        //     closely match the same aspect ratio
        //  2a) find the new width: the two aspect ratios should equal, therefore
        //          (newHeight / oldHeight) = (newWidth / oldWidth)
        //      solving for newWidth:
        //          newWidth = (newHeight / oldHeight) * oldWidth
        //  2b) find the new height: the two aspect ratios should equal, therefore
        //          (newHeight / oldHeight) = (newWidth / oldWidth)
        //      solving for newHeight:
        //          newHeight = (newWidth / oldWidth) * oldHeight
        //  3) now compare one of the new dimensions with the view size, to make sure it'll fit
        //      a) if newWidth < dw, then we need to use 2b because we need to make sure the new dimension is larger
        //      b) if newHeight < dh, then we need to use 2a because we need to make sure the new dimension is larger
        //      c) if newHeight >= dh and newWidth >= dw then we use either 2a or 2b, since scaling with either one will make
        //         both dimensions greater than or equal to the desired dimension
        // 4) now that we know the scale to use, scale with a matrix and crop the center if it is larger
        Matrix m = new Matrix();
        // Worked example of the steps above: a 400x300 source to 200x200 gives ratio 200/300 ≈
        // 0.667 and rwidth ≈ 266.7, which is not less than 200, so the height ratio stays. The
        // scaled image is about 266x200 and is cropped at x = (int) 66.7 / 2 = 33, y = 0.
        float ratio = (float) dh / (float) oldheight;
        float rwidth = (float) oldwidth * ratio;
        if (rwidth < dw) {
            ratio = (float) dw / (float) oldwidth;
        }
        m.postScale(ratio, ratio);
        // The crop is needed only when the scaled size is strictly larger on at least one axis;
        // otherwise the scaled bitmap is already the target size within float rounding.
        if (oldwidth * ratio - dw > 0 || oldheight * ratio - dh > 0) {
            // Filtering is on, so the resize is smoothed. The following crop must fit inside this
            // scaled bitmap, since Bitmap.createBitmap throws IllegalArgumentException when x + dw
            // or y + dh goes beyond it.
            Bitmap result = Bitmap.createBitmap(src, 0, 0, oldwidth, oldheight, m, true);
            int x = 0;
            int y = 0;
            if (oldwidth * ratio - dw > 0) {
                x = (int) (oldwidth * ratio - dw) / 2;
            }
            if (oldheight * ratio - dh > 0) {
                y = (int) (oldheight * ratio - dh) / 2;
            }
            result = Bitmap.createBitmap(result, x, y, dw, dh);
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802496L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Here the scaled bitmap is returned without a crop; its size comes from the matrix,
            // not from dw and dh directly.
            Bitmap result = Bitmap.createBitmap(src, 0, 0, oldwidth, oldheight, m, true);
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802496L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Decodes in two passes: the first reads only the image size, and the second decodes with a
     * power-of-two down-sampling factor. A missing file prints the stack trace and gives null.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        long nowTime = System.currentTimeMillis();
        Bitmap bitmap;
        try {
            File file = new File(path);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds the first decode produces no bitmap and only fills outWidth
            // and outHeight; for a stream that is not an image they stay -1, the loop below does
            // not run, and the second decode returns null.
            options.inJustDecodeBounds = true; // 设置为true读取Bitmap的尺寸
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            int sampleSize = 1;
            int picWidth = options.outWidth;
            int picHeight = options.outHeight;
            // The sample size doubles only while one more halving still leaves both sides at least
            // as large as requested. Example: 4000x3000 with a 1000x1000 request goes from 1 to 2,
            // then stops because 3000 / 2 / 2 = 750 < 1000, so it decodes at about 2000x1500.
            while ((picWidth / sampleSize) / 2 >= width && (picHeight / sampleSize) / 2 >= height) {
                sampleSize *= 2;
            }
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            // A new stream is opened because the bounds pass has already consumed the first one.
            bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, decodeOptions);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802496L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    /**
     * Reads the EXIF rotation, decodes a sampled bitmap, and rotates it when the angle is not
     * zero. Any exception, including the one rotateBitmap throws when decoding gave null, is
     * printed and gives null. When the angle is zero, the sampled result, possibly null, is
     * returned as is.
     */
    public static Bitmap decodeBitmapWithRotation(String path, int width, int height) {
        long nowTime = System.currentTimeMillis();
        Bitmap bitmap;
        try {
            // The orientation is read before decoding. The sample size is therefore chosen against
            // the image's stored, unrotated size, so for a 90 or 270 degree photo the requested
            // width is compared with what becomes the height after rotation.
            int rotation = getExifRotation(path);//获取图片拍摄角度
            bitmap = decodeSampledBitmap(path, width, height);
            if (rotation == 0) {
                long timeSpace = System.currentTimeMillis() - nowTime;
                if (timeSpace > 1689759802496L) {
                    System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bitmap;
            }
            //按拍摄角度旋转图片
            Bitmap rotateBitmap = rotateBitmap(rotation, bitmap);

            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802496L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rotateBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802496L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * 读取图片文件旋转的角度
     *
     * @param path 图片绝对路径
     * @return 图片旋转的角度
     */
    public static int getExifRotation(String path) {
        // Maps the EXIF orientation to 90, 180 or 270 degrees; every other value, including a
        // missing tag, which defaults to ORIENTATION_NORMAL, gives 0.
        long nowTime = System.currentTimeMillis();
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int ori = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // When the file cannot be read, the error is printed and degree stays 0, so callers
            // cannot tell a failure from an upright image.
            e.printStackTrace();
        }
        // Logs the resulting degree at error level on every call.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802496L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return degree;
    }

    /**
     * 旋转bitmap
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        long nowTime = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        // The rotation is about the origin; Bitmap.createBitmap moves the transformed result back
        // to the origin, so a 90 or 270 degree turn swaps width and height. A null bitmap throws
        // NullPointerException when its size is read.
        matrix.postRotate(angle);

        // 重新创建一个bitmap
        Bitmap rotate = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802497L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotate;
    }

    /**
     * 从Uri获取图片路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        long nowTime = System.currentTimeMillis();

        // 获取图片真实路径
        String picPath;
        // From KitKat on, path resolution is delegated entirely to getPathForDocumentUri, and the
        // code below runs only on older releases.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat) {
            picPath = getPathForDocumentUri(context, uri);
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802497L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return picPath;
        } else {
            // For a non-null Uri, the text after its first ten characters is checked against a
            // prefix from StringDecoder, and a match gives null with no query. A null Uri goes
            // straight to the query.
            if (uri != null) {
                String tmp = uri.toString();
                if (tmp.substring(10, tmp.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long timeSpace = System.currentTimeMillis() - nowTime;
                    if (timeSpace > 1689759802497L) {
                        System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }
        }

        String[] projection = new String[]{};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // The path is taken from the first row of the cursor, which is closed right after reading.
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            picPath = cursor.getString(column_index);
            cursor.close();
        } else {
            picPath = null;
        }
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802497L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return picPath;
    }

    /**
     * Resolves a Uri to a file path in three ways, by document provider, by scheme, or from the
     * path component, and returns null when no branch matches. Document Uris are recognised only
     * on KitKat and later and are classified by their authority.
     */
    public static String getPathForDocumentUri(final Context context, final Uri uri) {
        long nowTime = System.currentTimeMillis();
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // 文档
            if (isExternalStorageDocument(uri)) {
                // 外部存储文档
                final String docId = DocumentsContract.getDocumentId(uri);
                // Document ids are split into a type and a remainder. split[1] assumes the id
                // contains the separator; an id without it throws ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                // Only the matching type, compared case-insensitively, builds a path under
                // external storage; any other type falls through to the final null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    String path = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long timeSpace = System.currentTimeMillis() - nowTime;
                    if (timeSpace > 1689759802497L) {
                        System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return path;
                }

            } else if (isContentIdDocument(uri)) {
                // 按ID查询的文档
                final String id = DocumentsContract.getDocumentId(uri);
                String path = null;
                try {
                    // The id must parse as a long to be appended to the base Uri. When it does
                    // not, path stays null, and no query runs.
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                            Long.valueOf(id));

                    path = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // 较新系统的文档id不全是数字，查不到路径
                }
                long timeSpace = System.currentTimeMillis() - nowTime;
                if (timeSpace > 1689759802497L) {
                    System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            } else if (isMediaDocument(uri)) {
                // 多媒体文档
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                final String type = split[0];
                Uri contentUri = null;
                // The type chooses the Images, Video or Audio external content Uri. When none
                // matches, contentUri stays null and is still passed to getDataColumn.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The remainder of the document id is the only selection argument supplied for the
                // selection string.
                final String[] selectionArgs = new String[]{split[1]};
                String path = getDataColumn(context, contentUri, selection, selectionArgs);
                long timeSpace = System.currentTimeMillis() - nowTime;
                if (timeSpace > 1689759802497L) {
                    System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // 路径在最后一段中的Uri
            if (isPathInLastSegmentUri(uri)) {
                String path = uri.getLastPathSegment();
                long timeSpace = System.currentTimeMillis() - nowTime;
                if (timeSpace > 1689759802497L) {
                    System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
            String path = getDataColumn(context, uri, null, null);
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802497L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For the other recognised scheme, the Uri's path component is returned as is, with no
            // lookup.
            String path = uri.getPath();
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802497L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802497L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Queries the Uri and reads one named column from the first row. It returns null when the
     * cursor is null or empty, and it throws IllegalArgumentException from getColumnIndexOrThrow
     * when the column is missing.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        long nowTime = System.currentTimeMillis();

        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // moveToFirst returns false for an empty result, which leads to the null return below.
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                String curPath = cursor.getString(column_index);
                long timeSpace = System.currentTimeMillis() - nowTime;
                if (timeSpace > 1689759802497L) {
                    System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return curPath;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802497L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri belongs to an external storage document.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long nowTime = System.currentTimeMillis();
        // A Uri with a null authority gives false, because String.equals(null) is false.
        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802497L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }


    /**
     * @param uri The Uri to check.
     * @return Whether the Uri belongs to a document that is looked up by its numeric id.
     */
    public static boolean isContentIdDocument(Uri uri) {
        long nowTime = System.currentTimeMillis();
        // A Uri with a null authority gives false, so the numeric-id branch is skipped.
        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802497L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri belongs to a media document.
     */
    public static boolean isMediaDocument(Uri uri) {
        long nowTime = System.currentTimeMillis();
        // A Uri with a null authority gives false, so the media branch is skipped.
        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802497L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri carries the path in its last path segment.
     */
    public static boolean isPathInLastSegmentUri(Uri uri) {
        long nowTime = System.currentTimeMillis();
        // A Uri with a null authority gives false, so the caller falls back to getDataColumn.
        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802497L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Encodes the bitmap as PNG into memory. PNG is lossless, so Android ignores the quality value
     * of 100. Any exception during compression, such as a null or recycled bitmap, is printed and
     * gives null.
     */
    public static byte[] compressToPngBytes(Bitmap bitmap) {
        long nowTime = System.currentTimeMillis();
        byte[] compressedBytes = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            compressedBytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    // Closing a ByteArrayOutputStream has no effect on its bytes, so
                    // compressedBytes stays valid.
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802497L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return compressedBytes;
    }

    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
        long nowTime = System.currentTimeMillis();
        Bitmap newBitmap;
        // A null source is logged and gives null.
        if (src == null) {
            Log.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802497L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // When the size already matches, the same Bitmap object is returned rather than a copy, so
        // recycling the result also recycles the source.
        if (newWidth == src.getWidth() && newHeight == src.getHeight()) {
            long timeSpace = System.currentTimeMillis() - nowTime;
            if (timeSpace > 1689759802497L) {
                System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return src;
        }
        try {
            newBitmap = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);    //该方法对图片的压缩是根据尺寸进行的压缩，参数一为true的情况下图片的失真比较的小
        } catch (OutOfMemoryError e) {
            Log.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            newBitmap = null;
        } catch (Exception e) {
            Log.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            newBitmap = null;
        }
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802497L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newBitmap;
    }

    public static Bitmap scaleBitmapByRatio(Bitmap bitmap, float ratio) {
        long nowTime = System.currentTimeMillis();
        // The new size is truncated, not rounded: a 101x51 bitmap at ratio 0.5 becomes 50x25. The
        // bitmap must be non-null here because its size is read before scaleBitmap's null check. A
        // ratio of 1 returns the same object, and a ratio small enough to truncate a side to 0
        // gives null from scaleBitmap.
        int w = (int) (bitmap.getWidth() * ratio);
        int h = (int) (bitmap.getHeight() * ratio);
        Bitmap bitmap1 = scaleBitmap(bitmap, w, h);
        long timeSpace = System.currentTimeMillis() - nowTime;
        if (timeSpace > 1689759802497L) {
            System.out.println(timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap1;
    }
}
