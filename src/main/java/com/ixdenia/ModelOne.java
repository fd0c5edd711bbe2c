/*
 * Shows the menu selection passed in its launch intent. The Selectedservice name and position
 * appear on one line, and each submenulist item from the data extra is listed with its menu,
 * service tag, type, image and data type as HTML.
 */
package com.ixdenia;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdenia.model.submenulist;

import java.util.ArrayList;

public class ModelOne extends AppCompatActivity {

    public TextView txtSelected;
    public TextView txtData;
    public ArrayList<submenulist> submenuList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_one);

        // A missing Selectedservice prints as null, and a missing position defaults to 0.
        String Selected = getIntent().getStringExtra("Selectedservice");
        getIntent().getStringExtra("data");
        int position = getIntent().getIntExtra("position", 0);
        // The data extra must be a serializable ArrayList<submenulist>. If it is missing, the list
        // is null and the loop below throws.
        submenuList = (ArrayList<submenulist>) getIntent().getSerializableExtra("data");

        txtSelected = findViewById(R.ViewIds.txtSelected);
        txtData = findViewById(R.ViewIds.txtData);
        txtSelected.setText("Selected Menu: " + Selected + "  Position:" + position);
        String strData = "";
        // Each item adds five lines, each led by a <br>, so two items give ten lines, with a break
        // before the first.
        for (int cnter = 0; cnter < submenuList.size(); cnter++) {
            strData += "<br> Service: " + submenuList.get(cnter).getStrSubMenu();
            strData += "<br> Type: " + submenuList.get(cnter).getStrSubMenuServiceTag();
            strData += "<br> Parm_ID: " + submenuList.get(cnter).getStrSubMenuType();
            strData += "<br> Image: " + submenuList.get(cnter).getStrImageSRC();
            strData += "<br> DataType: " + submenuList.get(cnter).getStrDataType();
        }
        // fromHtml turns the <br> tags into line breaks.
        txtData.setText(Html.fromHtml(strData));
    }

}
