/*
 * About Us page: the FragmentsActivity scrolling page titled "About Us", stacking the company,
 * milestone and manufacturing fragments in the order fragments() returns them.
 */
package com.ixlato.samarth;

import androidx.fragment.app.Fragment;

import com.ixlato.samarth.fragment.CompanyFragment;
import com.ixlato.samarth.fragment.ManufacturingFragment;
import com.ixlato.samarth.fragment.MilestoneFragment;

public class AboutUsActivity extends FragmentsActivity {

    public AboutUsActivity() {
        super("About Us");
    }

    @Override
    Fragment[] fragments() {
        return new Fragment[]{new CompanyFragment(), new MilestoneFragment(), new ManufacturingFragment()};
    }
}
