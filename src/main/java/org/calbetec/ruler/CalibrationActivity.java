/*
 * Runs the calibration screen around a CalibrationView and shows the view's coefficient as text
 * with two decimals. The view reports each recomputed coefficient through onCoefficientChanged,
 * and onResume first fills the text from the stored calibration, with 1 as the default. One
 * onClick serves three floating buttons: reset and save go to the view and show a toast, and close
 * finishes the activity. onResume also locks the screen orientation to the stored ruler origin and
 * plays the open animation on the save and reset buttons. onCreate must bind the fields before any
 * of these callbacks run.
 */
package org.calbetec.ruler;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import org.calbetec.common.settings.AppSettings;
import org.calbetec.ruler.views.CalibrationSettingsKt;

public class CalibrationActivity extends AppCompatActivity implements View.OnClickListener, CalibrationListener {

  private final String logTag = "CalibrationActivity";
  private FloatingActionButton closeButton;
  private FloatingActionButton saveButton;
  private FloatingActionButton resetButton;
  private Animation closeAnimation;
  private Animation openAnimation;
  private TextView coefficientText;
  private CalibrationView calibrationView;
  
  @Override
  public void onCoefficientChanged(float coefficient) {
    // The view calls this after each tick recomputation. The "%.2f" pattern uses the default
    // locale, so 1.234f shows as "1.23", with a comma as the decimal separator in some locales.
    coefficientText.setText(String.format("%.2f", coefficient));
  }

  @Override
  public void onClick(View v) {
    // Buttons are told apart only by view id. A click from any other view falls through the switch
    // and does nothing.
    switch (v.getId()){
    case R.id.fab_reset:
      // CalibrationView.reset recomputes the ticks, which reports the new coefficient back through
      // onCoefficientChanged, so the text follows the reset.
      calibrationView.reset();
      Toast.makeText(this, getString(R.string.reset), Toast.LENGTH_SHORT).show();
      break;
    case R.id.fab_save:
      calibrationView.save();
      Toast.makeText(this, getString(R.string.save), Toast.LENGTH_SHORT).show();
      break;
    case R.id.fab_close:
      finish();
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_calibration);
    getSupportActionBar();
    coefficientText = findViewById(R.id.coefficient);
    calibrationView = findViewById(R.id.calibration_view);
    // The view's first computeTicks runs while it is being inflated, before this listener is set,
    // so that first value is not reported here. onResume covers it with the stored value.
    calibrationView.setListener(this);
    closeButton = findViewById(R.id.fab_close);
    saveButton = findViewById(R.id.fab_save);
    resetButton = findViewById(R.id.fab_reset);
    // Loaded once and reused on every resume, but only by the save button.
    openAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
    closeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
    //Listeners
    closeButton.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    resetButton.setOnClickListener(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Both the stored calibration and the ruler origin are read from this shared settings instance
    // on every resume, so changes made on other screens show up here.
    final AppSettings preferences = AppSettings.Companion.getInstance();
    //Show the stored coefficient
    coefficientText.setText(String.format("%.2f", CalibrationSettingsKt.getCalibration(preferences, 1f)));
    //Adapt device orientation based on ruler orientation
    switch (RulerSettingsKt.getOrigin(preferences)) {
      // TOP maps to portrait, RIGHT to landscape, BOTTOM to reverse portrait and LEFT to reverse
      // landscape. Any other value hits the default case and leaves the orientation as it was.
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
      default:
        break;
    }
    saveButton.startAnimation(openAnimation);
    // One Animation per button: an Animation follows the run of a single view, and shared by two
    // it left one button undrawn.
    resetButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open));
  }
}
