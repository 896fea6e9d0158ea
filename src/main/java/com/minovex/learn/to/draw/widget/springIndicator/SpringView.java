/*
 * Draws a white blob of two circles joined by a curved neck, rebuilt from the head and foot
 * circles on every draw. Callers move or resize the circles through getHeadPoint and getFootPoint,
 * which hand out the live objects, and the change shows on the next draw. The view starts with
 * alpha 0, so nothing is visible until its alpha is raised.
 */
package com.minovex.learn.to.draw.widget.springIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import geometry.CirclePoint;

public class SpringView extends View {

  private CirclePoint headPoint;
  private CirclePoint footPoint;
  private Path path;
  private Paint paint;

  public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    setAlpha(0.0F);
    headPoint = new CirclePoint();
    footPoint = new CirclePoint();
    path = new Path();
    paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeWidth(1F);
  }

  // Builds the shape joining both circles with two quadratic curves bent toward their midpoint.
  private void buildPath() {
    // k is the angle of the line between the centres, and each offset (r·sin k, r·cos k) is
    // perpendicular to it. Example: level centres give k = 0, so x1 = 0 and y1 = r, putting the
    // neck's ends directly above and below each centre.
    double k = Math
        .atan((footPoint.getY() - headPoint.getY()) / (footPoint.getX() - headPoint.getX()));
    float x1 = (float) (headPoint.getRadius() * Math.sin(k));
    float y1 = (float) (headPoint.getRadius() * Math.cos(k));
    float x2 = (float) (footPoint.getRadius() * Math.sin(k));
    float y2 = (float) (footPoint.getRadius() * Math.cos(k));
    float x3 = headPoint.getX() - x1;
    float y3 = headPoint.getY() + y1;
    float x4 = headPoint.getX() + x1;
    float y4 = headPoint.getY() - y1;
    float p5x = footPoint.getX() - x2;
    float p5y = footPoint.getY() + y2;
    float p6x = footPoint.getX() + x2;
    float p6y = footPoint.getY() - y2;
    float controlx = (footPoint.getX() + headPoint.getX()) / 2F;
    float controly = (footPoint.getY() + headPoint.getY()) / 2F;
    // The path object is reused across frames, so the previous outline must be cleared before the
    // new one is traced.
    path.reset();
    path.moveTo(x3, y3);
    path.quadTo(controlx, controly, p5x, p5y);
    path.lineTo(p6x, p6y);
    path.quadTo(controlx, controly, x4, y4);
    path.lineTo(x3, y3);
  }

  public CirclePoint getFootPoint() {
    return footPoint;
  }

  public CirclePoint getHeadPoint() {
    return headPoint;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    buildPath();
    canvas.drawPath(path, paint);
    canvas.drawCircle(headPoint.getX(), headPoint.getY(), headPoint.getRadius(), paint);
    canvas.drawCircle(footPoint.getX(), footPoint.getY(), footPoint.getRadius(), paint);
    super.onDraw(canvas);
  }
}
