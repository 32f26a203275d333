/*
 * Runs the main ruler screen around a RulerView and a RulerMeasure. The measure view reports two
 * lines' positions and a coefficient through onMeasurementChanged, and that method moves the
 * horizontal and vertical size labels next to the lines and writes the distances into them.
 * onResume rereads the settings on every return: origin sets the orientation, then screen size,
 * unit and point mode are read. It then refreshes the ruler, shows or hides the vertical label,
 * sets the unit captions and calls measure.update. The floating button opens SettingsActivity.
 */
package org.calbetec.ruler;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import measure.MeasureMode;
import measure.MeasureSettingsKt;
import measure.MeasureUnit;
import org.calbetec.common.settings.AppSettings;
import utils.DisplayUtils;

public class MainActivity extends AppCompatActivity implements MeasureListener, View.OnClickListener {

  private final String logTag = "Main Activity";
  private RulerView ruler;
  private RulerMeasure measure;
  private LinearLayout horizontalSizeLayout;
  private LinearLayout verticalSizeLayout;
  private TextView horizontalText;
  private TextView verticalText;
  private TextView horizontalMeasureText;
  private TextView verticalMeasureText;
  private float screenWidth;
  private float screenHeight;
  private MeasureUnit unit = MeasureUnit.CM;
  private MeasureMode pointMode = MeasureMode.ONEPOINT;

  /**
   * lineAX and lineBX are the two x positions and lineAY and lineBY the two y positions. The
   * callback clamps against screenWidth and screenHeight, which stay 0 until onResume has run.
   */
  @Override
  public void onMeasurementChanged(float lineAX, float lineBX, float lineAY, float lineBY, float coefficient) {
    //MeasureText position
    final float labelHeight = DisplayUtils.dpToPx(MainActivity.this, 45f);
    // The horizontal label sits at the right-most x line, vertically centred between the y lines
    // and lifted by half the 45dp label height. With y lines at 200 and 600 and a 90px label, hY =
    // (800 - 90) / 2 = 355.
    float hX = Math.max(lineAX, lineBX);
    float hY = ((lineAY + lineBY) - labelHeight) / 2;
    // The vertical label is centred horizontally between the two x lines, using the layout's
    // current width.
    float vX = (lineAX + lineBX - verticalSizeLayout.getWidth()) / 2;
    float vY = Math.max(lineAY, lineBY);
    // Limit X on screen when horizontal is longer than screen
    hX = hX > (screenWidth - horizontalSizeLayout.getWidth()) ? (screenWidth - horizontalSizeLayout.getWidth()) : hX;
    // Set position
    horizontalSizeLayout.setY(hY);
    // getWidth and getHeight return 0 before the first layout pass, so an early callback is
    // clamped only to the bare screen size.
    horizontalSizeLayout.setX(hX);
    // Limit Y on screen when vertical is longer than screen
    vY = vY > (screenHeight - verticalSizeLayout.getHeight()) ? (screenHeight - verticalSizeLayout.getHeight()) : vY;
    // Set position
    verticalSizeLayout.setY(vY);
    verticalSizeLayout.setX(vX);

    // The pixel distance is divided by the coefficient, which must be non-zero, giving ruler
    // lines, ten to a CM and ten to an INCH. For example, 300px at coefficient 1.5 gives 200,
    // shown as 20.00 cm or 20.00 in.
    final float horizontalLines = Math.abs(lineAX - lineBX) / coefficient;
    // Dividing by a non-zero coefficient, as required above, leaves a positive count of lines,
    // since Math.abs was taken first.
    final float verticalLines = Math.abs(lineAY - lineBY) / coefficient;

    // CM and INCH format the same way, dividing by 10; only the captions set in onResume differ.
    // Any other unit leaves the texts unchanged.
    switch (this.unit) {
      case CM:
        horizontalText.setText(String.format("%.2f", horizontalLines / 10f));
        verticalText.setText(String.format("%.2f", verticalLines / 10f));
        break;
      case INCH:
        horizontalText.setText(String.format("%.2f", horizontalLines / 10f));
        verticalText.setText(String.format("%.2f", verticalLines / 10f));
        break;
    }
  }

  /**
   * Binds the views and registers this activity as the measure listener. The screen size and unit
   * used in the callback are filled in by onResume.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ruler = findViewById(R.id.ruler);
    measure = findViewById(R.id.measure);
    measure.setListener(this);

    horizontalSizeLayout = findViewById(R.id.h_size);
    verticalSizeLayout = findViewById(R.id.v_size);
    horizontalText = findViewById(R.id.hText);
    verticalText = findViewById(R.id.vText);
    horizontalMeasureText = findViewById(R.id.hMeasure);
    verticalMeasureText = findViewById(R.id.vMeasure);

    // Adding onclick options button
    final FloatingActionButton optionsButton = findViewById(R.id.fab);
    optionsButton.setOnClickListener(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    final AppSettings preferences = AppSettings.Companion.getInstance();
    //Adapt device orientation based on ruler orientation
    switch (RulerSettingsKt.getOrigin(preferences)) {
      // Same origin to orientation mapping as the calibration screen. An unlisted value leaves the
      // orientation unchanged.
      case TOP:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        break;
      case RIGHT:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        break;
      case BOTTOM:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        break;
      case LEFT:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        break;
    }
    //Get screen dimensions
    final Point size = DisplayUtils.getScreenSize(this);
    // The screen size is read on every resume, because the orientation request above can change
    // the width and height the labels are clamped to.
    screenWidth = size.x;
    screenHeight = size.y;
    //Read unit and point mode
    this.unit = MeasureSettingsKt.getMeasureUnit(preferences, MeasureUnit.CM);
    this.pointMode = RulerSettingsKt.getPointMode(preferences);
    //Refresh ruler
    if (ruler != null) {
      // Redraws the ruler with any edge, grid or origin settings changed while this screen was
      // paused.
      ruler.refresh();
    }
    //Display/Hide vertical tools
    switch (pointMode) {
      case FOURPOINT:
      case THREEPOINT:
        // INVISIBLE hides the vertical label but keeps its layout space; only three- and
        // four-point modes measure vertically.
        verticalSizeLayout.setVisibility(LinearLayout.VISIBLE);
        break;
      case ONEPOINT:
      case TWOPOINT:
        verticalSizeLayout.setVisibility(LinearLayout.INVISIBLE);
        break;

    }
    //Switch unit in ruler
    switch (this.unit) {
      case CM:
        // The cm caption is lowercased with the default locale, while the inch caption is used
        // exactly as the resource defines it.
        String cm = getResources().getString(R.string.cm);
        horizontalMeasureText.setText(cm.toLowerCase());
        verticalMeasureText.setText(cm.toLowerCase());
        break;
      case INCH:
        horizontalMeasureText.setText(R.string.in);
        verticalMeasureText.setText(R.string.in);
        break;
    }
    // Runs last, so the measure view sees the unit and mode already applied to this screen.
    measure.update();
  }

  @Override
  public void onClick(View v) {
    // Only the options button registers this listener, so any click opens settings.
    startActivity(new Intent(this, SettingsActivity.class));
  }
}
