/*
 * Handles the server reply to an edit made through MarginSettingsAdapter2 and writes the outcome
 * back into that adapter's shared fields (message, selectedValue, editName, editNotes, items). The
 * response body is turned back into JSON, and its "Action" field picks one of four branches. Only
 * Action "1" changes list data. "0" and any unrecognised value both store the reply's message and
 * call showProgressDialog, while "5" passes the message to resetAndRestartApp.
 */
package app.ui3;

public final class ActionResponseCallback implements api.ApiCallback<java.lang.Object> {
    public final app.ui3.MarginSettingsAdapter2 owner;

    @Override
    public final void onResponse(api.ApiResponse2<java.lang.Object> response) {
        try {
            // Clearing message first means no branch can show the previous reply's text; if even
            // this assignment throws, the callback stops here.
            this.owner.message = "";
        } catch (java.lang.Exception e6) {
            e6.printStackTrace();
            return;
        }
        // Local reference to the owner's list, used below to write the edited values into the
        // selected row.
        java.util.ArrayList<com.ixdenia.model.ContactInfo> localDataSet = this.owner.items;
        try {
            // The body is re-serialised with Gson so getJsonString can read fields by name from
            // the stored string; each branch below reads "message" from this same selectedValue.
            this.owner.selectedValue = com.ixdenia.Common.RestClient.createGson().toJson(response.body);
            java.lang.String Action = app.prefs.DashboardHelper.getJsonString("Action", this.owner.selectedValue);
            if (Action.equals("1")) {
                this.owner.popupWindow.dismiss();
                app.ui3.MarginSettingsAdapter2 marginSettingsAdapter22 = this.owner;
                marginSettingsAdapter22.message = app.prefs.DashboardHelper.getJsonString("message", marginSettingsAdapter22.selectedValue);
                app.ui3.MarginSettingsAdapter2 marginSettingsAdapter23 = this.owner;
                // The popup's edit fields are read only on success, so the row receives exactly
                // the text the fields hold when the reply arrives.
                marginSettingsAdapter23.editName = marginSettingsAdapter23.nameEdit.getText().toString();
                app.ui3.MarginSettingsAdapter2 marginSettingsAdapter24 = this.owner;
                marginSettingsAdapter24.editNotes = marginSettingsAdapter24.notesEdit.getText().toString();
                // Apply the edited values to the selected item
                localDataSet.get(this.owner.selectedPosition).city = this.owner.editName;
                localDataSet.get(this.owner.selectedPosition).state = this.owner.editNotes;
                app.prefs.DialogManager.getInstance().dismissInfo();
                // Called after city and state are written so the selected row rebinds with the new
                // values before the success dialog appears.
                this.owner.notifyDataSetChanged();
                app.prefs.DialogManager.getInstance().showSuccess(this.owner.context, "", this.owner.message, "Ok", new com.google.android.gms.measurement.internal.MarginVariableEditedOkAction());
            } else if (Action.equals("0")) {
                app.prefs.DialogManager.getInstance().dismissInfo();
                app.ui3.MarginSettingsAdapter2 marginSettingsAdapter25 = this.owner;
                marginSettingsAdapter25.message = app.prefs.DashboardHelper.getJsonString("message", marginSettingsAdapter25.selectedValue);
                // This branch and the final else do the same steps, so an unknown Action is
                // handled like "0".
                this.owner.showProgressDialog();
            } else if (Action.equals("5")) {
                app.prefs.DialogManager.getInstance().dismissInfo();
                app.ui3.MarginSettingsAdapter2 marginSettingsAdapter26 = this.owner;
                marginSettingsAdapter26.message = app.prefs.DashboardHelper.getJsonString("message", marginSettingsAdapter26.selectedValue);
                app.prefs.DashboardHelper.resetAndRestartApp(this.owner.message);
            } else {
                app.prefs.DialogManager.getInstance().dismissInfo();
                app.ui3.MarginSettingsAdapter2 marginSettingsAdapter27 = this.owner;
                marginSettingsAdapter27.message = app.prefs.DashboardHelper.getJsonString("message", marginSettingsAdapter27.selectedValue);
                this.owner.showProgressDialog();
            }
        } catch (java.lang.Exception e6) {
            // Any exception in the branches is only printed, so dialogs opened before the failure
            // stay as they were.
            e6.printStackTrace();
        }
    }

    @Override
    public final void onFailure(java.lang.Throwable t) {
        // A failed call only closes the info dialog; message, selectedValue and the list are left
        // unchanged and no error is shown.
        app.prefs.DialogManager.getInstance().dismissInfo();
    }

    public ActionResponseCallback(app.ui3.MarginSettingsAdapter2 marginSettingsAdapter2) {
        this.owner = marginSettingsAdapter2;
    }
}
