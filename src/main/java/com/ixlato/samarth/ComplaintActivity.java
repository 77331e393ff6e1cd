/*
 * Lets a user send a complaint or suggestion with an optional text message, up to five photos and
 * one voice clip, plus name, mobile number and employee code. Leaving the employee-code field
 * triggers a lookup that fills in the name. Photos come back from the picker into photoPaths
 * through onActivityResult, and holding the record button writes an AAC file whose path is kept in
 * audioPath. submitBtnClick checks the permission and the input, then uploadData turns both fields
 * into multipart parts and posts them with the text fields. A reply with id 1 clears the whole
 * form. Tapping an attachment label drops that attachment.
 */
package com.ixlato.samarth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.EmployeeInfo;
import com.ixlato.samarth.model.UploadCheck;
import com.ixlato.samarth.service.ApiService;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ComplaintActivity extends AppCompatActivity {

    /**
     * Shared by the lookup and the upload; each of their callbacks dismisses it on both success
     * and failure, so it never stays on screen after a reply.
     */
    ProgressDialog progressDialog;

    private static final String AUDIO_RECORDER_FOLDER = "AudioRecorder";
    /**
     * Empty means no voice clip. getFilename sets it when recording starts, and every failure or
     * discard path resets it to empty, which uploadData relies on to leave the audio part out.
     */
    String audioPath ="";
    /**
     * Non-null only between startRecording and stopRecording; stopRecording sets it back to null
     * so the next press builds a new recorder.
     */
    private MediaRecorder recorder = null;

    private static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL= 202;

    /**
     * Image file paths, at most five because the picker is capped at five. uploadData reads
     * indexes 0 to 4 in order.
     */
    ArrayList<String> photoPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);

        setToolbar();

        setProgressDialog();

        photoPaths = new ArrayList<>();

        Button selectImageBtn = ((Button) findViewById(R.id.selectImageBtn));
        selectImageBtn.setOnTouchListener(SelectImageBtnTouchListener);

        Button recordVoiceBtn = ((Button) findViewById(R.id.recordVoiceBtn));
        recordVoiceBtn.setOnTouchListener(RecordVoiceBtnTouchListener);

        EditText empCodeET = ((EditText) findViewById(R.id.empcodeET));
        // The lookup runs only when focus leaves the field and the text is non-empty, so typing
        // does not send a request per keystroke.
        empCodeET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    String empCode = ((EditText) findViewById(R.id.empcodeET)).getText().toString();

                    if(empCode != null && !empCode.isEmpty()){
                        getNameByEmpCode(empCode);
                    }
                }
            }
        });

        // Asked once on open; submitBtnClick checks again and refuses to send until it passes.
        Util.checkRuntimePermission(this,PERMISSIONS_REQUEST_WRITE_EXTERNAL);

    }

    /**
     * Builds its own Retrofit client and fetches the employee record asynchronously. The name
     * field is overwritten only when the body and its name are both non-null, so a failed lookup
     * leaves whatever the user typed.
     */
    private void getNameByEmpCode(String empCode) {
        progressDialog.show();

        Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd").create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        ApiService service = retrofit.create(ApiService.class);

        Call<EmployeeInfo> call = service.getEmployeeInfo(empCode);
        call.enqueue(new Callback<EmployeeInfo>() {
            @Override
            public void onResponse(Call<EmployeeInfo> call, Response<EmployeeInfo> response) {
                progressDialog.dismiss();
                EmployeeInfo result = response.body();

                if(result != null && result.getName() != null){
                    EditText nameET = ((EditText) findViewById(R.id.nameET));
                    nameET.setText(result.getName());
                }
            }

            @Override
            public void onFailure(Call<EmployeeInfo> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void setToolbar() {

        Toolbar myToolbar = (Toolbar)findViewById(R.id.toolbar) ;
        myToolbar.setTitle("Feedback");
        setSupportActionBar(myToolbar);
        // Assumes setSupportActionBar has installed an action bar; unlike the other screens there
        // is no null check here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        // Not cancelable, so the user cannot go on editing while a request is in flight.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Gives the photo button press feedback only: the tint is applied on press and cleared on
     * release or cancel. Returning false does not consume the event, so other handling of the
     * touch still runs.
     */
    View.OnTouchListener SelectImageBtnTouchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    ((Button) v).getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                    v.invalidate();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                {
                    Button btn = (Button) v;
                    btn.getBackground().clearColorFilter();
                    btn.invalidate();
                    break;
                }
            }


            return false;
        }
    };

    /**
     * Hold-to-record button. ACTION_DOWN starts a recording, and ACTION_UP or ACTION_CANCEL stops
     * it and shows the file name. Returning false leaves click handling intact.
     */
    View.OnTouchListener RecordVoiceBtnTouchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    Toast.makeText(getApplicationContext(),"Hold to Record, Release to Stop",Toast.LENGTH_SHORT).show();
                    try{
                        findViewById(R.id.imageView).setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(R.drawable.recordvoice).asGif().into(((ImageView) findViewById(R.id.imageView)));
                        ((Button) v).getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        // Vibration and the animated indicator run before startRecording, so if
                        // recording fails the catch below still resets the clip state.
                        Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(350);
                        // startRecording handles its own IllegalStateException and IOException, so
                        // this catch sees only other runtime errors, after which audioPath is
                        // cleared and no clip is attached.
                        startRecording();
                    }catch (Exception e){
                        Toast.makeText(getApplicationContext(),"Microphone is Pre Occupied by System. Can't Record Voice " + e.getMessage(),Toast.LENGTH_SHORT).show();
                        ((TextView) findViewById(R.id.audioNameTV)).setText("");
                        findViewById(R.id.audioNameTV).setVisibility(View.GONE);
                        audioPath="";
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                {
                    try{
                        Button btn = (Button) v;
                        btn.getBackground().clearColorFilter();
                        btn.invalidate();
                        findViewById(R.id.imageView).setVisibility(View.GONE);
                        // If stop throws, stopRecording still releases the recorder in its finally
                        // block, and the exception lands here: the label it just showed is hidden
                        // again and audioPath is cleared, so a clip that failed to stop is never
                        // uploaded.
                        stopRecording();
                    }catch (Exception e){
                        Toast.makeText(getApplicationContext(),"Microphone is Pre Occupied by System. Can't Record Voice. " + e.getMessage(),Toast.LENGTH_SHORT).show();
                        ((TextView) findViewById(R.id.audioNameTV)).setText("");
                        findViewById(R.id.audioNameTV).setVisibility(View.GONE);
                        audioPath="";
                    }
                    break;
                }
            }


            return false;
        }
    };

    /**
     * Tapping the image label discards every selected photo at once, not just one.
     */
    public void imageNameTvClick(View view){

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);

        ((TextView) view).setText("");

        view.setVisibility(View.GONE);

        photoPaths.clear();
    }

    /**
     * Tapping the audio label discards the recording by clearing the path. The file is left where
     * it is; only the reference goes.
     */
    public void audioNameTvClick(View view){

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);

        ((TextView) view).setText("");

        view.setVisibility(View.GONE);

        audioPath = "";
    }

    public void selectImageBtnClick(View view) {

        // Passing the current photoPaths makes the picker open with the earlier choices already
        // selected, so picking again edits the selection instead of adding to it.
        FilePickerBuilder.getInstance().setMaxCount(5)
                .setActivityTheme(R.style.AppTheme)
                .setSelectedFiles(photoPaths)
                .pickPhoto(this);
    }

    /**
     * Kept so the upload callback can anchor its Snackbar to the button that was pressed.
     */
    public View submitView;
    public void submitBtnClick(View view) {

        // Checked on every submit, because the earlier request at startup may have been denied.
        if(!Util.checkRuntimePermission(this,PERMISSIONS_REQUEST_WRITE_EXTERNAL)){
            Toast.makeText(this,"Permission Grant is Required",Toast.LENGTH_LONG).show();
            return;
        }

        submitView = view;

        RadioButton complaint = ((RadioButton) findViewById(R.id.complaintRadio));
        String message = ((EditText) findViewById(R.id.messageET)).getText().toString();

        // Any one of message, photo or clip is enough. For example, an empty message with one
        // photo and no clip gets past this check, while an empty message with zero photos and an
        // empty audioPath stops here.
        if(message.isEmpty()){
            if(photoPaths.size() == 0 && audioPath.isEmpty()){
                Toast.makeText(this,"Message or Image or Audio Requied",Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Two values only: "Complaint" when the complaint radio is checked, "Suggestion"
        // otherwise.
        String complaintType = "Suggestion";

        if(complaint.isChecked()){
            complaintType = "Complaint";
        }

        EditText nameET = ((EditText) findViewById(R.id.nameET));
        EditText mobileET = ((EditText) findViewById(R.id.mobileET));
        EditText empcodeET = ((EditText) findViewById(R.id.empcodeET));

        String name = nameET.getText().toString();
        String mobile = mobileET.getText().toString();
        String empCode = empcodeET.getText().toString();


        new SecureSharedPreferences(getApplicationContext());

        uploadData(complaintType,message,name,mobile,empCode);
    }

    /**
     * Side effect: sets audioPath as well as returning it, so the label and upload use the same
     * file. The name is the current time in milliseconds with an .aac suffix inside the app's
     * external cache directory, so each recording gets a separate file.
     */
    private String getFilename(){
        String filepath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filepath,AUDIO_RECORDER_FOLDER);

        if(!file.exists()){
            file.mkdirs();
        }

        audioPath = this.getExternalCacheDir().getAbsolutePath() + "/" +    System.currentTimeMillis() +".aac";

        return  audioPath;
    }

    /**
     * Source, format, encoder and output file are set before prepare, which MediaRecorder
     * requires. Errors from prepare or start are only printed, so audioPath stays set even when
     * nothing was recorded.
     */
    private void startRecording(){
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(getFilename());

        try {
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecording(){

        // Guards against release without a matching press, or a second release, when no recorder
        // is active.
        if (null != recorder) {

            TextView audioNameTV = ((TextView) findViewById(R.id.audioNameTV));
            audioNameTV.setVisibility(View.VISIBLE);
            // The label is shown before stop, so if stop throws the caller must hide it again.
            audioNameTV.setText("Audio : " + audioPath );

            // stop, reset and release, then null the field, so the next press builds a fresh
            // recorder. A stop that throws, as after a very short press, still releases it.
            try {
                recorder.stop();
            } finally {
                recorder.reset();
                recorder.release();

                recorder = null;
            }
        }
    }

    /**
     * Each photo index up to four becomes its own form part, imageFile, imageFile2 to imageFile5.
     * With three photos, image1 to image3 are set and image4 and image5 stay null, which leaves
     * those parts out of the request. The text fields are wrapped as separate multipart bodies.
     */
    private void uploadData(String complaintType, String message,String readerName, String readermobileNo,String readerEmpCode) {

        progressDialog.show();

        MultipartBody.Part image1 =null, image2 =null,image3 =null,image4=null,image5=null;
        MultipartBody.Part audio=null;

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        ApiService service = retrofit.create(ApiService.class);

        // Any exception while building a part just leaves that image null, so a bad path drops
        // that image instead of stopping the upload.
        if(photoPaths.size() > 0) {
            File file = null;
            try {
                file = new File(photoPaths.get(0));
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                image1 = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);
            } catch (Exception e) {
                image1 = null;
            }
            if (file == null) {
                image1 = null;
            }
        }

        if(photoPaths.size() > 1) {
            File file2 = null;
            try {
                file2 = new File(photoPaths.get(1));
                RequestBody requestFile2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
                image2 = MultipartBody.Part.createFormData("imageFile2", file2.getName(), requestFile2);
            } catch (Exception e) {
                image2 = null;
            }
            if (file2 == null) {
                image2 = null;
            }
        }

        if(photoPaths.size() > 2) {
            File file3 = null;
            try {
                file3 = new File(photoPaths.get(2));
                RequestBody requestFile3 = RequestBody.create(MediaType.parse("multipart/form-data"), file3);
                image3 = MultipartBody.Part.createFormData("imageFile3", file3.getName(), requestFile3);
            } catch (Exception e) {
                image3 = null;
            }
            if (file3 == null) {
                image3 = null;
            }
        }

        if(photoPaths.size() > 3) {
            File file4 = null;
            try {
                file4 = new File(photoPaths.get(3));
                RequestBody requestFile4 = RequestBody.create(MediaType.parse("multipart/form-data"), file4);
                image4 = MultipartBody.Part.createFormData("imageFile4", file4.getName(), requestFile4);
            } catch (Exception e) {
                image4= null;
            }
            if (file4 == null) {
                image4 = null;
            }
        }

        if(photoPaths.size() > 4) {
            File file5 = null;
            try {
                file5 = new File(photoPaths.get(4));
                RequestBody requestFile5 = RequestBody.create(MediaType.parse("multipart/form-data"), file5);
                image5 = MultipartBody.Part.createFormData("imageFile5", file5.getName(), requestFile5);
            } catch (Exception e) {
                image5= null;
            }
            if (file5 == null) {
                image5 = null;
            }
        }

        // A part is built from whatever audioPath holds, even an empty string; the check below is
        // what actually removes it when there is no clip.
        try {
            File file6;
            file6 = new File(audioPath);
            RequestBody requestFile6 = RequestBody.create(MediaType.parse("multipart/form-data"), file6);
            audio = MultipartBody.Part.createFormData("audioFile", file6.getName(), requestFile6);

        } catch (Exception e) {

        }

        if(audioPath.isEmpty()){
            audio = null;
        }

        Call<UploadCheck> call = service.setComplaint(
                RequestBody.create(MediaType.parse("multipart/form-data"), complaintType),
                RequestBody.create(MediaType.parse("multipart/form-data"), message),
                RequestBody.create(MediaType.parse("multipart/form-data"), readerName),
                RequestBody.create(MediaType.parse("multipart/form-data"), readermobileNo),
                RequestBody.create(MediaType.parse("multipart/form-data"), readerEmpCode),
                audio,
                image1,
                image2,
                image3,
                image4,
                image5
                );

        call.enqueue(new Callback<UploadCheck>() {
            @Override
            public void onResponse(Call<UploadCheck> call, Response<UploadCheck> response) {

                progressDialog.dismiss();

                UploadCheck result = response.body();

                // error responses carry no body
                if (result == null) {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_error),Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(getApplicationContext(),result.message,Toast.LENGTH_LONG).show();

                // Indefinite length keeps the returned number on screen until the user dismisses
                // it or another Snackbar replaces it.
                Snackbar.make(submitView,"Feedback No. - " + result.no,Snackbar.LENGTH_INDEFINITE)
                        .show();

                // Only id 1 clears the form: attachments, message, personal fields, and the type
                // reset to complaint. Any other id keeps the input so it can be sent again, while
                // the server message and number are still shown.
                if (result.id == 1) {

                    TextView imageNameTV = ((TextView) findViewById(R.id.imageNameTV));
                    imageNameTV.setText("");
                    imageNameTV.setVisibility(View.GONE);
                    photoPaths.clear();

                    TextView audioNameTV = ((TextView) findViewById(R.id.audioNameTV));
                    audioNameTV.setText("");
                    audioNameTV.setVisibility(View.GONE);
                    audioPath="";

                    ((RadioButton) findViewById(R.id.complaintRadio)).setChecked(true);
                    ((EditText) findViewById(R.id.messageET)).setText("");

                    EditText nameET = ((EditText) findViewById(R.id.nameET));
                    EditText mobileET = ((EditText) findViewById(R.id.mobileET));
                    EditText empCodeET = ((EditText) findViewById(R.id.empcodeET));

                    nameET.setText("");
                    mobileET.setText("");
                    empCodeET.setText("");

                }
            }

            @Override
            public void onFailure(Call<UploadCheck> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_error),Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Only an OK result with data and request code 233 is handled; anything else keeps the current
     * selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK && intent != null) {
            if(requestCode == 233) {
                // Replaces the list instead of appending, so the picker's result is the whole new
                // selection.
                photoPaths = new ArrayList<>();
                photoPaths.addAll(intent.getStringArrayListExtra("SELECTED_PHOTOS"));
                TextView imageNameTV = ((TextView) findViewById(R.id.imageNameTV));

                // Chooses the plural only above one: two photos show "2 Images Selected", while
                // one, or an empty result, shows "1 Image Selected" or "0 Image Selected".
                if (photoPaths.size() > 1) {
                    imageNameTV.setVisibility(View.VISIBLE);
                    imageNameTV.setText(photoPaths.size() + " Images Selected");
                } else {
                    imageNameTV.setVisibility(View.VISIBLE);
                    imageNameTV.setText(photoPaths.size() + " Image Selected");
                }
            }
        }
    }

}
