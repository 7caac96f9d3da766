/*
 * Shows the screen for customers not enrolled in eStatements, as a ScrollView that fills itself
 * from the statements_not_enrolled layout. The init block caches four child views once, so the
 * setters can change the body, header and no-results text later without looking the views up
 * again. Callers provide the copy and the card's click action.
 */
package com.welronor.cc.accounthistory.statements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.welronor.cc.R

/**
 * Shown when the customer isn't enrolled in eStatements.
 */
class StatementNotEnrolledStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    private val ebillCard: CardView
    private val noStatementsText: TextView
    private val enrollBodyText: TextView
    private val enrollHeaderText: TextView

    init {
        // Passing true attaches the inflated layout as this ScrollView's only direct child, so the
        // findViewById calls below can find its views.
        LayoutInflater.from(context).inflate(R.layout.statements_not_enrolled, this, true)
        ebillCard = findViewById<View>(R.id.ebillEnrollCard) as CardView
        noStatementsText = findViewById<View>(R.id.eStatementNoResultText) as TextView
        enrollHeaderText = findViewById<View>(R.id.eStatementEnrollHeaderText) as TextView
        enrollBodyText = findViewById<View>(R.id.ebillEnrollText) as TextView
    }

    fun setEnrollEStatementsBody(text: String) {
        enrollBodyText.setText(text)
    }

    fun setEnrollEStatementsHeader(text: String) {
        enrollHeaderText.setText(text)
    }

    fun setNoStatementsBody(text: String) {
        noStatementsText.setText(text)
    }

    fun setStatementEbillEnrollClickListener(click: () -> Unit) {
        ebillCard.setOnClickListener {
            click()
        }
    }
}
