package com.welronor.synchronysdk.utils;

import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.models.common.AccountDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * A class defining the utility methods to operate the AccountDetails model
 */
public class AccountUtils {

    /* These fields determine the category that that the Account Details model
     corresponds to based on their status descriptions.
     */
    public static final String ACCOUNT_STATE_PAST_DUE = "ACCOUNT_STATE_PAST_DUE";
    /**
     * Tiers are emitted in numeric order by getAccountsInSortedList. sortAccounts places each
     * account in exactly one tier, and the first matching rule wins.
     */
    public static final String TIER_1 = "TIER_1";
    public static final String TIER_2 = "TIER_2";
    public static final String TIER_3 = "TIER_3";
    public static final String TIER_4 = "TIER_4";
    public static final String TIER_5 = "TIER_5";
    /**
     * Compared case-sensitively in isStatusDorX, so "d" or "x" do not count there. The external
     * "z" check in sortAccounts ignores case.
     */
    public static final String D_STATUS = "D";
    public static final String X_STATUS = "X";
    /**
     * A Comparator for sorting the accounts in descending order by current balance
     */
    private static final Comparator<AccountDetails> descendingCurrentBalanceAccountsComparator
            = (model1, model2) -> Double.compare(Double.parseDouble(model2.getCurrentBalance()), Double.parseDouble(model1.getCurrentBalance()));
    /**
     * A Comparator for sorting the accounts in descending order by days past due
     */
    private static final Comparator<AccountDetails> descendingDaysPastDueComparator
            = (model1, model2) -> Integer.compare(model2.getDaysPastDue(), model1.getDaysPastDue());
    /**
     * A Comparator for sorting the accounts in ascending order by due date
     */
    private static final Comparator<AccountDetails> ascendingPaymentDueDateComparator = (model1, model2) -> {
        // A null due date sorts as 0, ahead of any positive value. A non-numeric value throws
        // NumberFormatException from the comparator and aborts the sort.
        String daysUntilPayment1 = model1.getNextPaymentDueDate() == null ? "0" : model1.getNextPaymentDueDate();
        String daysUntilPayment2 = model2.getNextPaymentDueDate() == null ? "0" : model2.getNextPaymentDueDate();
        // Values are compared as numbers, so 9 sorts before 10, where a string compare would put
        // "10" first.
        return Integer.compare(Integer.parseInt(daysUntilPayment1), Integer.parseInt(daysUntilPayment2));
    };
    /**
     * A Comparator for sorting the accounts alphabetically
     */
    private static final Comparator<AccountDetails> alphabeticalOrderAccountComparator
            = (model1, model2) -> model1.getCcProgramName().compareTo(model2.getCcProgramName());

    /**
     * Checks if an account is accessible in the Android app
     *
     * @param allowedStatus  The list of allowed account statuses
     * @param accountDetails The account details related to a single account
     * @param maxDpd         The days past due at or above which the account is not serviceable
     * @return true if the internal and external statuses are allowed and, when an account
     * state exists, the days past due are below maxDpd
     */
    public static boolean isAccountServicable( final List<String> allowedStatus,
                                               final AccountDetails accountDetails,
                                               final int maxDpd
                                             ) {

        // No account details, not serviceable
        if ( null == accountDetails ) { return false; }

        // only check DPD if account state exists
        if ( hasAccountState( accountDetails ) && accountDetails.getDaysPastDue() != null ) {
            // The days-past-due limit is exclusive: with maxDpd 206, 205 passes and 206 fails.
            // Both statuses must appear in the same allowed list.
            return  isAllowedStatus(allowedStatus,  accountDetails.getExternalStatus() ) &&
                    isAllowedStatus(allowedStatus,  accountDetails.getInternalStatus() ) &&
                    ( accountDetails.getDaysPastDue() < maxDpd );
        } else {
            // Without an account state or a days-past-due value, only the two statuses decide.
            return  isAllowedStatus( allowedStatus, accountDetails.getExternalStatus() ) &&
                    isAllowedStatus( allowedStatus, accountDetails.getInternalStatus() );
        }

    }

    /**
     * Checks if an account is accessible in the Android app, using 206 days past due as the limit
     *
     * @param allowedStatus  The list of allowed account statuses
     * @param accountDetails The account details related to a single account
     * @return true if the account is serviceable
     */
    public static boolean isAccountServicable( final List<String> allowedStatus,
                                               final AccountDetails accountDetails ) {

        // Same checks with the limit fixed at 206.
        return isAccountServicable(allowedStatus, accountDetails, 206);

    }

    /**
     * Checks if an account is accessible in the Android app
     *
     * @param accountDetails The account details related to a single account
     * @param syf            The Syf instance providing the allowed statuses
     */
    public static boolean isAccountServicable( AccountDetails accountDetails,
                                               Syf syf
                                             ) {

        // syf must be non-null; its allowed statuses are checked against the 206-day limit.
        return isAccountServicable( syf.getAllowedStatus(), accountDetails, 206 );

    }

    /**
     * Adds the input account details model to the corresponding category map entry
     *
     * @param categories     The list of accounts sorted by category
     * @param accountDetails The account details corresponding to a single account
     * @param category       The category that the account corresponds to
     */
    public static void addAccountDetailsInCategories( final String category,
                                                      final AccountDetails accountDetails,
                                                      final Map<String, List<AccountDetails>> categories
                                                    ) {

        // A null map is ignored and the account is not recorded anywhere.
        if ( categories != null ) {
            // The bucket is created on first use so later calls append to it. A null account is
            // stored like any other.
            if ( !categories.containsKey( category ) ) {
                categories.put( category, new ArrayList<>() );
            }

            categories.get(category).add(accountDetails);
        }

    }

    /**
     * Adds the sorted accounts to the list based on their category
     *
     * @param categories     The list of accounts sorted by category
     * @param sortedAccounts The list of account details sorted by category
     * @param category       The category that the account corresponds to
     */
    public static void addAccountsToSortedList(Map<String, List<AccountDetails>> categories,
                                               List<AccountDetails> sortedAccounts,
                                               String category ) {

        // Requires a non-null map. Keys other than the one asked for are never read.
        if ( categories.containsKey( category ) &&
             !categories.get(category).isEmpty() ) {

            // Appends in the bucket's current order, so buckets must be sorted before this runs.
            sortedAccounts.addAll( categories.get(category) );

        }

    }

    /**
     * Gets the list of account details in order of their category
     *
     * @param categories The list of accounts sorted by category
     */
    public static List<AccountDetails> getAccountsInSortedList(Map<String, List<AccountDetails>> categories) {
        List<AccountDetails> sortedAccounts = new ArrayList<>();

        if ( null != categories ) {
            // This fixed order defines the final list: TIER_1 first, TIER_5 last. A missing tier
            // contributes nothing.
            addAccountsToSortedList(categories, sortedAccounts, TIER_1);
            addAccountsToSortedList(categories, sortedAccounts, TIER_2);
            addAccountsToSortedList(categories, sortedAccounts, TIER_3);
            addAccountsToSortedList(categories, sortedAccounts, TIER_4);
            addAccountsToSortedList(categories, sortedAccounts, TIER_5);
        }

        return sortedAccounts;
    }

    /**
     * Checks if there is a positive account balance
     *
     * @param accountBalance The current account balance
     * @return true if the account balance is greater than 0 and false if it is not
     */
    public static boolean hasAccountBalance( final String accountBalance ) {
        // The balance is parsed only after the StringUtils.isNotBlank check passes. "0" and negative values
        // give false.
        return StringUtils.isNotBlank(accountBalance) && Double.parseDouble(accountBalance) > 0;
    }

    /**
     * Determines if the account has an account state
     */
    public static boolean hasAccountState( AccountDetails accountDetails ) {

      // A null account has no state.
      return (null != accountDetails) && !StringUtils.isBlank( accountDetails.getAccountState() );

    }

    /**
     * Helper function that determines if the internal or external status of the account
     * is one of the serviceable status codes
     *
     * @param internalStatus The internal  status
     * @param externalStatus The external status
     * @return true if the status is one of the serviceable statuses, false if not
     */
    private static boolean isAccountWithServiceableStatus( String internalStatus, String externalStatus ) {
        // Matches internal "n" or "o", or external "a", "c", "e" or "f", ignoring case. A null
        // internal status is false even when the external one matches. The external status must be
        // non-null whenever the internal one is neither "n" nor "o".
        return internalStatus != null && ( internalStatus.equalsIgnoreCase("n") ||
                                           internalStatus.equalsIgnoreCase("o") ||
                                           externalStatus.equalsIgnoreCase("a") ||
                                           externalStatus.equalsIgnoreCase("c") ||
                                           externalStatus.equalsIgnoreCase("e") ||
                                           externalStatus.equalsIgnoreCase("f") ); }

    /**
     * Helper method that determines whether the internal status/external status are
     * present in the list of serviceable account statuses
     *
     * @param status      The internal/external status of the account
     * @param allStatuses All serviceable statuses (internal or external)
     * @return true if the status is present in the list of serviceable statuses and false if not
     **/
    public static boolean isAllowedStatus( List<String> allStatuses, String status ) {

        // Exact, case-sensitive match via List.contains. A null list or a null status is never
        // allowed.
        if ( status != null && allStatuses != null ) {
            return ( allStatuses.contains( status ) ); }
        else {
            return false; }
    }

    /**
     * Indicates whether the account is in Good Standing
     *
     * @param internalStatus The internal status of the account
     * @param externalStatus The external status of the account
     * @return true if internalStatus and externalStatus are both empty
     **/
    public static boolean isCurrentAccount( String internalStatus, String externalStatus ) {
        // Good standing means both statuses are empty. A null internal status gives false, and the
        // external status must be non-null once the internal one is empty.
        return internalStatus != null && internalStatus.isEmpty() && externalStatus.isEmpty(); }

    /**
     * Indicates whether the account is deliquient
     *
     * @param accountState The AccountState of the account
     * @return true if account state is Past Due or includes DPD
     **/
    public static boolean isDelinquentAccount( String accountState ) {

        if (accountState != null) {

            // Regular expression to match and capture the DPD
            String RE = "DPD([0-9]+)";
            // find() searches anywhere in the state, so "XDPD30Y" also matches. Only the first DPD
            // group is read.
            Matcher ma = Pattern.compile(RE).matcher(accountState);

            // If the DPD format exists and the DPD is between 1 and 99
            // then the user has a delinquent account
            if (ma.find()) {
                // "DPD30" gives 30 and counts as delinquent; "DPD0" and "DPD120" do not. More
                // digits than an int can hold throw NumberFormatException.
                int dpd = Integer.parseInt(ma.group(1));
                return ( dpd <= 99 && dpd >0 );

            } else if (accountState.equals(ACCOUNT_STATE_PAST_DUE)) {
                // Checked only when no DPD group is present, as an exact, case-sensitive match.
                return true;
            }
        }

        return false;
    }

    /**
     * Determines whether the account status is classified as Other Accounts
     *
     * @param internalStatus The internal  status
     * @param externalStatus The external status
     * @return true if the internal status is not D or X, or the external status is not empty
     */
    public static boolean isOtherAccount( String internalStatus, String externalStatus ) {
        // The external status must be non-null when the internal status is D or X. In sortAccounts
        // this runs only for non-D/X internal statuses, so it is always true there and every
        // account gets a tier.
        return !isStatusDorX(internalStatus) || !externalStatus.isEmpty();
    }

    /**
     * Determines if the internal status is D or X
     *
     * @param internalStatus The internal status of the account
     * @return true if the Internal status is D or X and false if it is not
     */
    public static boolean isStatusDorX( String internalStatus ) {
        // Exact match of "D" or "X"; null or empty gives false.
        return internalStatus != null && !internalStatus.isEmpty() && ( internalStatus.equals(D_STATUS) || internalStatus.equals(X_STATUS) );
    }

    /**
     * Sorts a list of accounts based on their category, and then sorts them in each category
     *
     * @param mAccounts A list of all the user's accounts
     * @return The sorted accounts
     */
    public static List<AccountDetails> sortAccounts( List<AccountDetails> mAccounts) {
        // HashMap iteration order does not matter, since getAccountsInSortedList reads the tiers
        // by name.
        Map<String, List<AccountDetails>> categories = new HashMap<>();

        AccountDetails accountDetails;
        String internalStatus;
        String externalStatus;

        // mAccounts and each element must be non-null, and the external status must be non-null
        // for the "z" check.
        for (int i = 0; i < mAccounts.size(); i++) {
            accountDetails = mAccounts.get(i);
            internalStatus = accountDetails.getInternalStatus();
            externalStatus = accountDetails.getExternalStatus();

            // Tier 1 is tested first, so D/X or "z" accounts land there whatever their balances.
            if ( isStatusDorX(internalStatus) || externalStatus.equalsIgnoreCase("z") ) {
                addAccountDetailsInCategories( TIER_1, accountDetails, categories );

            } else if ( ( isCurrentAccount( internalStatus, externalStatus ) ||
                          isAccountWithServiceableStatus( internalStatus, externalStatus )) &&
                        ( Double.parseDouble( accountDetails.getMinimumPaymentDue() ) > 0 ) ) {

                // The minimum payment is parsed only for current or serviceable statuses. It must
                // then be numeric, or NumberFormatException stops the whole sort.
                addAccountDetailsInCategories( TIER_2, accountDetails, categories );

            } else if ( (isCurrentAccount(internalStatus, externalStatus) ||
                         isAccountWithServiceableStatus(internalStatus, externalStatus)) &&
                        (Double.parseDouble(accountDetails.getMinimumPaymentDue()) <= 0) &&
                        (Double.parseDouble(accountDetails.getCurrentBalance()) > 0)) {

                // Reached when nothing is due but the balance is positive. The current balance
                // must parse as a number.
                addAccountDetailsInCategories(TIER_3, accountDetails, categories);

            } else if ( (isCurrentAccount(internalStatus, externalStatus) ||
                         isAccountWithServiceableStatus(internalStatus, externalStatus)) &&
                        (Double.parseDouble(accountDetails.getMinimumPaymentDue()) <= 0) &&
                        (Double.parseDouble(accountDetails.getCurrentBalance()) <= 0)) {

                // Nothing due and a zero or credit balance, e.g. -5.00.
                addAccountDetailsInCategories( TIER_4, accountDetails, categories );

            } else if ( isOtherAccount( internalStatus, externalStatus ) ) {

                // Every account not matched above ends up here.
                addAccountDetailsInCategories(TIER_5, accountDetails, categories);
            }
        }
        // Buckets are sorted in place before they are joined.
        sortAccountsInCategories(categories);
        return getAccountsInSortedList(categories);
    }

    /**
     * Sorts the accounts within each account category
     *
     * @param accountCategories The list of accounts sorted by category
     */
    public static void sortAccountsInCategories(Map<String, List<AccountDetails>> accountCategories) {
        if ( accountCategories != null ) {
            // Only the lists are sorted and the map structure never changes, so sorting while
            // iterating entrySet is allowed.
            for (Map.Entry<String, List<AccountDetails>> entry : accountCategories.entrySet()) {
                String category = entry.getKey();

                // Keys come only from the tier constants. A null key would throw in the switch.
                switch (category) {
                    case TIER_1:
                        // Most days past due first. Each account's days past due must be non-null
                        // for unboxing.
                        sortAccountsMap(accountCategories, TIER_1, descendingDaysPastDueComparator);
                        break;

                    case TIER_2:
                        // Earliest due date first.
                        sortAccountsMap(accountCategories, TIER_2, ascendingPaymentDueDateComparator);
                        break;

                    case TIER_3:
                        // Largest balance first. Balances must parse as doubles.
                        sortAccountsMap(accountCategories, TIER_3, descendingCurrentBalanceAccountsComparator);
                        break;

                    case TIER_4:
                        // Orders by String.compareTo, which is case-sensitive with uppercase
                        // before lowercase. Program names must be non-null.
                        sortAccountsMap(accountCategories, TIER_4, alphabeticalOrderAccountComparator);
                        break;

                    case TIER_5:
                        sortAccountsMap(accountCategories, TIER_5, alphabeticalOrderAccountComparator);
                        break;
                }
            }
        }
    }

    /**
     * Sorts the account list in a category, based on their category and the given comparator
     *
     * @param map        The list of accounts sorted by category
     * @param key        The category that the list pertains to
     * @param comparator A comparator that determines the relative order of the input accounts
     */
    public static void sortAccountsMap(Map<String, List<AccountDetails>> map, String key, Comparator comparator) {
        // The key must be present. Collections.sort is stable, so ties keep the input order from
        // mAccounts.
        if ( !map.get( key ).isEmpty() ) {
            Collections.sort( map.get( key ), comparator );
        }
    }

}
