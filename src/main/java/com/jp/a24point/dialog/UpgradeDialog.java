/*
 * Centred dialog that presents the upgrade described by Beta.getUpgradeInfo() and drives its
 * download. initViews fills in the version title and feature text, wires the close and update
 * buttons, and registers a DownloadListener. All of the listener's callbacks pass the task to
 * updateBtn, which turns the task status into the button label. When upgradeType is 2, the close
 * button is hidden and isCancelableByUser returns false.
 */
package com.jp.a24point.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.make24.modulecommon.CommApplication;
import com.make24.modulecommon.dialog.CenterBaseDialogFragment;
import com.math.make24.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import java.math.BigDecimal;

public class UpgradeDialog extends CenterBaseDialogFragment {

    /**
     * Set in initViews. updateBtn checks it for null, so a callback that arrives before it is set
     * changes nothing.
     */
    private TextView updateButton;

    /**
     * Cancels any running download, then closes the dialog. The View argument is not used.
     */
    private void cancelUpgrade(View v) {
        Beta.cancelDownload();
        dismissAllowingStateLoss();
    }

    /**
     * When Beta.startDownload() returns null, the APK is installed from CommApplication's apkDir.
     * Otherwise the label is refreshed from the returned task at once, rather than waiting for a
     * listener callback.
     */
    private void startUpgrade(View v) {
        DownloadTask task = Beta.startDownload();
        if (task == null) {
            Beta.installApk(CommApplication.getInstance().apkDir);
        } else {
            updateBtn(task);
        }
    }

    @Override
    public void initViews() {

        setDialogHeight(122);

        ImageView ivClose = findView(R.id.iv_close);
        // Hidden under the same upgradeType test that isCancelableByUser uses, so both routes out
        // of the dialog are closed together.
        ivClose.setVisibility(Beta.getUpgradeInfo().upgradeType == 2 ? View.GONE : View.VISIBLE);
        ivClose.setOnClickListener(v -> cancelUpgrade(v));

        TextView tvNewVersionTitle = findView(R.id.tv_new_version_title);
        TextView tvNewVersionFeature = findView(R.id.tv_new_version_feature);
        tvNewVersionTitle.setText(getString(R.string.version_info, Beta.getUpgradeInfo().versionName));
        tvNewVersionFeature.setText(Beta.getUpgradeInfo().newFeature);

        updateButton = findView(R.id.tv_update_now);
        updateButton.setOnClickListener(v -> startUpgrade(v));

        // Every callback, including onFailed, refreshes the label from the task's own status
        // rather than from the error code and message.
        Beta.registerDownloadListener(new DownloadListener() {

            @Override
            public void onReceive(DownloadTask downloadTask) {
                updateBtn(downloadTask);
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                updateBtn(downloadTask);
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                updateBtn(downloadTask);
            }
        });

    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public boolean isCancelableByUser() {
        // upgradeType 为 2 时不允许取消
        return Beta.getUpgradeInfo().upgradeType != 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_upgrade;
    }

    /**
     * 刷新按钮状态文字
     */
    public void updateBtn(DownloadTask task) {
        // A null task leaves the label as it is.
        if (task == null) {
            return;
        }

        // Statuses 0, 4 and 5 all show "开始下载", 3 shows "继续下载", 1 shows "安装" and 2 shows a
        // percentage. Any other status leaves the label unchanged.
        switch (task.getStatus()) {
            case 3:
                if (updateButton != null) {
                    updateButton.setText("继续下载");
                }
                break;
            case 1:
                if (updateButton != null) {
                    updateButton.setText("安装");
                }
                break;
            case 5:
                if (updateButton != null) {
                    updateButton.setText("开始下载");
                }
                break;
            case 0:
                if (updateButton != null) {
                    updateButton.setText("开始下载");
                }
                break;
            case 2:
                try {
                    // Multiplying the total by 1.0f makes the division floating-point. Plain long
                    // division would give 0 for any partial download.
                    long savedLength = task.getSavedLength();
                    long totalLength = task.getTotalLength();
                    // The progress rounds half up. For example, 2 of 3 bytes gives 0.6667,
                    // which rounds to 0.67 and shows 67. A zero total gives NaN or Infinity, and
                    // new BigDecimal then throws; the catch swallows it and the label is left
                    // unchanged.
                    int progress = (int) (new BigDecimal(savedLength / (totalLength * 1.0f)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() * 100);

                    if (updateButton != null) {
                        updateButton.setText("下载中 " + progress + "%");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (updateButton != null) {
                    updateButton.setText("开始下载");
                }
                break;
        }
    }

}
