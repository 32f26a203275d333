/*
 * Shows the protractor full screen: the FullScreen style is layered onto the theme, the screen is
 * recreated on resume, and the protractor view draws with a software layer.
 */
package org.calbetec.ruler.activities

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import databinding.ActivityProtractorBinding
import org.calbetec.common.activities.ActivityTheme
import org.calbetec.ruler.R

class ActivityProtractor : ActivityTheme() {

    override fun onApplyTheme(theme: Resources.Theme?) {
        // A null theme is left alone rather than styled.
        if (theme != null) {
            theme.applyStyle(R.style.FullScreen, true)
        }
    }

    override fun useExtraTheme(): Boolean {
        return true
    }

    override fun shouldRecreateOnResume(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityProtractorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A software layer makes this view render without hardware acceleration.
        binding.activityProtractor.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
}
