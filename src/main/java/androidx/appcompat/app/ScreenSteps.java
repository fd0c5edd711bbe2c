package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.Map;

import network.ApiCall;
import sheets.BottomSheetHelper;

/**
 * Shared steps of the app (R8 outlined them into this class, obfuscated as r0_2): header
 * cells and text colours, lists, the form request, intents and their extras, and the popup list.
 */
public final class ScreenSteps {

    /**
     * Header cell text: text, colour, size in sp and gravity.
     */
    public static void styleHeaderCell(TextView view, CharSequence text, int color, float size, int gravity) {
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setGravity(gravity);
    }

    /**
     * A new empty list.
     */
    public static ArrayList newList() {
        return new ArrayList();
    }

    /**
     * Sets the view's text colour and returns the colour of the next resource.
     */
    public static int setTextColorAndGetColor(TextView view, int color, Context context, int colorRes) {
        view.setTextColor(color);
        return context.getResources().getColor(colorRes);
    }

    /**
     * Puts key = value and posts the request map through the form API client.
     */
    public static ApiCall<Object> putAndPostForm(Map map, String key, String value, Map request) {
        map.put(key, value);
        return RestClient.createApiInterface().getResponse(request);
    }

    /**
     * Intent that opens a downloaded file with its content type.
     */
    public static Intent newViewIntent(String action, Uri uri, String type, int flags) {
        Intent intent = new Intent(action);
        intent.setDataAndType(uri, type);
        intent.addFlags(flags);
        return intent;
    }

    /**
     * Shows the adapter in the popup's list and makes the popup's image helper.
     */
    public static BottomSheetHelper showListAndMakeSheetHelper(RecyclerView list, RecyclerView.Adapter adapter, View popupView) {
        list.setAdapter(adapter);
        return new BottomSheetHelper(popupView);
    }

    /**
     * Appends a, b and c to the builder and returns the builder's text.
     */
    public static String appendThree(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Copies the extra readKey of the activity's own intent into intent under extraKey and
     * returns the activity's extra returnKey.
     */
    public static String copyExtraAndGetExtra(Activity activity, String readKey, Intent intent, String extraKey, String returnKey) {
        intent.putExtra(extraKey, activity.getIntent().getStringExtra(readKey));
        return activity.getIntent().getStringExtra(returnKey);
    }
}
