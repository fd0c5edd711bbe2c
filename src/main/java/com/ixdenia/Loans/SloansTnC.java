package com.ixdenia.Loans;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.listeners.SessionStore;
import app.loans.ui.SloansTnCCallback;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import callback.DismissCallback;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.DetailItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The loan terms and conditions in English, Tamil and Malayalam. The terms are requested on open
 * (Star_TnC for the loans service); SloansTnCCallback fills the three lists, publishes them to the
 * session and shows them. The language radio buttons switch between the session lists.
 */
public class SloansTnC extends AppCompatActivity {
    /** The last terms reply as JSON text (SloansTnCCallback reads Action and the lists from it). */
    public String title;
    public String errorMessage;
    public ArrayList<DetailItem> englishList;
    public ArrayList<DetailItem> tamilList;
    public ArrayList<DetailItem> malayalamList;
    public LinearLayout englishContainer, tamilContainer, malayalamContainer;
    public LinearLayout englishTermsList, tamilTermsList, malayalamTermsList;
    public RadioGroup languageGroup;
    public ErrorDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chittermsandcondition);
        Toolbar toolbar = findViewById(R.id.toolbar1);
        FontTextView titleView = findViewById(R.id.toolbar_title);
        englishContainer = findViewById(R.id.parentenglish);
        tamilContainer = findViewById(R.id.parenttamil);
        malayalamContainer = findViewById(R.id.parentmalayalm);
        englishTermsList = findViewById(R.id.ll_what_new);
        tamilTermsList = findViewById(R.id.ll_what_newtamil);
        malayalamTermsList = findViewById(R.id.ll_what_newmalayalam);
        languageGroup = findViewById(R.id.radioGroup);
        titleView.setText("Terms & Conditions");
        title = "";
        errorMessage = "";
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                if (radioButton == null || checkedId < 0) {
                    return;
                }
                String language = radioButton.getText().toString();
                if (language.equals("English")) {
                    showTerms(englishTermsList, SessionStore.getInstance().englishTerms);
                } else if (language.equals("Tamil")) {
                    showTamil();
                } else {
                    showTerms(malayalamTermsList, SessionStore.getInstance().malayalamTerms);
                }
            }
        });

        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Star_TnC");
        params.put("c_type", "SLOANS");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", PrefsStore.getText("roleid"));
        params.put("token", PrefsStore.getText("token"));
        params.put("network1", PrefsStore.getText("network1"));
        params.put("network2", PrefsStore.getText("network2"));
        params.put("networktype", PrefsStore.getText("networktype"));
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new SloansTnCCallback(this));
    }

    /** Shows the Tamil terms from the session. */
    public final void showTamil() {
        showTerms(tamilTermsList, SessionStore.getInstance().tamilTerms);
    }

    /** Shows one language's container with its terms numbered "1.", "2." ...; the others are hidden. */
    public final void showTerms(LinearLayout list, ArrayList<DetailItem> terms) {
        englishContainer.setVisibility(list == englishTermsList ? View.VISIBLE : View.GONE);
        tamilContainer.setVisibility(list == tamilTermsList ? View.VISIBLE : View.GONE);
        malayalamContainer.setVisibility(list == malayalamTermsList ? View.VISIBLE : View.GONE);
        list.removeAllViewsInLayout();
        list.setVisibility(View.VISIBLE);
        if (terms == null) {
            return;
        }
        for (int i = 0; i < terms.size(); i++) {
            TextView row = new TextView(this);
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            margin.setMargins(0, 5, 0, 5);
            row.setLayoutParams(margin);
            row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            row.setText((i + 1) + ".\t\t" + terms.get(i).getHint());
            list.addView(row);
        }
    }

    /** Shows errorMessage when there is one; OK only closes the dialog. */
    public final void showError() {
        if (errorMessage == null || errorMessage.equals("")) {
            return;
        }
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("");
        errorDialog.setMessage(errorMessage);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
}
