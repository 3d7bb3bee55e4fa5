package com.dratevex.qrcode.android;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.widget.Toast;

import app.camera.CameraManager;
import app.core.mvp.base.BasePresenter;
import app.db.DatabaseManager;
import app.decode.ImageDecodeThread;
import app.decode.ResultCallback;
import app.qrcode.listener.ScanItemClickListener;
import app.scan.AlbumClickListener;
import app.scan.CaptureBackClickListener;
import app.scan.CaptureCreateClickListener;
import app.scan.FlashClickListener;
import app.scan.PreviewSurfaceCallback;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.bean.ScanBean;
import com.dratevex.qrcode.bean.ZxingConfig;
import com.dratevex.qrcode.databinding.ActivityCaptureBinding;
import com.google.zxing.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 扫一扫: decodes QR codes (and bar codes when the "zxingConfig" extra says so) from the back
 * camera's preview or from a picked picture. A result is stored in the scan history, opens the
 * screen for its content and is returned as "codedContent".
 */
public class CaptureActivity extends BaseActivity<BasePresenter> {

    public static final int REQUEST_ALBUM = 10;

    public ActivityCaptureBinding binding;
    public ZxingConfig config;
    public CameraManager cameraManager;
    /**
     * Exists while the camera is open; the decode thread sends its answers here.
     */
    public CaptureActivityHandler handler;
    public final PreviewSurfaceCallback surfaceCallback = new PreviewSurfaceCallback(this);
    public boolean hasSurface;
    /**
     * The last picture decode started from the album.
     */
    public ImageDecodeThread imageDecodeThread;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void getIntentData() {
        Object extra = getIntent().getSerializableExtra("zxingConfig");
        config = extra instanceof ZxingConfig ? (ZxingConfig) extra : new ZxingConfig();
    }

    @Override
    public void initViews() {
        // the decoder turns every frame 90 degrees, which fits a portrait screen only
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = ActivityCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        cameraManager = new CameraManager(this, config);
        binding.viewfinder.cameraManager = cameraManager;
    }

    @Override
    public void initListeners() {
        binding.getRoot().findViewById(R.id.back).setOnClickListener(new CaptureBackClickListener(this));
        binding.flashImage.setOnClickListener(new FlashClickListener(this));
        binding.btnCreate.setOnClickListener(new CaptureCreateClickListener(this));
        binding.albumLayout.setOnClickListener(new AlbumClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder holder = binding.previewSurface.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            // the camera opens once the surface exists (PreviewSurfaceCallback)
            holder.addCallback(surfaceCallback);
        }
    }

    @Override
    public void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        binding.viewfinder.stopScanLine();
        cameraManager.closeDriver();
        updateFlashImage();
        if (!hasSurface) {
            binding.previewSurface.getHolder().removeCallback(surfaceCallback);
        }
        super.onPause();
    }

    /**
     * Opens the camera on holder and starts decoding its frames; a camera that cannot be opened
     * leaves the album as the only way to scan.
     */
    public void initCamera(SurfaceHolder holder) {
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
        binding.viewfinder.startScanLine();
    }

    /**
     * Shows the flash button lit while the torch is on.
     */
    public void updateFlashImage() {
        binding.flashImage.setImageResource(cameraManager.torchOn ? R.drawable.scan_flash_on
                : R.drawable.scan_flash_off);
    }

    /**
     * Opens the gallery to pick a picture (answered in onActivityResult).
     */
    public void openAlbum() {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(pick, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            content.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(content, REQUEST_ALBUM);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = pictureFile(data.getData());
        if (path == null) {
            Toast.makeText(this, R.string.scan_failed_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        imageDecodeThread = new ImageDecodeThread(path, new ImageDecodeCallback(this));
        imageDecodeThread.start();
    }

    /**
     * A file path for the picked picture: a file uri's own path, else a copy of the content in
     * the cache folder (gallery content uris have no readable path on newer systems).
     */
    public String pictureFile(Uri uri) {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(getCacheDir(), "scan_album_picture");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return copy.getPath();
    }

    /**
     * Takes a decoded code (camera frame or picture): stores it in the scan history with the type
     * ScanItemClickListener.resultScreen gives it, opens the screen for it by the same rules,
     * returns the content as "codedContent" and closes the scanner.
     */
    public void handleDecode(Result result) {
        if (isFinishing()) {
            return;
        }
        String content = result.getText();
        ScanBean bean = new ScanBean();
        bean.setContent(content);
        bean.setTime(System.currentTimeMillis());
        Intent screen = ScanItemClickListener.resultScreen(this, bean);
        DatabaseManager.getDaoSession().getScanBeanDao().insertOrReplace(bean);
        if (screen == null) {
            // a link opens in the browser
            screen = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
            screen.addCategory(Intent.CATEGORY_BROWSABLE);
        } else {
            screen.putExtra("QR_DATA", content);
        }
        try {
            startActivity(screen);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, content, Toast.LENGTH_LONG).show();
        }
        Intent data = new Intent();
        data.putExtra("codedContent", content);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Receives a picture's decode result from ImageDecodeThread and, run on the main thread,
     * hands it to handleDecode or shows scan_failed_tip when nothing was found.
     */
    public static class ImageDecodeCallback implements ResultCallback, Runnable {
        public final CaptureActivity activity;
        public volatile Result result;

        public ImageDecodeCallback(CaptureActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (result != null) {
                activity.handleDecode(result);
            } else {
                Toast.makeText(activity, R.string.scan_failed_tip, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
