/*
 * Screen that lists area pincodes already held in the AppSession singleton and makes no request of
 * its own. onCreate inflates the layout, sets the toolbar title and the action bar, hides the
 * floating button and the history icon, and wires the back button to finish. The list is shown
 * only when the session list is non-null and non-empty. Otherwise a short toast reports that no
 * data was found, and the recycler is left without an adapter.
 */
package com.ixdenia.availablepincodes;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AreaPincodeAdapter;
import session.AppSession;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

public class AreaPincodeActivity extends AppCompatActivity {
    public LinearLayoutManager layoutManager;
    public Toolbar toolbar;
    public ImageView backButton;

    public RecyclerView recyclerView;
    public ImageView depositHistoryButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchpincode);


        layoutManager = new LinearLayoutManager(this);
        toolbar = findViewById(R.id.toolbar1);
        backButton = findViewById(R.id.back_btn);
        recyclerView = findViewById(R.id.raltaZoRecyclerView);
                recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        depositHistoryButton = (ImageView) findViewById(R.id.deposit_history);

        FontTextView toolbarTitle = (FontTextView) this.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Available Pincodes");
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setVisibility(View.GONE);

        depositHistoryButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The check runs only in onCreate, so the screen shows whatever the session held when it
        // opened; nothing shown here refreshes it later.
        if (AppSession.getInstance().areaPincodeList != null && AppSession.getInstance().areaPincodeList.size() > 0){
            AreaPincodeAdapter adapter = new AreaPincodeAdapter(AppSession.getInstance().areaPincodeList, this);
            recyclerView.setAdapter(adapter);
        } else{
            Toast.makeText(this, "No data Found", Toast.LENGTH_SHORT).show();
        }
    }
}
