/*
 * Runs the settings screen, where each change is written straight into the shared AppSettings
 * instance. initViews binds three button groups, origin, ruler edges and point mode, each to a
 * small static listener that calls back the matching private select method. That method stores the
 * choice and repaints the group's highlight. Origin and point mode are single choices that
 * remember one highlighted view; ruler edges are independent toggles. A switch picks the unit
 * (checked means INCH) and another enables the grid. Rows open the calibration, language and about
 * screens, or the store page.
 */
package org.calbetec.ruler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import measure.MeasureMode;
import measure.MeasureSettingsKt;
import measure.MeasureUnit;
import org.calbetec.common.activities.ActivityAbout;
import org.calbetec.common.settings.AppSettings;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  private LinearLayout calibrationRow;
  private LinearLayout languageRow;
  private LinearLayout aboutRow;
  private LinearLayout rateRow;
  private ImageView origin0Button;
  private ImageView origin90Button;
  private ImageView origin180Button;
  private ImageView origin270Button;
  private ImageView topEdgeButton;
  private ImageView rightEdgeButton;
  private ImageView bottomEdgeButton;
  private ImageView leftEdgeButton;
  private ImageView onePointButton;
  private ImageView twoPointsButton;
  private ImageView threePointsButton;
  private ImageView fourPointsButton;
  /**
   * The currently highlighted button in each single-choice group. It is reset to gray before the
   * next one is coloured, so only one stays marked.
   */
  private ImageView selectedOriginView;
  private ImageView selectedPointView;
  private TextView measureText;
  private SwitchButton measurementSwitch;
  private SwitchButton gridSwitch;
  private AppSettings settings;

  /**
   * Matches the clicked view by identity: 0 maps to TOP, 90 to RIGHT, 180 to BOTTOM and 270 to
   * LEFT. Any other view changes nothing but still repaints the highlight.
   */
  private void selectOrigin(final View v) {
    if (origin0Button == v) {
      RulerSettingsKt.setOrigin(settings, Edge.TOP);
    } else if (origin90Button == v) {
      RulerSettingsKt.setOrigin(settings, Edge.RIGHT);
    } else if (origin180Button == v) {
      RulerSettingsKt.setOrigin(settings, Edge.BOTTOM);
    } else if (origin270Button == v) {
      RulerSettingsKt.setOrigin(settings, Edge.LEFT);
    }
    updateOriginHighlight();
  }

  /**
   * Each click flips the stored flag for one edge, so two clicks restore it. Edges do not affect
   * each other.
   */
  private void selectRulerEdge(final View v) {
    if (topEdgeButton == v) {
      RulerSettingsKt.setTopRuler(settings, !RulerSettingsKt.isTopRuler(settings));
    } else 
    if (rightEdgeButton == v) {
      RulerSettingsKt.setRightRuler(settings, !RulerSettingsKt.isRightRuler(settings));
    } else 
    if (bottomEdgeButton == v) {
      RulerSettingsKt.setBottomRuler(settings, !RulerSettingsKt.isBottomRuler(settings));
    } else 
    if (leftEdgeButton == v) {
      RulerSettingsKt.setLeftRuler(settings, !RulerSettingsKt.isLeftRuler(settings));
    }
    updateEdgeHighlight();
  }
  
  /**
   * Stores the point mode chosen by identity. MainActivity reads it on resume to show or hide the
   * vertical size label.
   */
  private void selectPointMode(final View v) {
    if (onePointButton == v) {
      RulerSettingsKt.setPointMode(settings, MeasureMode.ONEPOINT);
    } else 
    if (twoPointsButton == v) {
      RulerSettingsKt.setPointMode(settings, MeasureMode.TWOPOINT);
    } else 
    if (threePointsButton == v) {
      RulerSettingsKt.setPointMode(settings, MeasureMode.THREEPOINT);
    } else 
    if (fourPointsButton == v) {
      RulerSettingsKt.setPointMode(settings, MeasureMode.FOURPOINT);
    }
    updatePointHighlight();
  }

  /**
   * Returns false only when no activity can handle the intent. Any other exception from
   * startActivity propagates.
   */
  private boolean tryStartActivity(final Intent intent) {
    boolean success = true;
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      success = false;
    }
    return success;
  }

  /**
   * settings must be assigned before the highlight and text updates at the end, which read it.
   * Each group shares a single listener instance, which tells the buttons apart by view identity.
   */
  private void initViews() {
    settings = AppSettings.Companion.getInstance();
    // Origin Section
    final OriginClickListener originClick = new OriginClickListener(this);
    origin0Button = this.findViewById(R.id.origin_0);
    origin0Button.setOnClickListener(originClick);
    origin90Button = this.findViewById(R.id.origin_90);
    origin90Button.setOnClickListener(originClick);
    origin180Button = this.findViewById(R.id.origin_180);
    origin180Button.setOnClickListener(originClick);
    origin270Button = this.findViewById(R.id.origin_270);
    origin270Button.setOnClickListener(originClick);
    // Edges Section
    final EdgeClickListener rulerEdgesClick = new EdgeClickListener(this);
    topEdgeButton = this.findViewById(R.id.ruler_top);
    topEdgeButton.setOnClickListener(rulerEdgesClick);
    rightEdgeButton = this.findViewById(R.id.ruler_right);
    rightEdgeButton.setOnClickListener(rulerEdgesClick);
    bottomEdgeButton = this.findViewById(R.id.ruler_bottom);
    bottomEdgeButton.setOnClickListener(rulerEdgesClick);
    leftEdgeButton = this.findViewById(R.id.ruler_left);
    leftEdgeButton.setOnClickListener(rulerEdgesClick);
    // Point mode
    final PointClickListener pointModeClick = new PointClickListener(this);
    onePointButton = this.findViewById(R.id.one_point);
    onePointButton.setOnClickListener(pointModeClick);
    twoPointsButton = this.findViewById(R.id.two_points);
    twoPointsButton.setOnClickListener(pointModeClick);
    threePointsButton = this.findViewById(R.id.three_points);
    threePointsButton.setOnClickListener(pointModeClick);
    fourPointsButton = this.findViewById(R.id.four_points);
    fourPointsButton.setOnClickListener(pointModeClick);
    // Measurement
    measureText = this.findViewById(R.id.text_measure);
    measurementSwitch = this.findViewById(R.id.switch_measurement);
    // updateMeasureText calls setChecked only when the state differs from the stored unit, so an
    // update reached from onCheckedChanged does not set the same state again.
    measurementSwitch.setOnCheckedChangeListener(this);
    // Grid
    gridSwitch = this.findViewById(R.id.switch_grid);
    gridSwitch.setOnCheckedChangeListener(this);
    // Settings rows
    calibrationRow = findViewById(R.id.calibration);
    calibrationRow.setOnClickListener(this);
    languageRow = findViewById(R.id.language);
    languageRow.setOnClickListener(this);
    aboutRow = findViewById(R.id.about);
    aboutRow.setOnClickListener(this);
    rateRow = findViewById(R.id.rate);
    rateRow.setOnClickListener(this);
    
    // Set selected button color
    updateOriginHighlight();
    updateEdgeHighlight();
    updatePointHighlight();
    updateMeasureText();
    // Runs after the grid listener is attached, so the switch starts from the stored flag.
    gridSwitch.setChecked(RulerSettingsKt.isGridEnabled(settings));
  }

  /**
   * Does nothing while settings is null. On the first call there is no previous view to clear;
   * after that the old one goes gray and the new one red.
   */
  private void updateOriginHighlight() {
    if (settings != null) {
      if (selectedOriginView != null) {
        selectedOriginView.setBackgroundColor(getResources().getColor(R.color.gray_400));
      }
      switch (RulerSettingsKt.getOrigin(settings)) {
        case TOP:
          selectedOriginView = origin0Button;
          break;
        case RIGHT:
          selectedOriginView = origin90Button;
          break;
        case BOTTOM:
          selectedOriginView = origin180Button;
          break;
        case LEFT:
          selectedOriginView = origin270Button;
          break;
      }
      if (selectedOriginView != null) {
        selectedOriginView.setBackgroundColor(getResources().getColor(R.color.red));
      }
    }
  }
  
  /**
   * Colours each edge on its own, purple when enabled and gray otherwise. Unlike the other
   * highlight methods it does not check settings for null, so it relies on initViews assigning
   * settings first.
   */
  private void updateEdgeHighlight() {
    if (RulerSettingsKt.isTopRuler(settings)) {
      topEdgeButton.setBackgroundColor(getResources().getColor(R.color.purple));
    } else {
      topEdgeButton.setBackgroundColor(getResources().getColor(R.color.gray_400));
    }
    if (RulerSettingsKt.isRightRuler(settings)) {
      rightEdgeButton.setBackgroundColor(getResources().getColor(R.color.purple));
    } else {
      rightEdgeButton.setBackgroundColor(getResources().getColor(R.color.gray_400));
    }
    if (RulerSettingsKt.isBottomRuler(settings)) {
      bottomEdgeButton.setBackgroundColor(getResources().getColor(R.color.purple));
    } else {
      bottomEdgeButton.setBackgroundColor(getResources().getColor(R.color.gray_400));
    }
    if (RulerSettingsKt.isLeftRuler(settings)) {
      leftEdgeButton.setBackgroundColor(getResources().getColor(R.color.purple));
    } else {
      leftEdgeButton.setBackgroundColor(getResources().getColor(R.color.gray_400));
    }
  }
  
  /**
   * Works like updateOriginHighlight, but marks the stored point mode in indigo.
   */
  private void updatePointHighlight() {
    if (settings != null) {
      if (selectedPointView != null) {
        selectedPointView.setBackgroundColor(getResources().getColor(R.color.gray_400));
      }
      switch (RulerSettingsKt.getPointMode(settings)) {
        case ONEPOINT:
          selectedPointView = onePointButton;
          break;
        case TWOPOINT:
          selectedPointView = twoPointsButton;
          break;
        case THREEPOINT:
          selectedPointView = threePointsButton;
          break;
        case FOURPOINT:
          selectedPointView = fourPointsButton;
          break;
      }
      if (selectedPointView != null) {
        selectedPointView.setBackgroundColor(getResources().getColor(R.color.indigo));
      }
    }
  }

  /**
   * INCH shows the inch text and checks the switch; CM shows the cm text and unchecks it. Any
   * other unit leaves both unchanged.
   */
  private void updateMeasureText() {
    if (MeasureSettingsKt.getMeasureUnit(settings, MeasureUnit.CM) == MeasureUnit.INCH) {
      measureText.setText(getString(R.string.inch));
      if (!measurementSwitch.isChecked()) {
        measurementSwitch.setChecked(true);
      }
    } else if (MeasureSettingsKt.getMeasureUnit(settings, MeasureUnit.CM) == MeasureUnit.CM) {
      measureText.setText(getString(R.string.cm));
      if (measurementSwitch.isChecked()) {
        measurementSwitch.setChecked(false);
      }
    }
  }

  /**
   * Tries the market: scheme first and falls back to the store web page with the same intent. A
   * toast appears only when neither can be opened.
   */
  private void openMarket() {
    // Open the market page to either update or download our app.
    final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
    // Try the market app first, then the web page.
    marketIntent.setData(Uri.parse("market://details?id=org.calbetec.ruler"));
    if (!tryStartActivity(marketIntent)) {
      marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.calbetec.ruler"));
      if (!tryStartActivity(marketIntent)) {
        Toast.makeText(getApplicationContext(),  "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
      }
    }
  }
  
  /**
   * The two ifs are independent, so a grid change also runs updateMeasureText. This only redraws
   * the unit text.
   */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (buttonView == measurementSwitch) {
      if (isChecked) {
        MeasureSettingsKt.setMeasureUnit(settings, MeasureUnit.INCH);
      } else {
        MeasureSettingsKt.setMeasureUnit(settings, MeasureUnit.CM);
      }
    } 
    if (buttonView == gridSwitch) {
      RulerSettingsKt.setGridEnabled(settings, isChecked);
    }
    updateMeasureText();
  }

  /**
   * Each row starts its screen; the rate row goes through openMarket's fallbacks. A view that
   * matches no row is ignored.
   */
  @Override
  public void onClick(View v) {
    if (calibrationRow == v) {
      startActivity(new Intent(this, CalibrationActivity.class));
    } else if (languageRow == v) {
      startActivity(new Intent(this, ActivityLanguage.class));
    } else if (aboutRow == v) {
      startActivity(new Intent(this, ActivityAbout.class));
    } else if(rateRow == v) {
      openMarket();
    }
  }

  /**
   * initViews must follow setContentView, since findViewById needs the inflated layout. The Up
   * arrow is enabled only when an action bar exists.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // Show the Up button in the action bar.
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    initViews();
  }

  /**
   * Home, the Up arrow, finishes this screen and returns to the one that opened it. Other items go
   * to the default handling.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }

    return result;
  }

  /** Hands a click on an origin button to selectOrigin. */
  static final class OriginClickListener implements View.OnClickListener {
    /**
     * As a static nested class it reaches the activity only through this field, and as a nested
     * class it may call its private select method. The two listener classes below follow the same
     * pattern.
     */
    private final SettingsActivity activity;
    OriginClickListener(SettingsActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.selectOrigin(v); }
  }

  /** Hands a click on a ruler edge button to selectRulerEdge. */
  static final class EdgeClickListener implements View.OnClickListener {
    private final SettingsActivity activity;
    EdgeClickListener(SettingsActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.selectRulerEdge(v); }
  }

  /** Hands a click on a point mode button to selectPointMode. */
  static final class PointClickListener implements View.OnClickListener {
    private final SettingsActivity activity;
    PointClickListener(SettingsActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.selectPointMode(v); }
  }
}
