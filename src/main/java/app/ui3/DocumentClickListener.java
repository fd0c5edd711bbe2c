/*
 * Handles a tap on a document entry from a bank account list, choosing an action from the entry's
 * map. An entry whose dStatus is Inactive or Rejected gets a full-screen upload popup, with the
 * entry's id stored on the adapter first. Otherwise a pdf opens in an external viewer through an
 * ACTION_VIEW intent, and any other document is shown in a full-screen image popup loaded with
 * Glide. Both popups are held in BankAccountAdapter's static sharedPopup field.
 */
package app.ui3;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import java.util.HashMap;

public final class DocumentClickListener implements View.OnClickListener
{
    public final BankAccountAdapter fragment;
    public final HashMap item;

    public DocumentClickListener(BankAccountAdapter fragment, HashMap item)
    {
        this.fragment = fragment;
        this.item = item;
    }

    public void onClick(View v) {


        // dStatus is tested first, so an Inactive or Rejected pdf still gets the upload popup
        // instead of opening; all comparisons are exact and case-sensitive.
        if(((String) item.get("dStatus")).equals("Inactive") || ((String) item.get("dStatus")).equals("Rejected")) {

            //call for image upload
            fragment.uid = (String) item.get("id");
            // Inflating with the application context and a null root drops the layout root's own
            // layout parameters, and the PopupWindow then sizes it to match parent in both
            // directions.
            LayoutInflater menuInflater2 = LayoutInflater.from(DashboardHelper.appContext);
            View popupView2 = menuInflater2.inflate(R.layout.uploaddocs, null);

            Button_ipay btncancel = popupView2.findViewById(R.id.btn_cancel);
            Button_ipay btnconfirm = popupView2.findViewById(R.id.btn_confirm);

            // Each popup replaces the reference in the static BankAccountAdapter.sharedPopup, so only
            // the latest popup is reachable through it.
            BankAccountAdapter.sharedPopup = new PopupWindow(popupView2, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, true);

            // Set properties for the popup window
            BankAccountAdapter.sharedPopup.setTouchable(true);
            BankAccountAdapter.sharedPopup.setOutsideTouchable(true);
            // Outside-touch dismissal relies on a background drawable being set, so an empty
            // BitmapDrawable is supplied.
            BankAccountAdapter.sharedPopup.setBackgroundDrawable(new BitmapDrawable(DashboardHelper.appContext.getResources(), (Bitmap) null));
            BankAccountAdapter.sharedPopup.setAnimationStyle(R.style.PopupAnimation);  // Path to animation resource
            // The popup was created focusable and its content view is made focusable too, so it
            // takes key input such as Back while shown.
            BankAccountAdapter.sharedPopup.getContentView().setFocusableInTouchMode(true);
            BankAccountAdapter.sharedPopup.getContentView().setFocusable(true);
            // The popup is centred in the window that holds the tapped view; v only supplies that
            // window.
            BankAccountAdapter.sharedPopup.showAtLocation(v, Gravity.CENTER, 0, 0);

            btncancel.setOnClickListener(new DismissDialogClickListener());
            btnconfirm.setOnClickListener(new ImageClickListener(fragment));


        }
        else if(((String) item.get("ext")).equals("pdf")) {

            // An empty ac_doc opens nothing; otherwise the URL is the stored domain, the redeem
            // documents path and the file name, so domain D and ac_doc "a.pdf" give D +
            // "/images/documents/redeem/a.pdf".
            if(!((String) item.get("ac_doc")).equals("")) {
                String url = PrefsStore.getText("domain") + "/images/documents/redeem/" + (String) item.get("ac_doc");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                DashboardHelper.appContext.startActivity(intent);
            }
        }
        else {

            // Same URL form as the pdf branch but without the empty check, so an empty ac_doc
            // requests the folder path itself.
            String imgurl = PrefsStore.getText("domain") + "/images/documents/redeem/" + (String) item.get("ac_doc");

            LayoutInflater inflater = LayoutInflater.from(DashboardHelper.appContext);
            View popupView = inflater.inflate(R.layout.businesslogoinfo, null);
            ImageView cancelimage = popupView.findViewById(R.id.cancelimage);
            cancelimage.setVisibility(View.VISIBLE);
            cancelimage.setOnClickListener(new DismissDialogClickListener3());


            RelativeLayout rootLayout = popupView.findViewById(R.id.rootlayout);
            ImageView imageView = popupView.findViewById(R.id.imageviewlogo);

            // Glide loads into the image view asynchronously, caches both the source and
            // transformed images on disk with DiskCacheStrategy.ALL, and dontAnimate skips the
            // fade-in.
            Glide.with(DashboardHelper.appContext).load(imgurl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

            // Create a PopupWindow
            BankAccountAdapter.sharedPopup = new PopupWindow(popupView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, true);

            // Set properties and action for the popup window
            BankAccountAdapter.sharedPopup.setTouchable(true);
            BankAccountAdapter.sharedPopup.setOutsideTouchable(true);
            BankAccountAdapter.sharedPopup.setBackgroundDrawable(new BitmapDrawable(DashboardHelper.appContext.getResources(), (Bitmap) null));
            BankAccountAdapter.sharedPopup.setAnimationStyle(R.style.PopupAnimation);  // Path to animation resource
            BankAccountAdapter.sharedPopup.getContentView().setFocusableInTouchMode(true);
            BankAccountAdapter.sharedPopup.getContentView().setFocusable(true);
            BankAccountAdapter.sharedPopup.showAtLocation(v, Gravity.CENTER, 0, 0);

        }



    }
}
