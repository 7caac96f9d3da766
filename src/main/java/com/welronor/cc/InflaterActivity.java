/*
 * Turns a numeric flow type from the launching intent into one fragment placed in the inflater_tab
 * container. The three static builders put the flow type and, by builder, a tag and a bundle into
 * an Intent. onCreate then hands the stored flow type and tag to showFlowFragment, which builds
 * the matching fragment from per-flow extras and swaps it in.
 */
package com.welronor.cc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welronor.cc.accounthistory.activity.AccountHistoryDetailFragment;
import com.welronor.cc.autopay.AutoPayFragment;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.forgot.username.ForgotUsernameFragment;
import com.welronor.cc.knowledgecenter.KnowledgeCenterFragment;
import com.welronor.cc.locator.details.locationDetails.LocationDetailsFragment;
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment;
import com.welronor.cc.more.AppSettingsFragment;
import com.welronor.cc.more.ManageAccountFragment;
import com.welronor.cc.more.MoreMenuFragment;
import com.welronor.newlogin.ContactUsFragment;
import com.welronor.newlogin.LoginFragment;
import com.welronor.newlogin.PreLoginFaqFragment;
import com.welronor.newlogin.ResourcesFragment;
import com.welronor.cc.otpdigitalcard.CvvEntryFragment;
import com.welronor.cc.otpdigitalcard.InitiateOtpDigitalCardFragment;
import com.welronor.cc.promos.PromoListFragment;
import com.welronor.synchronysdk.zalvolin.locator.models.Provider;

import java.io.File;

import com.welronor.cc.pdf.PdfViewerFragment;

/**
 * Hosts a single fragment, chosen by the primary flow type passed in the intent extras.
 */
@Instrumented
public class InflaterActivity
        extends BaseActivity
{
    private int readFlowTypePrimary()
    {
        // Every builder below adds extras, so getExtras is not null for their intents; a missing
        // key reads as 0, which no case handles.
        return getIntent().getExtras().getInt("flow_type_primary");
    }

    private String readTag()
    {
        // Returns null when the intent came from createIntent, which sets no tag; the fragment is
        // then added without a tag.
        return getIntent().getExtras().getString("tag");
    }

    /**
     * @param context activity context
     * @param aFlowType flow Type
     * @param aBundle transaction bundle
     */
    public static Intent createIntent(final Context context, final int aFlowType, Bundle aBundle)
    {
        Intent iIntent = null;
        iIntent = new Intent(context, InflaterActivity.class);
        iIntent.putExtra("flow_type_primary", aFlowType);
        // Cases 11 and 54 read this bundle under the key TransactionBundle; case 54 also needs an
        // OFFICE string inside it.
        iIntent.putExtra("TransactionBundle", aBundle);
        return iIntent;
    }

    /**
     * @param context activity context
     * @param aFlowType1 primary flow Type
     * @param aFlowType2 secondary flow Type
     * @param aTag fragment tag
     * @param aBundle extras bundle
     */
    public static Intent createIntentWithSecondaryFlow(final Context context, final int aFlowType1, final int aFlowType2, final String aTag, Bundle aBundle)
    {
        Intent iIntent = null;
        iIntent = new Intent(context, InflaterActivity.class);
        iIntent.putExtra("flow_type_primary", aFlowType1);
        iIntent.putExtra("flow_type_secondary", aFlowType2);
        iIntent.putExtra("tag", aTag);
        // Stored under the key bundle, which case 43 reads for the PDF file and title; both
        // lookups tolerate a null bundle.
        iIntent.putExtra("bundle", aBundle);
        return iIntent;
    }

    /**
     * @param context activity context
     * @param aFlowType flow Type
     * @param aTag fragment tag
     */
    public static Intent createTagIntent(final Context context, final int aFlowType, final String aTag)
    {
        Intent iIntent = null;
        iIntent = new Intent(context, InflaterActivity.class);
        iIntent.putExtra("flow_type_primary", aFlowType);
        iIntent.putExtra("tag", aTag);
        return iIntent;
    }

    @Override
    protected void onCreate(Bundle aSavedInstanceState)
    {
        super.onCreate(aSavedInstanceState);
        // The layout must be set before binding and before the transaction, since the fragment
        // goes into the inflater_tab view it provides.
        setContentView(R.layout.activity_inflater);
        ButterKnife.bind(this);
        // Runs on every creation, including recreation with saved state, and each run replaces the
        // container's content with a newly built fragment.
        showFlowFragment(readFlowTypePrimary(), readTag());
    }

    /**
     * Shows fragment based on FlowType
     */
    public void showFlowFragment(int aFlowType, String tag)
    {
        Fragment iFragment = null;
        // Extras come from the launching intent, not the arguments, so calling this with another
        // flow type still uses this activity's extras.
        Intent intent = getIntent();
        switch(aFlowType)
        {
            case 11:
            {
                Bundle bundle = intent.getBundleExtra("TransactionBundle");
                iFragment = AccountHistoryDetailFragment.newInstance(bundle);
                break;
            }
            case 17:
                iFragment = new LoginFragment();
                break;
            case 12:
                iFragment = ForgotUsernameFragment.newInstance(12);
                break;
            case 14:
                iFragment = MoreMenuFragment.newInstance();
                break;
            case 25:
                // getStringExtra gives null when OTP_INFO is absent; case 52 reads the same key.
                iFragment = InitiateOtpDigitalCardFragment.newInstance(intent.getStringExtra("OTP_INFO"));
                break;
            case 52:
                iFragment = CvvEntryFragment.Companion.newInstance(intent.getStringExtra("OTP_INFO"));
                break;
            case 36:
                iFragment = PromoListFragment.newInstance();
                break;
            case 53:
                iFragment = AutoPayFragment.Companion.newInstance(getAccount().getAccountId());
                break;
            case 54:
                // Example: createIntent(context, 54, b) with b holding a JSON string under OFFICE;
                // Gson turns it into a Provider through the instrumentation wrapper, and the
                // fragment gets no tag.
                Bundle bundle = intent.getBundleExtra("TransactionBundle");
                String response = bundle.getString("OFFICE");
                iFragment = LocationDetailsFragment.newInstance(GsonInstrumentation.fromJson(new Gson(), response, Provider.class), 11, false);
                break;
            case 47:
                iFragment = MobileAppFAQFragment.newInstance();
                break;
            case 45:
                iFragment = AppSettingsFragment.newInstance(45);
                break;
            case 46:
                iFragment = ManageAccountFragment.newInstance(46);
                break;
            case 39:
                iFragment = new ContactUsFragment();
                break;
            case 40:
                iFragment = ResourcesFragment.newInstance(40);
                break;
            case 41:
                iFragment = new PreLoginFaqFragment();
                break;
            case 37:
                String deepLinkingSection = intent.getStringExtra("DEEP_LINK_SECTION");
                iFragment = KnowledgeCenterFragment.Companion.newInstance(deepLinkingSection);
                break;
            case 43:
                Bundle receivedBundle = intent.getBundleExtra("bundle");
                // The cast and both reads are guarded, so an intent without the bundle extra
                // passes a null file and title to newInstance.
                File file = receivedBundle != null ? (File) receivedBundle.getSerializable("RENDER_PDF_FILE") : null;
                String receivedActivityTitle = receivedBundle != null ? receivedBundle.getString("activity_title", null) : null;
                iFragment = PdfViewerFragment.Companion.newInstance(file, receivedActivityTitle);
                break;
            // Unknown flow types, including 0 from a missing extra, leave the fragment null and
            // nothing is committed.
            default:
                break;
        }
        if (iFragment != null) {
            // Called with the fragment before it is committed, while it is not yet attached.
            ViewExtensionsKt.copyDeepLinkToArguments(iFragment, getIntent());
            // commit schedules the work; replace removes whatever sits in inflater_tab and adds
            // this fragment under tag.
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.inflater_tab, iFragment, tag)
                .commit();
        }
    }
}
