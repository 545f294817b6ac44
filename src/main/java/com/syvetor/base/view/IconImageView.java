/*
 * Draws an optional icon and a short text label over the normal ImageView content. The pair is
 * positioned from the horizontal centre by offsetX, with its top at baseY. Nothing extra is drawn
 * until show() sets visible, and every setter calls invalidate so onDraw repaints. setText
 * shortens long labels and marks numeric ones as compact. When an icon is present, onDraw centres
 * the label inside the icon's bounds, and a label at least as wide as the icon is replaced by the
 * ellipsis string.
 */
package com.syvetor.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.syvetor.base.utils.NumberUtils;
import com.syvetor.vipgift.StringDecoder;

public class IconImageView extends ImageView {
    private Drawable icon;
    private String text;
    private Paint paint=new Paint();
    private Rect textBounds=new Rect();
    //图标+文字整体的偏移量
    private int offsetX;
    //图标的baseY
    private int baseY;
    private float textSize;
    private int textColor=0xFFFFFFFF;
    //文字的偏移量
    private int textOffsetX;
    private int textOffsetY;
    //是否显示
    private boolean visible;
    private boolean isCompact;
    private float dpUnit;
    private final String ellipsis=StringDecoder.decode(new byte[]{}, new byte[]{});

    public IconImageView(Context context){
        super(context);
        initPaint();
    }

    public IconImageView(Context context,AttributeSet attrs){
        super(context,attrs);
        initPaint();
    }

    public IconImageView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        initPaint();
    }

    /**
     * dpUnit is the pixel size of 1 dp, taken from the system display metrics rather than the
     * view's context. onDraw uses it to lift non-compact text.
     */
    private void initPaint(){
        paint.setAntiAlias(true);
        //1dp 转px
        dpUnit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon==null&&text==null)
            return;

        int px = getWidth();
        //画图标
        if (icon != null &&visible) {
            canvas.save();
            // The icon's bounds start at (0, 0), so this translation puts its top-left corner at
            // the centre plus offsetX. For example, a 200 px wide view with offsetX 10 puts it at
            // x = 110.
            canvas.translate(px / 2 + offsetX, baseY);
            icon.draw(canvas);
            canvas.restore();
        }

        if (text != null &&visible) {
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            String finalText=text;
            // A local copy, so that swapping to the ellipsis changes only this frame and not the
            // field.
            boolean finalIsCompact = this.isCompact;
            paint.getTextBounds(finalText, 0, finalText.length(), textBounds);
            float textHeight = textBounds.height();
            float textWidth = paint.measureText(finalText);
            // Without an icon, the text's right edge sits offsetX from the view's right edge, and
            // the baseline is one text height below baseY.
            float textX = px - offsetX - textWidth;
            float textY=baseY+textHeight;
            Drawable drawable = icon;
            if (drawable != null) {
                Rect bounds = drawable.getBounds();
                int imgWidth = bounds.width();
                int imgHeight = bounds.height();
                if (imgWidth <= textWidth) {
                    finalText = ellipsis;
                    paint.getTextBounds(finalText, 0, finalText.length(), textBounds);
                    textHeight = textBounds.height();
                    textWidth = paint.measureText(finalText);
                    finalIsCompact = false;
                }
                // Centres the text in the icon box. For example, with px 200, offsetX 10, an icon
                // 40 wide and text 20 wide, textX = 100 + 10 + 10 = 120, before textOffsetX. The y
                // value reduces to baseY + (imgHeight + textHeight) / 2, which centres the text
                // box vertically.
                textX = px / 2 + offsetX + (imgWidth - textWidth) / 2 + textOffsetX;
                textY = (baseY + textHeight + (imgHeight - textHeight) / 2 + textOffsetY);
            }
            if (!finalIsCompact) {
                textY -= dpUnit;
            }
            canvas.drawText(finalText, textX,textY, paint);
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    //提供给代码设置drawable
    public void setIcon(Drawable drawable){
        icon=drawable;
        if (drawable!=null){
            // Bounds are reset to the intrinsic size, so call setIconSize after setIcon; otherwise
            // this replaces the custom size.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        }
        invalidate();
    }

    public void setIconSize(int width,int height){
        Drawable drawable=this.icon;
        if (drawable!=null){
            drawable.setBounds(0,0,width,height);
        }
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Text longer than 3 characters keeps its first 2 characters plus the ellipsis: for
        // example, "12345" becomes "12" followed by the ellipsis, while a 3-character text is kept
        // as is. isCompact is computed afterwards, on the stored text.
        if (text != null && text.length() > 3) {
            text = text.substring(0, 2) + ellipsis;
        }
        this.text = text;
        this.isCompact = NumberUtils.isNumeric(text);
        invalidate();
    }

    public int getBaseY() {
        return baseY;
    }

    public void setBaseY(int baseY) {
        this.baseY = baseY;
        this.invalidate();
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        this.invalidate();
    }

    public int getTextOffsetX() {
        return textOffsetX;
    }

    public void setTextOffsetX(int textOffsetX) {
        this.textOffsetX = textOffsetX;
        this.invalidate();
    }

    public int getTextOffsetY() {
        return textOffsetY;
    }

    public void setTextOffsetY(int textOffsetY) {
        this.textOffsetY = textOffsetY;
        this.invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.invalidate();
    }

    public void hide(){
        visible=false;
        invalidate();
    }

    public void show(){
        visible=true;
        invalidate();
    }

}//class IconImageView
