/*
 * Shows a fixed About screen: it inflates its layout and fills one TextView with a hard-coded HTML
 * string rendered through Html.fromHtml, so the text keeps the colours, headings, underline and
 * link markup written in the string.
 */
package com.dalredor.sarath.mylocation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

public class About_Activity extends AppCompatActivity {

    /**
     * Static markup only; fromHtml turns the font, heading and underline tags into styled spans,
     * so edits here change the screen without touching the layout.
     */
    private final String  htmlText = "<body>" +
            "<p><h5><font color=\"#696969\">MyLocation is a freeware application use to find your current location Address, Latitude and Longitude.</font></h5></p>" +
            "<p><h5><font color=\"#696969\">This app also using Google Map API to provide navigation service.</font></h5></p>" +
            "<h5>   <font color=\"#191970\"><u>Developer</u></font></h5>" +
            "<h4>   <font color=\"#000080\">Alex Doe </font></h4>" +
            "<h5>   <font color=\"#FF1493\">developer@mail.example</font></h5>" +
            "<h5>   <font color=\"#FF1493\"><a href=http://www.dev-site.example>http://www.dev-site.example </a></font></h5>" +
            "</body>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        TextView htmlTextView = findViewById(R.id.about_tv);
        // The TextView receives a styled Spanned rather than the raw tag text.
        htmlTextView.setText(Html.fromHtml(htmlText));
    }

}
