/*
 * Hosts the payment dashboard. A bottom navigation bar swaps four fragments into one container,
 * and a button launches PaymentActivity for a result. Other screens call its public methods to
 * open full-screen dialogs for support contacts, app info, transaction details and charge slips.
 * The transaction detail dialog leads to the charge slip page, and from there to sharing an image
 * of it or to an SMS form that sends its link. Three pieces of state are shared across calls.
 * currentFragment decides whether a finished payment reloads home data, chargeSlipWebview carries
 * the charge slip view across the storage permission request, and isPrinting is written by printer
 * callbacks.
 */
package in.raltevik.payment.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.LegacyHtml;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import in.raltevik.payment.sdk.dashboard.model.Menu;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity {

    /**
     * Set in onCreate. setBottomNavigationSelection relies on it, so it must not be called before
     * onCreate has run.
     */
    BottomNavigationView navigation;
    /**
     * The last charge slip WebView opened by showChargeSlip. It is kept so the storage permission
     * result can still share it after the permission prompt returns.
     */
    WebView chargeSlipWebview;
    PaymentActivity paymentActivity;
    Button startPaymentBtn;
    /**
     * The fragment most recently placed by onCreate or loadFragment. onActivityResult reads it to
     * decide whether home data is reloaded.
     */
    Fragment currentFragment;
    /**
     * Written by printer status callbacks. It is true after a print starts, is initiated or has
     * its bitmap built, and false after it ends, errors, runs hot or lacks paper.
     */
    boolean isPrinting = false;
    /**
     * Same value as the request code that startPayment passes and that onActivityResult checks as
     * a literal.
     */
    public static final int PRINT_REQUEST_CODE = 0;

    /**
     * Maps each of the four navigation item ids to a new fragment instance, so selecting a tab
     * always builds a fresh fragment rather than reusing one.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            Fragment selectedFragment;
            int itemId = item.getItemId();
            if (itemId == R.id.navigation_home) {
                selectedFragment = new HomeFragment();
            } else if (itemId == R.id.navigation_sales) {
                selectedFragment = new TransactionFragment();
            } else if (itemId == R.id.navigation_reports) {
                selectedFragment = new ReportFragment();
            } else if (itemId == R.id.navigation_account) {
                selectedFragment = new AccountFragment();
            } else {
                // Unknown ids return false, which leaves the bar's selection unchanged and loads
                // nothing.
                return false;
            }
            loadFragment(selectedFragment);
            return true;
        }
    };

    /**
     * Replaces the container's fragment and puts the transaction on the back stack, so Back
     * returns to the previous fragment. commit() only schedules the change, but currentFragment is
     * updated at once, so it names the new fragment even before it is attached.
     */
    public void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction tx = fragmentManager.beginTransaction();
        tx.replace(R.id.frame_container, fragment, null);
        tx.addToBackStack(null);
        tx.commit();
        currentFragment = fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one startPayment uses. For any of these three result codes, home
        // data is reloaded only when the home fragment is current; other results and other
        // fragments change nothing.
        if (requestCode == 0) {
            if (resultCode == 1 || resultCode == 99 || resultCode == 2) {
                if (currentFragment instanceof HomeFragment) {
                    ((HomeFragment) currentFragment).loadHomeFragmentData();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Selecting the home item goes through the navigation listener just like a tap does, so a new
     * HomeFragment is loaded and pushed on the back stack.
     */
    public void setBottomNavigationSelection() {
        navigation.setSelectedItemId(R.id.navigation_home);
    }

    /**
     * Opens PaymentActivity with SOURCE 1 and receipt printing on. Its result comes back through
     * onActivityResult under request code 0.
     */
    public void startPayment() {
        Intent i = new Intent(this, PaymentActivity.class);
        i.putExtra("SOURCE", 1);
        i.putExtra("PRINT_RECEIPT", true);
        startActivityForResult(i, 0);
    }

    /**
     * Builds a full-screen support dialog whose contact list is fetched from the API each time the
     * dialog is shown or refreshed. When the call ends, the spinner is hidden and either the list
     * or the error state is shown.
     */
    public void showServiceSupportDialog() {
        LayoutInflater inflater = (LayoutInflater) HomeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.raltevik_layout_support, null);
        Dialog dialog = new Dialog(HomeActivity.this, R.style.RaltevikTheme);
        dialog.setContentView(view);
        ProgressBar progressBar = view.findViewById(R.id.progressBarSupport);
        LinearLayout errorState = view.findViewById(R.id.supportErrorState);
        TextView errorStateText = view.findViewById(R.id.errorStateText);
        ListView listView = view.findViewById(R.id.supportNavList);
        Button refresh = view.findViewById(R.id.errorStateRefresh);
        Toolbar toolbar = view.findViewById(R.id.supportToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Loads the support contacts; also reused by the refresh button
        final DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The dialog argument is never read, which lets the refresh button call this with
                // null. Retrofit on Android runs these callbacks on the main thread, so they can
                // change the views directly.
                ApiClient.getInstance().getSupportDetails(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        // Only HTTP 200 fills the list. Any other code hides the spinner and shows
                        // the error state.
                        if (response.code() == 200) {
                            listView.setVisibility(View.VISIBLE);
                            ArrayList<HashMap<String, Object>> menuItemList = new ArrayList<>();
                            // Each contact is added only when its field is non-empty, in the fixed
                            // order email, mobile, WhatsApp, telephone, website. Each map carries
                            // the id, image, text and sub_text keys given to the adapter and the
                            // click listener. If every field is empty, the list is shown with no
                            // rows.
                            ApiResponse apiResponse = response.body();
                            if (!TextUtils.isEmpty(apiResponse.email)) {
                                HashMap<String, Object> item = new HashMap<>();
                                item.put("id", "email");
                                item.put("image", R.drawable.raltevik_ic_email_primary);
                                item.put("text", "Email");
                                item.put("sub_text", apiResponse.email);
                                menuItemList.add(item);

                            }

                            if (!TextUtils.isEmpty(apiResponse.mobile_number)) {
                                HashMap<String, Object> item = new HashMap<>();
                                item.put("id", "mobile_number");
                                item.put("image", R.drawable.raltevik_ic_mobile_primary);
                                item.put("text", "Mobile Number");
                                item.put("sub_text", apiResponse.mobile_number);
                                menuItemList.add(item);
                            }

                            if (!TextUtils.isEmpty(apiResponse.whatsapp_number)) {
                                HashMap<String, Object> item = new HashMap<>();
                                item.put("id", "whatsapp_number");
                                item.put("image", R.drawable.raltevik_ic_whatsapp_primary);
                                item.put("text", "Whatsapp");
                                item.put("sub_text", apiResponse.whatsapp_number);
                                menuItemList.add(item);
                            }

                            if (!TextUtils.isEmpty(apiResponse.phone_number)) {
                                HashMap<String, Object> item = new HashMap<>();
                                item.put("id", "phone_number");
                                item.put("image", R.drawable.raltevik_ic_phone_primary);
                                item.put("text", "Telephone");
                                item.put("sub_text", apiResponse.phone_number);
                                menuItemList.add(item);
                            }

                            if (!TextUtils.isEmpty(apiResponse.website)) {
                                HashMap<String, Object> item = new HashMap<>();
                                item.put("id", "website");
                                item.put("image", R.drawable.raltevik_ic_chat_primary);
                                item.put("text", "Website");
                                item.put("sub_text", apiResponse.website);
                                menuItemList.add(item);
                            }
                            // The same list backs both the adapter rows and the click listener, so
                            // row positions line up with the contact entries.
                            NavListAdapter arrayAdapter = new NavListAdapter(menuItemList, HomeActivity.this);
                            listView.setAdapter(arrayAdapter);
                            listView.setOnItemClickListener(new SupportContactItemClickListener(HomeActivity.this, menuItemList));

                        } else {
                            errorStateText.setText("Something went wrong");
                            errorState.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        // The message depends on connectivity at the moment of failure. Being
                        // offline gives the no-internet text; anything else gives the generic one.
                        if (!Utils.isNetworkConnected(HomeActivity.this)) {
                            errorStateText.setText("No Internet Connectivity");
                        } else {
                            errorStateText.setText("Something went wrong");
                        }
                        errorState.setVisibility(View.VISIBLE);

                    }
                });
            }
        };

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the dialog to its loading look and re-runs the same fetch through the
                // shared show listener.
                progressBar.setVisibility(View.VISIBLE);
                errorState.setVisibility(View.GONE);
                onShowListener.onShow(null);
            }
        });
        // The listener is set before show(), so the first fetch starts when the dialog appears.
        dialog.setOnShowListener(onShowListener);
        dialog.show();
    }

    /**
     * Shows a full-screen dialog with a fixed version label. The toolbar back arrow dismisses it.
     */
    public void showAboutDialog() {
        LayoutInflater inflater = (LayoutInflater) HomeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.raltevik_layout_about, null);
        Dialog dialog = new Dialog(HomeActivity.this, R.style.RaltevikTheme);
        dialog.setContentView(view);
        TextView appVersion = view.findViewById(R.id.appVersion);
        appVersion.setText("VERSION: 3.0.22");
        Toolbar toolbar = view.findViewById(R.id.aboutToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Renders the WebView's visible area to a bitmap and saves it to the device's MediaStore
     * images under the title chargeslip. It then offers the returned content URI to a share
     * chooser typed as PNG. Before Android Q, the charge slip flow reaches this only after the
     * storage write permission is granted.
     */
    public void shareChargeSlip(WebView webView) {

        Bitmap b = screenshotToPrint(webView);
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(HomeActivity.this.getContentResolver(), b, "chargeslip", "share chargeslip"));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Opens the SMS app addressed to the number through an sms: URI. The body extra is added only
     * for a non-empty message, so an empty one leaves the compose text unset.
     */
    public void smsChargeSlip(String message, String mobile_number) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("sms:" + mobile_number));
        if (!TextUtils.isEmpty(message)) {
            sendIntent.putExtra("sms_body", message);
        }
        startActivity(sendIntent);

    }

    public void printChargeSlip(WebView webView) {
        Bitmap b = screenshotToPrint(webView);
    }

    /**
     * Drops everything up to the first comma, so a data URI such as data:image/png;base64,AAAA
     * decodes only AAAA. With no comma, indexOf gives -1, plus one is 0, and the whole string is
     * decoded. Malformed Base64 throws IllegalArgumentException, and bytes that are not an image
     * give a null bitmap.
     */
    public static Bitmap convert(String base64Str) throws IllegalArgumentException {
        byte[] decodedBytes = Base64.decode(
                base64Str.substring(base64Str.indexOf(",") + 1),
                Base64.DEFAULT
        );
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Encodes the bitmap as PNG, where quality 100 has no effect because PNG is lossless. The
     * bytes are then turned into Base64 on a single line with no line breaks.
     */
    public static String convert(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Opens the charge slip page for the given id in a full-screen WebView dialog. The toolbar
     * menu is built only once a page finishes loading. Its items lead to sharing an image of the
     * page or sending the page URL by SMS.
     */
    public void showChargeSlip(String _id) {
        System.out.println("showChargeSlip");
        LayoutInflater inflater = (LayoutInflater) HomeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.raltevik_layout_charge_slip, null);
        Dialog dialog = new Dialog(HomeActivity.this, R.style.RaltevikTheme);
        dialog.setContentView(view);

        // The URL is the configured base, a slash and the id; for example, base B and id 42 give
        // B/42.
        String chargeSlipURL = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + _id;
        System.out.println("showChargeSlip :" + chargeSlipURL);
        Toolbar toolbar = view.findViewById(R.id.chargeSlipToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WebView webView = view.findViewById(R.id.chargeSlipWebview);
        // Stored on the activity so onRequestPermissionsResult can share this view after the
        // permission prompt.
        this.chargeSlipWebview = webView;

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Items are matched by title, so these strings must equal the titles added in
                // onPageFinished. Returning false leaves the click unconsumed.
                switch (item.getTitle().toString()) {
                    case "Print":
                        break;
                    case "Share":
                        // From Android Q on, the image is saved without asking for storage
                        // permission. Earlier versions request WRITE_EXTERNAL_STORAGE with request
                        // code 1, and sharing resumes in onRequestPermissionsResult only if it is
                        // granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            shareChargeSlip(webView);

                        } else {
                            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        }

                        break;
                    case "Send SMS":
                        // The SMS carries the charge slip URL, not the image.
                        showSmsDialog(chargeSlipURL);
                        break;
                }
                return false;
            }
        });
        ProgressBar progressBar = view.findViewById(R.id.progressBarChargeSlip);
        webView.setWebViewClient(new WebViewClient() {

            @SuppressLint("RestrictedApi")
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                toolbar.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.raltevik_menu_placeholder);
                toolbar.getMenu().add(0, 0, 0, "Share");
                toolbar.getMenu().add(0, 1, 0, "Send SMS");

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView rather than in a browser. Returning true
                // tells the WebView the URL was handled here.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(chargeSlipURL);
        dialog.show();
    }

    /**
     * Shows a long snackbar anchored to the activity's content root.
     */
    public void showSnakBar(String msg) {
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Draws the view at its current on-screen size into an ARGB_8888 bitmap, so only the visible
     * part of the page is captured, not the full scroll height. A view with zero width or height
     * makes createBitmap throw; that is caught and null is returned.
     */
    public static Bitmap screenshotToPrint(WebView view) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one used for the storage permission by the charge slip Share item.
        // An empty result array, which the platform gives when the request is interrupted, or a
        // denial shares nothing.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareChargeSlip(chargeSlipWebview);
                }
                break;
        }
    }

    /**
     * Fills a full-screen dialog for one transaction with a toolbar title and menu, an icon, a
     * status badge, the amount, a local time and an HTML detail block. The Charge Slip item, id 0,
     * opens showChargeSlip for the same transaction id; other item ids are not handled here.
     */
    public void showTransactionDetail(TransactionModel transactionModel) {
        LayoutInflater inflater = (LayoutInflater) HomeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.raltevik_layout_transaction_detail, null);
        Dialog dialog = new Dialog(HomeActivity.this, R.style.RaltevikTheme);
        dialog.setContentView(view);
        Toolbar toolbar = view.findViewById(R.id.transactionDetailToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 0) {
                    showChargeSlip(transactionModel._id);
                }
                return false;
            }
        });

        toolbar.setTitle(Utils.getTransactionTypeText(transactionModel.transaction_type));
        toolbar.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // Card payments get the placeholder menu plus Charge Slip, and Refund as id 1 only when
        // settled. Biometric and UPI payments get only Charge Slip, and any other method gets no
        // items.
        if (transactionModel.payment_method.equals("card")) {
            toolbar.inflateMenu(R.menu.raltevik_menu_placeholder);
            toolbar.getMenu().add(0, 0, 0, "Charge Slip");
            if (transactionModel.is_settled) {
                toolbar.getMenu().add(0, 1, 0, "Refund");
            }
        } else if (transactionModel.payment_method.equals("biometric") || transactionModel.payment_method.equals("upi")) {
            toolbar.getMenu().add(0, 0, 0, "Charge Slip");
        }

        ImageView transactionImage = view.findViewById(R.id.transactionImage);
        TextView transactionRRN = view.findViewById(R.id.transactionRRN);
        TextView transactionDescription = view.findViewById(R.id.transactionDescription);
        TextView transactionDate = view.findViewById(R.id.transactionDate);
        TextView transactionAmount = view.findViewById(R.id.transactionAmount);
        LinearLayout transactionStatus = view.findViewById(R.id.transactionStatus);
        TextView transactionStatusText = view.findViewById(R.id.transactionStatusText);
        TextView transactionDetailView = view.findViewById(R.id.transactionDetailView);
        String transactionCardDetail;

        // The icon is chosen twice. A payment method icon is set first, then a network match
        // further down replaces it, so a network value of upi shows the UnionPay icon even for a
        // UPI payment.
        if (transactionModel.payment_method.equals("upi")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_upi);
        } else if (transactionModel.payment_method.equals("biometric")) {
            transactionImage.setImageResource(R.drawable.aeps);
        }

        transactionRRN.setText(transactionModel.rrn);

        // Status values other than these three leave the badge text and background as the layout
        // defines them.
        if (transactionModel.status.equals("success")) {
            transactionStatusText.setText("SUCCESS");
            transactionStatus.setBackgroundResource(R.drawable.raltevik_status_success);

        } else if (transactionModel.status.equals("pending")) {
            transactionStatusText.setText("PENDING");
            transactionStatus.setBackgroundResource(R.drawable.raltevik_status_warning);

        } else if (transactionModel.status.equals("failed")) {
            transactionStatusText.setText("FAILED");
            transactionStatus.setBackgroundResource(R.drawable.raltevik_status_danger);
        }

        // Uses the Indian English currency style; for example, an amount of 1234.5 shows as
        // 1,234.50 after the rupee sign.
        transactionAmount.setText(NumberFormat.getCurrencyInstance(
                new Locale("en", "IN")).format(transactionModel.amount));

        // Timestamps are parsed as UTC with milliseconds and a literal Z, and shown in +05:30. For
        // example, 10:15:30.000Z is shown as 03:45 PM, in 12-hour form next to the AM/PM marker.
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Without the GMT zone, the literal Z would carry no zone and the text would be read in
        // device local time.
        originalFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        DateFormat targetFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
        targetFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        // If parsing fails, the date stays null and the raw created_at text is shown unchanged.
        Date date = null;
        try {
            date = originalFormat.parse(transactionModel.created_at);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The description view is shown whenever the value is non-null, so an empty string still
        // shows an empty view.
        if (transactionModel.response_description != null) {
            transactionDescription.setVisibility(View.VISIBLE);
            transactionDescription.setText(transactionModel.response_description);
        }
        transactionDate.setText(date != null ? targetFormat.format(date) : transactionModel.created_at);

        if (transactionModel.network.equals("visa")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_visa);
        } else if (transactionModel.network.equals("master")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_mastercard);
        } else if (transactionModel.network.equals("rupay")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_rupay);
        } else if (transactionModel.network.equals("diners")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_diners);

        } else if (transactionModel.network.equals("jcb")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_jcb);

        } else if (transactionModel.network.equals("upi")) {
            transactionImage.setImageResource(R.drawable.raltevik_ic_unionpay);
        }


        // Builds the HTML detail block in this order. Card payments first get card number and
        // type, then holder and application name if present. Every payment then gets payment
        // method, auth code if present, TID, the settled flag with its date, and the hold flag.
        if (transactionModel.payment_method.equals("card")) {
            transactionCardDetail = "<h6><font color='black'>Card Number</font></h6>" + "<p>" +
                    transactionModel.masked_pan + "</p><br>" + "<h6><font color='black'>Card Type</font></h6>" +
                    "<p>" + Utils.toCamelCase(transactionModel.card_type) + "</p><br>";
            if (!TextUtils.isEmpty(transactionModel.card_holder_name)) {
                transactionCardDetail += "<h6><font color='black'>Card Holder Name</font></h6>" +
                        "<p>" + transactionModel.card_holder_name + "</p><br>";
            }
            if (!TextUtils.isEmpty(transactionModel.card_application_name)) {
                transactionCardDetail += "<h6><font color='black'>Card Application Name</font></h6>" +
                        "<p>" + transactionModel.card_application_name + "</p><br>";
            }
        } else {
            transactionCardDetail = "";
        }
        transactionCardDetail += "<h6><font color='black'>Payment Method</font></h6>" +
                "<p>" + Utils.toCamelCase(transactionModel.payment_method) + "</p><br>";

        if (!TextUtils.isEmpty(transactionModel.auth_code)) {
            transactionCardDetail += "<h6><font color='black'>Auth Code</font></h6>" +
                    "<p>" + transactionModel.auth_code + "</p><br>";
        }
        transactionCardDetail += "<h6><font color='black'>TID</font></h6>" +
                "<p>" + transactionModel.tid + "</p>";

        // Settled shows a green YES and, when a settlement date exists, that date in +05:30
        // without the time; for example, 20:00:00.000Z falls on the next calendar day there.
        // Unsettled shows a red NO.
        if (transactionModel.is_settled) {
            transactionCardDetail += "<br><h6><font color='black'>Settled</font></h6>" +
                    "<p style='color: green;'><b>YES</b></p><br>";
            if (!TextUtils.isEmpty(transactionModel.settlement_date)) {

                DateFormat targetFormat1 = new SimpleDateFormat("dd MMM, yyyy");
                targetFormat1.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                try {
                    date = originalFormat.parse(transactionModel.settlement_date);
                } catch (ParseException e) {
                    // Reset so that a failed parse does not reuse the created_at date stored
                    // earlier in the same variable; the raw settlement text is shown instead.
                    date = null;
                    e.printStackTrace();
                }
                transactionCardDetail += "<br><h6><font color='black'>Settled Date</font></h6>" +
                        "<p>" + (date != null ? targetFormat1.format(date) : transactionModel.settlement_date) + "</p>";
            }
        } else {
            transactionCardDetail += "<br><h6><font color='black'>Settled</font></h6>" +
                    "<p style='color: red;'><b>NO</b></p>";
        }
        if (transactionModel.is_hold) {
            transactionCardDetail += "<br><h6><font color='black'>Transaction on Hold</font></h6>" +
                    "<p style='color: green;'><b>YES</b></p>";
        } else {
            transactionCardDetail += "<br><h6><font color='black'>Transaction on Hold</font></h6>" +
                    "<p style='color: red;'><b>NO</b></p>";
        }

        // On API 24 and above the text is passed through LegacyHtml.fromHtml; older versions use the
        // single-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            transactionDetailView.setText(LegacyHtml.fromHtml(transactionCardDetail));
        } else {

            transactionDetailView.setText(Html.fromHtml(transactionCardDetail));
        }
        dialog.show();
    }

    /**
     * Asks for a mobile number in a non-cancellable alert, so Back and outside taps do nothing and
     * only Cancel or Submit close it. An invalid number keeps the dialog open with an error on the
     * field. A valid one closes it and opens the SMS app with a message holding the given link.
     */
    public void showSmsDialog(String smsText) {

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.raltevik_layout_sms_mobile_form, null);
        final EditText mobile_number = view.findViewById(R.id.smsMobile);
        Button cancel = view.findViewById(R.id.cancel_sms_mobile);
        Button submit = view.findViewById(R.id.submit_sms_mobile);
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(HomeActivity.this);
        alert.setView(view);
        final android.app.AlertDialog dialog = alert.create();
        dialog.setCancelable(false);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (HomeActivity.this.isValidPhone(mobile_number.getText()
                        .toString())) {
                    String message = "Download Charge slip from " + smsText;
                    String mobile = mobile_number.getText().toString();
                    dialog.dismiss();
                    smsChargeSlip(message, mobile);
                } else {
                    mobile_number.setError("Please enter a valid mobile number");
                }
            }
        });

    }

    /**
     * Empty or null input is rejected first. Otherwise the platform's loose phone pattern must
     * match the whole text, so 123-456 or +1 555 0100 pass while letters fail.
     */
    public boolean isValidPhone(CharSequence phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(phone).matches();
        }
    }

    /**
     * Reads the terminal id. When it is null or empty, the activity ends with result code 99 and
     * an error extra.
     */
    public void startVas(Menu menu) {
        String cpid = TerminalParameters.getInstance().getTerminalId();
        System.out.println("CPID : " + cpid + "menu" + menu.getId());
        if (cpid == null || cpid.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("error", "CPID Not available");
            setResult(99, intent);
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the lookups below, which read views from it.
        setContentView(R.layout.raltevik_activity_home);
        startPaymentBtn = findViewById(R.id.startPaymentBtn);
        startPaymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPayment();
            }
        });
        navigation = findViewById(R.id.home_navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // This first fragment is not put on the back stack, so Back on it leaves the activity.
        HomeFragment homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, homeFragment, null).commit();
        currentFragment = homeFragment;

    }
}
