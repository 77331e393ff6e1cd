/*
 * Founders' profile page: FragmentsActivity with its title passed to the superclass constructor,
 * stacking three profile fragments top to bottom in the order fragments() returns them.
 */
package com.ixlato.samarth;

import androidx.fragment.app.Fragment;

import com.ixlato.samarth.fragment.DashrathPatelFragment;
import com.ixlato.samarth.fragment.DineshPatelFragment;
import com.ixlato.samarth.fragment.GovindPatelFragment;

public class FoundersProfileActivity extends FragmentsActivity {

    public FoundersProfileActivity() {
        super("Founders' Profile");
    }

    @Override
    Fragment[] fragments() {
        return new Fragment[]{new GovindPatelFragment(), new DashrathPatelFragment(), new DineshPatelFragment()};
    }
}
