package com.tt.miniapp.chooser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.tt.miniapp.R;
import com.tt.miniapp.chooser.adapter.MediaGridAdapter;
import com.tt.miniapphost.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The built-in picture / video picker of chooseImage and chooseVideo: lists the device's media,
 * lets the user tick up to max_select_count of them (or take a new one), and returns them under
 * select_result with result code 19901026.
 */
public class PickerActivity extends Activity {
    private static final int REQUEST_CAMERA = 0x51;

    private final List<Media> mMedias = new ArrayList<>();
    private final ArrayList<Media> mSelected = new ArrayList<>();
    private int mMode;
    private int mMaxCount;
    private long mMaxSize;
    private Button mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMode = intent.getIntExtra(PickerConfig.SELECT_MODE, PickerConfig.PICKER_IMAGE);
        mMaxCount = Math.max(1, intent.getIntExtra(PickerConfig.MAX_SELECT_COUNT, 9));
        mMaxSize = intent.getLongExtra(PickerConfig.MAX_SELECT_SIZE, Long.MAX_VALUE);
        int cameraType = intent.getIntExtra(PickerConfig.CAMERA_TYPE, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        if (cameraType != 0) {
            Button camera = new Button(this);
            camera.setId(R.id.miniapp_picker_camera);
            camera.setText(mMode == PickerConfig.PICKER_VIDEO ? R.string.miniapp_picker_record : R.string.miniapp_picker_camera);
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMode == PickerConfig.PICKER_VIDEO) {
                        MediaGridAdapter.openVideoCap(PickerActivity.this, REQUEST_CAMERA);
                    } else {
                        MediaGridAdapter.openCamera(PickerActivity.this, REQUEST_CAMERA);
                    }
                }
            });
            bar.addView(camera);
        }
        mDone = new Button(this);
        mDone.setId(R.id.miniapp_picker_done);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mSelected);
            }
        });
        bar.addView(mDone);
        root.addView(bar);

        ListView list = new ListView(this);
        list.setId(R.id.miniapp_picker_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        loadMedia();
        List<String> names = new ArrayList<>();
        for (Media media : mMedias) {
            names.add(media.name);
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Media media = mMedias.get(position);
                ListView lv = (ListView) parent;
                if (mSelected.contains(media)) {
                    mSelected.remove(media);
                } else if (mSelected.size() >= mMaxCount) {
                    lv.setItemChecked(position, false);
                    Toast.makeText(PickerActivity.this, getString(R.string.miniapp_picker_max, mMaxCount), Toast.LENGTH_SHORT).show();
                } else if (media.size > mMaxSize) {
                    lv.setItemChecked(position, false);
                    Toast.makeText(PickerActivity.this, R.string.miniapp_picker_too_big, Toast.LENGTH_SHORT).show();
                } else {
                    mSelected.add(media);
                }
                updateDone();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    void updateDone() {
        mDone.setText(getString(R.string.miniapp_picker_done, mSelected.size(), mMaxCount));
    }

    private void loadMedia() {
        Uri uri = mMode == PickerConfig.PICKER_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns._ID};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                mMedias.add(new Media(path, cursor.getString(1), cursor.getLong(2), mMode == PickerConfig.PICKER_VIDEO ? 3 : 1,
                        cursor.getLong(3), cursor.getInt(4), file.getParent()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void finishWith(ArrayList<Media> medias) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(PickerConfig.EXTRA_RESULT, medias);
        setResult(PickerConfig.RESULT_CODE, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK) {
            return;
        }
        String path = mMode == PickerConfig.PICKER_VIDEO ? PickerConfig.currentCamerVideoPath : PickerConfig.currentCameraPhotoPath;
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            return;
        }
        ArrayList<Media> shot = new ArrayList<>();
        shot.add(new Media(path, file.getName(), file.lastModified(), mMode == PickerConfig.PICKER_VIDEO ? 3 : 1, file.length(), 0, file.getParent()));
        finishWith(shot);
    }
}
