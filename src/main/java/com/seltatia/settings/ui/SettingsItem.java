/*
 * A FrameLayout that inflates a title and a switch into itself and exposes only the title, the
 * checked state and a boolean change callback. Each constructor calls initView, so the child views
 * exist before any setter runs.
 */
package com.seltatia.settings.ui;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seltatia.R;

public class SettingsItem extends FrameLayout {
    private SwitchCompat switchView;
    private TextView titleView;

    public interface OnValueChangedListener {
        void onValueChanged(boolean enabled);
    }

    public SettingsItem(Context context) {
        super(context);
        initView(context);
    }

    public SettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this FrameLayout, so the lookups below search
        // the row just added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.settings_item, this, true);
        switchView = (SwitchCompat) view.findViewById(R.id.settings_item_value);
        titleView = (TextView) view.findViewById(R.id.settings_item_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setValue(boolean val) {
        // If a listener is registered, changing the state here also invokes it, since the listener
        // is attached to the switch itself.
        switchView.setChecked(val);
    }

    public void setOnValueChangedListener(final OnValueChangedListener listener) {
        // Replaces any earlier listener; the listener must be non-null or the first toggle throws.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onValueChanged(isChecked);
            }
        });
    }
}
