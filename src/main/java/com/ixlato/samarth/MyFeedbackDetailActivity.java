/*
 * Shows one feedback passed in the launch intent under "object", filling pairs of label and value
 * text views and then rendering its images, audio and remark as generated HTML in a WebView. If
 * the extras hold no feedback the activity finishes before touching any view. The boolean extra
 * "from_assiged" decides whether the remark is shown unconditionally or only when the feedback's
 * remark-visible flag is 1.
 */
package com.ixlato.samarth;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.Feedback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class MyFeedbackDetailActivity extends AppCompatActivity {

    /**
     * Set only from the intent extras; after the null check in onCreate every later step may
     * assume it is non-null.
     */
    Feedback feedback;
    /**
     * Fields without the TV suffix are the labels and only get the bold typeface; the TV fields
     * receive the feedback's values in the regular typeface.
     */
    TextView feedbackid,date,category,empcode,name,contact,status,assigned,message,feedbackidTV,categoryTV,empcodeTV,nameTV,contactTV,statusTV,assignedTV,messageTV,dateTV;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback_detail);
        Bundle bundle = getIntent().getExtras();
        boolean fromAssigned = false;
        // With no extras at all, feedback stays null and fromAssigned stays false, so the check
        // below closes the screen.
        if (bundle!=null){
            feedback = (Feedback) bundle.getSerializable("object");
            fromAssigned = bundle.getBoolean("from_assiged");
        }
        // The return matters: finish() does not stop onCreate, and every later line dereferences
        // feedback.
        if (feedback==null){
            finish();
            return;
        }

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // The empty-string prefix turns the numeric id into text, so the setTitle overload
            // that takes a resource id is never chosen.
            getSupportActionBar().setTitle(""+feedback.getId());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        feedbackid = (TextView)findViewById(R.id.feedbackid);
        date= (TextView)findViewById(R.id.date);
        category = (TextView)findViewById(R.id.category);
        empcode = (TextView)findViewById(R.id.empcode);
        name = (TextView)findViewById(R.id.name);
        contact= (TextView)findViewById(R.id.contact);
        status= (TextView)findViewById(R.id.status);
        assigned= (TextView)findViewById(R.id.assigned);
        message= (TextView)findViewById(R.id.message);

        feedbackidTV=(TextView)findViewById(R.id.feedbackidTV);
        dateTV=(TextView)findViewById(R.id.dateTV);
        categoryTV=(TextView)findViewById(R.id.categoryTV);
        empcodeTV=(TextView)findViewById(R.id.empcodeTV);
        nameTV=(TextView)findViewById(R.id.nameTV);
        contactTV=(TextView)findViewById(R.id.contactTV);
        statusTV=(TextView)findViewById(R.id.statusTV);
        assignedTV=(TextView)findViewById(R.id.assignedTV);
        messageTV=(TextView)findViewById(R.id.messageTV);


        // Same reason as the title: concatenation keeps the id from being read as a string
        // resource id by setText.
        feedbackidTV.setText(""+feedback.getId());
        categoryTV.setText(feedback.getCategory());
        // Where a value is null the view keeps whatever text the layout gives it.
        if (feedback.getEmpCode()!=null)
            empcodeTV.setText(feedback.getEmpCode());
        if (feedback.getName()!=null)
            nameTV.setText(feedback.getName());
        if (feedback.getMobileNumber()!=null)
            contactTV.setText(feedback.getMobileNumber());
        statusTV.setText(feedback.getStatus());
        if (feedback.getAssignedTo()!=null)
            assignedTV.setText(feedback.getAssignedTo() + " - " +feedback.getAssignedToName() );
        if (feedback.getMessage()!=null)
            messageTV.setText(feedback.getMessage());

        try {
            String datetime = feedback.getTimestamp();
            // Converts the server timestamp, for example one at 14:30:00, into day/month/year
            // followed by two spaces and "02:30 PM" style 12-hour time.
            SimpleDateFormat  simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateOBJ = simpleDateFormat.parse(datetime);
            // The same formatter is reused: applyPattern switches it from parsing the server form
            // to producing the display forms, so these steps must follow the parse.
            simpleDateFormat.applyPattern("dd/MM/yyyy");
            String dte = simpleDateFormat.format(dateOBJ);
            simpleDateFormat.applyPattern("hh:mm a");
            String tim = simpleDateFormat.format(dateOBJ);
            dateTV.setText(dte + "  " + tim);
        }
        catch (Exception e){
            // Any parse failure, including a null or differently shaped timestamp, falls back to
            // showing the raw timestamp unchanged.
            dateTV.setText(feedback.getTimestamp());
        }

        feedbackid.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        date.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        category.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        empcode.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        name.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        contact.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        status.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        assigned.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        message.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));

        feedbackidTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
        categoryTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
        empcodeTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
        nameTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
        contactTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
        statusTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
        dateTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
        assignedTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
        messageTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));

        webView = (WebView)findViewById(R.id.webView);
        String data="";
        // Images are chained: image n is only considered when images 1 to n-1 were all non-empty,
        // so the first empty name ends the list. Each src is the complaint base URL plus the file
        // name, HTML-encoded so quotes in the name cannot end the attribute.
        if(!feedback.getImageName().isEmpty()){
            data = "<div><img src=\""+ TextUtils.htmlEncode(getResources().getString(R.string.sadmin_complaint_url) +feedback.getImageName())+"\" style='width:100%;height:100%'></div>";
            if(!feedback.getImageName2().isEmpty()){
                data += "<div><img src=\""+ TextUtils.htmlEncode(getResources().getString(R.string.sadmin_complaint_url) +feedback.getImageName2())+"\" style='width:100%;height:100%'></div>";
                if(!feedback.getImageName3().isEmpty()){
                    data += "<div><img src=\""+ TextUtils.htmlEncode(getResources().getString(R.string.sadmin_complaint_url) +feedback.getImageName3())+"\" style='width:100%;height:100%'></div>";
                    if(!feedback.getImageName4().isEmpty()){
                        data += "<div><img src=\""+ TextUtils.htmlEncode(getResources().getString(R.string.sadmin_complaint_url) +feedback.getImageName4())+"\" style='width:100%;height:100%'></div>";
                        if(!feedback.getImageName5().isEmpty()){
                            data += "<div><img src=\""+ TextUtils.htmlEncode(getResources().getString(R.string.sadmin_complaint_url) +feedback.getImageName5())+"\" style='width:100%;height:100%'></div>";
                        }
                    }
                }
            }
        }

        String remark="";
        // Opened from the assigned list, the remark always shows; otherwise only when
        // getIsRemarkVisible() is exactly 1, and any other value leaves remark empty.
        if (fromAssigned){
            // A null remark becomes the empty string before encoding, so only the heading appears.
            remark="<b>Remark/Reply : </b><br>"+TextUtils.htmlEncode(Objects.toString(feedback.getRemark(), ""));
        }
        else{
            if(feedback.getIsRemarkVisible() == 1){
                remark="<b>Remark/Reply : </b><br>"+TextUtils.htmlEncode(Objects.toString(feedback.getRemark(), ""));
            }
        }
        String audio = "";
        // One audio player is added only when an audio file name is present, declared as AAC.
        if (!feedback.getAudioName().isEmpty()){
            audio = "<div><audio controls><source src=\""+  TextUtils.htmlEncode(getResources().getString(R.string.sadmin_complaint_url) + feedback.getAudioName()) +"\" type=\"audio/aac\"></audio></div>";
        }
        // Page order is images, then audio, then a line break and the remark block.
        String html="<!DOCTYPE html>"+
                "<html>"+
                "<head>"+
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"+
                "</head>"+
                "<body>"+
                data+
                audio+
                "<br>"+
                "<div>" + remark + "</div>"+
                "</body>"+
                "</html>  ";
        // Relative references in the page resolve against the app's assets folder; the null
        // history URL leaves back navigation inside the WebView without an entry for this page.
        webView.loadDataWithBaseURL("file:///android_asset/",
                html, "text/html", "UTF-8", null);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setHorizontalScrollBarEnabled(false);
        // Built-in zoom lets the user enlarge images that the inline style scales to the full
        // width.
        webView.getSettings().setBuiltInZoomControls(true);
    }
}
