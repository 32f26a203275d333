/*
 * A SwitchMaterial under this app's name, with only the two-argument constructor that layout
 * inflation calls.
 */
package org.calbetec.ruler;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** The on/off switch of the older settings screen. */
public class SwitchButton extends SwitchMaterial {
  public SwitchButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
