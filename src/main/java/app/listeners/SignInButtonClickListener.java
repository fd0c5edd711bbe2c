/*
 * Handles a click on one of the buttons in the activity's "buttons" map list, picked by index. The
 * button's sub_type is saved in stringHelper first, and "EXIT" closes the dialog. Otherwise
 * fstatus decides how the input fields are collected into a fresh activity.fieldValues array.
 * "Yes" validates each field in order and stops at the first error, while "No" collects every
 * field without checks. inputFields, inputLayouts and the "fields" list are read with the same
 * index, so they must line up in order and length.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.SignInTransparent;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

    public final class SignInButtonClickListener implements View.OnClickListener {

        public SignInButtonClickListener(SignInTransparent activity, int index) {
            this.activity = activity;
            this.index = index;
        }

        public final SignInTransparent activity;
        /**
         * Position of this button in the "buttons" list; it must be a valid index there, or
         * get(index) throws.
         */
        public final int index;

        @Override
        public void onClick(View v) {
            activity.stringHelper.putString("sub_type", activity.dataHelper.getMapList(activity, "buttons").get(index).get("sub_type"));

            if (!(activity.dataHelper.getMapList(activity, "buttons").get(index).get("sub_type").equals("EXIT"))) {
                // Only "Yes" and "No" read the fields; with any other fstatus, fieldValues keeps
                // its old contents.
                if (activity.dataHelper.getMapList(activity, "buttons").get(index).get("fstatus").equals("Yes")) {

                    int eachButtonIds = 0;
                    // A new array on each click means values from an earlier click never carry
                    // over.
                    activity.fieldValues = new JsonArrayWrapper();

                    while (eachButtonIds < activity.inputFields.size()) {
                        // An empty field sets that field's configured errorMessage on its layout
                        // and stops the loop; later fields are not checked.
                        if (androidx.fragment.app.ViewSteps.fieldTextEquals(activity.inputFields.get(eachButtonIds), "")) {
                            activity.inputLayouts.get(eachButtonIds).setError(activity.dataHelper.getFieldList(activity, "fields").get(eachButtonIds).errorMessage);
                            break;
                        }
                        // Length must be at least maxDigits, so maxDigits acts as a required
                        // length: "10" accepts 10 characters and rejects 9. A non-numeric
                        // maxDigits throws NumberFormatException, which is outside the try.
                        if (activity.inputFields.get(eachButtonIds).getText().toString().length() >= (Integer.parseInt(activity.dataHelper.getFieldList(activity, "fields").get(eachButtonIds).maxDigits))) {

                            try {
                                JsonObjectWrapper eachButtonId = new JsonObjectWrapper();
                                // Dropdown fields contribute the value stored under "valueid" in
                                // stringHelper rather than the text of their input view.
                                if (activity.dataHelper.getFieldList(activity, "fields").get(eachButtonIds).type.equals("dropdown")) {
                                    eachButtonId.put(activity.stringHelper.getString("valueid"), activity.dataHelper.getFieldList(activity, "fields").get(eachButtonIds).key);
                                } else {
                                    // put gets the entered text first and the field's key second;
                                    // each field becomes its own object in fieldValues, and an
                                    // exception here skips only that field.
                                    eachButtonId.put(activity.inputFields.get(eachButtonIds).getText().toString(), activity.dataHelper.getFieldList(activity, "fields").get(eachButtonIds).key);
                                }
                                activity.fieldValues.put(eachButtonId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A value that is too short gets a digit message for type "numberic"
                            // and a characters message otherwise, then the loop stops. With three
                            // fields where the second is too short, fieldValues ends with one
                            // object and the third field is never read.
                            if (activity.dataHelper.getFieldList(activity, "fields").get(eachButtonIds).type.equals("numberic")) {
                                activity.inputLayouts.get(eachButtonIds).setError("Maximum " + activity.dataHelper.getFieldList(activity, "fields").get(eachButtonIds).maxDigits + " digit Required");
                                break;
                            }
                            activity.inputLayouts.get(eachButtonIds).setError("Maximum " + activity.dataHelper.getFieldList(activity, "fields").get(eachButtonIds).maxDigits + " characters Required");
                            break;
                        }
                        eachButtonIds++;
                    }


                } else if (activity.dataHelper.getMapList(activity, "buttons").get(index).get("fstatus").equals("No")) {
                    // "No" builds one object per input field with no emptiness or length check; an
                    // exception on one field is printed and the loop moves to the next.
                    int eachButtonIds = 0;
                    activity.fieldValues = new JsonArrayWrapper();
                    while (eachButtonIds < activity.inputFields.size()) {

                        try {
                            JsonObjectWrapper eachButtonId = new JsonObjectWrapper();
                            if (activity.dataHelper.getFieldList(activity, "fields").get(eachButtonIds).type.equals("dropdown")) {
                                eachButtonId.put(activity.stringHelper.getString("valueid"), activity.dataHelper.getFieldList(activity, "fields").get(eachButtonIds).key);
                            } else {
                                eachButtonId.put(activity.inputFields.get(eachButtonIds).getText().toString(), activity.dataHelper.getFieldList(activity, "fields").get(eachButtonIds).key);
                            }
                            activity.fieldValues.put(eachButtonId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        eachButtonIds++;

                    }

                } else if (activity.dataHelper.getMapList(activity, "buttons").get(index).get("sub_type").equals("EXIT")) {
                    activity.dialog.dismiss();
                }
            }
            else {
                // "EXIT" only saves sub_type and closes the dialog; no field is read.
                activity.dialog.dismiss();
            }
        }
    }
