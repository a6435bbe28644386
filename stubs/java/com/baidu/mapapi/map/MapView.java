/*
 * Stand-in for Baidu Map SDK's MapView (a map renderer, not served here): only the members this app calls.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain placeholder for the map: a solid background with the marker's title, line by line, at
 * the centre.
 */
public class MapView extends View {

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMap.marker == null || mMap.marker.title == null) {
            return;
        }
        String[] lines = mMap.marker.title.split("\n");
        float lineHeight = mPaint.getFontSpacing();
        float y = getHeight() / 2f - lineHeight * (lines.length - 1) / 2f;
        for (String line : lines) {
            canvas.drawText(line, getWidth() / 2f, y, mPaint);
            y += lineHeight;
        }
    }
}
