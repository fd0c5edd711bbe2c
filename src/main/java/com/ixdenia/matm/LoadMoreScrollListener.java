/*
 * Fetches the next page of the MATM report when the list's scroll listener asks for more rows. It
 * reads and updates the paging state held on the Matmreport activity, which it reaches through the
 * ResponseCallback it was built with. isLoading and isLastPage report that activity's flags to the
 * EndlessScrollListener base. loadMoreItems raises the loading flag, advances the page counter and
 * enqueues a request whose reply goes to ReportResponseCallback.
 */
package com.ixdenia.matm;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;

import com.ixdenia.Common.RestClient;
import com.ixdenia.items.EndlessScrollListener;

import helpers.PrefsHelper;

import app.matm.ReportResponseCallback;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import java.util.HashMap;

public final class LoadMoreScrollListener extends EndlessScrollListener {
    public final ResponseCallback callback;

    @Override
    public final boolean isLastPage() {
        return this.callback.report.isLastPage;
    }

    @Override
    public final boolean isLoading() {
        return this.callback.report.loading;
    }

    @Override
    public final void loadMoreItems() {
        // When PrefsHelper.valueEquals matches the matmcheck preference against the empty string,
        // the call only stores matmcheck under that key and returns, so that call requests no page
        // and leaves the page counter and loading flag unchanged.
        if (PrefsHelper.valueEquals(this.callback.report.preferences, "matmcheck", "")) {
            this.callback.report.preferences.putText("matmcheck", "matmcheck");
            return;
        }
        Log.d("loadmoreitems", "ssss");
        // Loading is raised and the page counter advanced before the request is built, so with
        // page 1 from the first fetch the first load-more sends page=2.
        this.callback.report.loading = true;
        this.callback.report.page++;
        HashMap<String, String> map = new HashMap<>();
        // Same parameters as Matmreport.fetchReport builds, except that the type value here is
        // UPI_Payment_History rather than MATM_Report.
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.callback.report.preferences, "roleid", map, "roleid", "admin_id", "10001");
        map.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.callback.report.preferences, "token", map, "token", "type", "UPI_Payment_History");
        FormSteps.putPref(this.callback.report.preferences, "userid", map, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.callback.report.preferences, "parent", map, "parentid", "count", "");
        map.put("page", String.valueOf(this.callback.report.page));
        map.put("appversion", "2.8.9");
        FormSteps.putPref(this.callback.report.preferences, "roleid", map, "roleid");
        map.put("appversioncode", DashboardHelper.requestCode);
        if (PrefsHelper.valueEquals(this.callback.report.preferences, "clickaction", "table")) {
            map.put("model", "table");
        } else {
            map.put("model", "normal");
        }
        map.put("searchuserid", (Matmreport.searchUserId == null ? "" : Matmreport.searchUserId));
        // An exception from any put in this block is printed, and the request still goes out with
        // the entries added before it.
        try {
            map.put("fromdate", (this.callback.report.fromDate == null ? "" : this.callback.report.fromDate));
            map.put("todate", (this.callback.report.toDate == null ? "" : this.callback.report.toDate));
            map.put("latitude", PrefsStore.getText("latitude"));
            map.put("longitude", PrefsStore.getText("longitude"));
            map.put("Status", Matmreport.statusFilter);
            map.put("Txnid", (Matmreport.txnIdFilter == null ? "" : Matmreport.txnIdFilter));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiService apiInterface = RestClient.createLoggingRetrofit().create(ApiService.class);
        // Nothing in this method lowers the loading flag again; Matmreport.fetchReport sets it
        // back to false when a new query starts.
        apiInterface.getResponse(map).enqueue(new ReportResponseCallback(this.callback.report));
    }

    public LoadMoreScrollListener(ResponseCallback responseCallback, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.callback = responseCallback;
    }
}
