/*
 * Custom view that plays a looping animated GIF loaded from the app's assets. Each constructor
 * decodes the asset into a Movie. onDraw picks the frame from the time elapsed since the first
 * draw, then immediately invalidates, so the view keeps redrawing while it is shown.
 */
package com.ralvora.icpr.base.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GIFView extends View {

    /**
     * Uptime of the first draw in milliseconds; zero means the view has not been drawn yet.
     */
    private long moviestart;
    private Movie movie;

    public GIFView(Context context) throws IOException {
        super(context);
        InputStream stream = getResources().getAssets().open("heart100.gif");
        movie = Movie.decodeStream(stream);
        stream.close();
    }

    public GIFView(Context context, AttributeSet attrs) throws IOException {
        super(context, attrs);
        InputStream stream = getResources().getAssets().open("heart100.gif");
        movie = Movie.decodeStream(stream);
        stream.close();
    }

    public GIFView(Context context, AttributeSet attrs, int defStyleAttr) throws IOException {
        super(context, attrs, defStyleAttr);
        InputStream stream = getResources().getAssets().open("heart100.gif");
        movie = Movie.decodeStream(stream);
        stream.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();

        Paint backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);

        if (moviestart == 0) {
            moviestart = now;
        }

        // Taking the elapsed time modulo the movie length wraps playback: for a 1,200 ms movie,
        // 2,500 ms elapsed shows the frame at 100 ms.
        int relTime = (int)((now - moviestart) % movie.duration());
        movie.setTime(relTime);
        movie.draw(canvas, 0, 0);
        // Requesting a redraw from inside onDraw keeps the animation advancing frame after frame.
        invalidate();
    }

}
