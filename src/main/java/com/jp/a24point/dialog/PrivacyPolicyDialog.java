/*
 * Shows a centred consent dialog that explains what data the app collects, highlights key phrases
 * in that text and records the user's choice. initViews wires the two buttons and passes the full
 * message to linkify, which attaches the five span fields to the first match of each phrase.
 * onStart dims and sizes the window and turns off back-key and outside-touch cancelling, so only
 * the two buttons close it. Agreeing stores the "agree" preference, then starts RewardAdManager
 * and UMConfigure before dismissing. Disagreeing dismisses and calls ConsentHelper.reject().
 */
package com.jp.a24point.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ads.ClickThrottle;
import ads.PreferenceHelper;
import ads.RewardAdManager;

import com.jp.a24point.activity.WebViewActivity;
import com.make24.modulecommon.dialog.BaseDialogFragment;
import com.math.make24.R;
import com.umeng.commonsdk.UMConfigure;

import util.ConsentHelper;
import util.DensityUtils;

import app.AppContext;

public class PrivacyPolicyDialog extends BaseDialogFragment {


    /**
     * Tapping the user-agreement phrase opens WebViewActivity with page argument 1.
     * updateDrawState gives it the orange, non-underlined link style that all five spans share.
     */
    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            WebViewActivity.start(activity, 1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 设置超链接文本无下划线
            ds.setColor(Color.parseColor("#FFA201")); // 设置超链接文本颜色为橙黄色
        }
    };

    /**
     * Same as the agreement span, except that it opens WebViewActivity with page argument 0.
     */
    ClickableSpan privacyPolicySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            WebViewActivity.start(activity, 0);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 设置超链接文本无下划线
            ds.setColor(Color.parseColor("#FFA201")); // 设置超链接文本颜色为橙黄色
        }
    };

    /**
     * The device-info, storage and location spans only restyle their phrases, because their
     * onClick bodies are empty.
     */
    ClickableSpan deviceInfoSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 设置超链接文本无下划线
            ds.setColor(Color.parseColor("#FFA201")); // 设置超链接文本颜色为橙黄色
        }
    };

    ClickableSpan storageSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 设置超链接文本无下划线
            ds.setColor(Color.parseColor("#FFA201")); // 设置超链接文本颜色为橙黄色
        }
    };

    ClickableSpan locationSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 设置超链接文本无下划线
            ds.setColor(Color.parseColor("#FFA201")); // 设置超链接文本颜色为橙黄色
        }
    };


    /**
     * Each phrase is found with indexOf, so only its first match gets a span. For example, a
     * four-character phrase found at index 10 gets a span over 10 to 14. SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text inserted at either edge out of the span.
     */
    private void linkify(TextView textView, String content, String userAgreement, String privacyPolicy) {
        // LinkMovementMethod passes touches on to the ClickableSpans. Without it the phrases would
        // still be coloured, but taps would never reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // 使用SpannableString设置文本中的超链接
        SpannableString spannableString = new SpannableString(content);

        // 设置用户协议超链接
        int startUser = content.indexOf(userAgreement);
        int endUser = startUser + userAgreement.length();
        // indexOf returns -1 when the phrase is absent, and setSpan would throw on a negative
        // start. This check skips the span instead, so the unused end value does no harm.
        if (startUser >= 0) {
            spannableString.setSpan(userAgreementSpan, startUser, endUser, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置隐私政策超链接
        int startPrivacy = content.indexOf(privacyPolicy);
        int endPrivacy = startPrivacy + privacyPolicy.length();
        if (startPrivacy >= 0) {
            spannableString.setSpan(privacyPolicySpan, startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置设备信息超链接
        String deviceInfo = "设备信息";
        int startDeviceInfo = content.indexOf(deviceInfo);
        int endDeviceInfo = startDeviceInfo + deviceInfo.length();
        if (startDeviceInfo >= 0) {
            spannableString.setSpan(deviceInfoSpan, startDeviceInfo, endDeviceInfo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置存储超链接
        String storage = "读写外部存储器";
        int startStorage = content.indexOf(storage);
        int endStorage = startStorage + storage.length();
        if (startStorage >= 0) {
            spannableString.setSpan(storageSpan, startStorage, endStorage, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置获取位置超链接
        String location = "获取粗略位置";
        int startLocation = content.indexOf(location);
        int endLocation = startLocation + location.length();
        if (startLocation >= 0) {
            spannableString.setSpan(locationSpan, startLocation, endLocation, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 将包含超链接的SpannableString设置到TextView中显示
        textView.setText(spannableString);
    }

    @Override
    public void initViews() {
        TextView content = findView(R.id.tvContent);

        findView(R.id.tvDisagree).setOnClickListener(this);
        findView(R.id.tvAgree).setOnClickListener(this);

        // The two link phrases come from string resources, so their exact text, brackets included,
        // must appear in this message or they stay plain. The three permission phrases hard-coded
        // in linkify each occur once in this text.
        linkify(content, "感谢您信任并使用巧算24点APP!\n" +
                        "我们非常注重您的个人信息和隐私保护。在使用之前请仔细阅读完整版的《用户协议》和《隐私政策》内所有的条款，包括:\n" +
                        " 1.为了给您提供更好的体验服务，我们会基于具体场景收集您的个人信息。 \n" +
                        "2.我们会基于先进的技术和管理措施保护您个人信息的安全。\n" +
                        "3.您授权同意后，我们会收集以下权限：a. 设备信息：当您使用本应用或应用在后台运行时，我们会收集您的设备型号、软件系统版本、软件安装列表、Mac地址、BSSID、唯一设备标识符（IMEI、IMSI、ICCID、IP、OAID、AndroidID、IDFA）、IP、设备序列号、蓝牙地址用于标识唯一用户、性能监测、收集app的崩溃、异常信息数据统计以及用于广告投放及广告监测归因、反作弊; b. 读写外部存储器：数据的存储,保存关卡数据； c.获取粗略位置: 访问网络连接，可能产生GPRS流量获取网络信息状态,用来校正用户地域分布数据，使报表数据更加准确。如何不同意授权，以上服务有可能无法正常使用。",
                getString(R.string.users_terms), getString(R.string.private_policy));


    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    public void onClick(View v) {
        // Runs the base class handling first, then ignores taps while ClickThrottle reports a
        // throttle, which stops double taps from running the agree path twice.
        super.onClick(v);

        if (ClickThrottle.isThrottled()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tvDisagree) {
            dismiss();
            ConsentHelper.getInstance().reject();
        } else if (id == R.id.tvAgree) {

            // The consent flag is written before either SDK starts. requireContext() throws if the
            // fragment is already detached, which is why dismiss() comes last.
            PreferenceHelper.putBooleanPref(activity, "agree", true);
            RewardAdManager.getInstance().init(requireContext());
            UMConfigure.init(AppContext.context, UMConfigure.DEVICE_TYPE_PHONE, "");
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window settings are applied again after the fragment is
        // recreated. getWindow() can return null, hence the check.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {

            // A dim of 0.3 darkens what lies behind the dialog. The second getAttributes() call
            // reads the params again, so the dim value written here is kept.
            WindowManager.LayoutParams dialogParams = window.getAttributes();
            dialogParams.dimAmount = 0.3f;
            window.setAttributes(dialogParams);

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = getGravity();
            // The dialog is 60dp narrower than the screen, which leaves 30dp on each side when
            // centred. For example, if dpToPx(60) is 180 on a 1080px screen, the width is 900.
            params.width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(60);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Blocks both outside taps and the back key, so the user must choose one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
}
