/*
 * Builds a sign-up form inside a bottom sheet from definitions stored in preferences. Each entry
 * of the "fields" list becomes one text input, with a label as its hint and a type that sets how
 * it takes input. Each entry of the "buttons" list becomes one button labelled by its "button"
 * value. Every field index i goes to FieldClickListener and ClearErrorTextWatcher, and every
 * button index goes to SignInButtonClickListener, each with this activity. Those listeners can use
 * inputFields and inputLayouts to reach field i. The sheet is shown at the end of onCreate and
 * dismissed in onDestroy.
 */
package com.ixdenia;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.FormField;

import json.JsonArrayWrapper;
import app.listeners.ClearErrorTextWatcher;
import app.listeners.FieldClickListener;
import app.listeners.SignInButtonClickListener;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

public class SignInTransparent extends AppCompatActivity {

    /**
     * Source of the button definitions read under the "buttons" key.
     */
    public DashboardHelper dataHelper;
    public LinearLayout containerView;
    public BottomSheetDialog dialog;
    public ArrayList<String> labels;
    public JsonArrayWrapper fieldValues;
    /**
     * inputFields and inputLayouts are filled in the same order, one entry per field. Index i in
     * either list is field i, the same i handed to that field's listeners.
     */
    public final ArrayList<Edittext_ipay> inputFields = new ArrayList<>();
    public final ArrayList<TextInputLayout> inputLayouts = new ArrayList<>();
    /**
     * Container inside the sheet that receives one inflated buttondynamic view per button
     * definition.
     */
    public LinearLayout buttonsContainer;
    public LayoutInflater buttonsInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.balancealertactivity);
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.parentlayout);
        // Assigned before the header is set, because the header and hint texts are read from it.
        stringHelper = new PrefsStore(this);
        dataHelper = new DashboardHelper(this);
        inflater_edittext = getLayoutInflater();
        buttonsInflater = getLayoutInflater();

        dialog = new BottomSheetDialog(this);

        // Inflated with no parent; the bottom sheet supplies the container once setContentView is
        // called on it.
        sheetView = getLayoutInflater().inflate(R.layout.signupformat, null);

        containerView = (LinearLayout) sheetView.findViewById(R.id.ll_add_user);
        buttonsContainer = (LinearLayout) sheetView.findViewById(R.id.lladdbutton);
        TextView headerTextview = (FontBoldTextView) sheetView.findViewById(R.id.headertext);
        RelativeLayout bottomParentlayout = (RelativeLayout) sheetView.findViewById(R.id.bottomparent);
        FontTextView bootomText = (FontTextView) sheetView.findViewById(R.id.msg_otp);

        headerTextview.setText(stringHelper.getText("headersignup"));
        androidx.fragment.app.ViewSteps.showPref(stringHelper, "hintsignup", bootomText);

        dialog.setContentView(sheetView);
        // Touching outside or pressing back closes only the sheet; the activity underneath stays
        // open.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // The list is read again from prefs on each use; a null or empty list adds no fields, and
        // button building still goes ahead.
        if (DashboardHelper.loadStringListFromPrefs(this, "fields") != null && DashboardHelper.loadStringListFromPrefs(this, "fields").size() > 0) {
            for (int i = 0; i < DashboardHelper.loadStringListFromPrefs(this, "fields").size(); i++) {

                // With three fields, indexes 0 and 1 get IME_ACTION_NEXT and index 2 gets
                // IME_ACTION_DONE.
                View view = inflater_edittext.inflate(R.layout.signupmobnum, containerView, false);
                Edittext_ipay phone_text = (Edittext_ipay) view.findViewById(R.id.signupmobnumedit_text);
                TextInputLayout parentLyt = (TextInputLayout) view.findViewById(R.id.signupmobnum);
                parentLyt.setHint(DashboardHelper.loadStringListFromPrefs(this, "fields").get(i).label);
                // Every field but the last moves focus on to the next one
                phone_text.setImeOptions(i < DashboardHelper.loadStringListFromPrefs(this, "fields").size() - 1 ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
                // Types are matched as exact strings; a type matching none of the branches keeps
                // the layout's default input settings and has no arrow icon.
                if (DashboardHelper.loadStringListFromPrefs(this, "fields").get(i).type.equals("numberic")) {
                    phone_text.setFocusableInTouchMode(true);
                    phone_text.setFocusable(true);
                    phone_text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    phone_text.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (DashboardHelper.loadStringListFromPrefs(this, "fields").get(i).type.equals("alphanumberic")) {
                    phone_text.setFocusableInTouchMode(true);
                    phone_text.setFocusable(true);
                    phone_text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    phone_text.setRawInputType(InputType.TYPE_CLASS_TEXT);
                } else if (DashboardHelper.loadStringListFromPrefs(this, "fields").get(i).type.equals("dropdown") || DashboardHelper.loadStringListFromPrefs(this, "fields").get(i).type.equals("date")) {
                    // Dropdown and date fields can't take focus, so no keyboard opens and a tap
                    // reaches FieldClickListener; the drop-down arrow marks them.
                    phone_text.setFocusableInTouchMode(false);
                    phone_text.setFocusable(false);
                    phone_text.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
                }

                // Adding to inputFields and inputLayouts together keeps both lists aligned with i.
                inputFields.add(phone_text);
                phone_text.setOnClickListener(new FieldClickListener(this, i, phone_text));
                phone_text.addTextChangedListener(new ClearErrorTextWatcher(this, i));
                inputLayouts.add(parentLyt);
                // The row was inflated with attachToRoot false, so it is added here by hand after
                // its listeners are attached.
                containerView.addView(view);
            }
        }
        {
            // Each button entry is cast to a HashMap, and its "button" value becomes the label;
            // button i is passed index i.
            if (dataHelper.loadPrefObjects(this, "buttons") != null && dataHelper.loadPrefObjects(this, "buttons").size() > 0) {
                for (int i = 0; i < dataHelper.loadPrefObjects(this, "buttons").size(); i++) {
                    final View view = buttonsInflater.inflate(R.layout.buttondynamic, buttonsContainer, false);
                    LinearLayout buttonsLayout = new LinearLayout(this);
                    buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    final LinearLayout.LayoutParams paramsbtn = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsbtn.weight = 2.0f;
                    final Button_ipay buttons = (Button_ipay) view.findViewById(R.id.btn_update);
                    buttons.setText((CharSequence) ((HashMap) dataHelper.loadPrefObjects(this, "buttons").get(i)).get("button"));
                    buttons.setOnClickListener(new SignInButtonClickListener(this, i));
                    buttonsContainer.addView(view);
                }
            }
        }
        // Shown only after all fields and buttons are added, so the sheet opens fully built.
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // The sheet is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Assigned in onCreate; it supplies the sheet's header and hint texts.
     */
    public PrefsStore stringHelper;
    public LayoutInflater inflater_edittext;
    public View sheetView;
}
