/*
 * Shows a shop's coordinates and, on tap, hands them to a map app on the device through a geo: URI
 * view intent. enterActivity stores longitude and latitude as double extras. initChild reads them
 * back into the fields that onClick uses.
 */
package com.seltevio.catalog.ui.goshop;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hor.utils.T;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;

/**
 * 到店：显示店铺坐标，点击用手机上的地图应用导航过去
 */
public class GoShopActivity extends BaseActivity implements View.OnClickListener {
    private double longitude;
    private double latitude;

    public static void enterActivity(Context context, double longitude, double latitude) {
        Intent intent = new Intent(context, GoShopActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "到店";
    }

    @Override
    protected int getContentRes() {
        return R.layout.user_activity_go_shop;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // A missing extra defaults to 0, so the page and the map would use latitude 0, longitude
        // 0.
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        TextView tvLocation = (TextView) findViewById(R.id.tv_location);
        tvLocation.setText("经度 " + longitude + "  纬度 " + latitude);
        findViewById(R.id.tv_go_shop).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // geo 坐标先纬度后经度
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
        // For example, latitude 31.2 and longitude 121.5 give geo:31.2,121.5?q=31.2,121.5. The q
        // part asks the map to mark that point rather than only centre on it.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles geo: URIs. Without this catch, startActivity
            // would throw and crash the activity.
            T.showShort(this, "没有可用的地图应用");
        }
    }
}
