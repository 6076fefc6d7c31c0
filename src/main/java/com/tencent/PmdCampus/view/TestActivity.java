/*
 * Shows a demo screen with a TextView of three HTML anchor links that can be tapped, and below it
 * one full-width ImageView for each local image path that LocalImageScanner returns, each filled
 * by Glide from its file. All the work runs in loadContent, called from onCreate after
 * setContentView so both views can be found.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.LocalImageScanner;

import java.io.File;
import java.util.HashSet;

public class TestActivity extends Activity {

    private TextView textView;
    private LinearLayout imageContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        loadContent();
    }

    private void loadContent(){
        imageContainer = (LinearLayout) findViewById(R.id.ll_image_container);
        textView = (TextView) findViewById(R.id.textView);
        // Html.fromHtml turns the anchors into URL spans. Taps on them are dispatched only because
        // the LinkMovementMethod is set below.
        textView.setText(Html.fromHtml("<a href=\"campusx://app.example/popo?sort=1\">popo?sort=1</a>"+
                "<p>"+
                "<p><a href=\"http://www.portal.example/popo?sort=\">portal.example</a>"+
                "<p>"+
                "<p><a href=\"campusx://app.example/popodetail?popoid=PO7692708707056606694\">popodetail</a>"));
        textView.setLinksClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The paths come back in a HashSet, so the images appear in no guaranteed order. If the
        // set is empty, no views are added.
        HashSet<String> paths = LocalImageScanner.queryImagePaths(this);
        // Every ImageView shares this one LayoutParams instance: full width, with height wrapping
        // the loaded image.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        for(String path:paths){
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(lp);
            imageContainer.addView(imageView);
            File file = new File(path);
            Glide.with(this).load(file).into(imageView);
        }
    }
}
