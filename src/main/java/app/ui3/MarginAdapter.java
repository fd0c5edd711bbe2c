/*
 * Lists margin and charge settings, one editable row per ProfileDetails entry, and turns each
 * entered value into a shown difference and a callback. onBindViewHolder fills a row from its
 * entry, stored preferences and the session's margin variables, then hands it to bindMarginRow.
 * bindMarginRow parses the input and the entry's values, checks the input against the entry's
 * limit and reports the signed difference through callback.onMarginChanged. It also copies the
 * evaluated row into the shared selected* fields and marks the matching entry of items done and
 * active. loadMarginVariables posts a request built from selectedId, fills rangeList from the
 * reply and only then opens showRemittancePopup, which lists those ranges.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.RechargeCallback;
import drawable.DrawableLoader;
import app.listeners.AppUtils;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import compat.ContextColors;
import app.text.StringUtils;
import app.ui.BeneficiaryListFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MarginEditOption;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.MarginRange;
import com.ixdenia.model.ProfileDetails;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter over displayItems, while items is the list whose entries bindMarginRow updates; the
 * constructor points both fields at the same list, so markDone and markActive change the entries
 * being displayed as long as neither field is replaced. The many public fields are shared by all
 * rows: every bind or evaluation overwrites them, so at any moment they describe the row handled
 * most recently, not a particular row.
 */
public final class MarginAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list but is replaced by the constructor argument. bindMarginRow indexes
     * it with holder.getAdapterPosition(), so it needs at least as many entries as displayItems
     * has rows.
     */
    public ArrayList<ProfileDetails> items = new ArrayList<>();
    /**
     * Ranges parsed from the last ViewVariableMargins reply. It stays null until
     * loadMarginVariables gets a response, is replaced by a new list on every response, and is
     * what showRemittancePopup hands to the RemittanceAdapter.
     */
    public ArrayList<MarginRange> rangeList;
    public String pendingMessage;
    /**
     * The same FragmentActivity that context holds. It supplies the layout inflater and the decor
     * view for the popup, and it hosts the wait dialog of loadMarginVariables.
     */
    public final Activity activity;
    /**
     * selectedValue, selectedType, selectedId, selectedAmount, selectedLabel and selectedLimit are
     * written together by bindMarginRow from the row it evaluated last. selectedId later becomes
     * the variable_id of the loadMarginVariables request, so that request follows whichever row
     * was evaluated most recently.
     */
    public String selectedValue;
    public String selectedType;
    /**
     * Rebuilt empty at the start of every bind and then, for a REMITTANCE row, filled from the
     * session's margin variables; variableNames receives their variable_name values in the same
     * order.
     */
    public ArrayList<HashMap<String, String>> variableList;
    public ArrayList<String> variableNames;
    public String variableName;
    public String selectedId;
    /**
     * Set to the id of the session variable whose id equals a REMITTANCE row's type. When no
     * variable matches, it keeps the value from an earlier bind.
     */
    public String selectedVariableId;

    /**
     * View references from the most recent showRemittancePopup call. Each call replaces them, and
     * they stay null until the first popup has been shown.
     */
    public RecyclerView remittanceList;
    public PopupWindow remittancePopup;
    public String selectedAmount;
    public String selectedLabel;
    public String selectedLimit;
    public Button payButton;
    public Button cancelButton;
    /**
     * The last reply body re-serialised to JSON text; DashboardHelper reads Action, data and
     * message from this string.
     */
    public String responseBody;
    /**
     * Range object being filled inside the parse loop; after the loop it refers to the last range
     * added.
     */
    public MarginRange currentRange;

    /**
     * Holds the views of one marginsettings row and resets the row's update state whenever the
     * user edits the margin field.
     */
    public final class MarginViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView serviceTypeText;
        public final FontBoldTextView profitText;
        public final FontBoldTextView chargeValue;
        public final FontBoldTextView dateText;
        public final FontTextView amountCharged;
        public final View divider;
        public final Edittext_ipay marginInput;
        public final LinearLayout profitLayout;
        public final TextInputLayout marginLayout;
        public final Button_ipay updateButton;
        public final ProgressBar progressBar;

        public MarginViewHolder(View view) {
            super(view);

            Button_ipay marginbutton = (Button_ipay) view.findViewById(R.id.marginbutton);
            this.chargeValue = (FontBoldTextView) view.findViewById(R.id.chargemarginvalue);
            Button_ipay margineditvalue = (Button_ipay) view.findViewById(R.id.margineditvalue);
            this.serviceTypeText = (FontBoldTextView) view.findViewById(R.id.servicetypevalue);
            this.dateText = (FontBoldTextView) view.findViewById(R.id.txt_date);
            this.updateButton = (Button_ipay) view.findViewById(R.id.marginupdate);
            this.marginLayout = (TextInputLayout) view.findViewById(R.id.marginstocklayout);
            this.divider = view.findViewById(R.id.view);
            this.profitText = (FontBoldTextView) view.findViewById(R.id.profitvaluelayout);
            this.marginInput = (Edittext_ipay) view.findViewById(R.id.marginenter);
            this.amountCharged = (FontTextView) view.findViewById(R.id.amt_charged);
            this.profitLayout = (LinearLayout) view.findViewById(R.id.profitparentlayout);
            this.progressBar = (ProgressBar) view.findViewById(R.id.ip_refresh);
            // The watcher is added once per holder, not once per bind, so it stays attached when
            // the holder is bound again. It reads only this holder's views.
            this.marginInput.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
                }

                @Override
                public final void afterTextChanged(Editable s) {
                    // The hashCode test ties the event to this holder's own editable, and hasFocus
                    // limits the reset to edits made while the field is focused. setText calls
                    // made during binding, which normally run without focus, therefore keep the
                    // button label and colour chosen there. On a real edit the button returns to
                    // Update, errors are cleared, a "Max Limit" hint disappears and the progress
                    // bar is hidden.
                    if (marginInput.getText().hashCode() == s.hashCode() && marginInput.hasFocus()) {
                        updateButton.setText("Update");
                        updateButton.setBackgroundColor(Color.parseColor("#ff2a2e93"));
                        marginInput.setError(null);
                        marginLayout.setError(null);
                        marginLayout.setErrorEnabled(false);
                        marginLayout.setHint(null);
                        progressBar.setVisibility(View.GONE);
                        // A failing colour lookup is ignored so the watcher does not throw. The
                        // resets above have already been applied by that point.
                        try {
                            marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(MarginAdapter.this.context, com.lib.sps.R.color.black)));
                        } catch (Exception unused) {
                        }
                    }
                }
            });
        }
    }
    /**
     * Receives, through onMarginChanged, the displayItems position, the signed difference, the
     * title, the subtitle and the input text of each row that bindMarginRow evaluates
     * successfully.
     */
    public final RechargeCallback callback;
    /**
     * Rows shown by the adapter. getItemCount and onBindViewHolder read it, and the constructor
     * makes it the same list as items.
     */
    public ArrayList<ProfileDetails> displayItems;
    public final Context context;
    /**
     * Created from the activity and passed to the request helper in loadMarginVariables. The other
     * preference reads in this class use PrefsStore's static getText.
     */
    public final PrefsStore prefStore;

    /**
     * Wraps a marginsettings row inflated by ViewSteps.inflateItem in a new MarginViewHolder. The
     * view type i is not passed on, so every row uses the same layout even though getItemViewType
     * gives each position its own type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        return new MarginViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewgroup, R.layout.marginsettings, viewgroup, false));
    }

    /**
     * Binds displayItems[i] in a fixed order: button visibility, REMITTANCE variables, stored
     * profit, status, texts, listeners, stored input, hint, evaluation and finally theme colours.
     * Later steps overwrite earlier ones. The status check replaces the labels set for a
     * REMITTANCE row, and applyTextColors replaces colours chosen by bindMarginRow. An exception
     * in any step stops binding of this row at that step and is only printed, leaving the
     * remaining views as they were.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int i) {
        MarginViewHolder marginViewHolder = (MarginViewHolder) viewholder;
        try {
            ProfileDetails profileDetails = this.displayItems.get(i);
            // Both lists are adapter fields, so each bind discards what the previous row
            // collected.
            this.variableList = new ArrayList<>();
            this.variableNames = new ArrayList<>();
            // A stored marginparent of "0" hides the update button on every row; any other stored
            // value shows it.
            if (PrefsStore.getText("marginparent").equals("0")) {
                marginViewHolder.updateButton.setVisibility(View.GONE);
            } else {
                marginViewHolder.updateButton.setVisibility(View.VISIBLE);
            }
            this.variableName = "";
            // Only REMITTANCE rows use the session's margin variables, and only when the session
            // holds a list. Copying into variableList leaves the session list itself unchanged.
            if (profileDetails.title.equals("REMITTANCE") && SessionStore.getInstance().marginVariables != null) {
                this.variableList.addAll(SessionStore.getInstance().marginVariables);
                ArrayList<HashMap<String, String>> arrayList = this.variableList;
                if (arrayList != null && arrayList.size() > 0) {
                    for (int i2 = 0; i2 < this.variableList.size(); i2++) {
                        HashMap<String, String> hashMap = this.variableList.get(i2);
                        String name = hashMap.get("variable_name");
                        this.variableNames.add(name);
                        // A variable matches when its id equals the row's type. If several match,
                        // the last one wins, putting its variable_name into the input and its id
                        // into selectedVariableId. An entry without an id throws on equals, and
                        // the outer catch then ends this row's binding.
                        if (profileDetails.title.equals("REMITTANCE") && hashMap.get("id").equals(profileDetails.type)) {
                            this.selectedVariableId = hashMap.get("id");
                            marginViewHolder.marginInput.setText(hashMap.get("variable_name"));
                        }
                    }
                }
            }
            // Moves the cursor to the end of whatever the input holds at this point, such as a
            // matched variable_name or text left from an earlier bind.
            marginViewHolder.marginInput.setSelection(marginViewHolder.marginInput.getText().toString().length());

            View divider = marginViewHolder.divider;

            // A REMITTANCE row becomes a selector. A non-empty type shows "View" in the profit
            // line and labels the button Updated, an empty type labels it Not Updated, and a Done
            // status overrides both with Done.
            if (profileDetails.title.equals("REMITTANCE")) {
                marginViewHolder.amountCharged.setVisibility(View.GONE);

                if (!profileDetails.type.equals("")) {
                    marginViewHolder.profitText.setText("View");
                    marginViewHolder.profitLayout.setVisibility(View.VISIBLE);
                    marginViewHolder.updateButton.setText("Updated");
                    marginViewHolder.updateButton.setBackgroundColor(Color.parseColor("#ff2a2e93"));
                } else {
                    marginViewHolder.updateButton.setText("Not Updated");
                    marginViewHolder.updateButton.setBackgroundColor(Color.parseColor("#FF0000"));
                }

                if (profileDetails.status.equals("Done")) {
                    marginViewHolder.updateButton.setText("Done");
                    marginViewHolder.updateButton.setBackgroundColor(Color.parseColor("#006400"));
                }

                // Not focusable, so a tap reaches the click listener set below instead of starting
                // text entry. Because the watcher only reacts on a focused field, text placed here
                // does not reset the button.
                marginViewHolder.marginInput.setFocusable(false);
                Drawable drawable = DrawableLoader.getDrawable(this.context, R.drawable.ic_arrow_drop_down_black);
                marginViewHolder.marginInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }

            // A failure while showing the stored profit does not stop the rest of the binding
            try {
                // imageUrl is read as the stored profit number. A "-" anywhere selects #FF0000,
                // otherwise #ff056f00, and the text is the value with two decimals and its minus
                // sign removed. Example: "-1.5" with hint PER shows "1.50%" in #FF0000, and "12"
                // with hint TXN shows "12.00 TXN". A non-numeric value throws in parseFloat, which
                // skips only this block.
                if (profileDetails.imageUrl != null && profileDetails.imageUrl.length() > 0) {
                    if (profileDetails.imageUrl.contains("-")) {
                        marginViewHolder.profitLayout.setVisibility(View.VISIBLE);
                        float s = Float.parseFloat(profileDetails.imageUrl);
                        if (profileDetails.hint.equals("PER")) {
                            marginViewHolder.profitText.setText(String.format("%.2f", s).replace("-", "") + "%");
                        } else {
                            marginViewHolder.profitText.setText(String.format("%.2f", s).replace("-", "") + " " + profileDetails.hint);
                        }
                        marginViewHolder.profitText.setTextColor(Color.parseColor("#FF0000"));
                    } else {
                        float s1 = Float.parseFloat(profileDetails.imageUrl);
                        marginViewHolder.profitLayout.setVisibility(View.VISIBLE);
                        marginViewHolder.profitText.setTextColor(Color.parseColor("#ff056f00"));
                        if (profileDetails.hint.equals("PER")) {
                            marginViewHolder.profitText.setText(String.format("%.2f", s1).replace("-", "") + "%");
                        } else {
                            marginViewHolder.profitText.setText(String.format("%.2f", s1).replace("-", "") + " " + profileDetails.hint);
                        }
                    }
                }

                // Whatever was set above, only REMITTANCE rows keep the profit line visible at
                // this point. bindMarginRow can show it again for other rows when it evaluates
                // their input.
                if (!profileDetails.title.equals("REMITTANCE")) {
                    marginViewHolder.profitLayout.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // A non-empty status sets the button on every row type and overrides the REMITTANCE
            // labels above: Done gives "Done" and any other value gives "Updated".
            if (profileDetails.status != null && profileDetails.status.length() > 0) {
                if (profileDetails.status.equals("Done")) {
                    marginViewHolder.updateButton.setText("Done");
                    marginViewHolder.updateButton.setBackgroundColor(Color.parseColor("#006400"));
                } else {
                    marginViewHolder.updateButton.setText("Updated");
                    marginViewHolder.updateButton.setBackgroundColor(Color.parseColor("#ff2a2e93"));
                }
            }

            marginViewHolder.serviceTypeText.setText(profileDetails.title);
            marginViewHolder.dateText.setText(profileDetails.subtitle);

            // The charge label combines category, note and unit. Example: category "Margin", note
            // "2" and hint "PER" give "Margin@2/%", and hint "TXN" gives "Margin@2/TXN". Any other
            // hint is appended in the same way as TXN.
            if (profileDetails.title.equals("REMITTANCE")) {
                marginViewHolder.chargeValue.setText("View Variable Margin");
            } else {
                FontBoldTextView chargeValue;
                StringBuilder sb;
                if (profileDetails.hint.equals("PER")) {
                    chargeValue = marginViewHolder.chargeValue;
                    sb = new StringBuilder();
                    sb.append(profileDetails.category);
                    sb.append("@");
                    sb.append(profileDetails.note);
                    sb.append("/%");
                    chargeValue.setText(sb.toString());
                } else if (profileDetails.hint.equals("TXN")) {
                    chargeValue = marginViewHolder.chargeValue;
                    sb = new StringBuilder();
                    sb.append(profileDetails.category);
                    sb.append("@");
                    sb.append(profileDetails.note);
                    sb.append("/");
                    sb.append(profileDetails.hint);
                    chargeValue.setText(sb.toString());
                } else {
                    chargeValue = marginViewHolder.chargeValue;
                    sb = new StringBuilder();
                    sb.append(profileDetails.category);
                    sb.append("@");
                    sb.append(profileDetails.note);
                    sb.append("/");
                    sb.append(profileDetails.hint);
                    chargeValue.setText(sb.toString());
                }
            }

            // Listeners are set again on every bind and are built with this row's ProfileDetails,
            // so each holder acts on the entry it was last bound to.
            marginViewHolder.marginInput.setOnClickListener(new RemittanceClickListener(marginViewHolder, this, profileDetails));
            marginViewHolder.chargeValue.setOnClickListener(new RemittanceClickListener2(this, profileDetails));
            // A state of "1" draws the divider in #006400 and any other value draws it in #FF0000.
            // A null state throws here and ends the bind.
            divider.setBackgroundColor(profileDetails.state.equals("1") ? Color.parseColor("#006400") : Color.parseColor("#FF0000"));

            // Both state branches fill the input in the same way for non-REMITTANCE rows. A
            // non-empty iconUrl is shown as it is. Otherwise currentValue is shown, and an empty
            // value gives Not Updated while any other value gives Updated. REMITTANCE rows keep
            // the variable name placed earlier.
            if (profileDetails.state.equals("1")) {
                if (!profileDetails.title.equals("REMITTANCE")) {
                    if (profileDetails.iconUrl != null && profileDetails.iconUrl.length() > 0) {
                        marginViewHolder.marginInput.setText(profileDetails.iconUrl);
                    } else {
                        if (profileDetails.currentValue.equals("")) {
                            marginViewHolder.updateButton.setText("Not Updated");
                            marginViewHolder.updateButton.setBackgroundColor(Color.parseColor("#FF0000"));
                        } else {
                            marginViewHolder.updateButton.setText("Updated");
                            marginViewHolder.updateButton.setBackgroundColor(Color.parseColor("#ff2a2e93"));
                        }
                        marginViewHolder.marginInput.setText(profileDetails.currentValue);
                    }
                }
            } else if (profileDetails.iconUrl != null && profileDetails.iconUrl.length() > 0) {
                if (!profileDetails.title.equals("REMITTANCE")) {
                    marginViewHolder.marginInput.setText(profileDetails.iconUrl);
                }
            } else if (!profileDetails.title.equals("REMITTANCE")) {
                if (profileDetails.currentValue.equals("")) {
                    marginViewHolder.updateButton.setText("Not Updated");
                    marginViewHolder.updateButton.setBackgroundColor(Color.parseColor("#FF0000"));
                } else {
                    marginViewHolder.updateButton.setText("Updated");
                    marginViewHolder.updateButton.setBackgroundColor(Color.parseColor("#ff2a2e93"));
                }
                marginViewHolder.marginInput.setText(profileDetails.currentValue);
            }

            // Hint priority: a Charges category comes before REMITTANCE, which comes before the
            // default "Enter Margin". bindMarginRow runs afterwards and may replace the hint with
            // a Max Limit warning.
            marginViewHolder.marginLayout.setHint(profileDetails.category.equals("Charges") ? "Enter Charges" : profileDetails.title.equals("REMITTANCE") ? "Select Type" : "Enter Margin");
            marginViewHolder.profitText.setOnClickListener(new RemittanceClickListener3(marginViewHolder, this, profileDetails));

            // The editor-action listener is built with the holder only, not with the entry.
            marginViewHolder.marginInput.setOnEditorActionListener(new TrimOnEditorActionListener(marginViewHolder));

            // The loop index is not passed on. Each pass evaluates this same row, so with n
            // entries in items the row's checks run n times. When they succeed,
            // callback.onMarginChanged is called n times with identical values, and an empty items
            // list skips evaluation entirely.
            for (int position = 0; position < this.items.size(); position++) {
                bindMarginRow(marginViewHolder, profileDetails, i);
            }

            // An exception thrown by bindMarginRow jumps to the catch below, so in that case
            // neither this listener nor the theme colours are applied during this bind.
            marginViewHolder.updateButton.setOnClickListener(new UpdateClickListener3(this, marginViewHolder, profileDetails, i));

            // Because this runs last, a stored font colour replaces the sign colour that
            // bindMarginRow gave profitText, and a stored button colour replaces the Updated, Not
            // Updated or Done background.
            applyTextColors(marginViewHolder);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Checks the entered value against the limit and shows its difference to the base value
    public final void bindMarginRow(MarginViewHolder holder, final ProfileDetails profileDetails, final int i) {
        // Both-decimal case. The limit must parse as a float, and a non-numeric limit throws here
        // and ends the caller's bind. Example: input "12.5" with limit "10.0" is greater, so the
        // hint becomes "Max Limit\t10.0" in red and nothing is reported.
        if (holder.marginInput.getText().toString().trim().indexOf(".") != -1 && profileDetails.getExtra().indexOf(".") != -1) {
            if (isFloatGreater(Float.parseFloat(holder.marginInput.getText().toString().trim()), Float.parseFloat(profileDetails.getExtra()))) {
                StringBuilder sb = new StringBuilder();
                sb.append("Max Limit\t");
                sb.append(profileDetails.getExtra());
                holder.marginLayout.setHint(sb.toString());
                holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                return;
            }
            // Margin rows report label minus input. Example: label "2.5" and input "2.0" give 0.5,
            // shown as "0.50%" in #ff056f00; input "3.0" gives -0.5, shown as "0.50%" in #FF0000.
            if (profileDetails.getCategory().equals("Margin")) {
                String label = profileDetails.getLabel();
                String inputText = StringUtils.textOf(holder.marginInput);
                if (isFloatGreater(Float.parseFloat(holder.marginInput.getText().toString().trim()), Float.parseFloat(profileDetails.getExtra()))) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Max Limit\t");
                    sb.append(profileDetails.getExtra());
                    holder.marginLayout.setHint(sb.toString());
                    holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                    return;
                }
                if (label.indexOf(".") != -1 && inputText.indexOf(".") != -1) {
                    float subtractFloats = subtractFloats(Float.parseFloat(label), Float.parseFloat(inputText));
                    // In this both-decimal Margin case a null callback returns before any field is
                    // recorded or the profit line is changed.
                    if (this.callback == null) {
                        return;
                    }
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = StringUtils.textOf(holder.marginInput);
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    // The colour comes from the sign in the float's string form, and the text is
                    // the same value with "-" removed. The user therefore sees a magnitude while
                    // the colour carries the sign, and callback.onMarginChanged receives the
                    // signed value, such as "-0.5".
                    holder.profitText.setTextColor(String.valueOf(subtractFloats).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    // Entries are looked up in items by holder.getAdapterPosition(), while the
                    // callback gets the displayItems position i. The two refer to the same row
                    // because the constructor makes both fields one list.
                    items.get(holder.getAdapterPosition()).markDone();
                    this.callback.onMarginChanged(i, String.valueOf(subtractFloats), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                    String.valueOf(subtractFloats).replace("-", "");
                    holder.profitLayout.setVisibility(View.VISIBLE);
                    items.get(holder.getAdapterPosition()).markActive();
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.format("%.2f", subtractFloats).replace("-", ""));
                    sb.append("%");
                    holder.profitText.setText(sb.toString());
                    return;
                }
                if (label.indexOf(".") == -1 && inputText.indexOf(".") != -1) {
                    // A label without a decimal point is parsed as an int. A label such as "abc",
                    // or an empty label, throws NumberFormatException, which is not caught in the
                    // Margin part, so the bind in onBindViewHolder ends. Example: label "3" and
                    // input "2.5" give 0.5, shown as "0.50%".
                    float subtractIntFloat = subtractIntFloat(Integer.parseInt(label), Float.parseFloat(inputText));
                    holder.profitText.setText(String.format("%.2f", subtractIntFloat).replace("-", "") + "%");
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = StringUtils.textOf(holder.marginInput);
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    holder.profitText.setTextColor(String.valueOf(subtractIntFloat).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    this.callback.onMarginChanged(i, String.valueOf(subtractIntFloat), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                    String.valueOf(subtractIntFloat).replace("-", "");
                    items.get(holder.getAdapterPosition()).markDone();
                    holder.profitLayout.setVisibility(View.VISIBLE);
                    items.get(holder.getAdapterPosition()).markActive();
                    ProfileDetails updatedItem = MarginEditOption.selectedItems.get(holder.getAdapterPosition());
                    ArrayList<ProfileDetails> marginItems = MarginEditOption.itemsList;
                    return;
                }
                if (label.indexOf(".") != -1 && inputText.indexOf(".") == -1) {
                    float subtractFloatInt = subtractFloatInt(Float.parseFloat(label), Integer.parseInt(inputText));
                    holder.profitText.setText(String.format("%.2f", subtractFloatInt).replace("-", "") + "%");
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = StringUtils.textOf(holder.marginInput);
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                    String.valueOf(subtractFloatInt).replace("-", "");
                    items.get(holder.getAdapterPosition()).markDone();
                    holder.profitLayout.setVisibility(View.VISIBLE);
                    items.get(holder.getAdapterPosition()).markActive();
                    return;
                }
                // Whole-number Margin difference, shown without decimals. Example: label "5" and
                // input "3" give 2, shown as "2%" in #ff056f00. Only this branch also stores the
                // trimmed input as the entry's note through setNote.
                if (label.indexOf(".") == -1 && inputText.indexOf(".") == -1) {
                    int subtractInts = subtractInts(Integer.parseInt(label), Integer.parseInt(inputText));
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = StringUtils.textOf(holder.marginInput);
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    holder.profitText.setTextColor(String.valueOf(subtractInts).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    items.get(holder.getAdapterPosition()).markDone();
                    String.valueOf(subtractInts).replace("-", "");
                    this.callback.onMarginChanged(i, String.valueOf(subtractInts), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                    holder.profitText.setText(String.valueOf(subtractInts).replace("-", "") + "%");
                    holder.profitLayout.setVisibility(View.VISIBLE);
                    items.get(holder.getAdapterPosition()).setNote(holder.marginInput.getText().toString().trim());
                    items.get(holder.getAdapterPosition()).markActive();
                    return;
                }
                return;
            }
            // Categories other than Margin and Charges are neither checked further nor reported.
            if (!profileDetails.getCategory().equals("Charges")) {
                return;
            }
            // Charges parsing runs inside a try, so a NumberFormatException returns quietly
            // without reporting. A Margin parse failure, by contrast, propagates to the caller.
            try {
                String label = profileDetails.getLabel();
                String inputText = holder.marginInput.getText().toString().trim();
                if (isFloatGreater(Float.parseFloat(holder.marginInput.getText().toString().trim()), Float.parseFloat(profileDetails.getExtra()))) {
                    holder.marginLayout.setHint("Max Limit\t" + profileDetails.getExtra());
                    holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                    return;
                }
                if (label.indexOf(".") != -1 && inputText.indexOf(".") != -1) {
                    // In this both-decimal Charges case the difference is input minus label, as
                    // for the other charges. Example: input "1.5" with label "1.0" gives 0.5,
                    // shown in green as "0.50%".
                    float subtractFloats = subtractFloats(Float.parseFloat(inputText), Float.parseFloat(label));
                    holder.profitText.setText(String.format("%.2f", subtractFloats).replace("-", "") + "%");
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = holder.marginInput.getText().toString().trim();
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    holder.profitText.setTextColor(String.valueOf(subtractFloats).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    items.get(holder.getAdapterPosition()).markDone();
                    holder.profitLayout.setVisibility(View.VISIBLE);
                    this.callback.onMarginChanged(i, String.valueOf(subtractFloats), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                    String.valueOf(subtractFloats);
                } else if (label.indexOf(".") == -1 && inputText.indexOf(".") != -1) {
                    float subtractIntFloat = subtractFloatInt(Float.parseFloat(inputText), Integer.parseInt(label));
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = holder.marginInput.getText().toString().trim();
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    holder.profitText.setTextColor(String.valueOf(subtractIntFloat).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    items.get(holder.getAdapterPosition()).markDone();
                    this.callback.onMarginChanged(i, String.valueOf(subtractIntFloat), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                    String.valueOf(subtractIntFloat).replace("-", "");
                    holder.profitLayout.setVisibility(View.VISIBLE);
                    holder.profitText.setText(String.format("%.2f", subtractIntFloat).replace("-", "") + "%");
                } else if (label.indexOf(".") != -1 && inputText.indexOf(".") == -1) {
                    // In this branch the order is label minus input. Example: label "2.5" and
                    // input "2" give 0.5, shown as "0.50%".
                    float subtractFloatInt = subtractFloatInt(Float.parseFloat(label), Integer.parseInt(inputText));
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = holder.marginInput.getText().toString().trim();
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    holder.profitText.setText(String.format("%.2f", subtractFloatInt).replace("-", "") + "%");
                    String.valueOf(subtractFloatInt);
                    holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    items.get(holder.getAdapterPosition()).markDone();
                    holder.profitLayout.setVisibility(View.VISIBLE);
                    this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                } else {
                    // Integer subtraction happens only when neither value has a decimal point.
                    // Example: input "3" and label "5" give -2, shown as "2%" in #FF0000, and the
                    // callback receives "-2".
                    if (label.indexOf(".") != -1 || inputText.indexOf(".") != -1) {
                        return;
                    }
                    int subtractInts = subtractInts(Integer.parseInt(label), Integer.parseInt(inputText));
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = holder.marginInput.getText().toString().trim();
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    holder.profitText.setTextColor(String.valueOf(subtractInts).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    items.get(holder.getAdapterPosition()).markDone();
                    String.valueOf(subtractInts);
                    holder.profitLayout.setVisibility(View.VISIBLE);
                    this.callback.onMarginChanged(i, String.valueOf(subtractInts), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                    holder.profitText.setText(String.valueOf(subtractInts).replace("-", "") + "%");
                }
            } catch (NumberFormatException e) {
                return;
            }
        } else if (holder.marginInput.getText().toString().trim().indexOf(".") != -1 || profileDetails.getExtra().indexOf(".") == -1) {
            // Reached when neither side has a decimal point. A decimal input against a whole limit
            // skips this block and goes to the code after it.
            if (holder.marginInput.getText().toString().trim().indexOf(".") == -1 || profileDetails.getExtra().indexOf(".") != -1) {
                String rawText = holder.marginInput.getText().toString();
                if (rawText.trim().indexOf(".") == -1 && profileDetails.getExtra().indexOf(".") == -1) {
                    // Empty input and REMITTANCE rows stop here before any parsing. Clearing the
                    // field therefore shows no warning and reports nothing.
                    if (StringUtils.textEquals(holder.marginInput, "") || profileDetails.getTitle().equals("REMITTANCE")) {
                        return;
                    }
                    // Whole-number limit check. Example: input "15" against limit "10" turns the
                    // hint into "Max Limit\t10" in red. An input too long for an int throws
                    // NumberFormatException outside any try, which ends the caller's bind.
                    if (isIntGreater(Integer.parseInt(holder.marginInput.getText().toString().trim()), Integer.parseInt(profileDetails.getExtra()))) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Max Limit\t");
                        sb.append(profileDetails.getExtra());
                        holder.marginLayout.setHint(sb.toString());
                        holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                        return;
                    }
                    // Margin with whole numbers reports label minus input. Example: label "5" and
                    // input "3" show "2%" in #ff056f00, and input "7" gives -2, shown as "2%" in
                    // #FF0000.
                    if (profileDetails.getCategory().equals("Margin")) {
                        String label = profileDetails.getLabel();
                        String inputText = StringUtils.textOf(holder.marginInput);
                        if (isIntGreater(Integer.parseInt(holder.marginInput.getText().toString().trim()), Integer.parseInt(profileDetails.getExtra()))) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Max Limit\t");
                            sb.append(profileDetails.getExtra());
                            holder.marginLayout.setHint(sb.toString());
                            holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                            return;
                        }
                        if (label.indexOf(".") != -1 && inputText.indexOf(".") != -1) {
                            float subtractFloats = subtractFloats(Float.parseFloat(label), Float.parseFloat(inputText));
                            holder.profitText.setTextColor(String.valueOf(subtractFloats).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            items.get(holder.getAdapterPosition()).markDone();
                            String.valueOf(subtractFloats);
                            holder.profitText.setText(String.format("%.2f", subtractFloats).replace("-", "") + "%");
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = StringUtils.textOf(holder.marginInput);
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloats), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                            items.get(holder.getAdapterPosition()).markActive();
                            return;
                        }
                        if (label.indexOf(".") == -1 && inputText.indexOf(".") != -1) {
                            float subtractIntFloat = subtractIntFloat(Integer.parseInt(label), Float.parseFloat(inputText));
                            holder.profitText.setTextColor(String.valueOf(subtractIntFloat).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            holder.profitText.setText(String.format("%.2f", subtractIntFloat).replace("-", "") + "%");
                            String.valueOf(subtractIntFloat);
                            items.get(holder.getAdapterPosition()).markActive();
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = StringUtils.textOf(holder.marginInput);
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            items.get(holder.getAdapterPosition()).markDone();
                            this.callback.onMarginChanged(i, String.valueOf(subtractIntFloat), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                            return;
                        }
                        if (label.indexOf(".") != -1 && inputText.indexOf(".") == -1) {
                            float subtractFloatInt = subtractFloatInt(Float.parseFloat(label), Integer.parseInt(inputText));
                            holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            holder.profitText.setText(String.format("%.2f", subtractFloatInt).replace("-", "") + "%");
                            String.valueOf(subtractFloatInt);
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            items.get(holder.getAdapterPosition()).markActive();
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = StringUtils.textOf(holder.marginInput);
                            this.selectedLabel = profileDetails.getHint();
                            items.get(holder.getAdapterPosition()).markDone();
                            this.selectedLimit = profileDetails.getExtra();
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                            return;
                        }
                        if (label.indexOf(".") == -1 && inputText.indexOf(".") == -1) {
                            int subtractInts = subtractInts(Integer.parseInt(label), Integer.parseInt(inputText));
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            holder.profitText.setTextColor(String.valueOf(subtractInts).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            holder.profitText.setText(String.valueOf(subtractInts).replace("-", "") + "%");
                            String.valueOf(subtractInts);
                            items.get(holder.getAdapterPosition()).markDone();
                            items.get(holder.getAdapterPosition()).markActive();
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = StringUtils.textOf(holder.marginInput);
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            this.callback.onMarginChanged(i, String.valueOf(subtractInts), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                            return;
                        }
                        return;
                    }
                    if (!profileDetails.getCategory().equals("Charges")) {
                        return;
                    }
                    // Charges with whole numbers reports input minus label. Example: input "3" and
                    // label "5" give -2, shown as "2%" in #FF0000 with "-2" passed on. A
                    // non-numeric value returns quietly through the catch.
                    try {
                        String inputText = holder.marginInput.getText().toString().trim();
                        String label = profileDetails.getLabel();
                        if (isIntGreater(Integer.parseInt(holder.marginInput.getText().toString().trim()), Integer.parseInt(profileDetails.getExtra()))) {
                            holder.marginLayout.setHint("Max Limit\t" + profileDetails.getExtra());
                            holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                            return;
                        }
                        if (inputText.indexOf(".") != -1 && label.indexOf(".") != -1) {
                            float subtractFloats = subtractFloats(Float.parseFloat(inputText), Float.parseFloat(label));
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            holder.profitText.setTextColor(String.valueOf(subtractFloats).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            items.get(holder.getAdapterPosition()).markDone();
                            String.valueOf(subtractFloats);
                            holder.profitText.setText(String.format("%.2f", subtractFloats).replace("-", "") + "%");
                            items.get(holder.getAdapterPosition()).markActive();
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloats), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                            return;
                        }
                        // A decimal label with a whole input still reports input minus label.
                        // Example: input "3" and label "2.5" give 0.5 through subtractIntFloat,
                        // shown as "0.50%".
                        if (inputText.indexOf(".") == -1 && label.indexOf(".") != -1) {
                            float subtractIntFloat = subtractIntFloat(Integer.parseInt(inputText), Float.parseFloat(label));
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            holder.profitText.setTextColor(String.valueOf(subtractIntFloat).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            holder.profitText.setText(String.format("%.2f", subtractIntFloat).replace("-", "") + "%");
                            String.valueOf(subtractIntFloat);
                            items.get(holder.getAdapterPosition()).markDone();
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            this.callback.onMarginChanged(i, String.valueOf(subtractIntFloat), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                        } else if (inputText.indexOf(".") != -1 && label.indexOf(".") == -1) {
                            float subtractFloatInt = subtractFloatInt(Float.parseFloat(inputText), Integer.parseInt(label));
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            items.get(holder.getAdapterPosition()).markDone();
                            String.valueOf(subtractFloatInt);
                            holder.profitText.setText(String.format("%.2f", subtractFloatInt).replace("-", "") + "%");
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                        } else {
                            if (inputText.indexOf(".") != -1 || label.indexOf(".") != -1) {
                                return;
                            }
                            int subtractInts = subtractInts(Integer.parseInt(inputText), Integer.parseInt(label));
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            holder.profitText.setTextColor(String.valueOf(subtractInts).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            items.get(holder.getAdapterPosition()).markDone();
                            String.valueOf(subtractInts);
                            holder.profitText.setText(String.valueOf(subtractInts).replace("-", "") + "%");
                            this.callback.onMarginChanged(i, String.valueOf(subtractInts), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                } else {
                    if (profileDetails.getCategory().equals("Margin")) {
                        String label = profileDetails.getLabel();
                        String inputText = StringUtils.textOf(holder.marginInput);
                        if (label.indexOf(".") != -1 && inputText.indexOf(".") != -1) {
                            float subtractFloats = subtractFloats(Float.parseFloat(label), Float.parseFloat(inputText));
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = StringUtils.textOf(holder.marginInput);
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            holder.profitText.setTextColor(String.valueOf(subtractFloats).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            items.get(holder.getAdapterPosition()).markDone();
                            String.valueOf(subtractFloats);
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloats), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                            holder.profitText.setText(String.format("%.2f", subtractFloats).replace("-", "") + "%");
                        } else {
                            if (label.indexOf(".") == -1 && inputText.indexOf(".") != -1) {
                                float subtractIntFloat = subtractIntFloat(Integer.parseInt(label), Float.parseFloat(inputText));
                                items.get(holder.getAdapterPosition()).markActive();
                                this.selectedType = profileDetails.getCategory();
                                this.selectedValue = profileDetails.getDescription();
                                this.selectedId = profileDetails.getCode();
                                this.selectedAmount = StringUtils.textOf(holder.marginInput);
                                this.selectedLabel = profileDetails.getHint();
                                this.selectedLimit = profileDetails.getExtra();
                                holder.profitLayout.setVisibility(View.VISIBLE);
                                holder.profitText.setTextColor(String.valueOf(subtractIntFloat).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                                items.get(holder.getAdapterPosition()).markDone();
                                this.callback.onMarginChanged(i, String.valueOf(subtractIntFloat), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                                String.valueOf(subtractIntFloat);
                                StringBuilder sb = new StringBuilder();
                                sb.append(String.format("%.2f", subtractIntFloat).replace("-", ""));
                                sb.append("%");
                                holder.profitText.setText(sb.toString());
                                return;
                            }
                            if (label.indexOf(".") == -1 || inputText.indexOf(".") != -1) {
                                if (label.indexOf(".") == -1 && inputText.indexOf(".") == -1) {
                                    int subtractInts = subtractInts(Integer.parseInt(label), Integer.parseInt(inputText));
                                    items.get(holder.getAdapterPosition()).markActive();
                                    this.selectedType = profileDetails.getCategory();
                                    this.selectedValue = profileDetails.getDescription();
                                    this.selectedId = profileDetails.getCode();
                                    this.selectedAmount = StringUtils.textOf(holder.marginInput);
                                    this.selectedLabel = profileDetails.getHint();
                                    this.selectedLimit = profileDetails.getExtra();
                                    holder.profitLayout.setVisibility(View.VISIBLE);
                                    holder.profitText.setTextColor(String.valueOf(subtractInts).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                                    items.get(holder.getAdapterPosition()).markDone();
                                    String.valueOf(subtractInts);
                                    this.callback.onMarginChanged(i, String.valueOf(subtractInts), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                                    holder.profitText.setText(String.valueOf(subtractInts).replace("-", "") + "%");
                                    return;
                                }
                                return;
                            }
                            float subtractFloatInt = subtractFloatInt(Float.parseFloat(label), Integer.parseInt(inputText));
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = StringUtils.textOf(holder.marginInput);
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            items.get(holder.getAdapterPosition()).markDone();
                            holder.profitText.setText(String.format("%.2f", subtractFloatInt).replace("-", "") + "%");
                            String.valueOf(subtractFloatInt);
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                        }
                        items.get(holder.getAdapterPosition()).markActive();
                        return;
                    }
                    // As in the other Charges parts, the difference is input minus label, and a
                    // parse failure returns through the catch without reporting.
                    if (!profileDetails.getCategory().equals("Charges")) {
                        return;
                    }
                    try {
                        String inputText = holder.marginInput.getText().toString().trim();
                        String label = profileDetails.getLabel();
                        if (inputText.indexOf(".") != -1 && label.indexOf(".") != -1) {
                            float subtractFloats = subtractFloats(Float.parseFloat(inputText), Float.parseFloat(label));
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            holder.profitText.setTextColor(String.valueOf(subtractFloats).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            items.get(holder.getAdapterPosition()).markDone();
                            String.valueOf(subtractFloats);
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloats), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                            StringBuilder sb = new StringBuilder();
                            sb.append(String.format("%.2f", subtractFloats).replace("-", ""));
                            sb.append("%");
                            holder.profitText.setText(sb.toString());
                        } else if (inputText.indexOf(".") == -1 && label.indexOf(".") != -1) {
                            float subtractIntFloat = subtractIntFloat(Integer.parseInt(inputText), Float.parseFloat(label));
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            holder.profitText.setTextColor(String.valueOf(subtractIntFloat).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            holder.profitText.setText(String.format("%.2f", subtractIntFloat).replace("-", "") + "%");
                            String.valueOf(subtractIntFloat);
                            this.callback.onMarginChanged(i, String.valueOf(subtractIntFloat), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                            items.get(holder.getAdapterPosition()).markDone();
                        } else if (inputText.indexOf(".") != -1 && label.indexOf(".") == -1) {
                            float subtractFloatInt = subtractFloatInt(Float.parseFloat(inputText), Integer.parseInt(label));
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            holder.profitText.setText(String.format("%.2f", subtractFloatInt).replace("-", "") + "%");
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                            String.valueOf(subtractFloatInt);
                            items.get(holder.getAdapterPosition()).markDone();
                        } else if (inputText.indexOf(".") == -1 && label.indexOf(".") == -1) {
                            int subtractInts = subtractInts(Integer.parseInt(inputText), Integer.parseInt(label));
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            holder.profitText.setTextColor(String.valueOf(subtractInts).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            items.get(holder.getAdapterPosition()).markDone();
                            this.callback.onMarginChanged(i, String.valueOf(subtractInts), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                            String.valueOf(subtractInts);
                            StringBuilder sb = new StringBuilder();
                            sb.append(String.valueOf(subtractInts).replace("-", ""));
                            sb.append("%");
                            holder.profitText.setText(sb.toString());
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                // Charges evaluations that do not return earlier end here, so their entry is
                // marked active as well as done. Paths that return, including parse failures
                // caught above, skip this line.
                items.get(holder.getAdapterPosition()).markActive();
                return;
            }
            // Decimal input against a whole-number limit. REMITTANCE rows still stop here, and the
            // limit is widened to float for the comparison. Example: input "10.5" with limit "10"
            // is greater, so "Max Limit\t10" is shown in red.
            if (StringUtils.textEquals(holder.marginInput, "") || profileDetails.getTitle().equals("REMITTANCE")) {
                return;
            }
            if (isFloatGreaterInt(Float.parseFloat(holder.marginInput.getText().toString().trim()), Integer.parseInt(profileDetails.getExtra()))) {
                StringBuilder sb = new StringBuilder();
                sb.append("Max Limit\t");
                sb.append(profileDetails.getExtra());
                holder.marginLayout.setHint(sb.toString());
                holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                return;
            }
            // Charges with a decimal input reports input minus label. Example: input "2.5" and
            // label "2" give 0.5, reported as "0.5" and shown as "0.50%" in #ff056f00.
            if (!profileDetails.getCategory().equals("Margin")) {
                if (profileDetails.getCategory().equals("Charges")) {
                    try {
                        String label = profileDetails.getLabel();
                        String inputText = holder.marginInput.getText().toString().trim();
                        if (isFloatGreaterInt(Float.parseFloat(holder.marginInput.getText().toString().trim()), Integer.parseInt(profileDetails.getExtra()))) {
                            holder.marginLayout.setHint("Max Limit\t" + profileDetails.getExtra());
                            holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                            return;
                        }
                        if (label.indexOf(".") != -1 && inputText.indexOf(".") != -1) {
                            float subtractFloats = subtractFloats(Float.parseFloat(inputText), Float.parseFloat(label));
                            holder.profitText.setTextColor(String.valueOf(subtractFloats).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            String.valueOf(subtractFloats);
                            holder.profitText.setText(String.format("%.2f", subtractFloats).replace("-", "") + "%");
                            holder.profitLayout.setVisibility(View.VISIBLE);
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            items.get(holder.getAdapterPosition()).markDone();
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloats), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                            items.get(holder.getAdapterPosition()).markActive();
                            return;
                        }
                        // Each remaining branch fills percentText, and "%" is added once after the
                        // chain. The else path returns before using it when either value has a
                        // decimal point.
                        StringBuilder percentText;
                        if (label.indexOf(".") == -1 && inputText.indexOf(".") != -1) {
                            float subtractFloatInt = subtractFloatInt(Float.parseFloat(inputText), Integer.parseInt(label));
                            items.get(holder.getAdapterPosition()).markActive();
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            items.get(holder.getAdapterPosition()).markDone();
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                            String.valueOf(subtractFloatInt);
                            percentText = new StringBuilder();
                            percentText.append(String.format("%.2f", subtractFloatInt).replace("-", ""));
                        } else if (label.indexOf(".") != -1 && inputText.indexOf(".") == -1) {
                            // A decimal label with a whole input uses subtractIntFloat, again
                            // input minus label. Example: input "3" and label "2.5" give 0.5.
                            float subtractFloatInt = subtractIntFloat(Integer.parseInt(inputText), Float.parseFloat(label));
                            items.get(holder.getAdapterPosition()).markActive();
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            items.get(holder.getAdapterPosition()).markDone();
                            holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            String.valueOf(subtractFloatInt);
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                            percentText = new StringBuilder();
                            percentText.append(String.format("%.2f", subtractFloatInt).replace("-", ""));
                        } else {
                            if (label.indexOf(".") != -1 || inputText.indexOf(".") != -1) {
                                return;
                            }
                            float subtractFloatInt = subtractFloatInt(Float.parseFloat(inputText), Integer.parseInt(label));
                            items.get(holder.getAdapterPosition()).markActive();
                            this.selectedType = profileDetails.getCategory();
                            this.selectedValue = profileDetails.getDescription();
                            this.selectedId = profileDetails.getCode();
                            this.selectedAmount = holder.marginInput.getText().toString().trim();
                            this.selectedLabel = profileDetails.getHint();
                            this.selectedLimit = profileDetails.getExtra();
                            items.get(holder.getAdapterPosition()).markDone();
                            holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                            String.valueOf(subtractFloatInt);
                            this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                            percentText = new StringBuilder();
                            percentText.append(String.format("%.2f", subtractFloatInt).replace("-", ""));
                        }
                        holder.profitText.setText(percentText.append("%").toString());
                        holder.profitLayout.setVisibility(View.VISIBLE);
                        return;
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                return;
            }
            // Margin with a decimal input against a whole limit reports label minus input.
            // Example: label "3" and input "2.5" give 0.5 through subtractIntFloat, shown as
            // "0.50%" in #ff056f00.
            String label = profileDetails.getLabel();
            String inputText = StringUtils.textOf(holder.marginInput);
            if (isFloatGreaterInt(Float.parseFloat(holder.marginInput.getText().toString().trim()), Integer.parseInt(profileDetails.getExtra()))) {
                StringBuilder sb = new StringBuilder();
                sb.append("Max Limit\t");
                sb.append(profileDetails.getExtra());
                holder.marginLayout.setHint(sb.toString());
                holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                return;
            }
            if (label.indexOf(".") != -1 && inputText.indexOf(".") != -1) {
                float subtractFloats = subtractFloats(Float.parseFloat(label), Float.parseFloat(inputText));
                holder.profitText.setTextColor(String.valueOf(subtractFloats).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                items.get(holder.getAdapterPosition()).markDone();
                String.valueOf(subtractFloats);
                holder.profitText.setText(String.format("%.2f", subtractFloats).replace("-", "") + "%");
                this.selectedType = profileDetails.getCategory();
                this.selectedValue = profileDetails.getDescription();
                this.selectedId = profileDetails.getCode();
                this.selectedAmount = StringUtils.textOf(holder.marginInput);
                this.selectedLabel = profileDetails.getHint();
                this.selectedLimit = profileDetails.getExtra();
                this.callback.onMarginChanged(i, String.valueOf(subtractFloats), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                holder.profitLayout.setVisibility(View.VISIBLE);
                items.get(holder.getAdapterPosition()).markActive();
                return;
            }
            if (label.indexOf(".") == -1 && inputText.indexOf(".") != -1) {
                float subtractIntFloat = subtractIntFloat(Integer.parseInt(label), Float.parseFloat(inputText));
                String.valueOf(subtractIntFloat);
                items.get(holder.getAdapterPosition()).markActive();
                this.selectedType = profileDetails.getCategory();
                this.selectedValue = profileDetails.getDescription();
                this.selectedId = profileDetails.getCode();
                this.selectedAmount = StringUtils.textOf(holder.marginInput);
                this.selectedLabel = profileDetails.getHint();
                this.selectedLimit = profileDetails.getExtra();
                holder.profitText.setTextColor(String.valueOf(subtractIntFloat).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                items.get(holder.getAdapterPosition()).markDone();
                this.callback.onMarginChanged(i, String.valueOf(subtractIntFloat), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("%.2f", subtractIntFloat).replace("-", ""));
                sb.append("%");
                holder.profitText.setText(sb.toString());
                holder.profitLayout.setVisibility(View.VISIBLE);
                return;
            }
            if (label.indexOf(".") != -1 && inputText.indexOf(".") == -1) {
                float subtractFloatInt = subtractFloatInt(Float.parseFloat(label), Integer.parseInt(inputText));
                String.valueOf(subtractFloatInt);
                items.get(holder.getAdapterPosition()).markActive();
                this.selectedType = profileDetails.getCategory();
                this.selectedValue = profileDetails.getDescription();
                this.selectedId = profileDetails.getCode();
                this.selectedAmount = StringUtils.textOf(holder.marginInput);
                this.selectedLabel = profileDetails.getHint();
                this.selectedLimit = profileDetails.getExtra();
                holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                items.get(holder.getAdapterPosition()).markDone();
                this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("%.2f", subtractFloatInt).replace("-", ""));
                sb.append("%");
                holder.profitText.setText(sb.toString());
                holder.profitLayout.setVisibility(View.VISIBLE);
                return;
            }
            // Any other mix of decimal points returns without reporting or marking the entry.
            if (label.indexOf(".") != -1 || inputText.indexOf(".") != -1) {
                return;
            }
            int subtractInts = subtractInts(Integer.parseInt(label), Integer.parseInt(inputText));
            holder.profitText.setTextColor(String.valueOf(subtractInts).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
            holder.profitText.setText(String.valueOf(subtractInts).replace("-", "") + "%");
            String.valueOf(subtractInts);
            items.get(holder.getAdapterPosition()).markDone();
            holder.profitLayout.setVisibility(View.VISIBLE);
            items.get(holder.getAdapterPosition()).markActive();
            this.selectedType = profileDetails.getCategory();
            this.selectedValue = profileDetails.getDescription();
            this.selectedId = profileDetails.getCode();
            this.selectedAmount = StringUtils.textOf(holder.marginInput);
            this.selectedLabel = profileDetails.getHint();
            this.selectedLimit = profileDetails.getExtra();
            this.callback.onMarginChanged(i, String.valueOf(subtractInts), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
            return;
        } else {
            // Whole input against a decimal limit. Empty input and REMITTANCE rows stop before
            // parsing.
            if (StringUtils.textEquals(holder.marginInput, "") || profileDetails.getTitle().equals("REMITTANCE")) {
                return;
            }
            // The int input is widened and compared with the float limit. Example: input "11" with
            // limit "10.5" shows "Max Limit\t10.5" in red and stops.
            if (Integer.parseInt(holder.marginInput.getText().toString().trim()) > Float.parseFloat(profileDetails.getExtra())) {
                StringBuilder sb = new StringBuilder();
                sb.append("Max Limit\t");
                sb.append(profileDetails.getExtra());
                holder.marginLayout.setHint(sb.toString());
                holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                return;
            }
            if (profileDetails.getCategory().equals("Margin")) {
                String label = profileDetails.getLabel();
                String inputText = StringUtils.textOf(holder.marginInput);
                if (isFloatGreater(Float.parseFloat(holder.marginInput.getText().toString().trim()), Float.parseFloat(profileDetails.getExtra()))) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Max Limit\t");
                    sb.append(profileDetails.getExtra());
                    holder.marginLayout.setHint(sb.toString());
                    holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                    return;
                }
                // Margin against a decimal limit reports label minus input, coloured and shown as
                // in the other Margin parts.
                if (label.indexOf(".") != -1 && inputText.indexOf(".") != -1) {
                    float subtractFloats = subtractFloats(Float.parseFloat(label), Float.parseFloat(inputText));
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = StringUtils.textOf(holder.marginInput);
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    String.valueOf(subtractFloats);
                    holder.profitText.setTextColor(String.valueOf(subtractFloats).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    items.get(holder.getAdapterPosition()).markDone();
                    this.callback.onMarginChanged(i, String.valueOf(subtractFloats), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                    holder.profitText.setText(String.format("%.2f", subtractFloats).replace("-", "") + "%");
                    holder.profitLayout.setVisibility(View.VISIBLE);
                    items.get(holder.getAdapterPosition()).markActive();
                    return;
                }
                if (label.indexOf(".") == -1 && inputText.indexOf(".") != -1) {
                    float subtractIntFloat = subtractIntFloat(Integer.parseInt(label), Float.parseFloat(inputText));
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = StringUtils.textOf(holder.marginInput);
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    String.valueOf(subtractIntFloat);
                    holder.profitText.setTextColor(String.valueOf(subtractIntFloat).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    items.get(holder.getAdapterPosition()).markDone();
                    holder.profitText.setText(String.format("%.2f", subtractIntFloat).replace("-", "") + "%");
                    // This branch passes the difference formatted with two decimals to the
                    // callback, for example "0.50", whereas the other branches pass
                    // String.valueOf, for example "0.5".
                    this.callback.onMarginChanged(i, String.format("%.2f", subtractIntFloat), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                    holder.profitLayout.setVisibility(View.VISIBLE);
                    items.get(holder.getAdapterPosition()).markActive();
                    return;
                }
                if (label.indexOf(".") != -1 && inputText.indexOf(".") == -1) {
                    float subtractFloatInt = subtractFloatInt(Float.parseFloat(label), Integer.parseInt(inputText));
                    // The plain String.valueOf text set here is replaced a few lines later by the
                    // formatted, unsigned percentage. Example: label "2.5" and input "2" end as
                    // "0.50%".
                    holder.profitText.setText(String.valueOf(subtractFloatInt));
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = StringUtils.textOf(holder.marginInput);
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    String.valueOf(subtractFloatInt);
                    holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    items.get(holder.getAdapterPosition()).markDone();
                    holder.profitText.setText(String.format("%.2f", subtractFloatInt).replace("-", "") + "%");
                    holder.profitLayout.setVisibility(View.VISIBLE);
                    this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                    items.get(holder.getAdapterPosition()).markActive();
                    return;
                }
                if (label.indexOf(".") != -1 || inputText.indexOf(".") != -1) {
                    return;
                }
                int subtractInts = subtractInts(Integer.parseInt(label), Integer.parseInt(inputText));
                holder.profitText.setText(String.valueOf(subtractInts).replace("-", "") + "%");
                this.selectedType = profileDetails.getCategory();
                this.selectedValue = profileDetails.getDescription();
                this.selectedId = profileDetails.getCode();
                this.selectedAmount = StringUtils.textOf(holder.marginInput);
                this.selectedLabel = profileDetails.getHint();
                this.selectedLimit = profileDetails.getExtra();
                String.valueOf(subtractInts);
                holder.profitText.setTextColor(String.valueOf(subtractInts).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                items.get(holder.getAdapterPosition()).markDone();
                holder.profitLayout.setVisibility(View.VISIBLE);
                this.callback.onMarginChanged(i, String.valueOf(subtractInts), profileDetails.getTitle(), profileDetails.getSubtitle(), StringUtils.textOf(holder.marginInput));
                items.get(holder.getAdapterPosition()).markActive();
                return;
            }
            if (!profileDetails.getCategory().equals("Charges")) {
                return;
            }
            // Charges against a decimal limit reports input minus label. Example: input "3" and
            // label "2.5" give 0.5 through subtractIntFloat, shown as "0.50%". A non-numeric value
            // returns through the catch.
            try {
                String label = profileDetails.getLabel();
                String inputText = holder.marginInput.getText().toString().trim();
                if (isFloatGreater(Float.parseFloat(holder.marginInput.getText().toString().trim()), Float.parseFloat(profileDetails.getExtra()))) {
                    holder.marginLayout.setHint("Max Limit\t" + profileDetails.getExtra());
                    holder.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextColors.getColor(this.context, R.color.red)));
                    return;
                }
                if (label.indexOf(".") != -1 && inputText.indexOf(".") != -1) {
                    float subtractFloats = subtractFloats(Float.parseFloat(inputText), Float.parseFloat(label));
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = holder.marginInput.getText().toString().trim();
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    String.valueOf(subtractFloats);
                    holder.profitText.setTextColor(String.valueOf(subtractFloats).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    items.get(holder.getAdapterPosition()).markDone();
                    holder.profitText.setText(String.format("%.2f", subtractFloats).replace("-", "") + "%");
                    this.callback.onMarginChanged(i, String.valueOf(subtractFloats), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                    holder.profitLayout.setVisibility(View.VISIBLE);
                } else if (label.indexOf(".") == -1 && inputText.indexOf(".") != -1) {
                    float subtractIntFloat = subtractFloatInt(Float.parseFloat(inputText), Integer.parseInt(label));
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = holder.marginInput.getText().toString().trim();
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    String.valueOf(subtractIntFloat);
                    holder.profitText.setTextColor(String.valueOf(subtractIntFloat).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    items.get(holder.getAdapterPosition()).markDone();
                    this.callback.onMarginChanged(i, String.valueOf(subtractIntFloat), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                    holder.profitText.setText(String.format("%.2f", subtractIntFloat).replace("-", "") + "%");
                    holder.profitLayout.setVisibility(View.VISIBLE);
                } else {
                    if (label.indexOf(".") != -1 && inputText.indexOf(".") == -1) {
                        float subtractFloatInt = subtractIntFloat(Integer.parseInt(inputText), Float.parseFloat(label));
                        items.get(holder.getAdapterPosition()).markActive();
                        this.selectedType = profileDetails.getCategory();
                        this.selectedValue = profileDetails.getDescription();
                        this.selectedId = profileDetails.getCode();
                        this.selectedAmount = holder.marginInput.getText().toString().trim();
                        this.selectedLabel = profileDetails.getHint();
                        this.selectedLimit = profileDetails.getExtra();
                        String.valueOf(subtractFloatInt);
                        holder.profitText.setTextColor(String.valueOf(subtractFloatInt).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                        items.get(holder.getAdapterPosition()).markDone();
                        this.callback.onMarginChanged(i, String.valueOf(subtractFloatInt), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                        holder.profitText.setText(String.format("%.2f", subtractFloatInt).replace("-", "") + "%");
                        holder.profitLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (label.indexOf(".") != -1 || inputText.indexOf(".") != -1) {
                        return;
                    }
                    int subtractInts = subtractInts(Integer.parseInt(inputText), Integer.parseInt(label));
                    this.selectedType = profileDetails.getCategory();
                    this.selectedValue = profileDetails.getDescription();
                    this.selectedId = profileDetails.getCode();
                    this.selectedAmount = holder.marginInput.getText().toString().trim();
                    this.selectedLabel = profileDetails.getHint();
                    this.selectedLimit = profileDetails.getExtra();
                    String.valueOf(subtractInts);
                    holder.profitText.setTextColor(String.valueOf(subtractInts).contains("-") ? Color.parseColor("#FF0000") : Color.parseColor("#ff056f00"));
                    items.get(holder.getAdapterPosition()).markDone();
                    holder.profitText.setText(String.valueOf(subtractInts).replace("-", "") + "%");
                    this.callback.onMarginChanged(i, String.valueOf(subtractInts), profileDetails.getTitle(), profileDetails.getSubtitle(), holder.marginInput.getText().toString().trim());
                    holder.profitLayout.setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {
                return;
            }
        }
        // Final step for evaluations that leave the branches above without returning, mainly the
        // Charges cases of the both-decimal and decimal-limit parts. Any return, including a
        // caught parse failure, skips it.
        items.get(holder.getAdapterPosition()).markActive();
    }

    /**
     * Shows rangeList in a popup that fills the screen, since -1 for width and height is
     * MATCH_PARENT, and the true flag makes it focusable. rangeList must already be filled, as
     * loadMarginVariables ensures before calling this. Each call replaces remittanceList,
     * remittancePopup, payButton and cancelButton with the views of the new popup.
     */
    public final void showRemittancePopup(HashMap<String, String> hashMap) {
        RemittanceAdapter remittanceAdapter;
        new HashMap();
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.remmitanceadapter, null);
        this.remittanceList = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        ImageView providerIcon = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView fontTextView = (FontTextView) inflate.findViewById(R.id.note);
        this.payButton = (Button) inflate.findViewById(R.id.btn_pay);
        this.cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);

        remittanceAdapter = new RemittanceAdapter(this.context, this.rangeList);

        this.remittanceList.setAdapter(remittanceAdapter);

        PopupWindow popupWindow = new PopupWindow(inflate, -1, -1, true);
        this.remittancePopup = popupWindow;

        // Touches outside the content are passed to the popup, and a BitmapDrawable without a
        // bitmap is set as its background.
        popupWindow.setTouchable(true);
        this.remittancePopup.setOutsideTouchable(true);

        Resources resources = this.context.getResources();
        remittancePopup.setBackgroundDrawable(new BitmapDrawable(resources, (Bitmap) null));

        this.remittancePopup.getContentView().setFocusableInTouchMode(true);
        this.remittancePopup.getContentView().setFocusable(true);

        // 17 is the value of Gravity.CENTER, so the popup is centred over the activity's decor
        // view with no offset.
        this.remittancePopup.showAtLocation(this.activity.getWindow().getDecorView(), 17, 0, 0);

        // Both listeners are built with this adapter, so they can reach remittancePopup and the
        // other public fields set above.
        this.payButton.setOnClickListener(new DismissClickListener6(this));
        this.cancelButton.setOnClickListener(new DismissButtonClickListener(this));
    }

    /**
     * Applies the stored theme to one row. A font colour of exactly "#ffffff" is replaced by
     * #000000 for the texts and the input, leaving the button text unchanged; any other non-empty
     * value is applied to the texts, the input and the button text. A non-empty stored "color"
     * becomes the button background. An unparsable colour makes Color.parseColor throw, and the
     * catch then skips every setting after the failing one.
     */
    public final void applyTextColors(MarginViewHolder viewHolder) {
        try {
            new PrefsStore(this.context);
            String fontColor = PrefsStore.getText("fontcolor");
            String color = PrefsStore.getText("color");

            if (fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                    viewHolder.serviceTypeText.setTextColor(Color.parseColor("#000000"));
                    viewHolder.chargeValue.setTextColor(Color.parseColor("#000000"));
                    viewHolder.profitText.setTextColor(Color.parseColor("#000000"));
                    viewHolder.dateText.setTextColor(Color.parseColor("#000000"));
                    viewHolder.amountCharged.setTextColor(Color.parseColor("#000000"));
                    viewHolder.marginInput.setTextColor(Color.parseColor("#000000"));
                } else {
                    viewHolder.serviceTypeText.setTextColor(Color.parseColor(fontColor));
                    viewHolder.chargeValue.setTextColor(Color.parseColor(fontColor));
                    viewHolder.profitText.setTextColor(Color.parseColor(fontColor));
                    viewHolder.dateText.setTextColor(Color.parseColor(fontColor));
                    viewHolder.amountCharged.setTextColor(Color.parseColor(fontColor));
                    viewHolder.marginInput.setTextColor(Color.parseColor(fontColor));
                    viewHolder.updateButton.setTextColor(Color.parseColor(fontColor));
                }
            }

            if (color.length() > 0) {
                viewHolder.updateButton.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests the variable-margin ranges for selectedId and shows them. A wait dialog opens first
     * and is dismissed in both outcomes. Because every bindMarginRow evaluation overwrites
     * selectedId, the request uses the id of the row evaluated last.
     */
    public final void loadMarginVariables() {
        DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");

        HashMap<String, String> params = new HashMap<>();

        // The request is one flat map: type selects the operation, and the helpers add user id,
        // device, variable id and location, followed by role and token from preferences.
        params.put("type", "ViewVariableMargins");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.prefStore, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");

        AppUtils.putMaskedFields(params, "variable_id", this.selectedId, "latitude", "latitude", "longitude", "longitude");
        params.put("roleid", PrefsStore.getText("roleid"));
        params.put("token", PrefsStore.getText("token"));

        ApiService api = RestClient.createLoggingRetrofit().create(ApiService.class);
        // enqueue runs the call asynchronously. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so both can work with dialogs, toasts and the popup
        // directly.
        api.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // The dialog is dismissed before any parsing, so a parse error does not leave
                    // it open.
                    DialogManager.getInstance().dismissInfo();

                    // The body is re-serialised with Gson so that DashboardHelper can read fields
                    // from a JSON string. rangeList is replaced before Action is checked, so any
                    // reply other than "1" leaves it empty.
                    responseBody = RestClient.createGson().toJson(response.body());
                    rangeList = new ArrayList<>();

                    String action = DashboardHelper.getJsonString("Action", responseBody);

                    // Action "1" carries a data array, and each object becomes a MarginRange with
                    // min_amt, max_amt, type, maximum and charges copied as strings. Example: two
                    // objects give two ranges and open the popup, while an empty array shows "No
                    // Data Found" instead.
                    if (action.equals("1")) {
                        JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        for (int i = 0; i < data.length(); i++) {
                            JsonObjectWrapper obj = data.getObject(i);
                            currentRange = new MarginRange();

                            obj.getString("id");
                            currentRange.minAmount = obj.getString("min_amt");
                            currentRange.maxAmount = obj.getString("max_amt");
                            currentRange.Type = obj.getString("type");
                            currentRange.Maximum = obj.getString("maximum");
                            currentRange.Charges = obj.getString("charges");

                            rangeList.add(currentRange);
                        }

                        if (data.length() <= 0) {
                            Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
                        } else {
                            showRemittancePopup(null);
                        }
                    } else if (action.equals("5")) {
                        String message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    } else if (action.equals("0")) {
                        String message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.showError(message);
                    }
                } catch (Exception ex) {
                    // Errors while reading the reply, such as a missing field, are only printed,
                    // and no popup is shown.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A network failure only closes the wait dialog. Nothing is shown to the user, and
                // rangeList keeps whatever it held before.
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    @Override
    public final int getItemCount() {
        // Counts displayItems, which after construction is the same list items refers to.
        return this.displayItems.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the position it was created for, and each holder's watcher stays with
        // one row.
        return i;
    }

    /**
     * Stores the activity as both context and activity and assigns the passed list to items and
     * displayItems without copying it. Later changes to the caller's list appear here once the
     * adapter is notified. The list is raw, so elements other than ProfileDetails fail with
     * ClassCastException when a row is read.
     */
    public MarginAdapter(FragmentActivity fragmentActivity, ArrayList arrayList, BeneficiaryListFragment.RemittanceCallback remittanceCallback) {
        new ArrayList();
        this.context = fragmentActivity;
        this.items = arrayList;
        this.displayItems = arrayList;
        this.prefStore = new PrefsStore(fragmentActivity);
        this.activity = fragmentActivity;
        this.callback = remittanceCallback;
        new DashboardHelper(fragmentActivity);
    }

    /**
     * Float difference used by bindMarginRow. Example: subtractFloats(2.5f, 3.0f) returns -0.5f,
     * whose string "-0.5" selects the #FF0000 colour.
     */
    public static float subtractFloats(float x, float y) {
        return x - y;
    }

    /**
     * The int is widened to float before subtracting. Example: subtractFloatInt(2.5f, 2) returns
     * 0.5f.
     */
    public static float subtractFloatInt(float x, int y) {
        return x - y;
    }

    /**
     * Example: subtractIntFloat(3, 2.5f) returns 0.5f. Ints larger than 2^24 in magnitude may not
     * be exactly representable after widening to float.
     */
    public static float subtractIntFloat(int x, float y) {
        return x - y;
    }

    /**
     * Int subtraction wraps on overflow, so subtractInts(Integer.MIN_VALUE, 1) returns
     * Integer.MAX_VALUE.
     */
    public static int subtractInts(int x, int y) {
        return x - y;
    }

    /**
     * The comparison is strict, so a value equal to the limit is accepted. Example:
     * isFloatGreater(10.0f, 10.0f) is false.
     */
    public static boolean isFloatGreater(float x, float y) {
        return x > y;
    }

    /**
     * The int limit is widened to float. Example: isFloatGreaterInt(10.5f, 10) is true, which
     * triggers the Max Limit hint.
     */
    public static boolean isFloatGreaterInt(float x, int y) {
        return x > y;
    }

    /**
     * Example: isIntGreater(10, 10) is false, so an input equal to the whole-number limit itself
     * passes the check.
     */
    public static boolean isIntGreater(int x, int y) {
        return x > y;
    }
}
