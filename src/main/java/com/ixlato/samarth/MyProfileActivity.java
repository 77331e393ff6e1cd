/*
 * Displays the stored employee profile and offers a password change and logout. onCreate binds two
 * sets of TextViews and styles one set in a bold font and the other in a regular one. It then
 * fills only the TV-suffixed views with values read from SecureSharedPreferences and loads the
 * profile photo with Glide. Apart from the image, nothing is fetched from the network, so the
 * screen shows whatever those preference keys currently hold.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.ixlato.samarth.common.SecureSharedPrefsUtil;
import com.ixlato.samarth.common.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfileActivity extends AppCompatActivity {

    /**
     * These four are styled but never given text here, so they keep whatever the layout defines.
     */
    TextView name;
    TextView empcode;
    TextView mobile;
    TextView department;

    /**
     * Value views; each receives one stored preference string below.
     */
    TextView nameTV;
    TextView empcodeTV;
    TextView mobileTV;
    TextView departmentTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Profile");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        name = (TextView)findViewById(R.id.name);
        empcode = (TextView)findViewById(R.id.empcode);
        mobile = (TextView)findViewById(R.id.mobile);
        department = (TextView)findViewById(R.id.department);

        nameTV = (TextView)findViewById(R.id.nameTV);
        empcodeTV = (TextView)findViewById(R.id.empcodeTV);
        mobileTV = (TextView)findViewById(R.id.mobileTV);
        departmentTV = (TextView)findViewById(R.id.departmentTV);

        name.setTypeface(Util.getTypeface(this, "muktavani-bold.ttf"));
        empcode.setTypeface(Util.getTypeface(this, "muktavani-bold.ttf"));
        mobile.setTypeface(Util.getTypeface(this, "muktavani-bold.ttf"));
        department.setTypeface(Util.getTypeface(this, "muktavani-bold.ttf"));

        nameTV.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));
        empcodeTV.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));
        mobileTV.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));
        departmentTV.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));


        SecureSharedPreferences securePrefs = new SecureSharedPreferences(this.getApplicationContext());
        String empCode = securePrefs.getString("empEmployeeCode", "");
        String empName= securePrefs.getString("empName", "");
        String empMobile= securePrefs.getString("empMobile", "");
        String empImagelink= securePrefs.getString("empImagelink", "");
        String empDeptName= securePrefs.getString("empDeptName", "");

        // The stored image link is appended directly to the sadmin_user_url resource, so it must
        // be a relative path that completes that URL.
        String urlPath = getResources().getString(R.string.sadmin_user_url) + empImagelink;
        // ALL caches both the original download and the resized result on disk. dontAnimate skips
        // the crossfade drawable, which CircleImageView cannot draw, and the default user drawable
        // shows until the load finishes.
        Glide.with(this)
                .load(urlPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.drawable.defaultuser)
                .into((CircleImageView) findViewById(R.id.imageView));

        nameTV.setText(empName);
        empcodeTV.setText(empCode);
        mobileTV.setText(empMobile);
        departmentTV.setText(empDeptName);
    }

    /**
     * Public, void and taking one View, which is the signature an android:onClick attribute in XML
     * requires.
     */
    public void changePasswordBtnClick(View view){
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    public void logoutBtnClick(View view){
        // SecureSharedPrefsUtil.logout runs before the new activity starts, so MainActivity sees
        // the state it leaves behind.
        SecureSharedPrefsUtil.logout(getApplicationContext());
        Intent i = new Intent(this, MainActivity.class);
        // finishAffinity exists from API 16 and closes this activity and every one below it in the
        // task, leaving MainActivity as the only screen. Older versions fall back to CLEAR_TOP,
        // which only removes activities above an existing MainActivity instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(i);
    }
}
