/*
 * Hosts the calibration screen. It inflates the view binding and wires the increase and decrease
 * buttons and the save and reset menu items to the calibration view. It closes with a slide-down
 * exit animation. The binding is only set in onCreate, so every click and menu handler relies on
 * onCreate having run first.
 */
package org.calbetec.ruler.activities

import ui.EdgeToEdge
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowCompat
import databinding.ActivityCalibrationBinding
import org.calbetec.common.activities.ActivityTheme
import org.calbetec.ruler.R

open class ActivityCalibrationCommon : ActivityTheme() {

    /**
     * Set in onCreate; it holds the calibration view that every handler below acts on.
     */
    private lateinit var binding: ActivityCalibrationBinding


    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation replaces the default one on every
        // finish, including the up button below.
        overridePendingTransition(R.anim.show, R.anim.activity_down_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars; the root and toolbar views are handed to
        // EdgeToEdge.applyInsets at the end of onCreate.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityCalibrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.buttonIncrease.setOnClickListener(::onIncreaseClick)
        binding.buttonDecrease.setOnClickListener(::onDecreaseClick)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        EdgeToEdge.applyInsets(this, binding.root, binding.toolbarLayout.root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.common_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ruler_calibration_save -> {
                // Save and reset only call the calibration view and confirm with a short toast;
                // returning true marks the item as handled.
                binding.calibrationView.save()
                Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show()
                return true
            }

            R.id.ruler_calibration_reset -> {
                binding.calibrationView.reset()
                Toast.makeText(this, getString(R.string.reset), Toast.LENGTH_SHORT).show()
                return true
            }

            android.R.id.home -> {
                finish()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }


    private fun onIncreaseClick(v: View?) {
        binding.calibrationView.increase()
    }

    private fun onDecreaseClick(v: View?) {
        binding.calibrationView.decrease()
    }
}
