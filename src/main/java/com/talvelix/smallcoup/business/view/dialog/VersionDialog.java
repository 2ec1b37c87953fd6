/*
 * Update prompt built on CoupDialog that shows the offered version number. On confirm it opens
 * appVersion's download address with an ACTION_VIEW intent. If that address is empty, confirm only
 * dismisses the dialog.
 */
package com.talvelix.smallcoup.business.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvelix.smallcoup.business.entity.AppVersion;

/**
 * 新版本提示，确定后打开下载地址
 */
public class VersionDialog extends CoupDialog {

    public VersionDialog(Context context, AppVersion appVersion) {
        super(context, new Builder(context).setTitle("发现新版本")
                .setMessage("最新版本：" + appVersion.getVersionNum() + "，是否立即更新？")
                .setPositiveButtonListener((dialog, which) -> {
                    // The URL is read at click time, while the version text is fixed when the
                    // dialog is constructed.
                    if (!TextUtils.isEmpty(appVersion.getDownloadUrl())) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appVersion.getDownloadUrl())));
                    }
                }));
    }
}
