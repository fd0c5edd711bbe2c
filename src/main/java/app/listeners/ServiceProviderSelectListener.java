/*
 * Sets up the service-provider screen after a provider is picked from the games list. The single
 * callback records the choice in preferences and copies the provider's regexes, placeholders, keys
 * and help text onto ServiceProviderActivity fields. It then splits each placeholder string on "="
 * to show or hide the matching input and set its hint, maximum length, input type and error text.
 * Finally it loads the provider image and chooses which auto-recharge sections are visible.
 * Everything runs inside one try block, so the first exception stops the remaining setup and
 * leaves earlier changes in place.
 */
package app.listeners;

import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.ui3.GamesAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.ServiceProviderActivity;
import com.ixdenia.items.SericeProviderItem;
import app.prefs.PrefsStore;

import java.io.IOException;

public final class ServiceProviderSelectListener implements GamesAdapter.GameSelectListener {

    public final ServiceProviderActivity activity;
    /**
     * View passed to Glide.with for the image loads, which ties those requests to that view's
     * lifecycle.
     */
    public final View view;

    public ServiceProviderSelectListener(ServiceProviderActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void applyServiceProvider(SericeProviderItem provider) throws IOException {
        // Steps run in a fixed order on shared activity fields, and later blocks overwrite some
        // values set earlier, such as offerLayout's visibility, so reordering changes what the
        // user sees.
        try {
            // dismiss the popup
            activity.gamesPopup.dismiss();

            // set title text from prefs
            activity.titleText.setText(PrefsStore.getText("typeservice"));

            // store selected service info
            activity.prefs.putText("selected_service", provider.getService_type());
            activity.prefs.putText("selected_serviceid", provider.getServiceid());
            activity.prefs.putText("selected_key", provider.getProvider_key());
            activity.prefs.putText("selectedprovider", provider.getService_provider());

            // The four selection keys are already stored in preferences when
            // loadGamesDenominations is called, so that call runs with the new provider's values
            // in place.
            activity.loadGamesDenominations();

            // hide part payment layout
            activity.partPaymentLayout.setVisibility(View.GONE);

            // set focus on account input
            activity.accountInput.requestFocus();

            // The optional3 hint text is cleared and search is hidden before the per-field blocks
            // run; the optional3 block may set that hint again from its placeholder.
            activity.optional3HintText.setText("");
            activity.searchView.setVisibility(View.GONE);
            activity.searchMenuItem.setVisible(false);

            provider.getImageviewnew();
            // regex values
            activity.optional1Regex = provider.getOptional1_regex();
            activity.optional2Regex = provider.getOptional2_regex();
            activity.optional3Regex = provider.getOptional3_regex();
            activity.optional4Regex = provider.getOptional4_regex();
            activity.optional5Regex = provider.getOptional5_regex();
            activity.optional6Regex = provider.getOptional6_regex();
            activity.optional7Regex = provider.getOptional7_regex();
            activity.optional8Regex = provider.getOptional8_regex();
            activity.optional9Regex = provider.getOptional9_regex();

            // serviceId and offerCircle are copied straight from the provider; offerCircle is
            // checked again later to decide the offer layout.
            activity.serviceId = provider.getServiceid();
            provider.getOpcode();
            activity.offerCircle = provider.getOffer_circle();
            provider.getRcode();

            // placeholders
            activity.optional1Placeholder = provider.getOptional1_placeholder();
            activity.optional2Placeholder = provider.getOptional2_placeholder();
            activity.optional3Placeholder = provider.getOptional3_placeholder();
            activity.optional4Placeholder = provider.getOptional4_placeholder();
            activity.optional5Placeholder = provider.getOptional5_placeholder();
            activity.optional6Placeholder = provider.getOptional6_placeholder();
            activity.optional7Placeholder = provider.getOptional7_placeholder();
            activity.optional8Placeholder = provider.getOptional8_placeholder();
            activity.optional9Placeholder = provider.getOptional9_placeholder();
            // Amount, customer mobile and account placeholders are copied raw; the blocks further
            // down parse the same getter values to build filters and hints.
            activity.amountPlaceholder = provider.getAmount_placeholder();
            activity.customerMobilePlaceholder = provider.getCustomermobile_placeholder();
            activity.accountPlaceholder = provider.getAccount_placeholder();

            activity.accountRegex = provider.getAccountregex();
            activity.offerText = provider.getOffer_text();

            // handle announcement card
            String scrollingText = PrefsStore.getText("scrollingtext");
            // The announcement card is shown only when the stored "scrollingtext" preference is
            // non-empty.
            if (scrollingText.equals("")) {
                activity.announcementCard.setVisibility(View.GONE);
            } else {
                activity.announcementCard.setVisibility(View.VISIBLE);
            }

            // provider help text
            activity.providerHelpText = provider.getProvider_helptext();

            // keyboard action of each input
            if (!provider.getOptional9_placeholder().equals("")) {
                // Each input's action key becomes DONE when every field that could follow it has
                // an empty placeholder, and NEXT otherwise. Optional9 is set to DONE only when it
                // has a placeholder; otherwise its setting is left as before.
                activity.optional9Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
            if (provider.getOptional7_placeholder().equals("") &&
                    provider.getOptional8_placeholder().equals("") &&
                    provider.getCustomermobile_placeholder().equals("")) {
                activity.optional8Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                activity.optional8Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (provider.getOptional8_placeholder().equals("") &&
                    provider.getCustomermobile_placeholder().equals("")) {
                activity.optional7Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                activity.optional7Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (provider.getOptional7_placeholder().equals("") &&
                    provider.getCustomermobile_placeholder().equals("")) {
                activity.optional6Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                activity.optional6Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (provider.getOptional6_placeholder().equals("") &&
                    provider.getCustomermobile_placeholder().equals("")) {
                activity.optional5Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                activity.optional5Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (provider.getOptional5_placeholder().equals("") &&
                    provider.getCustomermobile_placeholder().equals("")) {
                activity.optional4Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                activity.optional4Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (provider.getOptional4_placeholder().equals("") &&
                    provider.getCustomermobile_placeholder().equals("")) {
                activity.optional3Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                activity.optional3Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (provider.getOptional3_placeholder().equals("") &&
                    provider.getCustomermobile_placeholder().equals("")) {
                activity.optional2Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                activity.optional2Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            // For example, a provider with only optional1 and optional2 placeholders and no
            // customer mobile gives optional2 DONE, because optional3 and customer mobile are
            // empty. Optional1 gets NEXT, because optional2 is set.
            if (provider.getOptional2_placeholder().equals("") &&
                    provider.getCustomermobile_placeholder().equals("")) {
                activity.optional1Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                activity.optional1Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (provider.getOptional2_placeholder().equals("") &&
                    provider.getCustomermobile_placeholder().equals("")) {
                activity.optional1Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                activity.optional1Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            // The account input's action depends only on the amount and customer mobile
            // placeholders. With both empty it gets DONE even when optional inputs are shown.
            if (provider.getAmount_placeholder().equals("") &&
                    provider.getCustomermobile_placeholder().equals("")) {
                activity.accountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                activity.accountInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }

            // help text visibility
            if (activity.providerHelpText != null && activity.providerHelpText.length() > 0) {
                // Non-empty help text is shown in both help views; otherwise both are cleared, so
                // text from a previously chosen provider does not remain.
                activity.helpLayout.setVisibility(View.VISIBLE);
                activity.helpText1.setText(activity.providerHelpText);
                activity.helpText2.setText(activity.providerHelpText);
            } else {
                activity.helpLayout.setVisibility(View.GONE);
                activity.helpText1.setText("");
                activity.helpText2.setText("");
            }

            // offer text
            if (activity.offerText != null && activity.offerText.length() > 0) {
                // Offer text only overwrites the view when non-empty; an empty value leaves the
                // earlier offer text in place.
                activity.offerTextView.setText(activity.offerText);
            }

            // offer circle
            if (provider.getOffer_circle().equals("") || provider.getOffer_circle() == null) {
                // The offerLayout visibility set here is overwritten by the amount block right
                // after, so its final state follows whether the amount placeholder is empty.
                activity.offerLayout.setVisibility(View.GONE);
            } else {
                activity.offerLayout.setVisibility(View.VISIBLE);
                activity.amountLayout2.setVisibility(View.VISIBLE);
            }

            // amount placeholder
            if (provider.getAmount_placeholder().equals("") || provider.getAmount_placeholder() == null) {
                // With no amount placeholder, the amount input, its layout and offerLayout are all
                // hidden and the amount hint is cleared.
                activity.offerLayout.setVisibility(View.GONE);
                activity.amountLayout2.setHint("");
                activity.amountLayout2.setVisibility(View.GONE);
                activity.amountInput.setVisibility(View.GONE);
            } else {
                activity.offerLayout.setVisibility(View.VISIBLE);
                activity.amountLayout2.setVisibility(View.VISIBLE);
                activity.amountInput.setVisibility(View.VISIBLE);
                // The amount placeholder's first "=" field holds comma-separated lengths, and its
                // first value becomes the maximum length; the third field is the label. For
                // example, "10,1=x=Amount" gives parts ["10","1"] lengths, a 10-character limit,
                // the hint "Amount" and the error "Invalid \tAmount".
                String[] parts = provider.getAmount_placeholder().split("=");
                String[] lengths = parts[0].split(",");
                // parts[2] is read before the length is parsed. A placeholder with fewer than
                // three fields throws ArrayIndexOutOfBoundsException, and a non-numeric first
                // length makes parseInt throw; either way every later step is skipped through the
                // outer catch.
                activity.amountLayout2.setHint(parts[2]);
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(Integer.parseInt(lengths[0]));
                activity.amountInput.setFilters(filters);
                activity.amountError = "Invalid \t" + parts[2];
            }

            // account layout
            if (provider.getAccount_placeholder().equals("")) {
                // An empty account placeholder hides the layout and clears its hint, but the
                // filters and input type set on accountInput for an earlier provider stay on it.
                activity.accountLayout.setVisibility(View.GONE);
                activity.accountLayout.setHint("");
            } else {
                activity.accountLayout.setVisibility(View.VISIBLE);
                // parts[0] is either a single length or a "min-max" range, and only the upper
                // bound limits input length. For example, "6-10=number=Account Number" gives range
                // ["6","10"], a 10-character limit, numeric input, the hint "Account Number" and
                // the help text "Check Your Account Number".
                String[] parts = provider.getAccount_placeholder().split("=");
                if (parts[0].contains("-")) {
                    String[] range = parts[0].split("-");
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(range[1]))};
                    activity.accountInput.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(parts[0]))};
                    activity.accountInput.setFilters(filters);
                }
                // Only "text", "number" and "Number" change the input type; any other second field
                // keeps whatever type accountInput already had.
                if (parts[1].equals("text")) {
                    activity.accountInput.setInputType(1);
                } else if (parts[1].equals("number") || parts[1].equals("Number")) {
                    activity.accountInput.setInputType(2);
                }
                activity.accountLayout.setHint(parts[2]);
                activity.accountError = "Invalid \t" + parts[2];
                activity.accountHelpText.setText("Check Your " + parts[2]);
            }

            // provider key
            if (provider.getProvider_key().equals("")) {
                activity.providerKey = "";
            } else {
                activity.providerKey = provider.getProvider_key();
            }

            // customer mobile
            if (provider.getCustomermobile_placeholder().equalsIgnoreCase("")) {
                activity.customerMobileLayout.setVisibility(View.GONE);
                activity.customerMobileInput.setVisibility(View.GONE);
            } else {
                // Customer mobile uses the same length rule as the account field, with the upper
                // bound of a range as the limit, but sets no input type; the hint and error come
                // from the third field.
                String[] parts = provider.getCustomermobile_placeholder().split("=");
                if (parts[0].contains("-")) {
                    String[] range = parts[0].split("-");
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(range[1]))};
                    activity.customerMobileInput.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(parts[0]))};
                    activity.customerMobileInput.setFilters(filters);
                }
                // The layout and input are shown only after the length filter is built, so a
                // non-numeric length throws before they become visible.
                activity.customerMobileLayout.setVisibility(View.VISIBLE);
                activity.customerMobileInput.setVisibility(View.VISIBLE);
                activity.customerMobileLayout.setHint(parts[2]);
                activity.customerMobileError = "Invalid \t" + parts[2];
            }

            // optional 1
            if (provider.getOptional1_placeholder().equalsIgnoreCase("")) {
                activity.optional1Input.setVisibility(View.GONE);
                activity.optional1Layout.setVisibility(View.GONE);
            } else {
                activity.optional1Placeholder = provider.getOptional1_placeholder();
                // Optional1 reads five fields: length at index 0, label at index 2, an extra hint
                // line at index 3 and the input kind at index 4. String.split drops trailing empty
                // strings, so a placeholder ending in empty fields yields fewer parts, and reading
                // index 4 then throws into the outer catch.
                String[] parts = provider.getOptional1_placeholder().split("=");
                activity.optional1Input.setVisibility(View.VISIBLE);
                activity.optional1Layout.setVisibility(View.VISIBLE);
                activity.optional1Layout.setHint(parts[2]);
                if (parts[0].contains("-")) {
                    String[] range = parts[0].split("-");
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(range[1]))};
                    activity.optional1Input.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(parts[0]))};
                    activity.optional1Input.setFilters(filters);
                }
                // Only "alnum", in any letter case, selects input type 1; every other kind,
                // including "mobile" and "integer", ends with input type 3.
                if (parts[4].toLowerCase().equals("alnum")) {
                    activity.optional1Input.setInputType(1);
                } else {
                    if (!parts[4].toLowerCase().equals("mobile")) {
                        parts[4].toLowerCase().equals("integer");
                    }
                    activity.optional1Input.setInputType(3);
                }
                activity.optional1Error = "Invalid \t" + parts[2];
                // An empty fourth field hides the hint layout and clears its text; otherwise that
                // text is shown in the hint layout.
                if (parts[3].equals("")) {
                    activity.optional1HintLayout.setVisibility(View.GONE);
                    activity.optional1HintText.setText("");
                } else {
                    activity.optional1HintLayout.setVisibility(View.VISIBLE);
                    activity.optional1HintText.setText(parts[3]);
                }
            }

            // optional 2
            if (provider.getOptional2_placeholder().equalsIgnoreCase("")) {
                activity.optional2Layout.setVisibility(View.GONE);
                activity.optional2Input.setVisibility(View.GONE);
            } else {
                activity.optional2Placeholder = provider.getOptional2_placeholder();
                activity.optional2Layout.setVisibility(View.VISIBLE);
                activity.optional2Input.setVisibility(View.VISIBLE);
                String[] parts = provider.getOptional2_placeholder().split("=");
                activity.optional2Layout.setHint(parts[2]);
                // For the "Credit Card" service, optional2 only becomes visible and gets its hint.
                // Its length filter, error text and hint line are left as they were before this
                // call.
                if (!ServiceProviderActivity.serviceName.equals("Credit Card")) {
                    if (parts[0].contains("-")) {
                        String[] range = parts[0].split("-");
                        InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(range[1]))};
                        activity.optional2Input.setFilters(filters);
                    } else {
                        InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(parts[0]))};
                        activity.optional2Input.setFilters(filters);
                    }
                    activity.optional2Error = "Invalid \t" + parts[2];
                    if (parts[3].equals("")) {
                        activity.optional2HintLayout.setVisibility(View.GONE);
                        activity.optional2HintText.setText("");
                    } else {
                        activity.optional2HintLayout.setVisibility(View.VISIBLE);
                        activity.optional2HintText.setText(parts[3]);
                    }
                }
            }

            // optional 3
            if (provider.getOptional3_placeholder().equalsIgnoreCase("")) {
                activity.optional3Layout.setVisibility(View.GONE);
                activity.optional3Input.setVisibility(View.GONE);
            } else {
                // Optional3 through optional8 follow one pattern: index 2 supplies the hint and
                // error label, index 3 an extra hint line, and the upper bound of parts[0] the
                // maximum length. None of them sets an input type.
                String[] parts = provider.getOptional3_placeholder().split("=");
                parts[0].split("-");
                activity.optional3Layout.setVisibility(View.VISIBLE);
                activity.optional3Input.setVisibility(View.VISIBLE);
                activity.optional3Layout.setHint(parts[2]);
                if (parts[0].contains("-")) {
                    String[] range = parts[0].split("-");
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(range[1]))};
                    activity.optional3Input.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(parts[0]))};
                    activity.optional3Input.setFilters(filters);
                }
                activity.optional3Error = "Invalid \t" + parts[2];
                if (parts[3].equals("")) {
                    activity.optional3HintLayout.setVisibility(View.GONE);
                    activity.optional3HintText.setText("");
                } else {
                    activity.optional3HintLayout.setVisibility(View.VISIBLE);
                    activity.optional3HintText.setText(parts[3]);
                }
            }

            // optional 4
            if (provider.getOptional4_placeholder().equalsIgnoreCase("")) {
                activity.optional4Layout.setVisibility(View.GONE);
                activity.optional4Input.setVisibility(View.GONE);
            } else {
                String[] parts = provider.getOptional4_placeholder().split("=");
                parts[0].split("-");
                activity.optional4Layout.setVisibility(View.VISIBLE);
                activity.optional4Input.setVisibility(View.VISIBLE);
                activity.optional4Layout.setHint(parts[2]);
                if (parts[0].contains("-")) {
                    String[] range = parts[0].split("-");
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(range[1]))};
                    activity.optional4Input.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(parts[0]))};
                    activity.optional4Input.setFilters(filters);
                }
                activity.optional4Error = "Invalid \t" + parts[2];
                if (parts[3].equals("")) {
                    activity.optional4HintLayout.setVisibility(View.GONE);
                    activity.optional4HintText.setText("");
                } else {
                    activity.optional4HintLayout.setVisibility(View.VISIBLE);
                    activity.optional4HintText.setText(parts[3]);
                }
            }

            // optional 5
            if (provider.getOptional5_placeholder().equalsIgnoreCase("")) {
                activity.optional5Layout.setVisibility(View.GONE);
                activity.optional5Input.setVisibility(View.GONE);
            } else {
                String[] parts = provider.getOptional5_placeholder().split("=");
                parts[0].split("-");
                activity.optional5Layout.setVisibility(View.VISIBLE);
                activity.optional5Input.setVisibility(View.VISIBLE);
                activity.optional5Layout.setHint(parts[2]);
                if (parts[0].contains("-")) {
                    String[] range = parts[0].split("-");
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(range[1]))};
                    activity.optional5Input.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(parts[0]))};
                    activity.optional5Input.setFilters(filters);
                }
                activity.optional5Error = "Invalid \t" + parts[2];
                if (parts[3].equals("")) {
                    activity.optional5HintLayout.setVisibility(View.GONE);
                    activity.optional5HintText.setText("");
                } else {
                    activity.optional5HintLayout.setVisibility(View.VISIBLE);
                    activity.optional5HintText.setText(parts[3]);
                }
            }

            // optional 6
            if (provider.getOptional6_placeholder().equalsIgnoreCase("")) {
                activity.optional6Layout.setVisibility(View.GONE);
                activity.optional6Input.setVisibility(View.GONE);
            } else {
                String[] parts = provider.getOptional6_placeholder().split("=");
                parts[0].split("-");
                activity.optional6Input.setVisibility(View.VISIBLE);
                activity.optional6Layout.setVisibility(View.VISIBLE);
                activity.optional6Layout.setHint(parts[2]);
                if (parts[0].contains("-")) {
                    String[] range = parts[0].split("-");
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(range[1]))};
                    activity.optional6Input.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(parts[0]))};
                    activity.optional6Input.setFilters(filters);
                }
                activity.optional6Error = "Invalid \t" + parts[2];
                if (parts[3].equals("")) {
                    activity.optional6HintLayout.setVisibility(View.GONE);
                    activity.optional6HintText.setText("");
                } else {
                    activity.optional6HintLayout.setVisibility(View.VISIBLE);
                    activity.optional6HintText.setText(parts[3]);
                }
            }

            // optional 7
            if (provider.getOptional7_placeholder().equalsIgnoreCase("")) {
                activity.optional7Layout.setVisibility(View.GONE);
                activity.optional7Input.setVisibility(View.GONE);
            } else {
                String[] parts = provider.getOptional7_placeholder().split("=");
                parts[0].split("-");
                activity.optional7Layout.setVisibility(View.VISIBLE);
                activity.optional7Input.setVisibility(View.VISIBLE);
                activity.optional7Layout.setHint(parts[2]);
                if (parts[0].contains("-")) {
                    String[] range = parts[0].split("-");
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(range[1]))};
                    activity.optional7Input.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(parts[0]))};
                    activity.optional7Input.setFilters(filters);
                }
                activity.optional7Error = "Invalid \t" + parts[2];
                if (parts[3].equals("")) {
                    activity.optional7HintLayout.setVisibility(View.GONE);
                    activity.optional7HintText.setText("");
                } else {
                    activity.optional7HintLayout.setVisibility(View.VISIBLE);
                    activity.optional7HintText.setText(parts[3]);
                }
            }

            // optional 8
            if (provider.getOptional8_placeholder().equalsIgnoreCase("")) {
                activity.optional8Layout.setVisibility(View.GONE);
                activity.optional8Input.setVisibility(View.GONE);
            } else {
                String[] parts = provider.getOptional8_placeholder().split("=");
                parts[0].split("-");
                activity.optional8Layout.setVisibility(View.VISIBLE);
                activity.optional8Input.setVisibility(View.VISIBLE);
                activity.optional8Layout.setHint(parts[2]);
                if (parts[0].contains("-")) {
                    String[] range = parts[0].split("-");
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(range[1]))};
                    activity.optional8Input.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(parts[0]))};
                    activity.optional8Input.setFilters(filters);
                }
                activity.optional8Error = "Invalid \t" + parts[2];
                if (parts[3].equals("")) {
                    activity.optional8HintLayout.setVisibility(View.GONE);
                    activity.optional8HintText.setText("");
                } else {
                    activity.optional8HintLayout.setVisibility(View.VISIBLE);
                    activity.optional8HintText.setText(parts[3]);
                }
            }

            // optional 9
            if (!provider.getOptional9_placeholder().equalsIgnoreCase("")) {
                // Optional9 reads only the length and label fields, so three fields are enough; it
                // has no extra hint line.
                String[] parts = provider.getOptional9_placeholder().split("=");
                parts[0].split("-");
                activity.optional9Layout.setVisibility(View.VISIBLE);
                activity.optional9Input.setVisibility(View.VISIBLE);
                activity.optional9Layout.setHint(parts[2]);
                if (parts[0].contains("-")) {
                    String[] range = parts[0].split("-");
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(range[1]))};
                    activity.optional9Input.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(parts[0]))};
                    activity.optional9Input.setFilters(filters);
                }
                activity.optional9Error = "Invalid \t" + parts[2];
            } else {
                // The provider name, images, submenu and auto recharge steps below run whether or
                // not the provider has optional9.
                activity.optional9Layout.setVisibility(View.GONE);
                activity.optional9Input.setVisibility(View.GONE);
            }

            // show selected provider
            activity.dobEditText.setText(provider.getService_provider());
            activity.prefs.putText("serviceprovider", provider.getService_provider());
            activity.providerNameField.setText(provider.getService_provider());
            // imageUrl keeps the same URL that both Glide loads below use. That URL is loaded
            // twice, into providerImage and logoImage, without animation; DiskCacheStrategy.ALL
            // caches both the source and the transformed image on disk.
            activity.imageUrl = provider.getImageviewnew();

            // load images
            Glide.with(view)
                    .load(provider.getImageviewnew())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(activity.providerImage);

            Glide.with(view)
                    .load(provider.getImageviewnew())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(activity.logoImage);

            // submenu visibility
            if (activity.submenuList != null) {
                // The submenu list is shown whenever submenuList is non-null, even if it holds no
                // items.
                activity.submenuRecycler.setVisibility(View.VISIBLE);
            } else {
                activity.submenuRecycler.setVisibility(View.GONE);
            }

            // autoRechargeList, itemsRecycler and data2Hint are hidden for every provider, and
            // autoRechargeLayout is made visible before the service-type branch.
            activity.autoRechargeList.setVisibility(View.GONE);
            activity.itemsRecycler.setVisibility(View.GONE);
            activity.data2Hint.setVisibility(View.GONE);

            // auto recharge flow
            activity.autoRechargeLayout.setVisibility(View.VISIBLE);
            // "recharge/auto" shows the auto provider text, the auto layout and the auto provider
            // layout, and hides the alternate section. "insurance" hides only the text layout and
            // shows the alternate section, leaving autoLayout as it was. Any other type hides both
            // the text layout and autoLayout and shows the alternate section.
            if (ServiceProviderActivity.serviceType2.equals("recharge/auto")) {
                activity.autoProviderTextLayout.setVisibility(View.VISIBLE);
                activity.autoLayout.setVisibility(View.VISIBLE);
                activity.alternateSection.setVisibility(View.GONE);
                activity.autoProviderLayout.setVisibility(View.VISIBLE);
            } else if (ServiceProviderActivity.serviceType2.equals("insurance")) {
                activity.autoProviderTextLayout.setVisibility(View.GONE);
                activity.alternateSection.setVisibility(View.VISIBLE);
            } else {
                activity.autoProviderTextLayout.setVisibility(View.GONE);
                activity.autoLayout.setVisibility(View.GONE);
                activity.alternateSection.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any exception is printed and swallowed, so this body never lets the declared
            // IOException out, and the screen keeps whatever was set before the failure.
            e.printStackTrace();
        }
    }
}
