/*
 * Shows the company's duties one at a time, putting the next numbered heading and description into
 * two text views each time the next button is pressed and wrapping from the fifth duty back to the
 * first.
 */
package com.ixlato.samarth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlato.samarth.common.Util;

public class OurDutyActivity extends AppCompatActivity {

    TextView titleTV, descriptionTV;
    /**
     * The number of the duty the next click will show. It starts at 2, so the first click shows
     * item 2, and after that the cycle runs 3, 4, 5, 1, 2 and so on.
     */
    int dutyIndex = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_duty);

        setToolbar();

        TextView headingTV = (TextView) findViewById(R.id.a);
        headingTV.setTypeface(Util.getTypeface(this,"rasa-bold.ttf"));

        titleTV = (TextView) findViewById(R.id.b);
        titleTV.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));

        descriptionTV = (TextView) findViewById(R.id.c);
        descriptionTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));

        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        Glide.with(this).load(R.drawable.duty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);



    }
    private void setToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Our Duty");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null right after setSupportActionBar, so this line needs no
        // null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Fills the title and description for dutyIndex, then moves the index on for the next click.
     */
    public void nextBtnClick(View view) {

        // Any index outside 1 to 4 falls through to the final branch and shows item 5.
        if(dutyIndex == 1){
            titleTV.setText("1. "+"Continuous training :");
            descriptionTV.setText("We believe, with right efforts, we can bring out the best of artist's talents and add value to our company. Trainers who understand our company from its very core design and conduct trainings at regular intervals to bring out these talents. Keeping in mind companies mission and values trainings have also been designed for their mental and spiritual growth.");

        }
        else if(dutyIndex==2){
            titleTV.setText("2. "+"Transportation facilities :");
            descriptionTV.setText("For easy commuting to and fro from nearby villages, Samarth Diamond provides transportation facilities to its employees with the help of its fleet of 17 buses");
        }
        else if(dutyIndex==3){
            titleTV.setText("3. "+"Canteen :");
            descriptionTV.setText("We provide nutritive and healthy meals to all our employees in our canteen at no profit rates.");

        }

        else if(dutyIndex==4){
            titleTV.setText("4. "+"No Child Labour :");
            descriptionTV.setText("Our conscious responsibility towards the child labour laws ensure that the lives of the young children are not ruined by lure of the pressing need for earning livelihood. All our employees are of legal age for work.");

        }

        else{
            titleTV.setText("5. "+"Equality :");
            descriptionTV.setText("Samarth Diamond does not discriminate with its employees in any form. We have a large number of female employees across the hierarchy. We have on board physically challenged people working with us, relevant exposure and trainings helps them increase confidence.");
        }

        // The index moves on only after the text is set, so dutyIndex always names the item the
        // following click will show, and it wraps from 5 back to 1.
        if(dutyIndex == 5){
            dutyIndex =1;
        }else{
            dutyIndex++;
        }


    }
}
