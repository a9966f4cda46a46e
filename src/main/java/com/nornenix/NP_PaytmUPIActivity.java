/*
 * Payment form screen that binds the customer name, mobile and email fields and the pay button,
 * whose click listener (kind 13) receives this activity. Back navigation returns to the home page.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import app.clicks.ActionClickListener;

import com.norvoria.R;

import md.AppConfig;

/**
 * @description Class for activity for Paytm UPI
 */
public class NP_PaytmUPIActivity extends MainActivity {
    public EditText nameEditText;
    public EditText mobileEditText;
    public EditText emailEditText;
    public static final int DEFAULT_INDEX = 0;

    public Button payButton;

    /**
     * @description Called when the activity is starting.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int appColor;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npupipaytm_layout);
        appColor = Color.parseColor(AppConfig.themeColor);
        ColorDrawable colorDrawable = new ColorDrawable(appColor);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(colorDrawable);
        // The fields are stored on the activity before the listener is attached, so they are set
        // by the time a tap can occur.
        this.nameEditText = (EditText) findViewById(R.id.np_etcustname);
        this.mobileEditText = (EditText) findViewById(R.id.np_etcustmobno);
        this.emailEditText = (EditText) findViewById(R.id.np_etcustemail);
        this.payButton = (Button) findViewById(R.id.nppaytmupi_btn);
        ImageView paytmImg = findViewById(R.id.img);
        Uri imageUri = Uri.parse("");
        Button button = this.payButton;
        button.setOnClickListener(new ActionClickListener(13, this));
    }
    /**
     * @description Returns to the home page.
     */
    @Override
    public final void onBackPressed() {
        // super.onBackPressed() is not called here; instead the home page is started with backpage
        // set to home, and finish() closes this screen so it does not stay on the back stack.
        Intent intent = new Intent(this, NPHomePage.class);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        finish();//to kill activity
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }


}
