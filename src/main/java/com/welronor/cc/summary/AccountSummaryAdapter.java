/*
 * Shows an account summary as a RecyclerView list built from a fixed array of RowItems, each
 * pairing a view type with a binder. A row's ViewType ordinal serves as its view type number.
 * onCreateViewHolder maps that number back through fromValue to inflate the matching layout and
 * holder, and binding hands the holder to the row's binder. Rows of the embedded Airship type also
 * receive a provider for the parent height given at construction.
 */
package com.welronor.cc.summary;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welronor.cc.R;
import com.welronor.cc.ViewExtensionsKt;
import com.urbanairship.embedded.AirshipEmbeddedView;

import java.util.Arrays;
import java.util.List;

public class AccountSummaryAdapter extends RecyclerView.Adapter {

  /**
   * Fixed at construction; the Airship provider returns this same value every time it is asked.
   */
  private final int parentHeight;
  /**
   * Arrays.asList gives a fixed-size list over the passed array, so rows cannot be added or
   * removed after construction.
   */
  private final List<RowItem> items;

  AccountSummaryAdapter(int parentHeight, RowItem... items) {
    this.parentHeight = parentHeight;
    this.items = Arrays.asList(items);
  }

  /**
   * Boxes the height for the lambda given to the Airship view; with parentHeight 1800, every call
   * yields 1800.
   */
  private Integer getParentHeight() {
    return parentHeight;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The ordinal must round-trip through ViewType.fromValue in onCreateViewHolder. Reordering the
    // enum changes the numbers but keeps the two in step.
    return items.get(position).type.ordinal();
  }

  /**
   * Runs on every bind, including the rebinding of a recycled holder, so the Airship provider is
   * set again each time before the row's binder runs.
   */
  public void bindViewHolder(BaseViewHolder holder, int position) {
    if (holder.getItemViewType() == RowItem.ViewType.AIRSHIP_CONTENT.ordinal()) {
      // The view is found by id on itemView rather than through the holder's bound field; both
      // refer to airshipEmbeddedContainer.
      AirshipEmbeddedView messageStreamView = holder.itemView.findViewById(R.id.airshipEmbeddedContainer);
      messageStreamView.setParentHeightProvider(() -> getParentHeight());
    }

    // The binder receives the holder made for this row's type, so a RowItem whose type and binder
    // disagree gets a holder of another class.
    items.get(position).binder.bind(holder);
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // UNKNOWN, and any number matching no constant, fall through to default and throw; for
    // example, viewType 0 maps to UNKNOWN and fails.
    switch (RowItem.ViewType.fromValue(viewType)) {
      case PAYMENT:
        return createPaymentDueViewHolder(parent);
      case BALANCE:
        return createBalanceViewHolder(parent);
      case POINTS:
        return createPointsEarnedViewHolder(parent);
      case ALERT:
        return createPromoAlertViewHolder(parent);
      case MENU_ITEM:
        return createMenuItemViewHolder(parent);
      case HEADER:
        return createHeaderViewHolder(parent);
      case PREFERENCE:
        return createPreferenceViewHolder(parent);
      case AIRSHIP_CONTENT:
        return createAirshipContentViewHolder(parent);
      default:
        throw new IllegalArgumentException("OOPS");
    }
  }

  /**
   * Every create method inflates with attachToRoot false, so RecyclerView attaches the view itself
   * while the parent's layout params still apply.
   */
  private BaseViewHolder createMenuItemViewHolder(ViewGroup parent) {
    View v =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu, parent, false);
    return new MenuItemViewHolder(v);
  }

  private BaseViewHolder createBalanceViewHolder(ViewGroup parent) {
    View v =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_balance, parent, false);
    return new BalanceViewHolder(v);
  }

  private BaseViewHolder createPaymentDueViewHolder(ViewGroup parent) {
    View v =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payments, parent, false);
    return new PaymentDueViewHolder(v);
  }

  private BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
    View v =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_header, parent, false);
    return new HeaderViewHolder(v);
  }

  private BaseViewHolder createPointsEarnedViewHolder(ViewGroup parent) {
    View v =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_points, parent, false);
    return new PointsEarnedViewHolder(v);
  }

  private BaseViewHolder createPreferenceViewHolder(ViewGroup parent) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_preferences, parent, false);
    return new PreferenceViewHolder(v);
  }

  private BaseViewHolder createAirshipContentViewHolder(ViewGroup parent) {
    View v =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_airship, parent, false);
    return new AirshipEmbeddedContentViewHolder(v);
  }

  private BaseViewHolder createPromoAlertViewHolder(ViewGroup parent) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_alert, parent, false);
    return new PromoAlertViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder returns only BaseViewHolder subclasses and throws
    // otherwise.
    bindViewHolder((BaseViewHolder) holder, position);
  }

  abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseViewHolder(View itemView) {
      super(itemView);
      // ButterKnife finds the binding for the runtime subclass, so the subclass's @BindView fields
      // are set here, before its constructor body runs. A field initializer in a subclass would
      // run after this and overwrite the bound view.
      ButterKnife.bind(this, itemView);
    }
  }

  class HeaderViewHolder extends BaseViewHolder {
    @BindView(R.id.accountListHeaderMain)
    TextView mainHeader;
    @BindView(R.id.accountListHeaderSecondary)
    TextView secondaryHeader;

    HeaderViewHolder(View itemView) {
      super(itemView);
    }
  }

  class PaymentDueViewHolder extends BaseViewHolder {
    @BindView(R.id.dueDateTextView)
    TextView dueDateTextView;
    @BindView(R.id.minimumDueTextView)
    TextView minimumDueTextView;
    @BindView(R.id.makePaymentButton)
    TextView makePaymentButton;

    @BindView(R.id.autoPayTextView)
    TextView autoPayTextView;
    @BindView(R.id.autoPayHelpImageView)
    ImageView autoPayHelpImageView;

    @BindView(R.id.delinquentHolder)
    LinearLayout delinquentHolder;
    @BindView(R.id.accountStatusXDAlertTextView)
    TextView accountStatusXDAlertTextView;
    @BindView(R.id.externalStatusAPaymentDueAlertTv)
    TextView externalStatusAPaymentDueAlertTv;
    @BindView(R.id.externalStatusANoPaymentDueAlertTv)
    TextView externalStatusANoPaymentDueAlertTv;
    @BindView(R.id.delinquentDetailsHolder)
    LinearLayout delinquentDetailsHolder;
    @BindView(R.id.detailsClickArea)
    ConstraintLayout detailsClickArea;
    @BindView(R.id.minimumDueNow)
    TextView minimumDueNow;
    @BindView(R.id.amountPastDue)
    TextView amountPastDue;
    @BindView(R.id.delinquentDetails)
    TextView delinquentDetails;
    @BindView(R.id.expandImage)
    ImageView expandImage;


    @BindView(R.id.noPaymentDueContainer)
    LinearLayout noPaymentDueContainer;
    @BindView(R.id.paymentDueContainer)
    ConstraintLayout paymentDueContainer;
    @BindView(R.id.dividerLine)
    ImageView dividerLine;

    PaymentDueViewHolder(View itemView) {
      super(itemView);
    }
  }

  class BalanceViewHolder extends BaseViewHolder {
    @BindView(R.id.availableCreditTextView)
    TextView availableCreditTextView;

    @BindView(R.id.creditLimitTextView)
    TextView creditLimitTextView;

    @BindView(R.id.balanceTextView)
    TextView balanceTextView;

    @BindView(R.id.lastFourTextView)
    TextView lastFourTextView;

    BalanceViewHolder(View itemView) {
      super(itemView);
    }
  }

  class PointsEarnedViewHolder extends BaseViewHolder {
    @BindView(R.id.pointsEarnedTextView)
    TextView pointsEarnedTextView;

    PointsEarnedViewHolder(View itemView) {
      super(itemView);
    }
  }

  class PromoAlertViewHolder extends BaseViewHolder {
    @BindView(R.id.alertTextView)
    TextView alertTextView;

    PromoAlertViewHolder(View itemView) {
      super(itemView);
    }
  }

  class MenuItemViewHolder extends BaseViewHolder {
    @BindView(R.id.menuItemIcon)
    ImageView menuItemIcon;

    @BindView(R.id.menuItemTitle)
    TextView menuItemTitle;

    MenuItemViewHolder(View itemView) {
      super(itemView);
    }
  }

  class PreferenceViewHolder extends BaseViewHolder {
    @BindView(R.id.prefTitle)
    TextView prefTitle;

    @BindView(R.id.enableIndicator)
    TextView enableIndicator;

    PreferenceViewHolder(View itemView) {
      super(itemView);
    }
  }

  class AirshipEmbeddedContentViewHolder extends BaseViewHolder {
    @BindView(R.id.airshipEmbeddedContainer)
    AirshipEmbeddedView airshipEmbeddedView;

    AirshipEmbeddedContentViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Pairs a ViewType, which selects the layout and holder, with a RowBinder that fills that holder
   * with data.
   */
  static class RowItem {
    enum ViewType {
      UNKNOWN,
      BALANCE,
      PAYMENT,
      POINTS,
      MENU_ITEM,
      HEADER,
      PREFERENCE,
      ALERT,
      AIRSHIP_CONTENT;

      // Maps a view type ordinal back to its constant, UNKNOWN when none matches.
      static ViewType fromValue(int value) {
        // Starts at UNKNOWN, so a value matching no ordinal, such as -1 or 9, returns UNKNOWN.
        ViewType viewtype = UNKNOWN;
        for (ViewType v :
            ViewType.values()) {
          if (v.ordinal() == value) {
            viewtype = v;
            break;
          }
        }

        return viewtype;
      }
    }

    /**
     * Takes the base ViewHolder type, so an implementation must narrow it to the holder class its
     * ViewType produces.
     */
    interface RowBinder {
      void bind(RecyclerView.ViewHolder holder);
    }

    ViewType type;
    RowBinder binder;


    RowItem(@NonNull ViewType type, @NonNull RowBinder binder) {
      this.type = type;
      this.binder = binder;
    }
  }

  static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      // getChildAdapterPosition returns NO_POSITION, which is -1, for a view without a position.
      // With an empty adapter, getItemCount() - 1 is also -1, so such a view counts as last.
      int pos = parent.getChildAdapterPosition(view);
      boolean isFirst = pos == 0;
      boolean isLast = pos == parent.getAdapter().getItemCount() - 1;

      // toPixels converts the 24 and 12 values to pixels; the first row gets the large top gap and
      // the last row the large bottom gap.
      int top = ViewExtensionsKt.toPixels(24), small = ViewExtensionsKt.toPixels(12);
      outRect.top = isFirst ? top : small;
      outRect.left = small;
      outRect.right = small;
      // With three rows, position 0 gets top 24, position 1 top 12, and position 2 top 12 with
      // bottom 24, so adjacent rows sit 12 apart. A single row gets 24 at both ends.
      outRect.bottom = isLast ? top : 0;
    }
  }
}
