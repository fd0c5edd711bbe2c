/*
 * Shows a business profile screen where each detail row opens a full-screen edit popup and the
 * image area opens a media chooser. onCreate loads stored details through DashboardHelper and
 * shows the first entry's text as the name. It then builds an EasyImagePicker with this activity
 * as host and wires the click listeners. Each row listener sets editField before calling
 * showEditPopup, which reads that value to choose the popup's title and hint. Picker state lives
 * in easyImageState; the picker reaches it through the host methods, and onSaveInstanceState and
 * onCreate keep it across recreation.
 */
package com.ixdenia.accountsbook;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.model.TextModel;

import imagepicker.EasyImagePicker;
import permissions.PermissionHelper;
import app.prefs.DashboardHelper;
import app.ui2.EditProfileDismissListener;
import app.ui2.NoOpClickListener;

import java.util.ArrayList;

import pl.aprilapps.easyphotopicker.ChooserType;

public class BusinessEditProfileActivity extends AppCompatActivity implements EasyImagePicker.ImagePickerHost {

    /**
     * Index of the stored profile entry whose text fills the name view.
     */
    public static final int defaultValue = 0;
    public ArrayList<TextModel> profileList;
    public DashboardHelper helper;
    public TextView nameView,addressView,gstinView,whatsappView,cityView,stateView,pincodeView;
    /**
     * Row containers are the click targets, while the matching text views above show the values.
     */
    public LinearLayout nameContainer,addressContainer,gstinContainer,whatsappContainer,cityContainer,stateContainer,pincodeContainer;
    public FrameLayout imageContainer;
    /**
     * Set by each row click immediately before showEditPopup. It holds one of pincode, name,
     * address, whatsapp, state, city or gstin.
     */
    public String editField;
    /**
     * Most recent edit popup; each showEditPopup call replaces it with a new one.
     */
    public PopupWindow editPopup;
    /** * Image Picker */
    public Bundle easyImageState = new Bundle();
    /**
     * Built once in onCreate and reused by every tap on the image area.
     */
    public EasyImagePicker imagePicker;

    /**
     * Request code passed with every permission request made from the image area.
     */
    public final int requestCode =200;

    /**
     * Lets the picker replace the stored state bundle; getEasyImageState hands it back, and
     * onSaveInstanceState persists it.
     */
    @Override public final void setEasyImageState(Bundle bundle) {
        easyImageState = bundle;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_business_profile_body);
        nameContainer = findViewById(R.id.businessname_container);
        addressContainer = findViewById(R.id.busaddresscontainer);
        gstinContainer = findViewById(R.id.businessgstin);
        whatsappContainer = findViewById(R.id.whatsappcontainer);
        cityContainer = findViewById(R.id.citycontainer);
        stateContainer = findViewById(R.id.statecontainer);
        pincodeContainer = findViewById(R.id.pincodecontainer);
        imageContainer = findViewById(R.id.lytImage);
        ImageView businessprofile = findViewById(R.id.businessprofile);
        helper = new DashboardHelper(this);
        editField = new String();
        profileList = new ArrayList<TextModel>();
        // The stored list is used only when it is non-null and non-empty. Otherwise profileList
        // stays the empty list made above, and the isEmpty check below guards the indexing.
        if (DashboardHelper.loadDetailsArray(this) != null) {
            if (DashboardHelper.loadDetailsArray(this).size() > 0) {
                profileList = DashboardHelper.loadDetailsArray(this);
            }
        }
        nameView = findViewById(R.id.businessnameshow);
        addressView = findViewById(R.id.businessaddress);
        gstinView = findViewById(R.id.businessgstinvalue);
        whatsappView = findViewById(R.id.businesswhatsappnumber);
        cityView = findViewById(R.id.businesscityvalue);
        stateView = findViewById(R.id.businessstate);
        if (savedInstanceState != null) {
            // Restores the picker state saved by onSaveInstanceState. On a first launch the fresh
            // empty Bundle stays in place.
            easyImageState = savedInstanceState.getParcelable("easy_image_state");
        }
        whatsappView.setText(null);
        // Only the first stored entry is shown, and only in the name view.
        if (!profileList.isEmpty()) {
            profileList.get(defaultValue);
            nameView.setText(profileList.get(defaultValue).text);
        }
        // Picker settings are multiple selection, camera plus document sources, a named folder and
        // copying results to the gallery. The activity is the host, so it supplies and receives
        // the picker state.
        EasyImagePicker.EasyImageBuilder builder = new EasyImagePicker.EasyImageBuilder(this);
        builder.chooserTitle = "Pick media";
        builder.allowMultiple = true;
        builder.setChooserType(ChooserType.CAMERA_AND_DOCUMENTS);
        builder.folderName = "EasyImage sample";
        builder.copyToGallery = true;
        builder.host = this;
        imagePicker = builder.build();
        pincodeView = findViewById(R.id.businesspincode);

        imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permission checks apply only from Android 6 onward; older versions open
                // the chooser directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean result;
                    // Android 13 and later check the three granular media permissions plus camera,
                    // and all four must be granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        int audio = PermissionHelper.checkPermission(BusinessEditProfileActivity.this, READ_MEDIA_AUDIO);
                        int images = PermissionHelper.checkPermission(BusinessEditProfileActivity.this, READ_MEDIA_IMAGES);
                        int video = PermissionHelper.checkPermission(BusinessEditProfileActivity.this, READ_MEDIA_VIDEO);
                        int camera = PermissionHelper.checkPermission(BusinessEditProfileActivity.this, CAMERA);
                        result = audio == PackageManager.PERMISSION_GRANTED && images == PackageManager.PERMISSION_GRANTED
                                && video == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED;
                    }else{
                        // Before Android 13 only the two storage permissions are checked, although
                        // the request below also asks for camera.
                        int write = PermissionHelper.checkPermission(BusinessEditProfileActivity.this, WRITE_EXTERNAL_STORAGE);
                        int read = PermissionHelper.checkPermission(BusinessEditProfileActivity.this, READ_EXTERNAL_STORAGE);
                        result = write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;
                    }
                    // If anything is missing, the permissions are requested and the tap ends
                    // without opening the chooser. The chooser opens only on a tap where the
                    // checks already pass.
                    if (!result) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                requestPermissions(new String[]{READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO,CAMERA}, requestCode);
                            }else{
                                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, requestCode);
                            }
                        return;
                    }
                }
                imagePicker.openChooser(BusinessEditProfileActivity.this);
            }
        });
        // Each row listener only sets editField and opens the popup; the popup's wording comes
        // entirely from that value.
        pincodeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              editField = "pincode";
              showEditPopup();
            }
        });
        nameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editField = "name";
                showEditPopup();
            }
        });
        addressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editField = "address";
                showEditPopup();
            }
        });
        whatsappContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editField = "whatsapp";
                showEditPopup();
            }
        });
        stateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editField = "state";
                showEditPopup();
            }
        });
        cityContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editField = "city";
                showEditPopup();
            }
        });
        gstinContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editField = "gstin";
                showEditPopup();
            }
        });
    }

    /**
     * Inflates a fresh popup layout on each call and sets its title and hint from editField; any
     * other value leaves them as the layout defines them. Example: after a tap on the city row,
     * editField is city, so both read Update City.
     */
    public final void showEditPopup(){
        View rootView = getLayoutInflater().inflate(R.layout.updateprofile, null);
        Button_ipay update = (Button_ipay) rootView.findViewById(R.id.btn_update);
        Button_ipay cancel = (Button_ipay) rootView.findViewById(R.id.btn_cancel);
        EditText textinput = (EditText)rootView.findViewById(R.id.regnumberinput);
        TextView title = rootView.findViewById(R.id.toolbar_title);
        if(editField.equals("pincode")){
            String message = "Update Pincode";
            title.setText(message);
            textinput.setHint(message);
        }else if(editField.equals("name")){
            String message = "Update Name";
            title.setText(message);
            textinput.setHint(message);
        }else if(editField.equals("address")){
            String message = "Update Adddress";
            title.setText(message);
            textinput.setHint(message);
        }else if(editField.equals("whatsapp")){
            String message = "Update WhatsApp";
            title.setText(message);
            textinput.setHint(message);
        }else if(editField.equals("state")){
            String message = "Update State";
            title.setText(message);
            textinput.setHint(message);
        }else if(editField.equals("city")){
            String message = "Update City";
            title.setText(message);
            textinput.setHint(message);
        }else if(editField.equals("gstin")){
            String message = "Update GSTIN";
            title.setText(message);
            textinput.setHint(message);
        }
        NoOpClickListener emptyListener = new NoOpClickListener();
        update.setOnClickListener(emptyListener);
        // Cancel is handled by EditProfileDismissListener, which receives this activity.
        cancel.setOnClickListener(new EditProfileDismissListener(BusinessEditProfileActivity.this));
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height =  ViewGroup.LayoutParams.MATCH_PARENT;
        boolean focusable = true;
        // The popup fills the screen and is focusable, so its text field can take keyboard input.
        editPopup = new PopupWindow(rootView, width, height, focusable);
        editPopup.setTouchable(true);
        editPopup.setOutsideTouchable(true);
        // A background drawable with no bitmap is set because PopupWindow relies on one for
        // outside-touch dismissal on older Android versions.
        Drawable drawable = new BitmapDrawable(getResources(), (Bitmap) null);
        editPopup.setBackgroundDrawable(drawable);
        editPopup.getContentView().setFocusableInTouchMode(true);
        editPopup.getContentView().setFocusable(true);
        int gravity = Gravity.CENTER;
        // Shown centred on screen with zero offsets.
        editPopup.showAtLocation(update, gravity,0, 0);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads, so picker state survives recreation.
        outState.putParcelable("easy_image_state", easyImageState);
    }

    @Override public final Bundle getEasyImageState() {
        return easyImageState;
    }
}
