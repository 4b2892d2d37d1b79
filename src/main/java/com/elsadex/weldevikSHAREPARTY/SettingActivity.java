/*
 * Settings screen with contact, questionnaire, FAQ, terms and back entries, plus the installed app
 * version. Which of the contact and terms entries appears depends on the device language: the mail
 * entry shows only for Japanese and the terms entry only for other languages. Clicks open a mail
 * chooser, a browser on a configured URL, or the terms screen, or they close this screen.
 */
package com.elsadex.weldevikSHAREPARTY;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.databinding.ActivitySettingBinding;

import java.util.Locale;

public class SettingActivity extends RootActivity implements View.OnClickListener{

    ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.mailText.setOnClickListener(this);
        binding.questionnaireText.setOnClickListener(this);
        binding.faqText.setOnClickListener(this);
        binding.leftImgBtn.setOnClickListener(this);
        binding.termText.setOnClickListener(this);

        PackageManager pm = getPackageManager();
        PackageInfo packageInfo;
        // If the package lookup fails, the stack trace is printed and the version text is left
        // unset.
        try {
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
            binding.versionText.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The language comes from the default locale when the screen is created and is compared
        // with the code ja.
        if (Locale.getDefault().getLanguage().equals("ja") == false) {
            TextView mailAddressText = (TextView) findViewById(R.id.mail_text);
            mailAddressText.setVisibility(View.GONE);
        }
        if (Locale.getDefault().getLanguage().equals("ja")) {
            TextView mailAddressText = (TextView) findViewById(R.id.term_text);
            mailAddressText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mail_text:
                // Builds a SENDTO intent whose type, mailto target and subject come from string
                // resources, and shows it through a chooser with no title.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setType(getString(R.string.setting_contact_type));
                intent.setData(Uri.parse(getString(R.string.setting_contact_mailto)));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.setting_contact_subject));
                startActivity(Intent.createChooser(intent, null));
                break;

            // The questionnaire and FAQ entries open their URL resources with ACTION_VIEW.
            case R.id.questionnaire_text:
                Uri uriQ = Uri.parse(getString(R.string.setting_questionnaire_url));

                Intent qestionnaireIntent1 = new Intent(Intent.ACTION_VIEW, uriQ);
                startActivity(qestionnaireIntent1);
                break;

            case R.id.faq_text:
                // FAQ
                Uri uriF = Uri.parse(getString(R.string.setting_faq_url));

                Intent faqIntent = new Intent(Intent.ACTION_VIEW, uriF);
                startActivity(faqIntent);
                break;

            case R.id.left_img_btn:
                finish();
                break;

            case R.id.term_text:
                Intent termsIntent = new Intent(this, TermsActivity.class);
                startActivity(termsIntent);
                break;
        }
    }

}
