/*
 * Mission and Vision screen: passes its title to FragmentsActivity and supplies a single
 * MissionFragment through fragments().
 */
package com.ixlato.samarth;

import androidx.fragment.app.Fragment;

import com.ixlato.samarth.fragment.MissionFragment;

public class MissionVisionActivity extends FragmentsActivity {

    public MissionVisionActivity() {
        super("Mission & Vision");
    }

    @Override
    Fragment[] fragments() {
        return new Fragment[]{new MissionFragment()};
    }
}
