/*
 * Custom view that draws a large ring with rank labels placed at points along it, one of which is
 * highlighted with a marker image. setRankList supplies the labels. setCheckPosition picks the
 * highlighted index and an angle that rotates every label about its own point. Both call
 * invalidate so onDraw repaints. onMeasure fixes the width at 800dp, and the ring's centre and
 * radius are both derived from that width, so the lower part is clipped unless the height reaches
 * width minus 30px.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;

import java.util.List;

public class ArcView extends View {
    /**
     * Null until setRankList is called; while it is null, onDraw draws only the ring.
     */
    private List<String>rankList;
    private Paint paint,pointPaint,textPaint;
    /**
     * Starts at 0, so the first label is highlighted as soon as a list is set.
     */
    private int checkPosition;
    private float degrees;
    private boolean isCheck;

    public ArcView(Context context) {
        super(context);
        initData();
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public void initData(){
        paint=new Paint();
        paint.setAntiAlias(true);
        // 15px stroke for the ring outline drawn in onDraw.
        paint.setStrokeWidth(15);
        paint.setColor(Color.parseColor("#B1834D"));

        LinearGradient gradient = new LinearGradient(0, 30, getWidth()/2f, 30,
                new int[]{Color.parseColor("#E9DBC1"), Color.parseColor("#F9EAD1"), Color.parseColor("#F4E7CB")}, null,
                Shader.TileMode.REPEAT);
        paint.setShader(gradient);

        CornerPathEffect cornerPathEffect = new CornerPathEffect(10);
        paint.setPathEffect(cornerPathEffect);
        paint.setStyle(Paint.Style.STROKE);


        pointPaint=new Paint();
        pointPaint.setAntiAlias(false);
        pointPaint.setStrokeWidth(10);

        LinearGradient pointGradient = new LinearGradient(30, 30, 350, 350,
                new int[]{Color.parseColor("#B1834D"), Color.parseColor("#CAAC89"), Color.parseColor("#C6A781")}, null,
                Shader.TileMode.MIRROR);

        pointPaint.setShader(pointGradient);
        CornerPathEffect cornerPathEffect2 = new CornerPathEffect(1);
        pointPaint.setPathEffect(cornerPathEffect2);
        pointPaint.setStyle(Paint.Style.FILL);


        textPaint=new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setAntiAlias(false);
        // onDraw resets the colour and size in both branches, so these initial values are
        // overwritten on every labelled draw.
        textPaint.setTextSize(DeviceUtils.spToPX(13));
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width ignores the parent's constraint. The height takes the parent's size for
        // AT_MOST and EXACTLY specs, and the suggested minimum height when the spec is
        // UNSPECIFIED.
        setMeasuredDimension(DeviceUtils.dipToPX(800), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void setRankList(List<String> list){
        this.rankList=list;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre (w/2, w/2) with radius w/2 - 30. Example: at 3x density the width is 2400px,
        // which gives centre (1200, 1200) and radius 1170.
        canvas.drawCircle(getWidth()/2f,getWidth()/2f,getWidth()/2f-30,paint);

        if (rankList==null){
            return;
        }
        for (int i = 0; i < rankList.size(); i++) {
            // Point i sits at i*20 + 270 degrees. Because screen y grows downward, 270 degrees is
            // the top of the ring, so index 0 is at the top and each next label is 20 degrees
            // clockwise. Example with radius 1170: i=1 gives (1200+400, 1200-1099), about (1600,
            // 101). Eighteen labels go all the way round.
            double childCenterX = getWidth() / 2f + ((getWidth() / 2f - 30) * Math.cos(Math.toRadians(i * 20 + 270)));
            double childCenterY = getWidth() / 2f + ((getWidth() / 2f - 30) * Math.sin(Math.toRadians(i * 20 + 270)));
            if (i==checkPosition) {
                Log.i("ArcView","checkPosition:"+checkPosition);
                // The marker is centred on the point by subtracting half its width and height,
                // using integer division.
                Bitmap b= BitmapFactory.decodeResource(getResources(), R.mipmap.icon_vip_center_point);
                Log.i("ArcView","b width:"+b.getWidth()+"__"+"b height:"+b.getHeight()+"__"+"childCenterX:"+childCenterX+"__"+"childCenterY:"+childCenterY);
                Bitmap b2= Bitmap.createScaledBitmap(b,b.getWidth(),b.getHeight(),true);

                canvas.drawBitmap(b2,(float)childCenterX-b.getWidth()/2,(float)childCenterY-b.getHeight()/2,pointPaint);

                textPaint.setColor(Color.parseColor("#ffffff"));
                textPaint.setTextSize(DeviceUtils.spToPX(15));
                canvas.save();
                // 按照预设计的弧度旋转画布
                canvas.rotate(-degrees, (float) childCenterX, (float) childCenterY);
                // The highlighted label is 15sp white, drawn 85px below its point. Other labels
                // are 12sp grey, drawn 75px below.
                canvas.drawText(rankList.get(i),(float)childCenterX,(float)childCenterY+85,textPaint);
                canvas.restore();

            } else {
                // All three stops use the same colour, so each 17px dot renders as one flat
                // colour. The gradient stays on pointPaint after this call.
                RadialGradient radialGradient = new RadialGradient(
                        (float) childCenterX,
                        (float) childCenterY, 20,
                        new int[]{Color.parseColor("#D4C3AD"),  Color.parseColor("#D4C3AD"),  Color.parseColor("#D4C3AD") },
                        new float[]{0.7f, 0, 0.3f},
                        Shader.TileMode.CLAMP
                );
                pointPaint.setShader(radialGradient);
                canvas.drawCircle((float) childCenterX,
                        (float) childCenterY, 17, pointPaint);
                textPaint.setColor(Color.parseColor("#ABAAAA"));
                textPaint.setTextSize(DeviceUtils.spToPX(12));
                canvas.save();
                // 按照预设计的弧度旋转画布
                canvas.rotate(-degrees, (float) childCenterX, (float) childCenterY);

                canvas.drawText(rankList.get(i),(float)childCenterX,(float)childCenterY+75,textPaint);

                canvas.restore();
            }
        }
    }

    /**
     * An index outside 0..size-1 highlights no label; for example, -1 draws every point as a plain
     * dot.
     */
    public void setCheckPosition(int checkPosition,float degrees,boolean isCheck) {
        this.checkPosition = checkPosition;
        this.degrees=degrees;
        this.isCheck=isCheck;
        invalidate();
    }


}
