/*
 * Lists the device's images, newest first, in a grid of thumbnails, and finishes on a tap or on
 * cancel. initView must run before initData, because initData fills the grid that initView looks
 * up. The tapped path is written to preferences before the event is posted, so a subscriber that
 * reads that preference on the event finds the new path.
 */
package com.fenvoria.pigmoney.imageeditlibrary.picchooser;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.BaseActivity;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.PrefManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a cover picture from the device's images. The picked path becomes the cover of the
 * "type" extra (1 savings, 2 records): it is stored in "extra_output_" + type, "viewbg" + type
 * is posted, and the path goes back to the caller as the "path" extra.
 */
public class SelectPictureActivity extends BaseActivity {
    private GridView grid;
    /**
     * Holds every queried image path in cursor order. The adapter draws from it and a tapped
     * position indexes it, so both see the same order.
     */
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        grid = findViewById(R.id.grid);
        // With no images, or a null cursor, the list stays empty and tv_tips shows in place of the
        // grid.
        grid.setEmptyView(findViewById(R.id.tv_tips));
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Only the DATA column, the file path, is asked for, and sorting by DATE_ADDED DESC puts
        // the newest image first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        grid.setAdapter(new CommonAdapter<String>(this, paths, R.layout.imageitem) {
            @Override
            public void bindData(int position, ViewHolder holder, String path) {
                ImageView image = holder.get(R.id.iv);
                Glide.with(SelectPictureActivity.this).load(path).into(image);
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // Without a "type" extra the records cover (2) is set; for type 1 the key becomes
                // "extra_output_1" and the event code "viewbg1".
                int type = getIntent().getIntExtra("type", 2);
                PrefManager.setPrefString("extra_output_" + type, path);
                // The empty payload makes getData() null, so subscribers match on the code alone.
                EventBus.getDefault().post(new EventBusInfo("", "viewbg" + type));
                setResult(RESULT_OK, new Intent().putExtra("path", path));
                finish();
            }
        });
    }
}
