/*
 * Draws bitmaps and drawables into a canvas region by tiling, fitting, stretching or
 * center-cropping them. It also builds new bitmaps with rounded corners, a center crop or an
 * overlaid badge, decodes image files with power-of-two subsampling and EXIF rotation, and turns
 * content URIs into file paths through the content resolver. Each canvas helper takes its region
 * as left, top, right, bottom and saves the canvas before translating or scaling, then restores
 * it, so the caller's transform is left as it was. drawDrawable picks a helper from a MODE_
 * constant, and tileBitmap itself falls back to stretching. decodeBitmapWithRotation chains
 * getExifRotation, decodeSampledBitmap and rotateBitmap, while getFilePath hands KitKat and later
 * to resolveDocumentPath, which reads rows through queryDataColumn.
 */
package com.syvetor.base.utils;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Mode values read by drawDrawable; for a bitmap drawable, a value outside these three matches
     * no case and nothing is drawn.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_FIT_CENTER = 1;
    public static final int MODE_STRETCH = 2;

    /**
     * Fills the region with repeated copies of the bitmap through a REPEAT shader. A shader is
     * anchored at the canvas origin, so the canvas is translated to (l, t) first to line the first
     * tile up with the region's top-left corner.
     */
    public static void tileBitmap(Canvas canvas, Bitmap bitmap, int l, int t,
                                  int r, int b, Paint paint) {
        // Bitmap larger than the region: stretch it instead of tiling
        if (bitmap.getWidth() > (r - l) || (bitmap.getHeight() > (b - t))) {
            drawBitmapStretched(canvas, bitmap, l, t, r, b, paint);
            return;
        }

        // The rectangle starts at 0,0 because the canvas is already translated; its size is the
        // region's width and height.
        Rect r2 = new Rect(0, 0, r - l, b - t);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // The caller's shader is put back after drawing; without this the passed paint would keep
        // tiling in every later draw that uses it.
        Shader backup = paint.getShader();
        paint.setShader(shader);
        canvas.save();
        canvas.translate(l, t);
        canvas.drawRect(r2, paint);
        paint.setShader(backup);
        canvas.restore();
    }


    /**
     * 按比例缩小并居中绘制，不放大
     */
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap, int l,
                                           int t, int r, int b, Paint paint) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int width = r - l;
        int height = b - t;

        canvas.save();

        // Three cases. A bitmap that fits whole is only centered, for example 50x30 in a 100x100
        // region at 0,0 is translated by (25, 35). Otherwise the cross-multiplied sizes compare
        // aspect ratios without division: a region that is relatively wider than the bitmap makes
        // height the limiting side.
        if (bitmapWidth <= width && bitmapHeight <= height) {
            canvas.translate(l + (width - bitmapWidth) / 2, t + (height - bitmapHeight) / 2);
        } else if (width * bitmapHeight > height * bitmapWidth) {
            // scale down, to make bitmap fit the height of the drawing area
            float scale = (float) height / bitmapHeight;
            // The (int) casts round the scaled size down before the free space is halved, so the
            // centering offset can be off by a fraction of a pixel.
            canvas.translate(l + (width - (int) (scale * bitmapWidth)) / 2, t + (height - (int) (scale * bitmapHeight)) / 2);
            canvas.scale(scale, scale);
        } else {
            // scale down, to make bitmap fit the width of the drawing area
            float scale = (float) width / bitmapWidth;
            // Example: a 200x100 bitmap in a 100x100 region gives 10000 > 20000 false, so this
            // branch runs with scale 0.5, draws 100x50 and shifts down by (100 - 50) / 2 = 25.
            canvas.translate(l + (width - (int) (scale * bitmapWidth)) / 2, t + (height - (int) (scale * bitmapHeight)) / 2);
            canvas.scale(scale, scale);
        }
        // Drawn at 0,0 because translation and scale are already on the canvas; the restore below
        // undoes both.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    // Stretch the bitmap to fit in the region specified
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap,
                                           int l, int t, int r, int b, Paint paint) {
        // The two factors are independent, so the aspect ratio is not kept; a 50x25 bitmap in a
        // 100x100 region gets 2 across and 4 down.
        float scalex = (float) (r - l) / bitmap.getWidth();
        float scaley = (float) (b - t) / bitmap.getHeight();
        canvas.save();
        canvas.translate(l, t);
        canvas.scale(scalex, scaley);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }


    /**
     * Sets the matrix to translate to (left, top) and then preScale, so points are scaled first
     * and moved second. The 1.01 factor makes the mapped bitmap 1% larger than the rectangle in
     * each direction: a 50-wide bitmap on a 100-wide rectangle gets x scale 2.02 and spans 101
     * pixels.
     */
    public static void computeFitMatrix(Matrix matrix, int bitmapWidth, int bitmapHeight,
                                        int left, int top, int right, int bottom) {
        // Add 1% margin
        final double MARGIN = 1.01;
        matrix.setTranslate(left, top);
        matrix.preScale((float) ((right - left) * MARGIN / bitmapWidth), (float) ((bottom - top) * MARGIN / bitmapHeight));
    }

    /**
     * Bitmap对象不能被回收
     */
    public static void drawDrawable(Canvas canvas, Drawable drawable, int mode, int l,
                                    int t, int r, int b, Paint paint) {
        // Only BitmapDrawable and NinePatchDrawable are drawn; any other drawable type is ignored.
        // A null or recycled bitmap returns before any drawing.
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            switch (mode) {
                case MODE_TILE:
                    tileBitmap(canvas, bitmap, l, t, r, b, paint);
                    break;
                case MODE_FIT_CENTER:
                    drawBitmapFitCenter(canvas, bitmap, l, t, r, b, paint);
                    break;
                case MODE_STRETCH:
                    //拉伸有失真效果
                    drawBitmapStretched(canvas, bitmap, l, t, r, b, paint);
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch ignores mode and paint and scales itself to its bounds; setBounds
            // changes the drawable's state, which stays after the call.
            drawable.setBounds(l, t, r, b);
            drawable.draw(canvas);
        }
    }

    /**
     * 拉伸无失真效果
     * clip区域剪裁后进行缩放并居中
     */
    public static void drawBitmapCropCenter(Canvas canvas, Bitmap bitmap, int l, int t,
                                            int r, int b, Paint paint) {
        // Fills the whole region while keeping the aspect ratio and cuts off the overflow; a null
        // bitmap draws nothing.
        if (bitmap == null) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int width = r - l;
        int height = b - t;

        canvas.save();
        // The clip confines the scaled bitmap, which overflows the region along one axis, to the
        // region.
        canvas.clipRect(l, t, r, b);

        // The comparison is reversed from the fit-center case. Example: a 200x100 bitmap in a
        // 100x100 region gives 10000 < 20000, so scale is 1.0 and the bitmap is shifted by (100 -
        // 200) / 2 = -50, losing 50 pixels on each side.
        if (width * bitmapHeight < height * bitmapWidth) {
            // scale, to make bitmap fill the height of the drawing area
            float scale = (float) height / bitmapHeight;
            canvas.translate(l + (width - (int) (scale * bitmapWidth)) / 2, t + (height - (int) (scale * bitmapHeight)) / 2);
            canvas.scale(scale, scale);
        } else {
            // scale, to make bitmap fill the width of the drawing area
            float scale = (float) width / bitmapWidth;
            canvas.translate(l + (width - (int) (scale * bitmapWidth)) / 2, t + (height - (int) (scale * bitmapHeight)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap, then draws the badge
     * at its own intrinsic size near the top-right corner. Both drawables need positive intrinsic
     * sizes, since createBitmap rejects a zero or negative width or height.
     */
    public static Drawable drawBadgeOverlay(Context context, Drawable drawable, Drawable newBadge) {
        final int h = drawable.getIntrinsicHeight();
        final int w = drawable.getIntrinsicWidth();

        Bitmap bitmapResult = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);

        final int bh = newBadge.getIntrinsicHeight();
        final int bw = newBadge.getIntrinsicWidth();

        // setBounds on both drawables changes their bounds for later users too.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        canvas.save();
        // The badge sits 5 dp in from the right and top edges; for example w = 100, bw = 20 and 5
        // dp = 10 px gives left = 70.
        float left = (w - bw - DensityUtils.dpToPx(5.0F));
        float top = DensityUtils.dpToPx(5.0F);
        canvas.translate(left, top);
        newBadge.setBounds(0, 0, bw, bh);
        newBadge.draw(canvas);
        canvas.restore();

        // The target density comes from the context's display metrics, so the returned drawable
        // reports its size for that screen.
        BitmapDrawable mergedDrawable = new BitmapDrawable(bitmapResult);
        mergedDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return mergedDrawable;
    }

    /**
     * Same merge as drawBadgeOverlay, but the badge is drawn at the top-left corner with no inset,
     * and any part beyond the base drawable's size is cut off by the bitmap's edges.
     */
    public static Drawable mergeDrawables(Context context, Drawable drawable, Drawable newBadge) {
        final int h = drawable.getIntrinsicHeight();
        final int w = drawable.getIntrinsicWidth();

        Bitmap bitmapResult = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);

        final int bh = newBadge.getIntrinsicHeight();
        final int bw = newBadge.getIntrinsicWidth();

        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        newBadge.setBounds(0, 0, bw, bh);
        newBadge.draw(canvas);

        BitmapDrawable mergedDrawable = new BitmapDrawable(bitmapResult);
        mergedDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return mergedDrawable;
    }

    /**
     * 圆角化
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float pixels) {
        // A null bitmap gives null. The input is not changed; a new bitmap of the same size is
        // returned.
        if (bitmap == null) {
            return null;
        }
        // 创建一个Bitmap对象
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // 创建一个画笔
        final Paint paint = new Paint();
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(src);
        paint.setAntiAlias(true);
        // The canvas is cleared to transparent so the corners outside the rounded rectangle stay
        // transparent after compositing.
        canvas.drawARGB(0, 0, 0, 0);
        // Only alpha matters here: with SRC_IN the bitmap pixels are kept where this shape is
        // opaque, and the shape's color is discarded.
        paint.setColor(0xff424242);
        // 画出一个圆角矩形
        canvas.drawRoundRect(dst, pixels, pixels, paint);
        // Mode.SRC_IN 只保留原图与圆角矩形重叠的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 把原来的bitmap画到现在的bitmap
        canvas.drawBitmap(bitmap, src, src, paint);
        return output;
    }

    /**
     * 剪裁中心并圆角化
     */
    public static Bitmap cropRoundedBitmap(Bitmap bitmap, float pixels, int conerWidthPixels, int ConerHeightPixels) {
        // Builds an output of exactly conerWidthPixels by ConerHeightPixels. It picks the centered
        // source rectangle that has the output's aspect ratio, scales it into the output and masks
        // it with a rounded rectangle of radius pixels.
        if (bitmap == null) {
            return bitmap;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Rect src = new Rect(0, 0, srcWidth, srcHeight);
        if (srcWidth != conerWidthPixels || srcHeight != ConerHeightPixels) {
            // The larger of the height ratio and the width ratio is used, which is the smallest
            // scale at which the bitmap covers the whole target.
            float minimalWidthRatio = (float) (ConerHeightPixels) / srcHeight;
            if (minimalWidthRatio * srcWidth < conerWidthPixels) {
                minimalWidthRatio = (float) (conerWidthPixels) / srcWidth;
            }
            if (srcWidth * minimalWidthRatio - conerWidthPixels > 0 || srcHeight * minimalWidthRatio - ConerHeightPixels > 0) {
                int x = 0;
                int y = 0;
                // Source width minus the source width that stays visible at that scale; half is
                // trimmed on each side. Example: a 400x200 source and a 100x100 target give ratio
                // 0.5, x = (400 - 200) / 2 = 100 and y = 0, so src becomes (100, 0, 300, 200), a
                // 200x200 square.
                float xScaleRadius = srcWidth - conerWidthPixels / minimalWidthRatio;
                if (xScaleRadius > 0) {
                    // The cast applies before the division, so the float is truncated and then
                    // halved as an integer.
                    x = (int) xScaleRadius / 2;
                }
                float yScaleRadius = srcHeight - ConerHeightPixels / minimalWidthRatio;
                if (yScaleRadius > 0) {
                    y = (int) yScaleRadius / 2;
                }
                src.set(x, y, srcWidth - x, srcHeight - y);
            }
        }
        // 创建一个Bitmap对象
        Bitmap output = Bitmap.createBitmap(conerWidthPixels, ConerHeightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // 创建一个画笔
        final Paint paint = new Paint();
        // dst spans the whole output, so drawBitmap scales the src rectangle to fill it.
        Rect dst = new Rect(0, 0, output.getWidth(), output.getHeight());
        RectF dstF = new RectF(dst);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // 画出一个圆角矩形
        canvas.drawRoundRect(dstF, pixels, pixels, paint);
        // Mode.SRC_IN 只保留原图与圆角矩形重叠的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 把原来的bitmap画到现在的bitmap
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * 裁剪中心，缩放宽到指定长宽
     */
    public static Bitmap centerCropBitmap(Bitmap paramBitmap, int widthpixels, int ConerHeightPixels) {
        // A null bitmap, or one already of the requested size, is returned as the same instance;
        // otherwise a new bitmap is built.
        if (paramBitmap == null) {
            return paramBitmap;
        }
        int bitmapWidth = paramBitmap.getWidth();
        int bitmapHeight = paramBitmap.getHeight();
        if (bitmapWidth == widthpixels && bitmapHeight == ConerHeightPixels) {
            return paramBitmap;
        }
        Matrix matrix = new Matrix();
        // The scale is the larger of the height and width ratios, so the scaled bitmap covers the
        // target in both directions.
        float scaleRatio = (float) (ConerHeightPixels) / bitmapHeight;
        if (scaleRatio * bitmapWidth < widthpixels) {
            scaleRatio = (float) (widthpixels) / bitmapWidth;
        }
        matrix.postScale(scaleRatio, scaleRatio);
        // If the scaled copy is larger than the target on either side, it is cropped from the
        // center. Example: 400x200 to 100x100 scales by 0.5 to 200x100, then crops at (50, 0) with
        // size 100x100.
        if (bitmapWidth * scaleRatio - widthpixels > 0 || bitmapHeight * scaleRatio - ConerHeightPixels > 0) {
            Bitmap temp = Bitmap.createBitmap(paramBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            int xValue = 0;
            int yValue = 0;
            float xScaleRadius = bitmapWidth * scaleRatio - widthpixels;
            if (xScaleRadius > 0) {
                xValue = (int) xScaleRadius / 2;
            }
            float yScaleRadius = bitmapHeight * scaleRatio - ConerHeightPixels;
            if (yScaleRadius > 0) {
                yValue = (int) yScaleRadius / 2;
            }
            return Bitmap.createBitmap(temp, xValue, yValue, widthpixels, ConerHeightPixels);
        } else {
            // Reached when the scaled size matches the target, as when the aspect ratios are
            // equal, so the whole scaled copy is returned.
            return Bitmap.createBitmap(paramBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        }
    }


    /**
     * 根据指定的图像路径和大小，按2的幂次采样解码图像
     *
     * @param imagePath 图像的路径
     * @param width     指定输出图像的最小宽度
     * @param height    指定输出图像的最小高度
     * @return 解码得到的图像，文件不存在时返回null
     */
    public static Bitmap decodeSampledBitmap(String imagePath,
                                             int width, int height) {
        // The Scale loop keeps doubling while halving again would still leave both sides at or
        // above the requested size. Example: 4000x3000 asked for 1000x800 goes 1 to 2, then stops
        // because 3000 / 2 / 2 = 750 < 800, so the image decodes at about 2000x1500.
        Bitmap bitmap = null;
        // 通过文件对象得到输入流
        File file = new File(imagePath);
        try {
            FileInputStream fis = new FileInputStream(file);
            // 获取图像的宽和高，并不把图像加载到内存中
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // 第一次解码，只得到宽高的值
            BitmapFactory.decodeStream(fis, null, options);
            int Scale = 1;
            // 采样比例不断翻倍，直到再翻倍会小于指定的宽高
            while (options.outWidth / Scale / 2 >= width && options.outHeight / Scale / 2 >= height) {
                Scale *= 2;
            }
            // 第二次解码，按计算出的采样比例得到缩小后的图像
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = Scale;
            // A fresh stream is opened because the bounds-only pass already read the first one.
            bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, options2);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 按采样解码图像，并根据Exif信息旋转
     */
    public static Bitmap decodeBitmapWithRotation(String imagePath, int width, int height) {

        // The rotation is read before decoding. Any exception, including a failure in rotateBitmap
        // after a null decode, is caught and returns null.
        try {
            int orientation = getExifRotation(imagePath);
            Bitmap dstBitmap = decodeSampledBitmap(imagePath, width, height);
            if (orientation == 0) {
                return dstBitmap;
            } else {
                return rotateBitmap(orientation, dstBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees. Mirrored or unknown tag values,
     * and an IOException while reading, all leave 0.
     */
    public static int getExifRotation(String imagePath) {
        int orientation = 0;
        //获取图片旋转信息
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int rotate = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            if (rotate == ExifInterface.ORIENTATION_NORMAL) {
                orientation = 0;
            } else {
                if (rotate == ExifInterface.ORIENTATION_ROTATE_90) {
                    orientation = 90;
                }
                if (rotate == ExifInterface.ORIENTATION_ROTATE_180) {
                    orientation = 180;
                }
                if (rotate == ExifInterface.ORIENTATION_ROTATE_270) {
                    orientation = 270;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + orientation);
        return orientation;
    }

    /**
     * postRotate turns the image about the origin; createBitmap with a matrix sizes the result to
     * the rotated bounds, so 90 degrees turns a 200x100 bitmap into 100x200.
     */
    public static Bitmap rotateBitmap(int orientation, Bitmap dstBitmap) {
        //旋转图片
        Matrix m = new Matrix();
        m.postRotate(orientation);
        dstBitmap = Bitmap.createBitmap(dstBitmap, 0, 0, dstBitmap.getWidth(), dstBitmap.getHeight(), m, true);
        return dstBitmap;
    }

    /**
     * Returns the named column from the first row of the query, or null when there is no cursor or
     * no row. The cursor is closed in finally, even when getColumnIndexOrThrow throws an
     * IllegalArgumentException, which then reaches the caller.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        String columns = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = new String[]{};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(columns);
                path = cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 根据Uri获取文件绝对路径，解决Android4.4以上版本Uri转换
     *
     * @param activity Context
     * @param uri      Uri
     * @return 文件路径，无法获取时为null
     */
    public static String getFilePath(Context activity, Uri uri) {
        // 1.先判断版本，是否为4.4版本以上的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, the whole lookup is done by resolveDocumentPath.
            return resolveDocumentPath(activity, uri);
        } else {
            if (uri != null) {
                String filepath = uri.toString();
                String start = filepath.substring(10, filepath.length());
                if (start.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return null;

                }
            }

            String[] proj = new String[]{};
            String filePath = null;
            Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                filePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                cursor.close();
            }
            return filePath;
        }
    }

    /**
     * 新版本中，根据Uri的类型组装自己的路径信息
     *
     * @param context Context
     * @param uri     Uri
     * @return 组装而成的路径，无法获取时为null
     */

    public static String resolveDocumentPath(Context context, Uri uri) {
        // 1.先判断版本，是否为4.4版本以上的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的uri，则通过document的id处理
            if (isExternalStorageDocument(uri)) {
                // The document id is split on a decoded separator; the first part is matched
                // against a decoded type name, and only a match appends the second part to the
                // external storage directory. A type that does not match falls through to the null
                // at the end.
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                try {
                    // The id is parsed as a long and appended to a decoded base URI, then that row
                    // is looked up.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // 较新系统的下载文档id不全是数字，查不到路径
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                // The type part chooses the image, video or audio table, and the second part of
                // the id becomes the single selection argument.
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                String[] selectionArgs = {split[1]};
                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // A URI that is not a document is matched by scheme against two decoded names. For the
            // first, one authority returns the last path segment and all others query the URI
            // itself; for the second, the URI's path is returned with no resolver access.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return queryDataColumn(context, uri, null, null);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Each of these four checks compares the URI's authority with a decoded constant; equals is
     * called on the constant, so a null authority gives false rather than an exception.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }


}
