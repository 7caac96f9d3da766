/*
 * Shows the details of one promotion passed in through the fragment's arguments. newInstance
 * stores the promotion in a Bundle under "selectedpromo". onViewCreated binds the views and reads
 * the promotion back, popping the back stack if it is missing or of another type. It then logs the
 * visit, hides sections whose values are absent and fills the rest with formatted amounts and
 * US-style dates. Placeholder text is still set for fields whose sections are hidden.
 */
package com.welronor.cc.promos.promodetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualtrics.digital.Qualtrics;
import com.welronor.cc.R;
import com.welronor.cc.base.BaseFragment;
import com.welronor.cc.promos.CcPromotion;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.views.custom.ZalvoLinToolbar;
import com.welronor.synchronysdk.utils.FormattingUtils;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class PromoDetailsFragment extends BaseFragment {
    @BindView(R.id.promo_details_balance_txt)
    TextView promoBalance;
    @BindView(R.id.promo_details_status_txt)
    TextView promoStatusTv;
    @BindView(R.id.promo_details_exp_date)
    TextView promoExpiration;
    @BindView(R.id.promo_details_initial_purchase)
    TextView initialPurchase;
    @BindView(R.id.promo_details_initial_date)
    TextView intialPurchaseDate;
    @BindView(R.id.promo_details_description_txt)
    TextView promoDescription;
    @BindView(R.id.promo_details_toolbar)
    ZalvoLinToolbar toolbar;
    
    @BindView(R.id.promo_details_status_holder)
    LinearLayout statusHolder;
    @BindView(R.id.promo_details_description_holder)
    LinearLayout descriptionHolder;
    @BindView(R.id.promo_details_exp_holder) LinearLayout expDateHolder;
    @BindView(R.id.promo_details_initial_date_holder)
    LinearLayout initialDateHolder;
    @BindView(R.id.promo_details_initial_purchase_holder)
    LinearLayout purchaseHolder;

    /**
     * Description and status count as absent when null or empty, while the two dates and the
     * purchase amount count as absent only when null. The balance row is never hidden.
     */
    private void setSectionVisibility(CcPromotion promo) {
        descriptionHolder.setVisibility(org.apache.commons.lang3.StringUtils.isEmpty(promo.getDescription())?View.GONE:View.VISIBLE);
        expDateHolder.setVisibility(promo.getExpirationDate()!=null?View.VISIBLE:View.GONE);
        initialDateHolder.setVisibility(promo.getPurchaseDate()!=null?View.VISIBLE:View.GONE);
        purchaseHolder.setVisibility(promo.getPurchaseAmount() !=null?View.VISIBLE:View.GONE);
        statusHolder.setVisibility(org.apache.commons.lang3.StringUtils.isEmpty(promo.getPromoStatus())?View.GONE:View.VISIBLE);
    }

    private CcPromotion getSelectedPromo(){
        // instanceof is false for null, so missing arguments, a missing key or a value of another
        // type all give null.
        if(getArguments()!=null && getArguments().getSerializable("selectedpromo") instanceof CcPromotion){
            return (CcPromotion)getArguments().getSerializable("selectedpromo");
        }else {
            return null;
        }

    }

    /**
     * The promotion travels as a Serializable in the arguments, so it comes back after the
     * fragment is recreated without newInstance being called again.
     */
    public static PromoDetailsFragment newInstance(CcPromotion selectedPromo) {
        PromoDetailsFragment fragment = new PromoDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("selectedpromo" , selectedPromo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.cc_fragment_promo_details, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        toolbar.getBackButton().sendAccessibilityEvent(8);
        CcPromotion promo = getSelectedPromo();
        if(promo == null){
            // Returning right after the pop stops the fragment from filling views or logging when
            // there is no promotion; the views were bound above, so no field is left null.
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        String promoStatus = promo.getPromoStatus();
        analytics().logPromoPurchasesPage(promoStatus);
        Qualtrics.instance().registerViewVisit("promo details");
        toolbar.getTitle().setText(getString(R.string.promo_details_name));
        setSectionVisibility(promo);

        String balance = FormattingUtils.getFormattedAmount(promo.getRemainingBalance());
        // "--" stands in when the formatter gives null for the remaining balance.
        promoBalance.setText((balance==null)?"--":balance);
        AppUtils.setTrailingTextSize(promoBalance, (int)getResources().getDimension(R.dimen.paragraph1_text_size));
        promoStatusTv.setText(promoStatus);
        if(promo.getExpirationDate()!=null ){
            // The pattern with Locale.US prints the full English month name, a zero-padded
            // two-digit day, a comma and a four-digit year.
            promoExpiration.setText(
                    promo.getExpirationDate().format(
                            DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US)));
        }else{
            // Empty text clears any earlier value, though setSectionVisibility has already hidden
            // this section for a null date.
            promoExpiration.setText("");
        }
        if(promo.getPurchaseAmount()!=null){
            initialPurchase.setText(FormattingUtils.getFormattedAmount(promo.getPurchaseAmount()));
        }else{
            // A null amount shows "--", matching the balance placeholder, even though its holder
            // is GONE.
            initialPurchase.setText("--");
        }
        if(promo.getPurchaseDate()!=null){
            intialPurchaseDate.setText(promo.getPurchaseDate().format(DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US)));
        }else{
            intialPurchaseDate.setText("");
        }
        // A null description becomes empty text; empty or null both leave its section hidden.
        String description = (promo.getDescription() !=null)? promo.getDescription():"";
        promoDescription.setText(description);
    }
}
