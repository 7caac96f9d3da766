/*
 * Holds a server response listing account statements and, when needed, groups that list by year,
 * newest first. getStatementsGroupedByYear builds the map only if none was deserialized, taking
 * each year from the first four characters of a statement date. generateStatementHash returns the
 * map and also rewrites yearsArray, so getYearsArray calls it just for that side effect, while the
 * grouping getter puts back a years list received from the server.
 */
package com.welronor.synchronysdk.statements.availablestatements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.StatementDetails;
import com.welronor.synchronysdk.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

public class GetAccountStatementDetailsResponse extends BaseSyfResponse {

    /**
     * Flat list of statements; it is the only input used when the grouped map or the years list
     * has to be rebuilt.
     */
    @SerializedName("statement_details")
    @Expose
    private ArrayList<StatementDetails> statementDetailsList;

    /** Mapping of years to a list of statements for that year */
    @SerializedName("grouped_by_date_hash")
    @Expose
    private HashMap<String, ArrayList<StatementDetails>> statementsGroupedByYear;

    /** Years of statements provided, in descending order */
    @SerializedName("years_array")
    @Expose
    private ArrayList<String> yearsArray;

    /** Generate a hash where keys are years and values are a sorted (descending) list of StatementDetails for that year **/
    private HashMap<String, ArrayList<StatementDetails>> generateStatementHash(ArrayList<StatementDetails> statementList) {
        HashMap<String, ArrayList<StatementDetails>> statementHash = new HashMap<>();
        // Reset on every call, so after it yearsArray is never null, and it is empty for a null or
        // empty list.
        yearsArray = new ArrayList<>();

        if(statementList != null && !statementList.isEmpty()) {
            // Reverse string order sorts four-digit years descending, e.g. "2019", "2021", "2020"
            // become 2021, 2020, 2019.
            Set<String> statementYears = new TreeSet<>((o1, o2) -> o2.compareTo(o1));

            // Every statement needs a date of at least four characters, since the year is cut from
            // it with substring.
            for (StatementDetails statement : statementList) {
                // Get the statement date
                String statementDate = statement.getStatementDate();

                // Get the year from the statement date (1st 4 chars)
                String statementYear = statementDate.substring(0, 4);

                // add returns false for a year already seen, so each year's group is built once
                // although the loop visits every statement.
                if (statementYears.add(statementYear)) {
                    // getStatementForYear rescans the whole input for this year; its ordered set
                    // is copied into a list.
                    statementHash.put(statementYear, new ArrayList<>(getStatementForYear(statementYear, statementList)));
                }
            }
            yearsArray = new ArrayList<>(statementYears);
        }

        return statementHash;
    }

    /** Statements of the given year, sorted by date, newest first */
    private Set<StatementDetails> getStatementForYear(String statementYear, ArrayList<StatementDetails> statementList){

        ArrayList<StatementDetails> statementDetails = new ArrayList<>();

        for (StatementDetails statement : statementList){
            if (statementYear.equals(statement.getStatementDate().substring(0,4))){
                statementDetails.add(statement);
            }
        }

        // Stable sort keeps statements that share a date.
        Collections.sort(statementDetails, (statement1, statement2) ->
                DateUtils.dateStringToCalendar(statement2.getStatementDate())
                        .compareTo(DateUtils.dateStringToCalendar(statement1.getStatementDate())));

        // The LinkedHashSet keeps the sorted order but drops statements that are equal under
        // StatementDetails.equals.
        return new LinkedHashSet<>(statementDetails);
    }

    public ArrayList<StatementDetails> getStatementDetailsList() {
        return statementDetailsList;
    }

    public HashMap<String, ArrayList<StatementDetails>> getStatementsGroupedByYear() {
        if(statementsGroupedByYear == null){
            // The rebuild overwrites yearsArray, so a years list received from the server is saved
            // here and restored afterwards.
            ArrayList<String> receivedYears = yearsArray;
            statementsGroupedByYear = generateStatementHash(statementDetailsList);
            if (receivedYears != null) {
                yearsArray = receivedYears;
            }
        }
        return statementsGroupedByYear;
    }

    public ArrayList<String> getYearsArray(){
        if(yearsArray == null){
            // The returned map is discarded; the call only fills yearsArray.
            generateStatementHash(statementDetailsList);
        }
        return yearsArray;
    }

    public void setStatementDetailsList(ArrayList<StatementDetails> statementDetailsList) {
        this.statementDetailsList = statementDetailsList;
    }

    public void setYearsList(ArrayList<String> yearsList) {
        this.yearsArray = yearsList;
    }
}
