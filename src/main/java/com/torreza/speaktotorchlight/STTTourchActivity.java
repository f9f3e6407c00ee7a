/*
 * Turns the flash of the first listed camera on and off from one button. torchOn holds the last
 * state that setTorch applied. showState reads it to pick the button image and the status text, so
 * each click calls setTorch and then showState. onDestroy turns the torch off if it is still on.
 */
package com.torreza.speaktotorchlight;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Torch screen opened by STTMainActivity's start button: one button switches the camera torch on
 * and off, and its image and status text show the state. Back returns to STTMainActivity.
 */
public class STTTourchActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ImageView torchButton;
    public TextView statusText;

    /**
     * Starts false, which matches the off image and text that showState draws in onCreate.
     */
    public boolean torchOn = false;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MyApp.applySavedLanguage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stt_tourch);
        bindViews();
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        torchButton.setOnClickListener(this::onTorchClicked);
        showState();
    }

    private void bindViews() {
        toolbar = findViewById(R.id.tourchToolbar);
        torchButton = findViewById(R.id.tourchButton);
        statusText = findViewById(R.id.tourchStatusText);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.getInstance().applyWindowInsets(this);
    }

    private void onTorchClicked(View view) {
        // Asks for the opposite state. If setTorch finds no camera or fails, torchOn is unchanged
        // and showState redraws the old state.
        setTorch(!torchOn);
        showState();
    }

    /**
     * torchOn changes only when setTorchMode returns normally, as on the other torch screens.
     */
    public final void setTorch(boolean on) {
        CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            // A null manager is treated like a device with no cameras and leads to the toast
            // below.
            String[] cameraIds = cameraManager != null ? cameraManager.getCameraIdList() : new String[0];
            // With an empty id list, the no_torch_found toast shows and torchOn keeps its value.
            if (cameraIds.length == 0) {
                Toast.makeText(this, R.string.no_torch_found, Toast.LENGTH_SHORT).show();
                return;
            }
            // Always uses the first id that getCameraIdList reports.
            cameraManager.setTorchMode(cameraIds[0], on);
            torchOn = on;
        } catch (CameraAccessException e) {
            // Only the trace is printed, and the torchOn assignment above is skipped, so the old
            // state stands.
            e.printStackTrace();
        }
    }

    private void showState() {
        torchButton.setImageResource(torchOn ? R.drawable.torch_on_widget : R.drawable.torch_off_widget);
        statusText.setText(torchOn ? R.string.torch_screen_on : R.string.torch_screen_off);
    }

    /**
     * Like STTHitMainActivity, back opens STTMainActivity again, which finished when it opened this
     * screen.
     */
    @Override
    public void onBackPressed() {
        // Starts a new STTMainActivity before this screen finishes.
        startActivity(new Intent(this, STTMainActivity.class));
        finish();
    }

    /**
     * The torch is switched off when the screen goes, since its control goes with it.
     */
    @Override
    public void onDestroy() {
        // Skipped when the torch is off, so no camera call is made when there is nothing to undo.
        if (torchOn) {
            setTorch(false);
        }
        super.onDestroy();
    }
}
