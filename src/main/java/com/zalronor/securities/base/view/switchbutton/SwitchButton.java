/*
 * Subclasses the platform Switch without changing its behaviour; the constructors and the listener
 * setter only pass through.
 */
package com.zalronor.securities.base.view.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/** An on/off switch; the platform's, under the name the layouts use. */
public class SwitchButton extends android.widget.Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Listeners are called as the platform Switch calls them.
     */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
    }
}
