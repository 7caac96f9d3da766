/*
 * Shows an FAQ screen whose content depends on the integer faq_mode argument. Mode 6 renders a
 * menu from the json_object argument with JsonMenuAdapter and logs its page view and optional
 * custom event. Any other mode builds question and answer items from string resources, fills two
 * answers with PMP configuration values, and shows them with FaqAdapter; mode 7 also sets a
 * knowledge center title and logs that page. onViewCreated injects and binds views before using
 * them. onResume logs a payment-flow page for modes 1 to 5 and 8.
 */
package com.welronor.cc.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.tags.TagManager;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welronor.cc.R;
import com.welronor.cc.base.BaseFragment;
import com.welronor.cc.knowledgecenter.PageViewAnalyticsHelper;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.views.custom.ZalvoLinToolbar;
import com.welronor.cc.webservices.pmp.models.PMPConfiguration;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class FAQFragment extends BaseFragment {
	@Inject
	TagManager analytics;
	@BindView(R.id.toolbar)
	ZalvoLinToolbar toolbar;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	private PMPConfiguration pmpConfiguration;

	public FAQFragment() {
	}

	private String[] getFaqTitles() {
		return this.getResources().getStringArray(R.array.FAQ_questions);
	}

	private CharSequence[] getFaqBodies() {
		String[] faqAnswers = this.getResources().getStringArray(R.array.FAQ_answers);
		// Needs at least four answers and pmpConfiguration already set; answer 1 takes the future
		// and then the past valid-day counts as its two format arguments.
		faqAnswers[1] = String.format(faqAnswers[1].toString(), this.pmpConfiguration.getConfigurationProperties().getFutureValidDays(), this.pmpConfiguration.getConfigurationProperties().getPastValidDays());
		// The threshold gets a dollar sign before formatting, so a threshold of 500 gives the
		// argument "$500".
		faqAnswers[3] = String.format(faqAnswers[3].toString(), "$" + this.pmpConfiguration.getConfigurationProperties().getPromoThreshold());
		return faqAnswers;
	}

	private FAQItem[] buildFaqItems() {
		String[] titles = this.getFaqTitles();
		CharSequence[] bodies = this.getFaqBodies();
		ArrayList items = new ArrayList();

		// The titles set the count, so the bodies must have at least as many entries; each item
		// gets one ExpandableAnswer and starts collapsed.
		for(int i = 0; i < titles.length; ++i) {
			ExpandableAnswer[] answers = new ExpandableAnswer[]{new ExpandableAnswer(bodies[i])};
			FAQItem item = new FAQItem(titles[i], answers, false);
			items.add(item);
		}

		return (FAQItem[])items.toArray(new FAQItem[0]);
	}

	private JSONObject getArgumentsJson() {
		// A missing bundle or unparseable text ends in null after the stack trace is printed.
		String jsonStr = this.getArguments() != null ? this.getArguments().getString("json_object") : "";

		try {
			return new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	private JSONArray getMenuItems() {
		JSONObject jsonObj = this.getArgumentsJson();
		// Yields the item array inside menu_list, or null when there is no JSON or no menu_list
		// object; JsonMenuAdapter treats null as zero rows.
		return jsonObj != null && jsonObj.optJSONObject("menu_list") != null ? jsonObj.optJSONObject("menu_list").optJSONArray("item") : null;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_faq, container, false);
		return view;
	}

	public void onResume() {
		super.onResume();
		// Modes 6, 7 and any unlisted value log nothing here; mode 8 logs with an empty section.
		switch(this.getFaqMode()) {
		case 1:
			this.screenAnalytics.logMakePaymentPage("searchprovider", "search_faqs");
			break;
		case 2:
			this.screenAnalytics.logMakePaymentPage("transaction", "enterdetails_faqs");
			break;
		case 3:
			this.screenAnalytics.logMakePaymentPage("searchresults", "selectprovider_faqs");
			break;
		case 4:
			this.screenAnalytics.logMakePaymentPage("transaction", "choosepromo_faqs");
			break;
		case 5:
			this.screenAnalytics.logMakePaymentPage("transaction", "review_faqs");
			break;
		case 6:
		case 7:
		default:
			break;
		case 8:
			this.screenAnalytics.logMakePaymentPage("", "getstarted-faqs");
		}

	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection and view binding must come first, because every branch below reads toolbar,
		// recyclerView and the analytics fields.
		this.getAppComponent().inject(this);
		ButterKnife.bind(this, view);
		if (this.getFaqMode() == 6) {
			this.toolbar.getTitle().setText(R.string.rand);
			// The menu comes from the arguments JSON; a null array gives an empty list.
			this.recyclerView.setAdapter(new JsonMenuAdapter(this.getMenuItems(), this.screenAnalytics));
			this.recyclerView.addItemDecoration(AppUtils.createDividerDecoration(this.recyclerView.getContext(), this.recyclerView.getLayoutManager(), false));
			JSONObject jsonObject = this.getArgumentsJson();
			PageViewAnalyticsHelper.trackPageView(this.screenAnalytics, jsonObject);
			String customEvent = PageViewAnalyticsHelper.getCustomEvent(jsonObject);
			if (customEvent != null) {
				this.analytics.trackEvent(customEvent);
			}

		} else {
			boolean isKnowledgeCenter = this.getFaqMode() == 7;
			if (isKnowledgeCenter) {
				this.screenAnalytics.logKnowledgeCenterPage();
			}

			this.toolbar.getTitle().setText(isKnowledgeCenter ? R.string.title_knowledge_center : R.string.faq_nav_bar_title);
			// Must run before buildFaqItems, which formats answers from this configuration.
			this.pmpConfiguration = this.session.getPmpConfig();
			this.recyclerView.setAdapter(new FaqAdapter(this.buildFaqItems(), this.getFaqMode()));
			this.recyclerView.addItemDecoration(AppUtils.createDividerDecoration(this.recyclerView.getContext(), this.recyclerView.getLayoutManager(), false));
		}
	}

	public int getFaqMode() {
		// Bundle.getInt returns 0 when the key is absent, so a bundle without faq_mode also means
		// mode 0.
		return this.getArguments() != null ? this.getArguments().getInt("faq_mode") : 0;
	}
}
