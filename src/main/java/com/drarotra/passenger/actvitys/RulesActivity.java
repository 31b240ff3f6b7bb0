/*
 * Displays the rules layout, supplying only the content view through setLayout.
 */
package com.drarotra.passenger.actvitys;

import com.drarotra.passenger.R;

public class RulesActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_rules);
    }
}
