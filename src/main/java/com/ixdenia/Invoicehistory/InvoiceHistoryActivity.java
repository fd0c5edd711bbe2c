package com.ixdenia.Invoicehistory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ApiService;
import app.api.RechargeCallback;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.InvoiceHistoryAdapter;
import callbacks.DismissCallback;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Monthly GST invoice history. Each "data" row of the reply is one month (InvoiceHistoryAdapter
 * shows it); "data2" holds the signature record that InvoiceSignature reads back from prefs. A row
 * reports a download link with code 0 (opened in the browser) and an upload slot through
 * onPaymentStarted (a document is picked and sent for that slot).
 */
public class InvoiceHistoryActivity extends AppCompatActivity {

    /**
     * The adapter's callback: onRechargeResult(0, link) for downloads and
     * onPaymentStarted(position, "", slot, title, id) for uploads.
     */
    public interface InvoiceActionCallback extends RechargeCallback {
    }

    public static final int PICK_DOCUMENT = 301;

    public Toolbar toolbar;
    public FontTextView titleView;
    public RecyclerView invoiceList;
    public InvoiceHistoryAdapter invoiceAdapter;
    public PrefsStore prefs;
    public ArrayList<HashMap<String, String>> invoiceItems = new ArrayList<HashMap<String, String>>();
    public String errorMessage = "";
    public String uploadSlot = "";
    public String uploadId = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        toolbar = findViewById(R.id.toolbar1);
        titleView = (FontTextView) findViewById(R.id.toolbar_title);
        invoiceList = (RecyclerView) findViewById(R.id.invoiceRecyclerView);
        invoiceList.setLayoutManager(new LinearLayoutManager(this));
        titleView.setText("Invoice History");
        prefs = new PrefsStore(this);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.addsignature).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InvoiceHistoryActivity.this, InvoiceSignature.class));
            }
        });
        invoiceAdapter = new InvoiceHistoryAdapter(this, new InvoiceActions(), invoiceItems);
        invoiceList.setAdapter(invoiceAdapter);
        loadInvoices();
    }

    public final HashMap<String, String> baseParams(String type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("token", prefs.getText("token"));
        params.put("admin_id", "10001");
        params.put("userid", prefs.getText("userid"));
        params.put("parentid", prefs.getText("parent"));
        params.put("roleid", prefs.getText("roleid"));
        params.put("network1", prefs.getText("network1"));
        params.put("network2", prefs.getText("network2"));
        params.put("networktype", prefs.getText("networktype"));
        params.put("latitude", prefs.getText("latitude"));
        params.put("longitude", prefs.getText("longitude"));
        return params;
    }

    public final void loadInvoices() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);
        apiService.getResponse(baseParams("Invoice_History")).enqueue(new InvoiceListCallback());
    }

    /**
     * Sends the picked document (Base64 in "document") for one upload slot ("upload1" or
     * "upload2", as sub_type) of one row id; the reply is a fresh list.
     */
    public final void uploadDocument(Uri document) {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Uploading");
        HashMap<String, String> params = baseParams("Invoice_Upload");
        params.put("id", uploadId);
        params.put("sub_type", uploadSlot);
        try {
            InputStream in = getContentResolver().openInputStream(document);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            in.close();
            params.put("document", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            DialogManager.getInstance().dismissInfo();
            errorMessage = "Unable to read the selected file";
            showErrorDialog();
            return;
        }
        ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);
        apiService.getResponse(params).enqueue(new InvoiceListCallback());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_DOCUMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadDocument(data.getData());
        }
    }

    public final void showErrorDialog() {
        ErrorDialog dialog = new ErrorDialog(this);
        if (errorMessage != null && errorMessage.length() > 0)
            dialog.setMessage(errorMessage);
        else dialog.setMessage("Something Went Wrong Try Again Later");
        dialog.setTitle("Oops");
        dialog.showOkButton();
        dialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                finish();
            }
        });
        dialog.show();
    }

    public static ArrayList<HashMap<String, String>> rows(JSONArray array) throws Exception {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject row = array.getJSONObject(i);
            HashMap<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = row.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, row.optString(key));
            }
            list.add(map);
        }
        return list;
    }

    /**
     * List reply: Action "1" fills the rows and stores "data2" for InvoiceSignature; "5" sends the
     * user back to the start, anything else shows the message.
     */
    public final class InvoiceListCallback implements Callback<Object> {
        @Override
        public void onResponse(Call<Object> call, Response<Object> response) {
            DialogManager.getInstance().dismissInfo();
            try {
                JSONObject reply = new JSONObject(RestClient.createGson().toJson(response.body()));
                String action = reply.optString("Action");
                if (action.equals("1")) {
                    invoiceItems.clear();
                    if (reply.has("data")) invoiceItems.addAll(rows(reply.getJSONArray("data")));
                    if (reply.has("data2"))
                        DashboardHelper.saveListForKey(rows(reply.getJSONArray("data2")), "data2", InvoiceHistoryActivity.this);
                    invoiceAdapter.notifyDataSetChanged();
                } else if (action.equals("5")) {
                    Intent intent = new Intent(InvoiceHistoryActivity.this, com.ixdenia.Splash.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    errorMessage = reply.optString("message");
                    showErrorDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "";
                showErrorDialog();
            }
        }

        @Override
        public void onFailure(Call<Object> call, Throwable t) {
            DialogManager.getInstance().dismissInfo();
            errorMessage = "Check your internet connection";
            showErrorDialog();
        }
    }

    public final class InvoiceActions implements InvoiceActionCallback {
        @Override
        public void onRechargeResult(int code, String link) {
            if (link != null && link.length() > 0) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        }

        @Override
        public void onPaymentStarted(int position, String unused, String slot, String title, String id) {
            uploadSlot = slot;
            uploadId = id;
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("*/*");
            startActivityForResult(Intent.createChooser(pick, title), PICK_DOCUMENT);
        }

        @Override
        public void onSubmitted(int code, String price, String number) {
        }

        @Override
        public void onOrderCreated(int code, String uid, String agent, String url, String postData, List<Map> payments) {
        }

        @Override
        public void onPageLoaded(int code) {
        }
    }
}
