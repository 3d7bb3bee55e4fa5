/*
 * Shows a dialog-styled upgrade screen for an update known to the Bugly Beta library, and drives
 * its download. getIntentData sizes the window and reads upgradeType, and initView inflates the
 * layout. initData then fills the labels from Beta.getUpgradeInfo and wires the buttons. It also
 * registers a download listener that keeps the start button's text in step with the task. The
 * listener is unregistered in onDestroy, and the back key is swallowed, so only the cancel button
 * (when shown) closes the screen.
 */
package com.dratevex.qrcode.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import app.net.QrBitmapUtils;
import app.core.mvp.base.BasePresenter;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.DialogUpgradeBinding;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends BaseActivity<BasePresenter> {
    public static final int DEFAULT_TYPE = 0;
    public DialogUpgradeBinding binding;
    /**
     * Read from the "upgradeType" extra and defaults to 2. Value 2 hides the cancel button and
     * widens the start button.
     */
    public int upgradeType;


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void getIntentData() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //宽度设置为屏幕的0.8
        p.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(p);
        upgradeType = getIntent().getIntExtra("upgradeType", 2);
    }

    @Override
    public void initData() {
        if (upgradeType == 2) {
            // With no cancel button and the back key swallowed, the start button is the only
            // control left in this mode.
            binding.upgradeCancel.setVisibility(View.GONE);
            binding.upgradeStart.setBackground(getResources().getDrawable(R.drawable.dialog_upgrade_ok_full_btn_bg));
        }
        updateButtonText(Beta.getStrategyTask());
        // Each label keeps its layout text as a prefix and appends the value, so calling initData
        // twice would repeat the values.
        binding.upgradeSaved.setText(binding.upgradeSaved.getText().toString() + QrBitmapUtils.formatSize(Beta.getStrategyTask().getSavedLength()));

        binding.upgradeTitle.setText(binding.upgradeTitle.getText().toString() + Beta.getUpgradeInfo().title);
        binding.upgradeVersion.setText(binding.upgradeVersion.getText().toString() + Beta.getUpgradeInfo().versionName);
        binding.upgradeSize.setText(binding.upgradeSize.getText().toString() + QrBitmapUtils.formatSize(Beta.getUpgradeInfo().fileSize));
        binding.upgradeTime.setText(binding.upgradeTime.getText().toString() + Beta.getUpgradeInfo().publishTime);

        binding.upgradeFeature.setText(Beta.getUpgradeInfo().newFeature);

        //star click
        binding.upgradeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadTask task = Beta.startDownload();
                // Starts or resumes the download and refreshes the label from the returned task's
                // status.
                updateButtonText(task);

            }
        });
        binding.upgradeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the Beta download before closing, so leaving through cancel does not
                // leave a download running.
                Beta.cancelDownload();
                finish();
            }
        });

        // 注册下载监听，监听下载事件
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                // While data arrives, the button shows the saved byte count formatted by
                // formatSize in place of its status label.
                binding.upgradeStart.setText("" + QrBitmapUtils.formatSize(Beta.getStrategyTask().getSavedLength()));

            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                updateButtonText(downloadTask);
                // 自动安装apk文件
                Beta.startDownload();
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                updateButtonText(downloadTask);
                // Shows the failure in the saved-size label, while the button is reset from the
                // task's status.
                binding.upgradeSaved.setText("failed");
            }
        });

    }


    /**
     * Maps a task status to the start button's label. Statuses 4 and 5 share the label used for 0;
     * any other status leaves the text unchanged.
     */
    public final void updateButtonText(DownloadTask downloadTask) {

        switch (downloadTask.getStatus()) {
            case 0:
                binding.upgradeStart.setText("开始下载");
                break;
            case 1:
                binding.upgradeStart.setText("安装");
                break;
            case 2:
                binding.upgradeStart.setText("暂停");
                break;
            case 3:
                binding.upgradeStart.setText("继续下载");
                break;
            case 4:
            case 5:
                binding.upgradeStart.setText("开始下载");
                break;

        }
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initView() {
        // The theme is set before inflating, so the dialog theme applies to the views being
        // created.
        setTheme(R.style.LoadingDialogTheme);
        binding = DialogUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener registered in initData, so download events no longer reach this
        // destroyed screen's binding.
        Beta.unregisterDownloadListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so it never reaches super and the screen
            // cannot be closed by back.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
