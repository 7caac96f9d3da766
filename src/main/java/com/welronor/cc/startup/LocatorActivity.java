/*
 * Chooses the locator's first screen from two flags, copies any deep link from the launching
 * intent into it and shows it in locatorFrame; user interactions also feed the session timeout.
 */
package com.welronor.cc.startup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.welronor.cc.R;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.locator.plus.landing.LandingScreen;
import com.welronor.cc.locator.search.tabs.SearchTabsFragment;

public class LocatorActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setContentView must run first, because ButterKnife.bind and the fragment transaction both
    // need the layout's views, including locatorFrame, to exist.
    setContentView(R.layout.locator_activity);
    ButterKnife.bind(this);

    Fragment locatorFragment;
    if (!featureConfig.isLocatorPlusEnabled()) {
      locatorFragment = SearchTabsFragment.newInstance(17);
    } else if (getLocatorSettings().isPlusLandingEnabled()) {
      locatorFragment = LandingScreen.newInstance();
    } else {
      locatorFragment = SearchTabsFragment.newInstance();
    }

    // Deep link extras are copied only when the chosen fragment already has an arguments bundle;
    // an absent extra is stored as null.
    if (locatorFragment.getArguments() != null) {
      locatorFragment.getArguments().putString("DEEP_LINK_URL", this.getIntent().getStringExtra("DEEP_LINK_URL"));
      locatorFragment.getArguments().putString("DEEP_LINK_SECTION", this.getIntent().getStringExtra("DEEP_LINK_SECTION"));
    }
    getSupportFragmentManager().beginTransaction().replace(R.id.locatorFrame, locatorFragment, "").commit();
  }

  @Override
  public void onUserInteraction() {
    super.onUserInteraction();
    // Every touch, key or trackball event is passed to the session timeout.
    timeoutManager.onInteraction();
  }
}
