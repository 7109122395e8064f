/*
 * Takes a list of paths from the intent and recovers each one on a background thread through
 * FileRecoverUtil. It then returns to the UI thread to show a summary. A path counts as recovered
 * when recoverFile returns a non-null result.
 */
package com.game.humpbackwhale.recover.files.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.dialog.RecoverSuccessDialog;
import com.game.humpbackwhale.recover.files.utils.FileRecoverUtil;

import java.util.ArrayList;
import java.util.List;

/** Copies the given files to where recovered files are kept, then shows how many were recovered. */
public class RecoverActivity extends AppCompatActivity {
    public static final String KEY_PATHS = "paths";

    public static void launchWithFiles(Context context, List<String> paths) {
        Intent intent = new Intent(context, RecoverActivity.class)
                .putStringArrayListExtra(KEY_PATHS, new ArrayList<>(paths));
        // Starting an activity from a context that is not an Activity requires the new-task flag
        // on Android.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover);
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        ArrayList<String> paths = getIntent().getStringArrayListExtra(KEY_PATHS);
        Context app = getApplicationContext();
        // Copying runs off the main thread, and the application context is what gets passed to the
        // copying.
        new Thread(() -> {
            int recovered = 0;
            for (String path : paths) {
                if (FileRecoverUtil.recoverFile(app, path) != null) recovered++;
            }
            // This is a final copy of the counter for the lambda. For example, 3 of 5 paths
            // recovered gives showResult(3, 5).
            int count = recovered;
            runOnUiThread(() -> showResult(count, paths.size()));
        }, "Recover").start();
    }

    private void showResult(int recovered, int total) {
        // The worker may finish after the user has already left, in which case the result is
        // dropped.
        if (isFinishing() || isDestroyed()) return;
        String message = getString(R.string.recover_result, recovered, total, FileRecoverUtil.getRecoverDir().getPath());
        ((TextView) findViewById(R.id.recover_status)).setText(message);
        // The success dialog appears only when at least one file was copied; when none were, the
        // status text alone reports the result.
        if (recovered > 0) new RecoverSuccessDialog.Builder(this).setMessage(message).show();
    }
}
