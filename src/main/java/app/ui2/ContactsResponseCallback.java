/*
 * Handles the contacts API reply. It closes the wait dialog, turns the body into JSON in the
 * activity's searchQuery, and branches on the Action field. When Action is "1", it closes the
 * bottom sheet and shows a success dialog whose button sets DashboardHelper.pendingType to update
 * and finishes the activity. Any other Action value, and any exception, shows an error through the
 * activity's session manager. A failed call only closes the wait dialog.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;
import com.ixdenia.accountsbook.ContactsBookActivity;

import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import app.api.ApiCallback;
import app.api.ApiResponse2;

/**
 * 联系人API响应回调
 */
public final class ContactsResponseCallback implements ApiCallback<Object> {
    public final ContactsBookActivity activity;

    public ContactsResponseCallback(ContactsBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse2<Object> response) {
        ContactsBookActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            activity.searchQuery = "";
            activity.searchQuery = RestClient.getInstance().toJson(response.body);
            
            // 判断API返回结果是否成功
            if (DashboardHelper.getJsonString("Action", activity.searchQuery).equals("1")) {
                activity.bottomSheetDialog.dismiss();
                activity.lastSearchText = DashboardHelper.getJsonString("message", activity.searchQuery);
                
                // 显示成功对话框
                DialogManager dialogManager = DialogManager.getInstance();
                ContactsBookActivity activity2 = this.activity;
                dialogManager.showSuccess(activity2, "", activity2.lastSearchText, "ok", new RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        // 标记更新并关闭当前活动
                        DashboardHelper.pendingType = "update";
                        DialogManager.getInstance().dismissWarning();
                        ContactsResponseCallback.this.activity.finish();
                    }
                });
            } else {
                // 显示错误信息
                activity.lastSearchText = DashboardHelper.getJsonString("message", activity.searchQuery);
                activity.sessionManager.showError(activity.lastSearchText);
            }
        } catch (Exception e) {
            // Exceptions raised while parsing or showing dialogs are reported as their toString
            // text in place of a server message.
            e.printStackTrace();
            activity.sessionManager.showError(e.toString());
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // No message is shown on failure; the user only sees the wait dialog close.
        DialogManager.getInstance().dismissInfo();
    }
}
