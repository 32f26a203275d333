/*
 * Shows the ruler calibration screen, where the horizontalScroll view in the binding does the
 * calibration itself. onCreate inflates the binding before setContentView and shows an up arrow
 * with no title. The options menu offers save and reset, each passed to that view and confirmed
 * with a short toast. Up and finish both close with a slide-down animation.
 */
package org.calbetec.ruler.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import databinding.ActivityCalibrationRulerBinding;
import utils.ActivityHelper;

import org.calbetec.common.activities.ActivityTheme;
import org.calbetec.ruler.R;

/** @noinspection ClassNamePrefixedWithPackageName*/
public final class ActivityCalibrationRuler extends ActivityTheme {

    /**
     * Assigned in onCreate, before any options menu exists, so the menu handlers below can
     * dereference it.
     */
    private ActivityCalibrationRulerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.Companion.init(this);
        binding = ActivityCalibrationRulerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common_menu, menu);
        // Returning true makes the inflated menu visible; false would hide it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Calling finish here runs the override below, so up also plays the exit animation.
            finish();
            return true;
        } else if (itemId == R.id.ruler_calibration_save) {
            // The toast appears as soon as save returns, without checking any result from the
            // view.
            binding.horizontalScroll.save();
            Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
            return true;
        } else if (itemId == R.id.ruler_calibration_reset) {
            binding.horizontalScroll.reset();
            Toast.makeText(this, getString(R.string.reset), Toast.LENGTH_SHORT).show();
            return true;
        }

        // Unhandled ids go to the superclass so base-class menu handling still runs.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void finish() {
        super.finish();
        // Same show and down-out pair as the settings activity, so both screens close the same
        // way.
        overridePendingTransition(R.anim.show, R.anim.activity_down_out);
    }
}
