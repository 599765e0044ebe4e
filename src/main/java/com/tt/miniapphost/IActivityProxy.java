/*
 * Defines the activity callbacks a proxy receives: lifecycle stages, activity and permission
 * results, new intents and back presses, with boolean answers for results and background state.
 */
package com.tt.miniapphost;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

public interface IActivityProxy {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    boolean isBackground();

    void onNewIntent(Intent intent);

    void onBackPressed();
}
